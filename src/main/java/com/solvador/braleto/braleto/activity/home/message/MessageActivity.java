/*
 * Shows a paged list of push messages with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped item. getData posts the current page number, then either replaces mDatas for
 * page 1 or appends to it. MessageAdapter renders from that same list. Pull gestures reach
 * mHandler two seconds later, which moves the page counter and calls getData, while onResume and
 * onRestart reset to page 1 and fetch again. The page field is shared by all these paths, so
 * getData copies it when it sends.
 */
package com.solvador.braleto.braleto.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.model.home.message.MessageModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

public class MessageActivity extends BaseTitleActivity {
	private XListView mLvDatas;
	private MessageAdapter mAdapter = new MessageAdapter();
	private List<MessageModel.DataEntity.MessagePushListEntity> mDatas = new ArrayList<>();
	private boolean isLoadMore;
	private int num = 5;
	private int page = 1;
	/**
	 * Time of the last pull-to-refresh in milliseconds; zero means no refresh has happened yet.
	 */
	private long mPreUpdateTime;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!CacheActivity.activityList.contains(this))
			CacheActivity.addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

	}
	@Override
	protected void onRestart() {
		// Resetting page to 1 makes the next reply replace the list rather than append to it.
		// Android calls onResume right after onRestart, so coming back to this screen runs getData
		// from both methods.
		page=1;
		getData();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.e("ren", "通知列表界面的重新加载");
		// Each time the screen comes to the front, the list reloads from page 1, and any pages
		// loaded earlier are dropped when the reply arrives.
		page=1;
        getData();
        super.onResume();
	}

	protected void initView() {
		setDefaultTitleLayout(true);
		super.initView();
		titleModule.initTitle("消息", true);
		mLvDatas = (XListView) findViewById(R.id.lv_datas);

		mLvDatas.setAdapter(mAdapter);
		mLvDatas.setPullLoadEnable(true);
		mLvDatas.setPullRefreshEnable(true);
		mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				isLoadMore = false;
				// The fetch is deferred 2 seconds through mHandler. The message's what tells the
				// handler which action to run.
				mHandler.sendEmptyMessageDelayed(0, 2000);
				// The label shows the time of the previous refresh, not this one. The first pull
				// shows nothing because the field is still 0, and the second shows when the first
				// happened. After that, the field is set to now.
				if (mPreUpdateTime != 0) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					mLvDatas.setRefreshTime(sdf.format(new Date(mPreUpdateTime)));
				}
				mPreUpdateTime = System.currentTimeMillis();
				System.out.println("--onRefresh---");
			}

			@Override
			public void onLoadMore() {
				isLoadMore = true;
				// A what of 1 tells mHandler to advance the page; any other value is treated as a
				// refresh.
				mHandler.sendEmptyMessageDelayed(1, 2000);
				System.out.println("--onLoadMore---");
			}
		});
		mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageActivity.this, MessageInfoActivity.class);
				// Position is offset by one when indexing mDatas, so position 1 opens mDatas index
				// 0. The message id is passed as a string extra.
				intent.putExtra("id", String.valueOf(mDatas.get(position-1).getMsgId()));
				startActivity(intent);
			}
		});

		getData();
	}

	public class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (mDatas == null) return 0;
			else return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			if (mDatas == null) return null;
			else return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item;
			// The view holder is built once per inflated row and stored in its tag, so recycled
			// rows skip the findViewById calls.
			if (convertView == null) {
				item = new Item();
				convertView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.adapter_message, parent, false);

				item.mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);

				item.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);

				convertView.setTag(item);
			} else item = (Item) convertView.getTag();

			item.mTvContent.setText(mDatas.get(position).getMsgContent());
			// A read flag of Y shows icon_tongzhi; any other value shows icon_tongzhi_yes.
			if (mDatas.get(position).getIsRead().equals("Y")) {
				item.mIvImg.setImageResource(R.drawable.icon_tongzhi);
			} else {
				item.mIvImg.setImageResource(R.drawable.icon_tongzhi_yes);
			}
			return convertView;
		}

		private class Item {
			public ImageView mIvImg;
			public TextView mTvContent;
		}
	}

	public void getData() {
		// Copies page at send time, so the callbacks act on the page this request asked for even
		// if a refresh or load-more changes page before the reply.
		final int requestPage = page;
		PostRequest request = OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getMessagePushList").tag(this)
				.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
				.params("page",String.valueOf(page));
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// s 即为所需要的结果
				if (Utils.ifResult(MessageActivity.this, s)) {
					MessageModel mReportListMode = JSON.parseObject(s, MessageModel.class);
					// Page 1 replaces the list; any later page is appended after the rows already
					// shown.
					if(requestPage==1){
						mDatas.clear();
					}
					mDatas.addAll(mReportListMode.getData().getMessagePushList());
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// Rolls the counter back after a failed load-more so the next pull asks for the
				// same page again. For example, a failure on page 3 sets page to 2, and the next
				// load-more raises it back to 3. If page has changed since the request was sent,
				// it is left alone.
				if (requestPage > 1 && page == requestPage) {
					page = requestPage - 1;
				}
				Toast.makeText(MessageActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
			}
		});

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Load-more raises the page and fetches it. The footer is stopped right after the
			// request is sent, not when the reply comes.
			if (msg.what == 1) {
				page += 1;
				getData();
				mLvDatas.stopLoadMore();
			} else {
				// A refresh clears the rows at once, so the notify below shows an empty list until
				// the page-1 reply fills it.
				mDatas.clear();
				page = 1;
				getData();
				mLvDatas.stopRefresh();
			}
			mAdapter.notifyDataSetChanged();

		}

		private LinearLayout findViewById(int linearlayout3) {
			return null;
		}
	};
}
