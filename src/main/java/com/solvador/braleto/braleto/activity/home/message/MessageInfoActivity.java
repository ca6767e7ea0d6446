/*
 * Fetches one push message by id and shows its creation date and text. initDate takes the id from
 * the launching Intent and calls getData, which posts it as msgId. On a reply accepted by
 * Utils.ifResult, the parsed MeaageInfoModel fills the two text views.
 */
package com.solvador.braleto.braleto.activity.home.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.home.message.MeaageInfoModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

public class MessageInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTvTime;
	private String id;
	private TextView mTvContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!CacheActivity.activityList.contains(this))
			CacheActivity.addActivity(this);
		setContentView(R.layout.activity_message_info);
		// Binds the two text views right after setContentView and before super.onCreate, so they
		// are set before getData's reply handler writes to them.
		initView();
		super.onCreate(savedInstanceState);

	}
	

	@Override
	protected void initDate() {
		mTopTvTitle.setText("消息详情");
		// getStringExtra returns null if the caller passed no id, and getData then sends that null
		// as msgId.
		id = getIntent().getStringExtra("id");
		getData();
	}

	@Override
	protected void initView() {
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvContent = (TextView) findViewById(R.id.tv_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	

		default:
			break;
		}
	}
	public void getData(){
		PostRequest request = OkGo.post(Utils.MVISITURL+"/app/commonUtilService/getMessagePushDetail").tag(this)
				.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token","") + "\",\"userName\":\"" + SpTools.getString(this, "tel","") + "\"}")
				.params("msgId",id);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// s 即为所需要的结果
				if(Utils.ifResult(MessageInfoActivity.this, s)){
					MeaageInfoModel mReportListMode = JSON.parseObject(s,MeaageInfoModel.class);
					// createTime is turned into text with String.valueOf and passed to
					// DateUtils.formatDate with the pattern yyyy-MM-dd, so only the day is shown.
					mTvTime.setText(DateUtils.formatDate(String.valueOf(mReportListMode.getData().getCreateTime()), "yyyy-MM-dd"));
					mTvContent.setText(mReportListMode.getData().getMsgContent());
				}
            }

			@Override
			public void onError(Call call, Response response, Exception e) {
				// On failure only a toast is shown, and the text views keep whatever the layout
				// set.
				Toast.makeText(MessageInfoActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});

	}

}
