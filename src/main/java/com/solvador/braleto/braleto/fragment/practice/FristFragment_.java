/*
 * Shows news messages grouped by type, in a scrolling tab strip over a lazy pager where each page
 * is a pull-to-refresh list. initFragmentView styles the strip, binds MyAdapter to the still-empty
 * type list and calls getInformation. When getInformation succeeds it refills that list and binds
 * a fresh MyAdapter. Each page built by getViewForPage sets the adapter's shared typeId and page,
 * creates a PracticeAdapter and calls getData, whose response fills the fragment-wide mDatas list.
 * Pull gestures reach a Handler after a 2-second delay, and every getData response closes the
 * progress dialog that the request may have opened.
 */
package com.solvador.braleto.braleto.fragment.practice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.activity.wdsc.WdscActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoMessageTypeModel;
import com.solvador.braleto.braleto.model.home.practice.PracticeModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.LazyViewPager;
import com.trj.tlib.fragment.TInitTitleFragment;
import com.braleto.youzhitu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.XListView;

/**
 * 首页-练测-信息
 */

public class FristFragment_ extends TInitTitleFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private LazyViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Type list shared by reference with every MyAdapter, because the constructor keeps this same
     * list object. getInformation clears and refills it, so the tab count and tab names follow its
     * latest content.
     */
    private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity>();
    /**
     * Holds the last PracticeAdapter built by getViewForPage. getData responses and the refresh
     * Handler notify this one, not the adapter of the page that sent the request.
     */
    private PracticeAdapter mAdapter;
    /**
     * One list is read by every page's PracticeAdapter. A successful page 1 request replaces its
     * whole content, whichever tab sent it; load-more appends.
     */
    private List<PracticeModel.DataEntity.InfoMessageListEntity> mDatas = new ArrayList<PracticeModel.DataEntity.InfoMessageListEntity>();
    /**
     * Current loading dialog, or null before the first showDialog; closeDialog cancels it only
     * while it is showing.
     */
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initlayout(R.layout.fragment_frist_);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * @param view 初始化页面内容，查找组件
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initFragmentView(View view) {
        super.initFragmentView(view);
        titleModule.initTitle("新鲜事");
        titleModule.initTitleMenu(2, "我的收藏");//设置右侧可点按文字
        titleModule.setMenuTextColor(com.trj.tlib.R.color.colorPrimary);//设置右侧文字颜色
        viewPager = (LazyViewPager) view.findViewById(R.id.moretab_viewPager);
        scrollIndicatorView = (ScrollIndicatorView) view.findViewById(R.id.moretab_indicator);
        // Equal selected and unselected sizes keep the tab text at 16 during a swipe, so the
        // transition changes only the color: selectColor when selected, gray otherwise.
        float unSelectSize = 16;
        float selectSize = 16;

        int selectColor = Color.parseColor("#53cac3");
        int unSelectColor = Color.GRAY;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), Color.parseColor("#53cac3"), 4));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        // The adapter is bound to the still-empty list first, so no tabs or pages exist until
        // getInformation succeeds and binds a new adapter.
        indicatorViewPager.setAdapter(new MyAdapter(versions));
        viewPager.setOffscreenPageLimit(0);
        getInformation();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // The right-hand menu text opens WdscActivity.
        startActivity(new Intent(getActivity(), WdscActivity.class));
    }

    @Override
    public void initData() {

    }

    /**
     * 通过IndicatorViewPager实现ViewPage的Adapter
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        /**
         * Holds the list passed to the constructor, so page and tab counts follow the fragment's
         * versions list.
         */
        private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity>();
        XListView mLvDatas;
        /**
         * Type id sent with every getData request. getViewForPage overwrites it for each page it
         * builds, and getData needs it set first because it calls equals on it.
         */
        String typeId;
        private int num = 5;
        /**
         * 1-based request page: reset to 1 by each new page and each refresh, and raised by one on
         * load-more.
         */
        private int page = 1;
        /**
         * Set by the pull listeners and read both by the Handler and by the getData response,
         * which use it to choose between append and replace.
         */
        private boolean isLoadMore;
        /**
         * Runs 2 seconds after a pull gesture. Load-more raises page, for example from 1 to 2, and
         * requests it; refresh resets page to 1 and requests it. The list header or footer is
         * stopped and the adapter notified right away, before the response arrives; the response
         * notifies again when it lands.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isLoadMore) {
                    page++;
                    getData();
                    mLvDatas.stopLoadMore();
                } else {
                    page = 1;
                    getData();
                    mLvDatas.stopRefresh();
                }
                mAdapter.notifyDataSetChanged();
            }

            private LinearLayout findViewById(int id) {
                return null;
            }
        };
        /**
         * Start time of the previous refresh in milliseconds, 0 until the first refresh.
         */
        private long mPreUpdateTime;

        private MyAdapter(List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions) {
            this.versions = versions;
        }

        @Override
        public int getCount() {
            return versions.size();
        }

        /**
         * 此方法可以动态的改变导航栏的View
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // With no view to reuse and no attached activity, convertView stays null, the text
            // steps are skipped and null is returned.
            if (convertView == null) {
                if (getActivity() != null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_top, container, false);
                }
            }
            TextView textView = (TextView) convertView;
            String textVersion;
            // A null type entry gets an empty label.
            if (null == versions.get(position)) {
                textVersion = "";
            } else {
                textVersion = (versions.get(position).getTypeName());
            }
            if (textView != null) {
                textView.setText(textVersion);
                // Width is the text's right edge plus 30% plus 8 pixels: a 100-pixel label gets
                // 1.3 × 100 + 8 = 138.
                int witdh = getTextWidth(textView);
                textView.setWidth((int) (1.3f * (float) witdh) + 8);
            }

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.practice_xlistview, container, false);
            }
            // The recycled or new view is kept as mLvDatas, so stopRefresh and stopLoadMore in the
            // Handler act on the page built last.
            mLvDatas = (XListView) convertView;
            // This typeId is what every later getData call sends, whichever tab triggered it. A new
            // page starts at page 1.
            typeId = String.valueOf(versions.get(position).getTypeId());
            page = 1; isLoadMore = false;

            // The request is asynchronous, so mAdapter, set on the next line, is in place by the
            // time the response calls notifyDataSetChanged.
            getData();
            mAdapter = new PracticeAdapter();
            mLvDatas.setAdapter(mAdapter);
            /**
             * 开启下拉刷新和加载更多
             */
            mLvDatas.setPullLoadEnable(true);
            mLvDatas.setPullRefreshEnable(true);
            /**
             * 设置下拉刷新和加载更多的监听
             */
            mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    isLoadMore = false;
                    mHandler.sendMessageDelayed(Message.obtain(), 2000);
                    // The first refresh shows no time. Later refreshes show when the previous one
                    // started, as yyyy-MM-dd HH:mm:ss, and then record the current time.
                    if (mPreUpdateTime != 0) {
                        mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                    }
                    mPreUpdateTime = System.currentTimeMillis();
                    System.out.println("--onRefresh---");
                }

                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    mHandler.sendMessageDelayed(Message.obtain(), 2000);
                    System.out.println("--onLoadMore---");
                }
            });


            mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 减去列表头部所占的位置
                    int i = position - 1;
                    Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                    // Extras go out as strings: msgId and status through String.valueOf, share URL
                    // and title as stored. Tapping the first row, at position 1, reads mDatas
                    // index 0.
                    intent.putExtra("msgId", String.valueOf(mDatas.get(i).getMsgId()));
                    intent.putExtra("status", String.valueOf(mDatas.get(i).getStatus()));
                    intent.putExtra("shareurl", mDatas.get(i).getShareUrl());
                    intent.putExtra("title", mDatas.get(i).getTitle());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * 返回POSITION_NONE，让ViewPager在notifyDataSetChanged时重新创建所有界面
         */
        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        /**
         * Measures the label's pixel extent with the view's own Paint. Adding bounds.left to the
         * width gives the text's right edge; a null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;
        }

        public void getData() {
            // The loading dialog is skipped when typeId is "0".
            if (!typeId.equals("0")) {
                showDialog("正在获取数据");
            }
            // The appBaseInfo header is a JSON string built from the stored token and tel values,
            // each defaulting to empty. page and typeId are sent as form parameters.
            PostRequest info = OkGo.post(Utils.MVISITURL + "/app/infoMessageService/getInfoMessageList")
                    .tag(this)
                    .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                    .params("page", String.valueOf(page))
                    .params("typeId", typeId);
            info.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    closeDialog();
                    // The body is parsed only when Utils.ifResult accepts it; otherwise the list
                    // is left as it was.
                    if (Utils.ifResult(getActivity(), s)) {
                        PracticeModel pracModel = JSON.parseObject(s, PracticeModel.class);
                        // Load-more appends the next page; otherwise the page replaces the list.
                        if (!isLoadMore) mDatas.clear();
                        mDatas.addAll(pracModel.getData().getInfoMessageList());
                        mAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On failure the dialog closes, and a toast appears only while the fragment
                    // still has an activity.
                    closeDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }


    /**
     * 显示dialog
     */
    public void showDialog(String strMsg) {
        // No dialog is shown when Utils.getNetworkType reports -1.
        if (Utils.getNetworkType(getActivity()) == -1) {
            return;
        }
        // Any earlier dialog is cancelled first, so only one stays referenced.
        closeDialog();
        try {
            // If show throws, the exception is dropped and progressDialog keeps its previous,
            // already cancelled, value.
            progressDialog = ProgressDialog.show(getActivity(), "", strMsg);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏dialog
     */
    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Errors while cancelling are ignored.
                progressDialog.cancel();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 获取类型
     */
    public void getInformation() {

        // Sends the same header as getData but no parameters; the reply lists the message types
        // that become tabs.
        PostRequest post = OkGo.post(Utils.MVISITURL + "/app/infoMessageService/getInfoMessageType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}");

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(getActivity(), s)) {
                    InfoMessageTypeModel infoModel = JSON.parseObject(s, InfoMessageTypeModel.class);
                    versions.clear();
                    versions.addAll(infoModel.getData().getInfoMessageTypeList());
                    // Binding a new MyAdapter rebuilds tabs and pages from the refilled list with
                    // fresh paging state. The first tab is then selected with animation.
                    indicatorViewPager.setAdapter(new MyAdapter(versions));
                    indicatorViewPager.setCurrentItem(0, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure leaves the tab list unchanged and shows a toast.
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * pracAdapter
     */
    private class PracticeAdapter extends BaseAdapter {

        /**
         * Rows come from the fragment-wide mDatas, so every page's adapter shows the same list.
         */
        @Override
        public int getCount() {
            if (null == mDatas)
                return 0;
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if (null == mDatas)
                return null;
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = null;
            // A new row inflates the layout once and keeps its child views in an Item stored as
            // the tag; a recycled row reuses them.
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice, parent, false);
                item.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                item.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
                item.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
                item.mTvNum = (TextView) convertView.findViewById(R.id.tv_num);
                item.picture = (ImageView) convertView.findViewById(R.id.img_picture);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            item.mTvTitle.setText((mDatas.get(position)).getTitle());
            item.mTvContent.setText((mDatas.get(position).getContent()));
            item.mTvTime.setText(mDatas.get(position).getCreateTime());
            item.mTvNum.setText(mDatas.get(position).getFavoriteCount() + "收藏");
            // With a picture URL the image is shown and first reset to the placeholder, so a
            // recycled row does not keep its old image while Glide loads. A null or empty URL
            // hides the image.
            if (mDatas.get(position).getPicture() != null && !mDatas.get(position).getPicture().equals("")) {

                item.picture.setVisibility(View.VISIBLE);
                item.picture.setImageResource(R.drawable.default_content);
                Glide.with(getActivity()).load(mDatas.get(position).getPicture()).into(item.picture);
            } else {
                item.picture.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class Item {
            public TextView mTvTitle;
            public TextView mTvContent;
            public TextView mTvTime;
            public TextView mTvNum;
            public ImageView picture;
        }
    }


}
