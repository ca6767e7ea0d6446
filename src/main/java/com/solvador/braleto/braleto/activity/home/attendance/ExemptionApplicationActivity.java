/*
 * Lets the user pick a reason for an attendance exemption and sends it to the server. The
 * launching Intent supplies the times and addresses shown on screen, plus the registration id and
 * exemption date that go into the request. The radio buttons only set the reason string held in
 * text, and the next button submits it. A reply accepted by Utils.ifResult shows a toast, sends a
 * broadcast with action Y and closes the screen. A failure leaves the screen open so the user can
 * try again.
 */
package com.solvador.braleto.braleto.activity.home.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class ExemptionApplicationActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTvTime,mTvAddress,mTvTime2,mTvAddress2,mTvTime3;
	private RadioButton mRb1,mRb2,mRb3,mRb4,mRbTaolun1,mRbTaolun2;
	private String exemptDate;
	private String id;
	/**
	 * Starts as the first option's label, so submitting without touching any radio button sends
	 * that reason.
	 */
	private String text = "正常休假/调休";
	private Button mBtNext;
	private EditText mEtText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set, so both window
		// calls come ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The contains check keeps this instance from appearing twice in the shared CacheActivity
		// list.
		if (!CacheActivity.activityList.contains(this))
			CacheActivity.addActivity(this);
		setContentView(R.layout.activity_exemption_application);
		super.onCreate(savedInstanceState);

	}
	

	@Override
	protected void initDate() {
		mTopTvTitle.setText("考勤豁免申请");
		Intent intent = getIntent();
		mTvTime.setText(intent.getStringExtra("time"));
		mTvTime2.setText(intent.getStringExtra("time2"));
		mTvAddress.setText(intent.getStringExtra("address"));
		mTvAddress2.setText(intent.getStringExtra("address2"));
		// Kept in fields because submit sends them as the exemptDate and regId parameters;
		// getStringExtra gives null if the caller left either out.
		exemptDate = intent.getStringExtra("exemptDate");
		id = intent.getStringExtra("id");
		mTvTime3.setText("豁免日期："+exemptDate);
	}

	@Override
	protected void initView() {
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvTime2 = (TextView) findViewById(R.id.tv_time2);
		mTvTime3 = (TextView) findViewById(R.id.tv_time3);
		
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvAddress2 = (TextView) findViewById(R.id.tv_address2);
		
		mRb1 = (RadioButton) findViewById(R.id.rb1);
		mRb2 = (RadioButton) findViewById(R.id.rb2);
		mRb3 = (RadioButton) findViewById(R.id.rb3);
		mRb4 = (RadioButton) findViewById(R.id.rb4); 
		mRbTaolun1 = (RadioButton) findViewById(R.id.rb_taolun1);
		mRbTaolun2 = (RadioButton) findViewById(R.id.rb_taolun2);
		
		// Each option handler clears every option through setFalse, checks its own button and
		// stores the label that submit sends. The first four options hide the free-text field.
		mRb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setFalse();
				mRb1.setChecked(true);
				mEtText.setVisibility(View.GONE);
				text = "正常休假/调休";
			}
		});
		mRb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setFalse();
				mRb2.setChecked(true);
				mEtText.setVisibility(View.GONE);
				text = "实习位置变更";
			}
		});
		mRb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setFalse();
				mRb3.setChecked(true);
				mEtText.setVisibility(View.GONE);
				text = "外出";
			}
		});
		mRb4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setFalse();
				mRb4.setChecked(true);
				mEtText.setVisibility(View.GONE);
				text = "已请假";
			}
		});
		mRbTaolun1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setFalse();
				mRbTaolun1.setChecked(true);
				// Shows the free-text box; at submit time its trimmed text replaces the label as
				// the reason.
				mEtText.setVisibility(View.VISIBLE);
				text = "其它理由";
			}
		});
		// Assigned after the listeners above are created; this works because those listeners only
		// read mEtText when clicked, after initView has finished.
		mEtText = (EditText) findViewById(R.id.et_text);
		mEtText.setOnClickListener(this);
		mBtNext = (Button) findViewById(R.id.bt_next);
		mBtNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.bt_next:
			submit();
			break;

		default:
			break;
		}
	}
	private void setFalse(){
		mRb1.setChecked(false);
		mRb2.setChecked(false);
		mRb3.setChecked(false);
		mRb4.setChecked(false);
		mRbTaolun1.setChecked(false);
	}
	private void submit(){
		String reason = text;
		// For the other-reason option the typed text becomes the reason. Blank or whitespace-only
		// input stops here with a prompt, and no request is sent.
		if(text.equals("其它理由")) {
			if (mEtText.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请输入其它理由", Toast.LENGTH_SHORT).show();
				return;
			} else
				reason = mEtText.getText().toString().trim();
		}
		// String.replace swaps every occurrence of stu1 in the base URL for signin before the API
		// path is appended.
		String url = Utils.MVISITURL.replace("stu1", "signin")+ "/signInApi/applicationExempt";

		// The appBaseInfo header carries the stored token and phone number, read through SpTools,
		// as a JSON object. The tag groups the request under this activity in OkGo.
		PostRequest request = OkGo.post(url).tag(this)
				.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token","") + "\",\"userName\":\"" + SpTools.getString(this, "tel","") + "\"}")
				.params("regId",id)
				.params("exemptDate",exemptDate)
				.params("reason", reason);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// s 即为所需要的结果
				if (Utils.ifResult(ExemptionApplicationActivity.this, s)) {

					Toast.makeText(ExemptionApplicationActivity.this, "申请豁免成功", Toast.LENGTH_SHORT).show();
					
					// Any receiver registered for action Y hears about the successful application;
					// the extra code holds an empty Bundle.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setAction("Y");
					intent.putExtra("code", bundle);
					sendBroadcast(intent);
					
					finish();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// A network or server failure only shows a toast, so the selection stays in place
				// for another submit.
				Toast.makeText(ExemptionApplicationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
