/*
 * Shows the user's internship score for one practice plan: a total, a grade and a list of scored
 * items. On setup it asks the server for the plan list, takes the default plan's id and name, then
 * requests that plan's score detail. Tapping the plan label opens SelectPlanActivity; its result
 * replaces planId and repeats the score request. Both requests send an appBaseInfo header built
 * from the stored token and tel values, and each accepted detail response is appended to mDatas,
 * which MyAdapter renders.
 */
package com.solvador.braleto.braleto.activity.my.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.home.plan.SelectPlanActivity;
import com.solvador.braleto.braleto.model.home.PlanModel;
import com.solvador.braleto.braleto.model.my.score.ScoreDetailModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ScoreActivity extends BaseTitleActivity implements View.OnClickListener {

	private TextView mTvSumScore, mTvScoreGrade, mTvPlan;
	private ListView mLvDatas;

	/**
	 * Rows for the current plan, read by MyAdapter; setData only appends to it, so it must be
	 * cleared before another plan's rows are loaded.
	 */
	private List<ScoreDetailModel.DataEntity.ScoreListEntity> mDatas = new ArrayList<>();
	private MyAdapter adapter;
	/**
	 * Set first from the default plan in getPlan and later from the picker result; getData sends
	 * it as the planId parameter.
	 */
	private String planId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The contains check keeps this instance from being registered twice in the shared
		// CacheActivity list.
		if (!CacheActivity.activityList.contains(this)) {
			CacheActivity.addActivity(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
	}

	@Override
	protected void initView() {
		setDefaultTitleLayout(true);
		super.initView();
		titleModule.initTitle("我的成绩", true);
		mLvDatas = (ListView) findViewById(R.id.lv_datas);
		// 总分
		mTvSumScore = (TextView) findViewById(R.id.tv_sum_score);
		// 成绩等级
		mTvScoreGrade = (TextView) findViewById(R.id.tv_score_grade);
		// 实习计划
		mTvPlan = (TextView) findViewById(R.id.tv_plan);

		adapter = new MyAdapter();
		mLvDatas.setAdapter(adapter);
		// Starts the chain getPlan then getData; the adapter is attached first so setData can
		// notify it when rows arrive.
		getPlan();

		mTvPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                Intent intent = new Intent(ScoreActivity.this, SelectPlanActivity.class);
                // Request code 1 is the only one onActivityResult handles.
                startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any return that carries an Intent reloads the scores using
		// its text and id extras.
		if (requestCode == 1 && data != null) {
			Bundle bundle = data.getExtras();
			mTvPlan.setText(bundle.getString("text"));
			// A missing id makes String.valueOf return the text "null", which is then sent as
			// planId.
			planId = String.valueOf(bundle.getString("id"));
			// Cleared before the new request because setData appends; without this the old plan's
			// rows would stay above the new ones.
			mDatas.clear();
			adapter.notifyDataSetChanged();
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public void getPlan() {
		// The header is a JSON object built by concatenation; with nothing stored, token and
		// userName go out as empty strings.
		OkGo.<String>post(Utils.MVISITURL + "/app/practicePlanService/getPracticePlanList").tag(this)
				.headers("appBaseInfo", "{\"token\":\"" +
						SpTools.getString(ScoreActivity.this, "token", "") +
						"\",\"userName\":\"" + SpTools.getString(ScoreActivity.this, "tel", "") + "\"}")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String body, Call call, Response response) {
						// The body is parsed only when Utils.ifResult accepts it; otherwise planId
						// stays unset and no score request is made.
						if (Utils.ifResult(ScoreActivity.this, body)) {
							PlanModel model = JSON.parseObject(body, PlanModel.class);
							planId = String.valueOf(model.getData().getDefPlanId());
							// A plan without a name shows an empty label, yet its id is still used
							// for the score request.
							if (model.getData().getDefPlanName() == null) {
								mTvPlan.setText("");
							} else {
								mTvPlan.setText(model.getData().getDefPlanName());
							}
							// Calling getData from this callback is what guarantees planId is set
							// before the score request is built.
							getData();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						Toast.makeText(ScoreActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 成绩数据详情
	 */
	public void getData() {
		OkGo.<String>post(Utils.MVISITURL + "/app/myScoreService/getScoreDetail").tag(this)
				.headers("appBaseInfo", "{\"token\":\"" +
						SpTools.getString(ScoreActivity.this, "token", "") +
						"\",\"userName\":\"" + SpTools.getString(ScoreActivity.this, "tel", "") + "\"}")
				.params("planId", planId)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String body, Call call, Response response) {
						if (Utils.ifResult(ScoreActivity.this, body)) {
							ScoreDetailModel model = JSON.parseObject(body, ScoreDetailModel.class);
							setData(model);
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						Toast.makeText(ScoreActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void setData(ScoreDetailModel data) {
		String s = data.getData().getScoreGrade();
		// A missing or empty grade reads 未评定.
		mTvScoreGrade.setText(s == null || s.equals("") ? "未评定" : s);
		int i = data.getData().getSumScore();
		// A total of 0 or less reads 未评定; a total of 92 reads 92分.
		mTvSumScore.setText(i <= 0 ? "未评定" : i + "分");
		mDatas.addAll(data.getData().getScoreList());
		adapter.notifyDataSetChanged();
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mDatas == null ? null : mDatas.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item;
			// Rows are inflated once and their three TextViews cached in an Item tag, so recycled
			// views skip the lookups.
			if (convertView == null) {
				item = new Item();
				convertView = LayoutInflater.from(ScoreActivity.this).inflate(R.layout.adapter_score, parent, false);
				item.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				item.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);
				item.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
				convertView.setTag(item);
			} else {
				item = (Item) convertView.getTag();
			}
			item.tv_name.setText(mDatas.get(position).getScoreName());
			item.tv_score.setText(mDatas.get(position).getScore() + "分");
			// A percent of 30 shows as (30%) beside a score such as 85分.
			item.tv_percent.setText("(" + mDatas.get(position).getScorePercent() + "%)");
			return convertView;
		}

		private class Item {
			public TextView tv_name, tv_percent, tv_score;
		}
	}

}
