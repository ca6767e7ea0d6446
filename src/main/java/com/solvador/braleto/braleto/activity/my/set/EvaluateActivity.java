/*
 * Shows the user's evaluations: an overall score and five category averages at the top, and a
 * paged list of per-job appraisals below, all fetched from the appraise-list service. getData
 * posts the current page with a token header; on success it replaces the list for page 1 or
 * appends for later pages, then fills the summary bars. Pull-to-refresh and load-more only set
 * isLoadMore and post a delayed message, and mHandler then moves page and calls getData. page,
 * mDatas and the adapter are shared by the callbacks, the handler and the rows; unappraised rows
 * open EvaluateWriteActivity.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.model.my.set.EvaluterModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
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

public class EvaluateActivity extends BaseTitleActivity implements View.OnClickListener{

    /**
     * Summary pairs filled in onSuccess: the Zunhe bar and label show the overall score, and the
     * other five pairs each show one category average.
     */
    private RatingBar mRbZunhe,mRbTaidu,mRbJineng,mRbNengli,mRbHezuo,mRbChenxing;
    private TextView mTvZunhe,mTvTaidu,mTvNengli,mTvJineng,mTvHezuo,mTvChenxing;

    private XListView mLvDatas;
    private EvaluateAdapter mAdapter=new EvaluateAdapter();
    /**
     * Rows shown by mAdapter. The handler and onSuccess change it, and each follows the change
     * with notifyDataSetChanged so the list view redraws.
     */
    private List<EvaluterModel.DataEntity.MyAppraiseListEntity> mDatas=new ArrayList<>();

    private int num=5;
    /**
     * One-based page sent with each request. Refresh and resume reset it to 1, load-more advances
     * it, and onError steps it back when that page fails.
     */
    private int page=1;

    /**
     * Set by the list listener just before the delayed message, so handleMessage knows whether to
     * run a load-more or a refresh.
     */
    private boolean isLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this instance from being listed twice in the shared
        // CacheActivity list.
        if(! CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("我的评价",true);

        mRbZunhe= (RatingBar) findViewById(R.id.rb_zunhe);
        mTvZunhe= (TextView) findViewById(R.id.tv_zunhe);
        mRbTaidu= (RatingBar) findViewById(R.id.rb_taidu);
        mTvTaidu= (TextView) findViewById(R.id.tv_taidu);
        mRbJineng= (RatingBar) findViewById(R.id.rb_jineng);
        mTvJineng= (TextView) findViewById(R.id.tv_jineng);
        mRbNengli= (RatingBar) findViewById(R.id.rb_nengli);
        mTvNengli= (TextView) findViewById(R.id.tv_nengli);
        mRbHezuo= (RatingBar) findViewById(R.id.rb_hezuo);
        mTvHezuo= (TextView) findViewById(R.id.tv_hezuo);
        mRbChenxing= (RatingBar) findViewById(R.id.rb_chenxing);
        mTvChenxing= (TextView) findViewById(R.id.tv_chenxing);

        mLvDatas= (XListView) findViewById(R.id.lv_datas);

        // Both pull gestures go through the listener below, which defers the work to mHandler
        // instead of fetching directly.
        mLvDatas.setAdapter(mAdapter);
        mLvDatas.setPullLoadEnable(true);
        mLvDatas.setPullRefreshEnable(true);
        mLvDatas.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                // The fetch runs 2000 ms later in mHandler. The header label shows the time of the
                // previous refresh, so the first pull shows no time while mPreUpdateTime is still
                // 0.
                mHandler.sendMessageDelayed(Message.obtain(),2000);
                if (mPreUpdateTime != 0) {
                    mLvDatas.setRefreshTime(new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss").format(new Date(
                            mPreUpdateTime)));
                }
                // Recorded after the label is set, so the next pull displays this pull's time.
                mPreUpdateTime = System.currentTimeMillis();
                System.out.println("--onRefresh---");
            }

            @Override
            public void onLoadMore() {
                isLoadMore=true;
                // Same 2000 ms deferral. isLoadMore set just above makes the handler advance the
                // page instead of resetting it.
                mHandler.sendMessageDelayed(Message.obtain(),2000);
                System.out.println("--onLoadMore---");
            }
        });
        // Initial load of page 1, with the default page value.
        getData();

    }

    @Override
    protected void onRestart() {
        // Android calls onResume after onRestart, so a return to this screen sends a page-1
        // request from each method. Both replace the list, because onSuccess clears mDatas for
        // page 1.
        page=1;
        getData();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        page=1;
        getData();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Epoch milliseconds of the last pull-to-refresh; 0 means no refresh has happened yet.
     */
    private long mPreUpdateTime;
    /**
     * Runs the deferred refresh or load-more. Load-more advances page before requesting, and a
     * failed request steps it back. Refresh resets to page 1. The list's header and footer
     * are stopped as soon as the request is sent, and rows arrive later through onSuccess.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(isLoadMore){
                // page is bumped before getData reads it, so the request asks for the next page.
                // With page 1 loaded, this sends page 2, and onError sets it back to 1 if that
                // request fails.
                page++;
                getData();
                // The footer stops as soon as the request is sent, not when the response arrives.
                mLvDatas.stopLoadMore();
            }else{
                // Clearing first leaves the list empty on screen until the page-1 response refills
                // it. onSuccess also clears when requestPage is 1, so a late page-1 reply never
                // duplicates rows.
                mDatas.clear();
                page=1;
                getData();
                mLvDatas.stopRefresh();
            }
            mAdapter.notifyDataSetChanged();
        }

        private LinearLayout findViewById(int id) {
            return null;
        }
    };

    public void getData(){
        // Captures the page this request is for, so both callbacks judge the reply by it even if
        // page changes while the request is in flight.
        final int requestPage=page;
        // The appBaseInfo header is a JSON text built by concatenation from the stored token and
        // tel, each an empty string when missing.
        OkGo.<String>post(Utils.MVISITURL + "/app/myAppraiseService/getAppraiseList")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""+ SpTools.getString(this,"token","") +"\"," +
                        "\"userName\":\""+ SpTools.getString(this,"tel","") +"\"}")
                .params("page",page+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Nothing changes unless Utils.ifResult accepts the body. A null appraise
                        // list also leaves both the list and the summary as they were.
                        if(Utils.ifResult(EvaluateActivity.this,s)){
                            EvaluterModel evaluterModel= JSON.parseObject(s,EvaluterModel.class);
                            if(evaluterModel.getData().getMyAppraiseList()!=null) {
                                // A page-1 reply replaces the rows and any later page appends.
                                // After refresh and then one load-more, the list holds page 1
                                // followed by page 2.
                                if (requestPage == 1) {
                                    mDatas.clear();
                                }
                                mDatas.addAll(evaluterModel.getData().getMyAppraiseList());
                                mAdapter.notifyDataSetChanged();
                                // 综合评价
                                mTvZunhe.setText(String.valueOf(evaluterModel.getData().getTotalAppraise()).substring(0,3)+"分");
                                mRbZunhe.setRating((float) evaluterModel.getData().getTotalAppraise());
                                // 综合评价 - 工作态度
                                mTvTaidu.setText(evaluterModel.getData().getAVGAppraise().getAVGWorkAttitude()+"分");
                                // The guard keeps null and empty strings away from Float.valueOf.
                                // When the value is missing, the bar keeps whatever rating it
                                // showed before while the label still gets text.
                                if(evaluterModel.getData().getAVGAppraise().getAVGWorkAttitude()!=null&&!evaluterModel.getData().getAVGAppraise().getAVGWorkAttitude().equals("")) {
                                    mRbTaidu.setRating(Float.valueOf(evaluterModel.getData().getAVGAppraise().getAVGWorkAttitude()));
                                }
                                // 综合评价 - 学习能力
                                mTvNengli.setText(evaluterModel.getData().getAVGAppraise().getAVGLearningAbility()+"分");
                                if(evaluterModel.getData().getAVGAppraise().getAVGLearningAbility()!=null&&!evaluterModel.getData().getAVGAppraise().getAVGLearningAbility().equals("")) {
                                    mRbNengli.setRating(Float.valueOf(evaluterModel.getData().getAVGAppraise().getAVGLearningAbility()));
                                }
                                // 综合评价 - 职业技能
                                mTvJineng.setText(evaluterModel.getData().getAVGAppraise().getAVGProfessionalSkill()+"分");
                                if(evaluterModel.getData().getAVGAppraise().getAVGProfessionalSkill()!=null&&!evaluterModel.getData().getAVGAppraise().getAVGProfessionalSkill().equals("")) {
                                    mRbJineng.setRating(Float.valueOf(evaluterModel.getData().getAVGAppraise().getAVGProfessionalSkill()));
                                }
                                // 综合评价 - 团队合作
                                mTvHezuo.setText(evaluterModel.getData().getAVGAppraise().getAVGTeamwork()+"分");
                                if(evaluterModel.getData().getAVGAppraise().getAVGTeamwork()!=null&&!evaluterModel.getData().getAVGAppraise().getAVGTeamwork().equals("")) {
                                    mRbHezuo.setRating(Float.valueOf(evaluterModel.getData().getAVGAppraise().getAVGTeamwork()));
                                }
                                // 综合评价 - 职业操守
                                mTvChenxing.setText(evaluterModel.getData().getAVGAppraise().getAVGProfIntegrity()+"分");
                                if(evaluterModel.getData().getAVGAppraise().getAVGProfIntegrity()!=null&&!evaluterModel.getData().getAVGAppraise().getAVGProfIntegrity().equals("")) {
                                    mRbChenxing.setRating(Float.valueOf(evaluterModel.getData().getAVGAppraise().getAVGProfIntegrity()));
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Steps back only for a load-more page that is still current. If loading
                        // page 2 fails, page returns to 1, so the next load-more asks for 2 again.
                        // If a refresh already reset page to 1, the check fails and page is left
                        // alone.
                        if(requestPage>1&&page==requestPage){
                            page=requestPage-1;
                        }
                        // Every failure shows the same toast, whether it came from a refresh, a
                        // load-more or the resume load.
                        Toast.makeText(EvaluateActivity.this,"服务器异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class EvaluateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // mDatas is assigned at construction, so this branch only matters if that field is
            // ever set to null.
            if(mDatas==null){
                return 0;
            }
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            if(mDatas==null){
                return null;
            }
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Item item;
            // Holder pattern: a new row inflates and caches its views in an Item tag, and a
            // recycled row reuses them. For that reason every visibility below is set in both
            // branches, to clear state left by the row's previous position.
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(EvaluateActivity.this).inflate(
                        R.layout.adapter_evaluate, parent, false);

                item.mTvCom = (TextView) convertView.findViewById(R.id.tv_com);

                item.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);

                item.mTvTaidu = (TextView) convertView.findViewById(R.id.tv_taidu);
                item.mRbTaidu = (RatingBar) convertView.findViewById(R.id.rb_taidu);

                item.mRbJineng = (RatingBar) convertView.findViewById(R.id.rb_jineng);
                item.mTvJineng = (TextView) convertView.findViewById(R.id.tv_jineng);

                item.mRbNengli = (RatingBar) convertView.findViewById(R.id.rb_nengli);
                item.mTvNengli = (TextView) convertView.findViewById(R.id.tv_nengli);

                item.mRbHezuo = (RatingBar) convertView.findViewById(R.id.rb_hezuo);
                item.mTvHezuo = (TextView) convertView.findViewById(R.id.tv_hezuo);

                item.mRbChengxing = (RatingBar) convertView.findViewById(R.id.rb_chengxing);
                item.mTvChengxing = (TextView) convertView.findViewById(R.id.tv_chengxing);

                item.mTvPingyu = (TextView) convertView.findViewById(R.id.tv_pingyu);

                item.mIvImgTxt = (TextView) convertView.findViewById(R.id.iv_img_txt);
                item.mIvImg = (ImageView) convertView.findViewById(R.id.iv_img);

                item.mLyYes = (LinearLayout) convertView.findViewById(R.id.ly_yes);

                item.mTvLururu = (TextView) convertView.findViewById(R.id.tv_lururu);

                item.mLyNo = (LinearLayout) convertView.findViewById(R.id.ly_no);

                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            item.mTvCom.setText(mDatas.get(position).getEnpName());
            item.mTvTime.setText(mDatas.get(position).getJobName() + "  " + mDatas.get(position).getStartAndEendTime());
            // Status 0 means the job has no appraise yet. The row shows the no-appraise layout and
            // a button instead of scores.
            if(mDatas.get(position).getAppraiseStatus()==0){
                item.mLyNo.setVisibility(View.VISIBLE);
                item.mLyYes.setVisibility(View.GONE);
                // A new listener is attached on every bind. It reads mDatas at click time through
                // the captured position and passes the four ids as strings to the write screen.
                item.mTvLururu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(EvaluateActivity.this,EvaluateWriteActivity.class);
                        intent.putExtra("enpId",String.valueOf(mDatas.get(position).getEnpId()));
                        intent.putExtra("enpName",String.valueOf(mDatas.get(position).getEnpName()));
                        intent.putExtra("appId",String.valueOf(mDatas.get(position).getAppId()));
                        intent.putExtra("planId",String.valueOf(mDatas.get(position).getPlanId()));
                        startActivity(intent);
                    }
                });
            }else {
                // Appraised row: the five scores fill both the labels and the bars. Float.valueOf
                // here has no empty check, unlike the summary at the top.
                item.mLyYes.setVisibility(View.VISIBLE);
                item.mLyNo.setVisibility(View.GONE);
                item.mTvTaidu.setText(mDatas.get(position).getAppraise().getWorkAttitude()+"分");
                item.mRbTaidu.setRating(Float.valueOf(mDatas.get(position).getAppraise().getWorkAttitude()));
                item.mTvJineng.setText(mDatas.get(position).getAppraise().getProfessionalSkill()+"分");
                item.mRbJineng.setRating(Float.valueOf(mDatas.get(position).getAppraise().getProfessionalSkill()));
                item.mTvNengli.setText(mDatas.get(position).getAppraise().getLearningAbility()+"分");
                item.mRbNengli.setRating(Float.valueOf(mDatas.get(position).getAppraise().getLearningAbility()));
                item.mTvHezuo.setText(mDatas.get(position).getAppraise().getTeamWork()+"分");
                item.mRbHezuo.setRating(Float.valueOf(mDatas.get(position).getAppraise().getTeamWork()));
                item.mTvChengxing.setText(mDatas.get(position).getAppraise().getProfIntegrity()+"分");
                item.mRbChengxing.setRating(Float.valueOf(mDatas.get(position).getAppraise().getProfIntegrity()));
                item.mTvPingyu.setText("企业评语："+mDatas.get(position).getAppraise().getEvaluate());
                // A non-empty photo value shows the image and its caption, and an empty one hides
                // both. Hiding them is needed because a recycled row may still show the previous
                // row's image views.
                if(!mDatas.get(position).getAppraise().getPhoto().equals("")){
                    item.mIvImgTxt.setVisibility(View.VISIBLE);
                    item.mIvImg.setVisibility(View.VISIBLE);
                    // A new BitmapCacheUtils is made on each bind. Any exception from display is
                    // swallowed, which leaves the image view visible with no new picture.
                    BitmapCacheUtils bitmapCacheUtils=new BitmapCacheUtils(EvaluateActivity.this);
                    try {
                        bitmapCacheUtils.display(item.mIvImg, mDatas.get(position).getAppraise().getPhoto());
                    }catch (Exception ex){

                    }
                }else{
                    item.mIvImgTxt.setVisibility(View.GONE);
                    item.mIvImg.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * View holder stored as the row tag. Its fields are looked up once when the row is
         * inflated and reused on every later bind.
         */
        private class Item {
            public TextView mTvCom,mTvTime,mTvTaidu,mTvJineng,mTvNengli,mTvHezuo,mTvChengxing,mTvPingyu,mTvLururu;
        public RatingBar mRbTaidu,mRbJineng,mRbNengli,mRbHezuo,mRbChengxing;
            public TextView mIvImgTxt;
            public ImageView mIvImg;
            public LinearLayout mLyYes,mLyNo;
        }
    }

}
