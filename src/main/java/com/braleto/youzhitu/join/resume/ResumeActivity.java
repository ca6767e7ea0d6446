/*
 * Shows the résumé checklist screen: a pull-to-refresh list of section rows, a completion
 * percentage and a preview button. initData builds the rows from a string array and wires up the
 * list. The callback set in onCreate copies the rate and four completion flags from the inherited
 * mBasicPersonal into the first four rows. onResume and each pull refresh call the inherited
 * getPersionInfo, and mHandler ends a pull refresh one second later by redrawing the same datas
 * list. Tapping a row opens the editor activity for that section, chosen by list position.
 */
package com.braleto.youzhitu.join.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.adapter.ResumeAdapter;
import com.braleto.youzhitu.join.model.ResumeItem;
import com.braleto.youzhitu.join.resume.award.AwardActivity;
import com.braleto.youzhitu.join.resume.preview.PreviewActivity;
import com.braleto.youzhitu.join.resume.skill.SkillActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import view.XlistView.XListView;

public class ResumeActivity extends BaseResumeActivity {
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.xlistview)
    XListView xListView;
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.top_tv_set)
    TextView topTvSet;

    private ResumeAdapter mAdapter;
    private List<ResumeItem> datas;
    /**
     * Time of the previous refresh in epoch milliseconds. It is set when the list is built, so the
     * first pull shows the time the screen was set up as its last update.
     */
    private long mPreUpdateTime;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Any
     * message, whatever its content, ends the pull-refresh animation and redraws the rows; the
     * only sender is onRefresh, with a one-second delay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            xListView.stopRefresh();
            mAdapter.refresh(datas);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        ButterKnife.bind(this);
        initTopBar();
        initData();

        // Replaces the callback field inherited from the base activity. Rows at indices 0 to 3
        // take the four flags, so the string array must have at least four entries or get throws.
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                String rate = mBasicPersonal.getRate();                 // 简历完成度
                String personnalflag = mBasicPersonal.getPersonnalflag();   // 基本信息
                String peflag = mBasicPersonal.getPEflag();      // 教育背景
                String expflag = mBasicPersonal.getExpflag();    // 实习经历
                String applyflag = mBasicPersonal.getApplyflag();   // 应聘岗位

                // An empty rate shows "--%"; otherwise the raw string gets a percent sign, so "60"
                // shows as "60%".
                tvProgress.setText(StringUtil.isEmpty(rate) ? "--%" : rate + "%");
                datas.get(0).setDone(personnalflag);
                datas.get(1).setDone(peflag);
                datas.get(2).setDone(expflag);
                datas.get(3).setDone(applyflag);
                mAdapter.refresh(datas);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every return to the screen, so completion state is requested anew after
        // coming back from a section editor.
        getPersionInfo();
    }

    private void initData() {
        datas = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.resume_item);
        for (int i = 0; i < names.length; i++) {
            ResumeItem item = new ResumeItem();
            item.setName(names[i]);
            // The first four rows start as not done ("0") and required. Every later row starts as
            // done ("1") and is marked optional, and only the first four are later overwritten by
            // server flags. With eleven names, indices 4 through 10 stay done and optional.
            if (i < 4) {
                // 未完成
                item.setDone("0");
            } else {
                item.setDone("1");
                item.setOptional(true);
            }
            datas.add(item);
        }

        mAdapter = new ResumeAdapter(datas, mContext);
        // Only pull-to-refresh is enabled; there is no paging, so onLoadMore just logs.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setAdapter(mAdapter);
        mPreUpdateTime = System.currentTimeMillis();
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Shows the time of the previous refresh (pattern yyyy-MM-dd HH:mm:ss, 24-hour
                // clock) before recording the current one, so the label always lags one pull
                // behind.
                if (mPreUpdateTime != 0) {
                    xListView.setRefreshTime(
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mPreUpdateTime)));
                }
                mPreUpdateTime = System.currentTimeMillis();

                LogUtil.i("xListView --onRefresh---");
                // The fetch and the delayed stop are independent. The spinner stops after one
                // second even if the request has not finished, and the callback redraws the rows
                // whenever the data arrives.
                getPersionInfo();
                mHandler.sendMessageDelayed(Message.obtain(), 1000);
            }

            @Override
            public void onLoadMore() {
                LogUtil.i("xListView --onLoadMore---");
            }
        });
        // 设置点击事件监听器
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("xListView onItemClick" + position);
                // Matches the position the list view reports, not an index into datas. Position 0
                // and anything above 11 do nothing, and reordering the string array does not
                // change where a tap leads.
                switch (position) {
                    case 1:
                        // 基本信息
                        startActivity(new Intent(mContext, PersonalInfoActivity.class));
                        break;
                    case 2:
                        // 联系信息
                        startActivity(new Intent(mContext, ContactActivity.class));
                        break;
                    case 3:
                        // 教育背景
                        startActivity(new Intent(mContext, EducationActivity.class));
                        break;
                    case 4:
                        // 应聘岗位
                        startActivity(new Intent(mContext, WantActivity.class));
                        break;
                    case 5:
                        // 实习经历
                        startActivity(new Intent(mContext, TestJobActivity.class));
                        break;
                    case 6:
                        // 项目经历
                        startActivity(new Intent(mContext, ProjectActivity.class));
                        break;
                    case 7:
                        // 荣誉奖项
                        startActivity(new Intent(mContext, AwardActivity.class));
                        break;
                    case 8:
                        // 求职评价
                        startActivity(new Intent(mContext, EvaluateActivity.class));
                        break;
                    case 9:
                        // 特长技能
                        startActivity(new Intent(mContext, SkillActivity.class));
                        break;
                    case 10:
                        // 家庭信息
                        startActivity(new Intent(mContext, FamilyActivity.class));
                        break;
                    case 11:
                        // 证件照片
                        startActivity(new Intent(mContext, UploadImgActivity.class));
                        break;
                }
            }
        });
    }

    private void initTopBar() {
        topTvTitle.setText("简历");
        topTvSet.setVisibility(View.VISIBLE);
        topTvSet.setText("预览");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.top_tv_set)
    void onClickPreview() {
        startActivity(new Intent(mContext, PreviewActivity.class));
    }
}
