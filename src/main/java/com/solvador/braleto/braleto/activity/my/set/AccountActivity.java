/*
 * Account settings page that shows the stored phone number and offers two actions: tapping the
 * phone row opens UpdateTelActivity, and the exit button logs out. Logout sends a request to the
 * server and, without waiting for its answer, wipes a fixed set of stored keys, opens
 * LoginActivity and closes this page. Stored values are read and written through SpTools.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.login.LoginActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账户管理
 */
public class AccountActivity extends BaseTitleActivity implements View.OnClickListener {

	private LinearLayout mLyTel;
	private TextView mTvTel;
	private Button mBtExit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!CacheActivity.activityList.contains(this)) {
			CacheActivity.addActivity(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
	}

	@Override
	protected void initView() {
		setDefaultTitleLayout(true);
		super.initView();
		titleModule.initTitle("账号管理",true);
		mTvTel = (TextView) findViewById(R.id.tv_tel);
		mLyTel = (LinearLayout) findViewById(R.id.ly_tel);
		mLyTel.setOnClickListener(this);
		mBtExit = (Button) findViewById(R.id.bt_exit);
		mBtExit.setOnClickListener(this);

		//获取sp里的phone值，设置为手机号显示
		mTvTel.setText(SpTools.getString(this, "phone", ""));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The phone row and the exit button share this activity as their listener, so the view id
		// picks the action.
		if (id == R.id.ly_tel) {
			startActivity(new Intent(AccountActivity.this, UpdateTelActivity.class));
		} else if (id == R.id.bt_exit) {
			// The logout request goes out with the token still stored; outLogin below then clears it.
			//退出接口
			OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/logoutApp")
					.tag(this).headers("appBaseInfo",
							"{\"token\":\"" + SpTools.getString(AccountActivity.this, "token", "")
									+ "\",\"userName\":\"" + SpTools.getString(AccountActivity.this, "tel", "") + "\"}")
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String body, Call call, Response response) {
							// The response is only handed to Utils.ifResult; its return value is
							// ignored and nothing else depends on this request.
							Utils.ifResult(AccountActivity.this, body);
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							Toast.makeText(AccountActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
						}
					});
			// Runs right after the request is queued, so local logout completes even when the
			// server call fails or is slow; the callbacks may arrive after this activity has
			// finished.
			outLogin();
		}
	}

	/**
	 * 退出登录。
	 *
	 * 逻辑：
	 * 1，清空本地SP数据（在打开登录页之前，登录页不会再因旧token跳回首页）。
	 * 2，跳转到登录页并关闭当前页。
	 */
	private void outLogin(){
		// The keys are cleared on this thread before the login page opens, which would otherwise
		// still find the token and go back to the tabs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The application context keeps these writes independent of this activity, which
				// finishes moments later. Each key is set to an empty string; "tel" and "phone"
				// are not in this list, so their values stay stored.
				SpTools.setString(YouSHiXI.mApplicationContext, "token", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "topMessage", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "approveStatus", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "userMsgStep", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "headimgurl", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "stuName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "nickName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "identification", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "stuNum", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "guardianName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "guardianPhone", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "schoolName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "userMsgStep", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "grade", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "professionalName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "gender", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "className", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "depName", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "planId", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "todaySignDate", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "todaySignAdress", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "signStatus", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "shouldStartTime", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "shouldEndTime", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "detailAddress", "");
				SpTools.setString(YouSHiXI.mApplicationContext, "messagePushUnReadCount", "");
			}
		}).run();
		Intent intent = new Intent(AccountActivity.this, LoginActivity.class);
		startActivity(intent);
		// finish removes the account page, so Back from the login page does not return to it.
		finish();
	}
}
