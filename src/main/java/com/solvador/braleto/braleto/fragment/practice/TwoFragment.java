/*
 * Shows discussion questions in tabs, one tab per question type, each tab holding a
 * pull-to-refresh list. On each resume, getDiscuss posts for the type list, copies the types into
 * versions and sets a new MyAdapter on the IndicatorViewPager. Building a page records its typeId
 * and fetches page 1 of its questions into the fragment-wide mDatas, which PracticeAdapter
 * renders. A pull down or pull up posts a message that fires after 2 seconds; the handler then
 * refetches page 1 or the next page. Every request sends a header built from the saved token and
 * tel values, and list requests show a progress dialog until the response arrives.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.practice.DiscussInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoMessageTypeModel;
import com.solvador.braleto.braleto.model.home.practice.InfoQuestionListModel;
import com.solvador.braleto.braleto.model.home.practice.InfoQuestionTypeModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.RoundImageView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.LazyViewPager;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * Fragment that owns the tab pager, the shared question list and the progress dialog.
 */
public class TwoFragment extends Fragment {
	private IndicatorViewPager indicatorViewPager;// 选项卡
	private ScrollIndicatorView scrollIndicatorView;// 选项卡
	private LazyViewPager viewPager;// 主的滑动部分
	// 选项卡的title
	private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<>();
	/**
	 * Fragment-wide question list read by PracticeAdapter and filled by MyAdapter.getData,
	 * whichever tab asked last.
	 */
	private List<InfoQuestionListModel.DataEntity.InfoQuestionListEntity> mDatas = new ArrayList<>();
	View view;
	/**
	 * Replaced each time a page is built; the list callbacks notify whichever instance is current.
	 */
	private PracticeAdapter mAdapter;
	/**
	 * Shared by showDialog and closeDialog, so at most one dialog is tracked at a time.
	 */
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view must be assigned before initView, which looks up the pager and indicator inside it.
		view = inflater.inflate(R.layout.fragment_frist, container, false);
		initView();
		//设置颜色
		float unSelectSize = 12;
		// Selected tabs use 12 × 1.3 = 15.6 text size in the accent colour; other tabs use 12 in
		// gray.
		float selectSize = unSelectSize * 1.3f;
		scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#53cac3"), Color.GRAY).setSize(selectSize, unSelectSize));

		scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), Color.parseColor("#53cac3"), 4));
		indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
		// versions is still empty here, so the pager starts with no tabs until getDiscuss returns.
		indicatorViewPager.setAdapter(new MyAdapter(versions));
		viewPager.setOffscreenPageLimit(0);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tabs are refetched and rebuilt on every resume, not only on first creation.
		getDiscuss();
	}

	private void initView() {
		viewPager = (LazyViewPager) view.findViewById(R.id.moretab_viewPager);
		scrollIndicatorView = (ScrollIndicatorView) view.findViewById(R.id.moretab_indicator);
	}

	/**
	 * Posts for the question types; on success rebuilds the tab list and selects the first tab,
	 * and on error only shows a toast.
	 */
	public void getDiscuss() {
		((PostRequest) OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/getInfoQuestionType")
				.tag(this)
				.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
		)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						// The body is parsed only when Utils.ifResult accepts it.
						if (Utils.ifResult(getActivity(), s)) {
							InfoQuestionTypeModel model = JSON.parseObject(s, InfoQuestionTypeModel.class);
							// versions is cleared and refilled in place, and MyAdapter keeps this
							// same list reference rather than a copy.
							versions.clear();
							for (int i = 0; i < model.getData().getInfoQuestionTypeList().size(); i++) {
								// Only typeId and typeName are carried over, since the tabs read
								// nothing else.
								InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity info = new InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity();
								info.setTypeId(model.getData().getInfoQuestionTypeList().get(i).getTypeId());
								info.setTypeName(model.getData().getInfoQuestionTypeList().get(i).getTypeName());

								versions.add(info);
							}
							// A new adapter rebuilds every tab and page, which resets each page's
							// paging state.
							indicatorViewPager.setAdapter(new MyAdapter(versions));
							indicatorViewPager.setCurrentItem(0, true);
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// On failure the previous tabs stay as they were.
						Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
					}

				});

	}

	private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		/**
		 * Chooses, in the handler and in getData's callback, between bumping the page and
		 * appending, or resetting to page 1 and replacing.
		 */
		private boolean isLoadMore;
		private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<>();
		private int num = 5;
		XListView mLvDatas;
		/**
		 * Server page numbers start at 1.
		 */
		private int page = 1;
		String typeId;

		private MyAdapter(List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions) {
			this.versions = versions;
		}

		@Override
		public int getCount() {
			return versions.size();
		}

		//获取bar布局

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// If the fragment is detached, convertView stays null, the text steps below are
			// skipped and null is returned.
			if (convertView == null) {
				if (getActivity() != null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_top, container, false);
				}
			}
			TextView textView = (TextView) convertView;
			String textVersion = null;
			// A null type entry gets an empty label.
			if (versions.get(position) == null) {
				textVersion = "";
			} else {
				textVersion = versions.get(position).getTypeName();
			}

			if (textView != null) {
				textView.setText(textVersion);
				int witdh = getTextWidth(textView);
				int padding = 8;
				// Example: a measured text width of 40 px gives (int)(40 × 1.3) + 8 = 60 px.
				textView.setWidth((int) (witdh * 1.3f) + padding);
			}

			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.practice_xlistview, container, false);
			}
			// mLvDatas and typeId are single fields, so they hold whichever page was built last;
			// getData and mHandler act on that page, which starts at page 1.
			mLvDatas = (XListView) convertView;
			// The type id is sent as a string; getData checks it against "0".
			typeId = String.valueOf(versions.get(position).getTypeId());
			// Resetting here makes a freshly built page replace mDatas rather than append to it.
			page = 1; isLoadMore = false;
			// OkGo's execute is asynchronous, so mAdapter below is normally set before the
			// callback notifies it.
			getData();
			mAdapter = new PracticeAdapter();
			mLvDatas.setAdapter(mAdapter);
			mLvDatas.setPullLoadEnable(true);
			mLvDatas.setPullRefreshEnable(true);
			mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					isLoadMore = false;
					// The fetch itself is done by mHandler after a 2000 ms delay.
					mHandler.sendMessageDelayed(Message.obtain(), 2000);
					// The label shows the previous pull's time; the first pull has none, because
					// mPreUpdateTime is still 0.
					if (mPreUpdateTime
							!= 0) {
						String preUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
								.format(new Date(mPreUpdateTime));
						mLvDatas.setRefreshTime(preUpdateTime);
					}
					mPreUpdateTime = System.currentTimeMillis();
					System.out.println("--onRefresh---");
				}

				@Override
				public void onLoadMore() {
					// Marks the request as an append, so the handler advances the page.
					isLoadMore = true;
					mHandler.sendMessageDelayed(Message.obtain(), 2000);
					System.out.println("--onLoadMore---");
				}
			});
			mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// the list has a header row, so shift back by one
					int index = position - 1;
					Intent intent = new Intent(getActivity(), DiscussInfoActivity.class);
					// All three extras are passed as strings.
					intent.putExtra("queId", String.valueOf(mDatas.get(index).getQueId()));
					intent.putExtra("status", String.valueOf(mDatas.get(index).getStatus()));
					intent.putExtra("canDel", String.valueOf(mDatas.get(index).getCanDel()));

					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public int getItemPosition(Object object) {
			return -1;
		}


		private int getTextWidth(TextView textView) {
			if (textView == null) {
				return 0;
			}
			Rect bounds = new Rect();
			String text = textView.getText().toString();
			Paint paint = textView.getPaint();
			paint.getTextBounds(text, 0, text.length(), bounds);
			// Example: bounds.left 2 and width 38 give 40.
			int width = bounds.left + bounds.width();
			return width;
		}

		/**
		 * Milliseconds since the epoch of the last pull-to-refresh, or 0 before the first.
		 */
		private long mPreUpdateTime;
		/**
		 * Handles the delayed pull messages on the thread that created the adapter; each message
		 * has no content.
		 */
		private Handler mHandler = new Handler() {
			private LinearLayout findViewById(int prv) {
				return null;
			}

			@Override
			public void handleMessage(android.os.Message msg) {
								// Load-more bumps page before fetching; onSuccess appends that page.
								if (isLoadMore) {
									// Example: after page 1, load more requests page 2.
									page++;
									getData();
									mLvDatas.stopLoadMore();
								} else {
									page = 1;
									getData();
									mLvDatas.stopRefresh();
								}
								// Runs before the response arrives; the callback notifies again
								// once the new rows are added.
								mAdapter.notifyDataSetChanged();
							}

		};

		public void getData() {
			// The progress dialog is skipped when typeId is "0".
			if (!typeId.equals("0")) {
				showDialog("正在获取数据");
			}
			((PostRequest) OkGo.post(Utils.MVISITURL + "/app/infoQuestionService/getInfoQuestionList")
					.tag(this)
					.headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
					.params("page", String.valueOf(page))
					.params("typeId", typeId)
			)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							// The dialog is closed on any response, before the result is checked.
							closeDialog();
							// Results are dropped if the fragment is no longer attached.
							if (getActivity() != null && Utils.ifResult(getActivity(), s)) {
								InfoQuestionListModel model = JSON.parseObject(s, InfoQuestionListModel.class);
								// The list is shared by every page; load-more appends to it.
								if (!isLoadMore) mDatas.clear();
								mDatas.addAll(model.getData().getInfoQuestionList());
								mAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							// On error mDatas is left unchanged and a toast is shown only while
							// attached.
							closeDialog();
							if (getActivity() != null)
								Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
						}

					});
		}
	}

	/**
	 * Renders mDatas rows; row clicks are handled by the list listener in MyAdapter.
	 */
	private class PracticeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (mDatas == null) {
				return 0;
			}
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			if (mDatas == null) {
				return null;
			}
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = new Item();
			// A new row is inflated on every call; convertView is not reused, though the holder is
			// still set as its tag.
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice_two, parent, false);
			item.mIvHead = (RoundImageView) convertView.findViewById(R.id.iv_head);
			item.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
			item.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			item.mTvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
			item.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
			item.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);

			convertView.setTag(item);
			Log.e("ren", "当前的用户名的名字为：" + mDatas.get(position).getName() + " 头像为：" + mDatas.get(position).getPhoto());
			// When getOpen is "0" the row shows the default head drawable and the name "匿名";
			// otherwise it loads the photo through BitmapCacheUtils and ignores any exception.
			if (!"0".equals(mDatas.get(position).getOpen())) {
				BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(getActivity());
				try {
					bitmapCacheUtils.display(item.mIvHead, mDatas.get(position).getPhoto());
				} catch (Exception e) {

				}
			} else {
				item.mIvHead.setBackgroundResource(R.drawable.head);

			}
			if (mDatas.get(position).getOpen().equals("0")) {
				item.mTvName.setText("匿名");
			} else {
				item.mTvName.setText(mDatas.get(position).getName());
			}
			item.mTvTitle.setText(mDatas.get(position).getTitle());
			item.mTvQuestion.setText(mDatas.get(position).getContent());
			item.mTvTime.setText(mDatas.get(position).getCreateTime());
			// Example: 3 answers and 5 favourites show "3 回答5 收藏".
			item.mTvNum.setText(mDatas.get(position).getAnswerCount() + " 回答" + mDatas.get(position).getFavoriteCount() + " 收藏");

			return convertView;
		}

		/**
		 * Holds the row's views found in getView.
		 */
		private class Item {
			public RoundImageView mIvHead;
			public TextView mTvName;
			public TextView mTvTitle;
			public TextView mTvQuestion;
			public TextView mTvTime;
			public TextView mTvNum;
		}
	}

	public void showDialog(String hint) {
		// No dialog is shown when Utils.getNetworkType returns -1.
		if (Utils.getNetworkType(getActivity())==-1)
			return;
		// Any existing dialog is closed first, so only one is showing.
		closeDialog();
		try {
			progressDialog = ProgressDialog.show(getActivity(), "", hint);
		} catch (Exception e) {
		}

	}

	public void closeDialog() {
		// Only a showing dialog is cancelled; progressDialog keeps its reference afterwards.
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
			}

		}
	}
}
