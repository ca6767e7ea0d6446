/*
 * Shows the student's profile tab. On every resume it posts to the stuLogin service and copies the
 * returned profile fields into SpTools preferences. It then redraws the header from those
 * preferences, not from the response object. The stored "approveStatus" decides whether the header
 * shows the unbound prompt or the name, school and class lines, and also what tapping that prompt
 * does. After saving, it sends a "TEST" broadcast, which PracticeFragment listens for to reload
 * its head image. Requests are tagged with this fragment and cancelled in onPause; the remaining
 * menu rows simply open their screens through onClick.
 */
package com.solvador.braleto.braleto.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.bind.BindSchoolActivity;
import com.solvador.braleto.braleto.activity.my.question.QuestionActivity;
import com.solvador.braleto.braleto.activity.my.score.ScoreActivity;
import com.solvador.braleto.braleto.activity.my.set.AboutMeActivity;
import com.solvador.braleto.braleto.activity.my.set.EvaluateActivity;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.activity.my.set.SetActivity;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.RoundImageView;
import com.tencent.bugly.beta.Beta;
import com.braleto.youzhitu.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    private TextView mTvSet;
    private TextView mTvEvaluate;
    private TextView mTvScore;
    private TextView mTvProblem;
    private TextView mTvMy;
    private LinearLayout mTvVersionUpdate;
    private TextView mTvVersion;
    private TextView mTvName;
    private TextView mTvSchool;
    private TextView mTvClass;
    /**
     * Prompt shown in place of the school and class lines while the bind status is 0, 2 or 3; its
     * click action also depends on that status.
     */
    private TextView mTvWeibangding;
    private RoundImageView mRivHead;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to the container here (attachToRoot is false), because
        // the fragment system adds it itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // The profile is fetched on each resume, not only on creation, so data changed while
        // another screen was on top is reloaded when the user comes back.
        getStuInfo();
        super.onResume();
    }

    @Override
    public void onPause() {
        // This cancels any stuLogin request tagged with this fragment that is still pending, so
        // its callback does not touch getActivity() or the views after the fragment leaves the
        // foreground.
        OkGo.getInstance().cancelTag(this);
        super.onPause();
    }

    public void getStuInfo() {


        // The appBaseInfo header is a JSON string built by concatenation from the stored "token"
        // and "tel" values, each defaulting to an empty string; with token "t1" and tel "u1" it
        // becomes {"token":"t1","userName":"u1"}.
        PostRequest postRequest = OkGo.post(Utils.MVISITURL + "/app/commonUtilService/stuLogin")//
                .tag(this)//
                .headers("appBaseInfo","{\"token\":\""+SpTools.getString(getActivity(),"token","")+"\",\"userName\":\""+SpTools.getString(getActivity(),"tel","")+"\"}");

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Everything below runs only when Utils.ifResult accepts the response body;
                // otherwise nothing is stored and the header keeps its previous content.
                if((Utils.ifResult(getActivity(),s))){
                    StuLoginModel stuLoginModel = JSON.parseObject(s, StuLoginModel.class);
                    //保存个人信息
                    SpTools.setString(getActivity(), "headPath", String.valueOf(stuLoginModel.getData().getHeadimgurl()));
                    SpTools.setString(getActivity(), "practiceStatus", String.valueOf(stuLoginModel.getData().getPracticeStatus()));
                    SpTools.setString(getActivity(), "topMessage", String.valueOf(stuLoginModel.getData().getTopMessage()));
                    SpTools.setString(getActivity(), "approveStatus", String.valueOf(stuLoginModel.getData().getApproveStatus()));
                    SpTools.setString(getActivity(), "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));
                    SpTools.setString(getActivity(), "headimgurl", stuLoginModel.getData().getHeadimgurl());
                    SpTools.setString(getActivity(), "stuName", stuLoginModel.getData().getStuName());
                    SpTools.setString(getActivity(), "nickName", stuLoginModel.getData().getNickName());
                    SpTools.setString(getActivity(), "identification", stuLoginModel.getData().getIdentification());
                    SpTools.setString(getActivity(), "stuNum", stuLoginModel.getData().getStuNum());
                    SpTools.setString(getActivity(), "guardianName", stuLoginModel.getData().getGuardianName());
                    SpTools.setString(getActivity(), "guardianPhone", stuLoginModel.getData().getGuardianPhone());
                    SpTools.setString(getActivity(), "schoolName", String.valueOf(stuLoginModel.getData().getSchoolName()));
                    SpTools.setString(getActivity(), "userMsgStep", String.valueOf(stuLoginModel.getData().getUserMsgStep()));
                    SpTools.setString(getActivity(), "grade", String.valueOf(stuLoginModel.getData().getGrade()));//年级
                    SpTools.setString(getActivity(), "professionalName", String.valueOf(stuLoginModel.getData().getProfessionalName()));//专业
                    SpTools.setString(getActivity(), "gender", String.valueOf(stuLoginModel.getData().getGender()));
                    SpTools.setString(getActivity(), "className", String.valueOf(stuLoginModel.getData().getClassName()));
                    SpTools.setString(getActivity(), "depName", String.valueOf(stuLoginModel.getData().getDepName()));
                    SpTools.setString(getActivity(), "planId", String.valueOf(stuLoginModel.getData().getPlanId()));
                    SpTools.setString(getActivity(), "phone", String.valueOf(stuLoginModel.getData().getPhone()));
                    SpTools.setString(getActivity(), "todaySignDate", String.valueOf(stuLoginModel.getData().getTodaySignDate()));//当日签到时间
                    SpTools.setString(getActivity(), "todaySignAdress", String.valueOf(stuLoginModel.getData().getTodaySignAdress()));//当日签到地址
                    SpTools.setString(getActivity(), "signStatus", String.valueOf(stuLoginModel.getData().getSignStatus()));//当前签到状态
                    SpTools.setString(getActivity(), "shouldStartTime", String.valueOf(stuLoginModel.getData().getShouldStartTime()));//当前实习计划开始时间
                    SpTools.setString(getActivity(), "shouldEndTime", String.valueOf(stuLoginModel.getData().getShouldEndTime()));//当前实习计划结束时间
                    SpTools.setString(getActivity(), "detailAddress", String.valueOf(stuLoginModel.getData().getDetailAddress()));//当前实习单位地址
                    SpTools.setString(getActivity(), "messagePushUnReadCount", String.valueOf(stuLoginModel.getData().getMessagePushUnReadCount()));
                    // The broadcast is sent through the application context after all values are
                    // saved. This ordering lets PracticeFragment's "TEST" receiver read the new
                    // "headimgurl" when it redraws.
                    Intent intent = new Intent();
                    intent.setAction("TEST");
                    getActivity().getApplicationContext().sendBroadcast(intent);
                    // initData reads everything back from preferences, so it must run after the
                    // writes above to show the new values.
                    initData();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network or server failure only a toast is shown; the preferences and the
                // header keep whatever the last successful load left.
                Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds and shows a dialog saying the school binding is still under review. The confirm
     * button and the close button both only dismiss it. The method always returns false, and its
     * caller ignores the result.
     */
    private Boolean showBangDing() {
        final Dialog dialog = new Dialog(getActivity(), R.style.roundstyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wanshan, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        Button bt_jump = (Button) view.findViewById(R.id.bt_ok);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        tv_title.setText("提示");
        tv_text.setText("你绑定的学校再审核中，请耐心等待学校审核\n" +
                "审核通过后，我们会给你发送消息提示，请你及时关注");
        bt_jump.setText("确认");
        dialog.show();
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return false;
    }

    /**
     * Status values 0, 2 and 3 all show the "no school bound" state. Any other stored value, such
     * as "1" or an empty string when nothing has been saved yet, shows the student's name with the
     * school and class lines.
     */
    private void initData() {
        //0未绑定， 2已申请绑定在审核中 ，3审核不通过 需要重新提交审核
        if (SpTools.getString(getActivity(), "approveStatus", "").equals("0") || SpTools.getString(getActivity(), "approveStatus", "").equals("2") ||SpTools.getString(getActivity(), "approveStatus", "").equals("3")) {
            mTvWeibangding.setVisibility(View.VISIBLE);
            mTvName.setText("未绑定学校");
            mTvClass.setVisibility(View.GONE);
            mTvSchool.setVisibility(View.GONE);
        } else {
            mTvWeibangding.setVisibility(View.GONE);
            mTvClass.setVisibility(View.VISIBLE);
            mTvSchool.setVisibility(View.VISIBLE);
            mTvName.setText(SpTools.getString(getActivity(), "stuName", ""));
        }
        // Any exception thrown while loading the head image is swallowed, so a bad or empty URL
        // leaves the round image as it was instead of failing the refresh.
        BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(getActivity());
        try {
            bitmapCacheUtils.display(mRivHead,SpTools.getString(getActivity(), "headimgurl", ""));
        }catch (Exception e){}
        mTvSchool.setText(SpTools.getString(getActivity(), "schoolName", ""));
        // The class line joins three stored values with " | ". For example, grade "2018",
        // professionalName "Nursing" and className "Class 2" give "2018 | Nursing | Class 2".
        mTvClass.setText(SpTools.getString(getActivity(), "grade", "") + " | " + SpTools.getString(getActivity(), "professionalName", "") + " | " + SpTools.getString(getActivity(), "className", ""));
    }

    /**
     * Looks up each header and menu view once per created view. Menu rows route to this fragment's
     * onClick, while the head image and the unbound prompt get their own listeners. The version
     * label is filled in once here.
     */
    private void initView(View view) {
        mTvSet = (TextView)view. findViewById(R.id.tv_set);
        mTvSet.setOnClickListener(this);
        mTvEvaluate = (TextView)view. findViewById(R.id.tv_evaluate);
        mTvEvaluate.setOnClickListener(this);
        mTvScore = (TextView)view. findViewById(R.id.tv_score);
        mTvScore.setOnClickListener(this);
        mTvProblem = (TextView)view. findViewById(R.id.tv_problem);
        mTvProblem.setOnClickListener(this);
        mTvMy = (TextView)view. findViewById(R.id.tv_my);
        mTvMy.setOnClickListener(this);
        mTvVersion = (TextView)view. findViewById(R.id.tv_version);
        mTvVersionUpdate = (LinearLayout) view.findViewById(R.id.tv_version_update);
        mTvVersionUpdate.setOnClickListener(this);
        mTvName = (TextView)view. findViewById(R.id.tv_name);
        mTvName.setOnClickListener(this);
        mTvSchool = (TextView)view. findViewById(R.id.tv_school);
        mTvSchool.setOnClickListener(this);
        mTvClass = (TextView)view. findViewById(R.id.tv_class);
        mTvClass.setOnClickListener(this);
        mRivHead = (RoundImageView)view. findViewById(R.id.riv_head);
        mRivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),MyDataActivity.class);
                startActivity(intent);
            }
        });
        mTvWeibangding =(TextView)view. findViewById(R.id.tv_weibangding);
        mTvWeibangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 (unbound) or 3 (rejected) opens the school binding screen. Status 2
                // (under review) only shows the waiting dialog. Any other value makes the tap do
                // nothing.
                if (SpTools.getString(getActivity(), "approveStatus", "").equals("0") || SpTools.getString(getActivity(), "approveStatus", "").equals("3") ) {
                    //未绑定
                    startActivity(new Intent(getActivity(), BindSchoolActivity.class));
                } else if(SpTools.getString(getActivity(), "approveStatus", "").equals("2")){
                    //绑定中
                    showBangDing();
                }

            }
        });
        // The label shows the installed package's versionName; for versionName "1.2" it reads
        // "版本（V1.2)".
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionNow = pInfo.versionName;
        mTvVersion.setText("版本（V" + versionNow+")");


    }

    @Override
    public void onClick(View v) {
        // Only the six menu IDs below start an action. The name, school and class views are also
        // registered with this listener, but they fall through to default and do nothing.
        switch (v.getId()) {

            case R.id.tv_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.tv_evaluate:
                startActivity(new Intent(getActivity(), EvaluateActivity.class));
                break;
            case R.id.tv_score:
                startActivity(new Intent(getActivity(), ScoreActivity.class));
                break;
            case R.id.tv_problem:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.tv_my:
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
                break;
            case R.id.tv_version_update:
                // Asks Bugly's Beta module for an upgrade as a manual, non-silent check, so the
                // user sees the outcome of pressing the row.
                Beta.checkUpgrade(true, false);
                break;
            default:
                break;
        }
    }
}
