/*
 * Shows a tabbed, pull-to-refresh list of messages fetched over HTTP with OkGo and parsed with
 * fastjson. Each onResume posts for the message types, refills `versions` and installs a fresh
 * MyAdapter, whose tabs show the type names and whose pages are XListViews. Building a page stores
 * that page's typeId, resets paging and posts for the message list. Every page's PracticeAdapter
 * reads the one shared `mDatas`, and pull-to-refresh and load-more go through a Handler that
 * re-requests after a two-second delay. Every request is tagged with the fragment, so all of them
 * are cancelled together in onDestroyView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.model.home.practice.InfoMessageTypeModel;
import com.solvador.braleto.braleto.model.home.practice.PracticeModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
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

public class FristFragment extends Fragment {
    View view;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private LazyViewPager viewPager;

    /**
     * Tab entries, one per message type; the same list object is handed to each MyAdapter, so
     * getInformation refills it in place.
     */
    private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<>();
    /**
     * One list shared by every page and by whichever PracticeAdapter was built last; page 1
     * replaces its whole content and load-more appends to it.
     */
    private List<PracticeModel.DataEntity.InfoMessageListEntity> mDatas =new ArrayList<>();
    /**
     * The single dialog tracked by showDialog and closeDialog; showDialog closes the previous one
     * before replacing it.
     */
    public ProgressDialog progressDialog;
    /**
     * Adapter of the page built most recently; getData and the refresh Handler notify this one
     * only.
     */
    private PracticeAdapter mAdapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_frist, container, false);
        // initView must run first, because the indicator and pager fields it sets are used just
        // below.
        initView();

        float unSelectSize = 12;
        // Selected tab text is 1.3 times the unselected size: 12 becomes 15.6.
        float selectSize = unSelectSize * 1.3f;

        int selectColor = Color.parseColor("#53cac3");
        int unSelectColor = Color.GRAY;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        scrollIndicatorView.setScrollBar(new ColorBar(getActivity(),Color.parseColor("#53cac3"), 4));

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // Starts with the still-empty type list, so there are no tabs until getInformation
        // succeeds.
        indicatorViewPager.setAdapter(new MyAdapter(versions));
        viewPager.setOffscreenPageLimit(0);



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the types, rebuilds the
        // adapter and jumps back to the first tab.
        getInformation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both the type request and any list requests, since all of them use this fragment
        // as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        viewPager = (LazyViewPager) view.findViewById(R.id.moretab_viewPager);
        scrollIndicatorView = (ScrollIndicatorView) view.findViewById(R.id.moretab_indicator);
    }

    /**
     * Pager adapter for one type list: the tabs are sized TextViews, and each page is a list view
     * that loads its type's messages into the shared `mDatas`.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        private List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions = new ArrayList<>();

        private MyAdapter(List<InfoMessageTypeModel.DataEntity.InfoMessageTypeListEntity> versions) {
            this.versions = versions;
        }

        @Override
        public int getCount() {
            return versions.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The tab view is inflated only while the fragment has an activity; otherwise
            // convertView stays null and the text steps below are skipped.
            if (convertView == null) {
                if(getActivity() != null){
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_top, container, false);
                }
            }
            TextView textView = (TextView) convertView;
            String textVersion;
            // A null type entry gives an empty tab label instead of a failed getTypeName call.
            if(versions.get(position)==null){
                textVersion="";
            }else {
                textVersion=versions.get(position).getTypeName();
            }
            if (textView != null){
                textView.setText(textVersion);
                int witdh = getTextWidth(textView);
                // Pads the measured text: a 40-pixel label gets a width of 40 * 1.3 + 8 = 60
                // pixels.
                textView.setWidth((int) (witdh * 1.3f) + 8);

            }

            return convertView;
        }

        /**
         * Overwritten by each getViewForPage call, so the Handler stops the refresh or load-more
         * indicator on whichever page was built last.
         */
        XListView mLvDatas;

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.practice_xlistview, container, false);
            }
            mLvDatas=(XListView) convertView;

            // getData reads typeId, so it has to be set before the call. A new page starts at page 1.
            typeId = String.valueOf(versions.get(position).getTypeId());
            page = 1; isLoadMore = false;
            getData();
            // A new PracticeAdapter replaces mAdapter but still reads `mDatas`, so every page
            // shows the rows of the most recent response.
            mAdapter = new PracticeAdapter();
            mLvDatas.setAdapter(mAdapter);
            mLvDatas.setPullLoadEnable(true);
            mLvDatas.setPullRefreshEnable(true);
            mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    isLoadMore = false;
                    // The reload is delayed by two seconds through mHandler; isLoadMore, set just
                    // before, tells the Handler whether to reset or advance the page.
                    mHandler.sendMessageDelayed(Message.obtain(), 2000);
                    // The label shows the previous refresh time: the first refresh leaves it
                    // unset, and each later one shows when the refresh before it ran.
                    if (mPreUpdateTime != 0) {
                        mLvDatas.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                    }
                    mPreUpdateTime = System.currentTimeMillis();
                    System.out.println("--onRefresh---");
                }

                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    // Sets isLoadMore so that, two seconds later, the Handler increments page and
                    // appends the next page's results.
                    mHandler.sendMessageDelayed(Message.obtain(), 2000);
                    System.out.println("--onLoadMore---");
                }
            });
            mLvDatas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the list header takes position 0; header and footer clicks are ignored
                    if (position - 1 < 0 || position - 1 >= mDatas.size()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                    intent.putExtra("msgId", String.valueOf(mDatas.get(position-1).getMsgId()));
                    intent.putExtra("status", String.valueOf(mDatas.get(position-1).getStatus()));
                    intent.putExtra("shareurl", mDatas.get(position-1).getShareUrl());
                    intent.putExtra("title", mDatas.get(position-1).getTitle());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        /**
         * Returns bounds.left plus the bounds width, which is the right edge of the drawn text; a
         * null view gives 0.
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

        /**
         * Paging state for this adapter: typeId and page are sent with each getData request, and
         * isLoadMore decides between replace and append.
         */
        private boolean isLoadMore;
        private long mPreUpdateTime;
        String typeId;
        private int num=5;
        private int page = 1;

        /**
         * 获取数据
         */
        public void getData() {
            // The progress dialog is skipped when typeId is "0"; the request is sent either way.
            if(!typeId.equals("0"))
                showDialog("正在获取数据");
            // The appBaseInfo header carries the stored token and tel as JSON, each empty when not
            // stored. The page number and typeId go as form parameters.
            OkGo.<String>post(Utils.MVISITURL+"/app/infoMessageService/getInfoMessageList")
                    .tag(FristFragment.this)
                    .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(getActivity(),"token","")+"\",\"userName\":\""+SpTools.getString(getActivity(),"tel","")+"\"}")
                    .params("page", String.valueOf(page))
                    .params("typeId", typeId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            closeDialog();
                            // The list is filled only when Utils.ifResult accepts the body;
                            // otherwise the current rows stay. Load-more appends the next page.
                            if (Utils.ifResult(getActivity(), s)) {
                                PracticeModel model= JSON.parseObject(s,PracticeModel.class);
                                if (!isLoadMore) mDatas.clear();
                                mDatas.addAll(model.getData().getInfoMessageList());
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            closeDialog();
                            // On failure the dialog is closed and a toast shown, and `mDatas` and
                            // `page` are left as they were.
                            Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
                        }
                    });
        }


        /**
         * Handles the delayed message from onRefresh and onLoadMore. The list's indicator is
         * stopped right after the request is sent, before its response arrives, and the notify
         * below redraws the rows already held.
         */
        private Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (isLoadMore) {
                    // Load-more advances page, for example from 1 to 2, and getData appends that
                    // page's results; a refresh puts page back to 1 and replaces the rows.
                    page++;
                    getData();
                    mLvDatas.stopLoadMore();
                } else {
                    page=1;
                    getData();
                    mLvDatas.stopRefresh();
                }
                mAdapter.notifyDataSetChanged();
            }
        };
    }


    public void showDialog(String msg) {
        // With no network (type -1) no dialog is shown, and any dialog already open stays.
        if (Utils.getNetworkType(getActivity()) == -1) {

            return;
        }
        closeDialog();
        try {

            // Any exception thrown while showing the dialog is dropped, leaving no dialog on
            // screen.
            progressDialog = ProgressDialog.show(getActivity(), "", msg);

        } catch (Exception e) {
        }
    }

    public void closeDialog() {
        // Cancels only a dialog that is showing, so a repeated call or a call with no dialog does
        // nothing.
        if (null != progressDialog && progressDialog.isShowing()) {

            try {
                progressDialog.cancel();
            } catch (Exception e) {
            }
        }
    }


    public void getInformation(){
        OkGo.<String>post(Utils.MVISITURL+"/app/infoMessageService/getInfoMessageType")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(getActivity(),"token","")+"\",\"userName\":\""+SpTools.getString(getActivity(),"tel","")+"\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a body that Utils.ifResult accepts replaces the tabs; otherwise the
                        // current tabs and pages stay.
                        if (Utils.ifResult(getActivity(), s)) {
                            InfoMessageTypeModel model=JSON.parseObject(s,InfoMessageTypeModel.class);
                            versions.clear();
                            versions.addAll(model.getData().getInfoMessageTypeList());
                            // A new adapter over the refilled list rebuilds the tabs and pages,
                            // and each rebuilt page then posts its own list request.
                            indicatorViewPager.setAdapter(new MyAdapter(versions));
                            indicatorViewPager.setCurrentItem(0, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(),"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Row adapter over the shared `mDatas`, reusing each row's views through the Item kept in the
     * view's tag.
     */
    private class PracticeAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return mDatas == null?0:mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return mDatas == null?null:mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PracticeAdapter.Item item;
            // A recycled row already holds its Item in the tag, so the findViewById lookups run
            // only once per inflated row.
            if (null != view) {
                item = (Item) view.getTag();
            } else {
                item = new Item();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_practice, viewGroup, false);
                item.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                item.mTvContent = (TextView) view.findViewById(R.id.tv_content);
                item.mTvTime = (TextView) view.findViewById(R.id.tv_time);
                item.mTvNum = (TextView) view.findViewById(R.id.tv_num);
                item.picture = (ImageView)view.findViewById(R.id.img_picture);
                view.setTag(item);
            }

            item.mTvTitle.setText(mDatas.get(i).getTitle());
            item.mTvContent.setText(mDatas.get(i).getContent());
            item.mTvTime.setText(mDatas.get(i).getCreateTime());
            item.mTvNum.setText(mDatas.get(i).getFavoriteCount()+"收藏");
            // The image view is hidden when the picture is null or empty. Otherwise it is made
            // visible and given the default_content drawable before Glide loads the picture, so a
            // reused row does not keep the last row's image or visibility.
            if(mDatas.get(i).getPicture()==null||mDatas.get(i).getPicture().equals("")){
                item.picture.setVisibility(View.GONE);
            }else {
                item.picture.setVisibility(View.VISIBLE);
                item.picture.setImageResource(R.drawable.default_content);
                Glide.with(getActivity())
                        .load(mDatas.get(i).getPicture())
                        .into(item.picture);
            }
            return view;
        }

        /**
         * Holder for one row's views, stored as the row view's tag.
         */
        private class Item {
            public TextView mTvTitle;
            public TextView mTvContent;
            public TextView mTvTime;
            public TextView mTvNum;
            public ImageView picture;
        }
    }
}
