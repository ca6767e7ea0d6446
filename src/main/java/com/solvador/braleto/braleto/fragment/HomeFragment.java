/*
 * Builds the student home screen: a banner carousel, a grid of eight feature icons, a list of info
 * messages and a draggable SOS button. onCreateView inflates the layout, wires the views, fills
 * the grid from values stored through SpTools and requests the banners. onResume then refreshes
 * the student profile and the message list over OkGo. Both requests are tagged with this fragment
 * so onDestroyView can cancel them. The profile response writes many stored keys that initDate and
 * the grid click handlers read later, so the screen's gating follows the last successful profile
 * fetch. Touches on the bottom layout and on the SOS view both go to onTouch, which drags the SOS
 * view or opens the SOS screen on a still tap.
 */
package com.solvador.braleto.braleto.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bgzj.BgzjActivity;
import com.solvador.braleto.braleto.activity.bind.BindSchoolActivity;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceActivity;
import com.solvador.braleto.braleto.activity.home.change.ChangeActivity;
import com.solvador.braleto.braleto.activity.home.message.MessageActivity;
import com.solvador.braleto.braleto.activity.home.notice.other.TzggActivity;
import com.solvador.braleto.braleto.activity.home.plan.PlanInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordActivity;
import com.solvador.braleto.braleto.activity.home.sos.SosActivity;
import com.solvador.braleto.braleto.activity.my.score.ScoreActivity;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.fragment.adapter.HotListAdapter2;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.model.home.BannerInfoModel;
import com.solvador.braleto.braleto.model.home.HomeContentData;
import com.solvador.braleto.braleto.model.home.HomeContentList;
import com.solvador.braleto.braleto.utils.GlideImageLoader;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Url;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.uils.Logger;
import com.trj.tlib.uils.ToastUtil;
import com.trj.tlib.views.TGridView;
import com.trj.tlib.views.TListView;
import com.youth.banner.Banner;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.PromptDialog;

/**
 * Implements View.OnTouchListener so that one onTouch method serves both the bottom layout and the
 * SOS view, which initSos registers.
 */
public class HomeFragment extends Fragment implements View.OnTouchListener {
    private TextView mTvMessage;

    private Button mBtMessage;
    /**
     * Rebuilt on every initDate call. The order matters because the grid click handler in
     * initListener switches on positions 0 to 7, and those positions index this list.
     */
    private List<IconBean> mIconBeans;
    private TGridView mGvIcon;
    private Button mBtnService;
    private RelativeLayout layout_botm;
    /**
     * Created in initListener. It is shown by the service button only when the app check in
     * checkApkExist fails.
     */
    private PromptDialog callServicePromptDialog;
    private TextView tv_sos;
    /**
     * Set once in initSos from the default display, in pixels. The SOS drag code uses them to keep
     * the view on screen.
     */
    int screenWidth;   //屏幕宽
    int screenHeight;  //屏幕高
    /**
     * lastX and lastY hold the raw screen coordinates recorded on ACTION_DOWN. ACTION_UP compares
     * against them to tell a tap from a drag.
     */
    int lastX;
    int lastY;

    private TListView lview;
    private HotListAdapter2 hotListAdapter2;
    /**
     * Backing list shared with hotListAdapter2. reqContent clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private ArrayList<HomeContentList.HomeContentModel> giveList = new ArrayList<>();
    private final String mShareUrl= "https://share.example/app/infoMessageService/getInfoMessageDetailShare?msgId=";

    //初始化Banner
    private Banner banner;
    /**
     * Static, so it is shared by all instances. It is replaced with a fresh list on each
     * successful banner response.
     */
    public static List<?> images = new ArrayList<>();

    @Nullable
    @Override                                              //设置fragment_home视图
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //初始化视图
        initView(view);
        //初始数据
        initDate();
        //初始化监听
        initListener();
        //初始化sos
        initSos();
        // The SOS view shows only when the stored practiceStatus is neither "0" nor empty. On
        // first launch the key is still empty and the view stays hidden. This check reads the
        // value saved by an earlier profile fetch, because getStuInfo only runs later, in
        // onResume.
        if (!SpTools.getString(getActivity(),"practiceStatus","").equals("0")
                && !SpTools.getString(getActivity(),"practiceStatus","").equals("")
                ){
            tv_sos.setVisibility(View.VISIBLE);
        }else{
            tv_sos.setVisibility(View.GONE);
        }
        //初始化Banner轮播图
        initBaner();
        // The completion prompt appears at most once. isshow is set to "1" before the dialog
        // opens, so later views skip it even while userMsgStep is still "1".
        if (SpTools.getString(getActivity(),"userMsgStep","").equals("1")){
            if (SpTools.getString(getActivity(),"isshow","").equals("")){
                SpTools.setString(getActivity(),"isshow","1");
                showWanShan();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so returning from any opened screen refreshes
        // the profile and the message list. A successful profile response calls initDate to redraw
        // the grid and the unread badge.
        getStuInfo();
        reqContent();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so no late callback touches views after
        // they are destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    public void getStuInfo(){
        String url= "/app/commonUtilService/stuLogin";
        // The appBaseInfo header is a JSON object assembled by string concatenation from the
        // stored token and tel. The other two requests build the same header.
        OkGo.<String>post(Utils.MVISITURL+url).tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\""
                        + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response is parsed only when Utils.ifResult accepts it. Otherwise
                        // nothing is stored and the old values stay.
                        if (Utils.ifResult(getActivity(), s)) {
                            StuLoginModel model = JSON.parseObject(s, StuLoginModel.class);
                            Logger.t("model = " + new Gson().toJson(model));
                            if (model != null && null != model.getData()) {
                                // For object-typed fields, String.valueOf turns a null into the
                                // text "null", so such keys then hold "null" rather than an empty
                                // string. The fields stored without String.valueOf, such as
                                // headimgurl, are passed as they are.
                                SpTools.setString(getActivity(), "practiceStatus", String.valueOf(model.getData().getPracticeStatus()));
                                SpTools.setString(getActivity(), "topMessage", String.valueOf(model.getData().getTopMessage()));
                                SpTools.setString(getActivity(), "approveStatus", String.valueOf(model.getData().getApproveStatus()));
                                SpTools.setString(getActivity(), "userMsgStep", String.valueOf(model.getData().getUserMsgStep()));
                                SpTools.setString(getActivity(), "headimgurl", model.getData().getHeadimgurl());
                                SpTools.setString(getActivity(), "stuName", model.getData().getStuName());
                                SpTools.setString(getActivity(), "nickName", model.getData().getNickName());
                                SpTools.setString(getActivity(), "identification", model.getData().getIdentification());
                                SpTools.setString(getActivity(), "stuNum", model.getData().getStuNum());
                                SpTools.setString(getActivity(), "guardianName", model.getData().getGuardianName());
                                SpTools.setString(getActivity(), "guardianPhone", model.getData().getGuardianPhone());
                                SpTools.setString(getActivity(), "schoolName", String.valueOf(model.getData().getSchoolName()));
                                SpTools.setString(getActivity(), "userMsgStep", String.valueOf(model.getData().getUserMsgStep()));
                                SpTools.setString(getActivity(), "grade", String.valueOf(model.getData().getGrade()));
                                SpTools.setString(getActivity(), "professionalName", String.valueOf(model.getData().getProfessionalName()));
                                SpTools.setString(getActivity(), "gender", String.valueOf(model.getData().getGender()));
                                SpTools.setString(getActivity(), "className", String.valueOf(model.getData().getClassName()));
                                SpTools.setString(getActivity(), "depName", String.valueOf(model.getData().getDepName()));
                                SpTools.setString(getActivity(), "planId", String.valueOf(model.getData().getPlanId()));
                                // Holds the planId of the first practiceList entry, or an empty
                                // string when the list is null or empty. For example, entries with
                                // planIds 12 and 7 give "12".
                                String lastPlanId = "";
                                if (model != null && null != model.getData() && null != model.getData().getPracticeList()) {
                                    lastPlanId = model.getData().getPracticeList().size() > 0 ? String.valueOf(model.getData().getPracticeList().get(0).getPlanId()) : "";
                                }
                                SpTools.setString(getActivity(), "lastPlanId", String.valueOf(lastPlanId));
                                SpTools.setString(getActivity(), "phone", String.valueOf(model.getData().getPhone()));
                                SpTools.setString(getActivity(), "appId", String.valueOf(model.getData().getAppId()));
                                SpTools.setString(getActivity(), "todaySignDate", String.valueOf(model.getData().getTodaySignDate()));
                                SpTools.setString(getActivity(), "todaySignAdress", String.valueOf(model.getData().getTodaySignAdress()));
                                SpTools.setString(getActivity(), "signStatus", String.valueOf(model.getData().getSignStatus()));
                                SpTools.setString(getActivity(), "shouldStartTime", String.valueOf(model.getData().getShouldStartTime()));
                                SpTools.setString(getActivity(), "shouldEndTime", String.valueOf(model.getData().getShouldEndTime()));
                                SpTools.setString(getActivity(), "detailAddress", String.valueOf(model.getData().getDetailAddress()));
                                SpTools.setString(getActivity(), "messagePushUnReadCount", String.valueOf(model.getData().getMessagePushUnReadCount()));
                                SpTools.setString(getActivity(), "companyAddresslon", String.valueOf(model.getData().getCompanyAddresslon()));
                                SpTools.setString(getActivity(), "companyAddresslat", String.valueOf(model.getData().getCompanyAddresslat()));
                                SpTools.setString(getActivity(), "signRange", String.valueOf(model.getData().getSignRange()));
                                SpTools.setString(getActivity(), "starttime", String.valueOf(model.getData().getStartTime()));
                                Logger.t("---addlon = " + model.getData().getCompanyAddresslon());
                                Logger.t("---addlat = " + model.getData().getCompanyAddresslat());
                                Logger.t("---signRange = " + model.getData().getSignRange());

                                // Reruns initDate so the icon grid, the topMessage text and the
                                // unread badge pick up the values just stored.
                                initDate();

                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only shows a toast. The values stored by the previous
                        // fetch stay in place.
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initBaner() {
        //获取图片
        String url = "/app/studentBaseInfoAppService/getBannerInfo";
        OkGo.<String>post(Utils.MVISITURL + url).tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(getActivity(), s)) {
                            BannerInfoModel model = JSON.parseObject(s, BannerInfoModel.class);
                            // Copies each banner's imageUrl into an array in response order, then
                            // into a new ArrayList for the carousel. For example, three banners
                            // give three URLs in the same order.
                            String[] test = new String[model.getData().size()];
                            for (int i = 0; i < model.getData().size(); i++) {
                                test[i] = model.getData().get(i).getImageUrl();
                            }
                            List<String> tar = Arrays.asList(test);
                            images = new ArrayList<String>(tar);
                            //设置图片轮播
                            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void reqContent() {
        OkGo.<String>post(Url.url_homepage_content).tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "") + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.t("-reqContent--s = " + s);
                        HomeContentData data = JSON.parseObject(s, HomeContentData.class);
                        // When error_no equals "40012", the server's error_msg is shown as a long
                        // toast and the current list is left untouched.
                        if (null != data && "40012".equals(data.getError_no())) {
                            Toast.makeText(getActivity(), data.getError_msg(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A missing body or payload also leaves the shown list as it is.
                        if (null == data || null == data.getData()) {
                            return;
                        }
                        List<HomeContentList.HomeContentModel> hotList = data.getData().getInfoMessageList();
                        if (null == hotList) {
                            return;
                        }
                        // Clears and refills the shared list in place, then notifies the adapter
                        // created in initView, so the ListView redraws with the new items.
                        giveList.clear();
                        //信息通知
                        giveList.addAll(hotList);
                        hotListAdapter2.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Filters by exact typeId match and keeps the input order. It returns null for a null input
     * and an empty list when nothing matches. type must not be null because type.equals is called
     * on it. For example, typeIds "1", "2", "1" with type "1" give two items.
     */
    private List<HomeContentList.HomeContentModel> getList(List<HomeContentList.HomeContentModel> infoMessageList, String type) {
        List<HomeContentList.HomeContentModel> deist = null;
        if (null == infoMessageList)
            return deist;
        deist = new ArrayList<>();
        for (HomeContentList.HomeContentModel model : infoMessageList) {
            if (type.equals(model.getTypeId())) {
                deist.add(model);
            }
        }
        return deist;
    }

    /**
     * Shows the profile-completion dialog. The confirm button dismisses it and opens
     * MyDataActivity, and the close button only dismisses it.
     */
    private void showWanShan() {
        final Dialog dialog = new Dialog(getActivity(), R.style.roundstyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wanshan, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        Button bt_jump = (Button) view.findViewById(R.id.bt_ok);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);

        tv_title.setText("提示");
        tv_text.setText("为了您有更好的体验，建议您先完善个人资料");
        bt_jump.setText("立刻去完善");
        dialog.show();

        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), MyDataActivity.class));
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true only when approveStatus is "1". When it is "2", a toast says approval is
     * pending. Any other value, including empty, opens the bind-school dialog. Both of those cases
     * return false, and callers go on only when the result is true.
     */
    private Boolean showBangDing() {
        if (SpTools.getString(getActivity(),"approveStatus","").equals("1")){//已绑定school
            return true;
        }else if (SpTools.getString(getActivity(),"approveStatus","").equals("2")){//审核中
            Toast.makeText(getActivity(),"绑定成功，请耐心等待老师审核",Toast.LENGTH_SHORT).show();
        }else{
            final Dialog dialog = new Dialog(getActivity(), R.style.roundstyle);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wanshan, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            Button bt_jump = (Button) view.findViewById(R.id.bt_ok);
            ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);

            tv_title.setText("提示");
            tv_text.setText("您尚未绑定学校，绑定学校后就可以使用这些功能");
            bt_jump.setText("马上去绑定");
            dialog.show();

            bt_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(), BindSchoolActivity.class));
                }
            });
            ib_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        return false;
    }

    /**
     * Looks up the views and binds the message list to giveList. The adapter starts empty until
     * reqContent fills the list.
     */
    private void initView(View view) {
        tv_sos = (TextView) view.findViewById(R.id.tv_help_one);
        mGvIcon = (TGridView) view.findViewById(R.id.gv_icon);
        mBtMessage = (Button) view.findViewById(R.id.iv_message);
        banner = (Banner) view.findViewById(R.id.banner);
        mBtnService = (Button) view.findViewById(R.id.btn_custom_service);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        layout_botm = (RelativeLayout) view.findViewById(R.id.layout_botm);

        lview = (TListView) view.findViewById(R.id.lview);
        hotListAdapter2 = new HotListAdapter2(getActivity(), giveList);
        lview.setAdapter(hotListAdapter2);
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes giveList directly. The message id, share URL, title
                // and status are passed as extras to the detail screen.
                HomeContentList.HomeContentModel model = giveList.get(position);
                //跳转到详情界面
                Intent intent = new Intent(getActivity(),InformationInfoActivity.class);
                intent.putExtra("msgId",String.valueOf(model.getMgId()));
                intent.putExtra("shareurl",model.getShareUrl());
                intent.putExtra("title",model.getTitle());
                intent.putExtra("status",model.getStatus());
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the eight grid entries and attaches a fresh IconAdapter. It is called from
     * onCreateView and again after each profile fetch. topMessage falls back to the default text
     * only when the key is absent.
     */
    private void initDate() {
        mIconBeans = new ArrayList<>();
        mIconBeans.add(new IconBean("通知公告", R.mipmap.t_main_tzgg));
        mIconBeans.add(new IconBean("我的考勤", R.mipmap.t_main_wdkq));
        mIconBeans.add(new IconBean("报告总结", R.mipmap.t_main_bgzj));
        mIconBeans.add(new IconBean("实习计划", R.mipmap.t_main_sxjh));
        mIconBeans.add(new IconBean("实习申请", R.mipmap.t_main_sxsq));
        mIconBeans.add(new IconBean("实习变更", R.mipmap.t_main_sxbg));
        mIconBeans.add(new IconBean("实习记录", R.mipmap.t_main_sxjl));
        mIconBeans.add(new IconBean("我的成绩", R.mipmap.t_main_wdcj));
        mGvIcon.setAdapter(new IconAdapter());
        mTvMessage.setText(SpTools.getString(getActivity(), "topMessage", "当前没有实习计划"));
        // An empty stored count is treated as "0". A count above zero selects the red message
        // button, so "3" turns it red and "0" keeps the normal one.
        String str = SpTools.getString(getActivity(), "messagePushUnReadCount", "0");
        if (TextUtils.isEmpty(str))
            str = "0";
        if (Integer.valueOf(str) > 0) {
            mBtMessage.setBackgroundResource(R.drawable.btn_news_red);
        } else {
            mBtMessage.setBackgroundResource(R.drawable.btn_news);
        }


    }

    private void initListener() {

        // Each grid position opens one feature. Every check reads stored strings at tap time, so
        // it reflects the last profile fetch.
        mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both plan statuses default to "0" when their keys are absent, which counts as
                // having no plan.
                String planStatus = SpTools.getString(getActivity(), "practiceStatus", "0");
                String historyPlanStatus = SpTools.getString(getActivity(), "historyPlanStatus", "0");
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), TzggActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Attendance is blocked only when approveStatus is exactly "0". An empty
                        // or "2" value still opens AttendanceActivity.
                        if (SpTools.getString(getActivity(),"approveStatus","").equals("0")) {
                            Toast.makeText(getActivity(), "请绑定学校", Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intent1 = new Intent(getActivity(), AttendanceActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 2:
                        // Cases 2, 3 and 6 need showBangDing to return true and at least one of
                        // planStatus or historyPlanStatus to differ from "0".
                        if (showBangDing()) {
                            if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "您没有实习计划");
                                return;
                            }
                            Intent intent1 = new Intent(getActivity(), BgzjActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 3:
                        if (showBangDing()) {
                            if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "您没有实习计划");
                                return;
                            }
                            Intent intent2 = new Intent(getActivity(), PlanInfoActivity.class);
                            startActivity(intent2);
                        }
                        break;
                    case 4:
                        // Application also needs a current plan. For example, planStatus "0" with
                        // historyPlanStatus "2" passes the first check but stops at the "no
                        // current plan" toast.
                        if (showBangDing()) {
                            if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "您没有实习计划");
                                return;
                            }
                            if (planStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "当前无实习计划");
                                return;
                            }
                            Intent intent3 = new Intent(getActivity(), ApplicationActivity.class);
                            intent3.putExtra("id", "0");
                            startActivity(intent3);
                        }
                        break;
                    case 5:
                        if (showBangDing()) {
                            if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "您没有实习计划");
                                return;
                            }
                            if (planStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "当前无实习计划");
                                return;
                            }
                            // Change opens only when planStatus is exactly "3". Any other non-zero
                            // status shows a toast instead.
                            if (planStatus.equals("3")) {
                                Intent intent4 = new Intent(getActivity(), ChangeActivity.class);
                                startActivity(intent4);
                            } else {
                                ToastUtil.showToast(getActivity(), "当前没有进行中的实习");
                            }
                        }
                        break;
                    case 6:
                        if (showBangDing()) {
                            if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                                ToastUtil.showToast(getActivity(), "您没有实习计划");
                                return;
                            }
                            Intent intent5 = new Intent(getActivity(), RecordActivity.class);
                            startActivity(intent5);
                        }
                        break;
                    case 7:
                        // Scores skip the binding check and only need some current or past plan.
                        if (planStatus.equals("0") && historyPlanStatus.equals("0")) {
                            ToastUtil.showToast(getActivity(), "您没有实习计划");
                            return;
                        }
                        startActivity(new Intent(getActivity(), ScoreActivity.class));
                        break;
                }
            }
        });

        mBtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });

        mBtnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a chat app with the given package is installed, its chat deep link is opened.
                // Otherwise the call-service dialog is shown.
                if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                    Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1"));
                    startActivity(qq);
                } else {
                    callServicePromptDialog.show();
                }
            }
        });

        // Created after the service button's listener is set. That listener reads the field only
        // at click time, so by then the dialog exists.
        callServicePromptDialog = new PromptDialog(getActivity(), "提示", "请拨打 400-000-0000 联系客服人员", "拨打", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServicePromptDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HomeFragment.this.startActivity(intent);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServicePromptDialog.dismiss();
            }
        });
    }

    /**
     * Reads the default display size in pixels for the drag bounds. It registers this fragment as
     * the touch listener on both the bottom layout and the SOS view.
     */
    private void initSos() {
        Display dis = getActivity().getWindowManager().getDefaultDisplay();

        screenWidth = dis.getWidth();                       //获取屏幕的宽高，单位px
        screenHeight = dis.getHeight();
        layout_botm.setOnTouchListener(this);
        tv_sos.setOnTouchListener(this);

    }

    /**
     * Feeds mIconBeans to the grid. Each row view caches its title and icon views in a holder
     * stored with setTag, so recycled views skip findViewById.
     */
    private class IconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mIconBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mIconBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item;
            if (null == convertView) {
                item = new Item();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_item_home_icon, parent, false);

                item.title = (TextView) convertView.findViewById(R.id.tv_title);
                item.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);

                convertView.setTag(item);

            } else {
                item = (Item) convertView.getTag();
            }
            item.title.setText(mIconBeans.get(position).title);
            // Loads the drawable resource id through Glide, using the application context.
            Glide.with(getContext().getApplicationContext()).load(mIconBeans.get(position).id).into(item.iconImg);
            return convertView;
        }

        private class Item {
            TextView title;
            ImageView iconImg;
        }
    }

    /**
     * One grid entry: the label text and the drawable resource id shown as its icon.
     */
    private class IconBean {
        String title;
        int id;

        public IconBean(String title, int id) {
            this.title = title;
            this.id = id;
        }

    }

    /**
     * 根据包名检查应用是否安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without a lookup. Otherwise
        // getApplicationInfo throws NameNotFoundException for an unknown package, and that is
        // mapped to false.
        if (packageName == null || "".equals(packageName))
            return false;

        try {
            context.getPackageManager()
                    .getApplicationInfo(
                            packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hit-tests a point against the SOS view's position and size. The left and right edges count
     * as inside, but the top and bottom edges do not. For example, with getX 100 and width 80, x
     * from 100 to 180 hits, while y exactly equal to getY misses.
     */
    private boolean isClickSOS(float x, float y) {
        Log.e("Home", "x:" + x + "\n" + "dy:" + y + "\n" + "tv_sos.getX():" + tv_sos.getX() + "\n" + "tv_sos.getY:" + tv_sos.getY());
        if (x >= tv_sos.getX()
                && x <= tv_sos.getX() + tv_sos.getWidth()
                && y > tv_sos.getY()
                && y < tv_sos.getY() + tv_sos.getHeight()) {
            Log.e("Home", "isClickSOS  true");
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The same handler runs for the bottom layout and the SOS view, so v.getId() decides
        // whether the hit test against the SOS view is needed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("Home", "ACTION_DOWN:"+v.getId()+"  "+v.getY() + "   " + event.getY()+"   "+event.getRawY()+"   ");
                // The inner if is the body of this one. Touches on the SOS view always record the
                // start point, while touches on the bottom layout record it only when they land
                // inside the SOS view's bounds.
                if (v.getId()!=R.id.tv_help_one)
                if (!isClickSOS(event.getX(), event.getY())) {
                    break;
                }

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("Home", "ACTION_MOVE:    "+v.getId()+"  "+v.getY() + "   " + event.getY()+"   "+event.getRawY()+"   ");
                if (!(v.getId()==R.id.tv_help_one))
                if (!isClickSOS(event.getX(), event.getY())) {
                    break;
                }

                // Centres the SOS view on the finger. For example, rawY 900 with a view height of
                // 120 gives top 840, and the top is then clamped into range.
                int top = (int) ((event.getRawY() - (tv_sos.getHeight() / 2)));
                int left = (int) (event.getRawX() - (tv_sos.getWidth() / 2));
                //判断是否在屏幕内
                if (top <= 0) {
                    top = 0;
                }
                // Keeps the view's top at or below screenHeight minus its height minus 140. For
                // example, screenHeight 1920 and height 120 give a top of at most 1660.
                if (top >= screenHeight - tv_sos.getHeight() - 140) {
                    top = screenHeight - tv_sos.getHeight() - 140;
                }
                if (left >= screenWidth-tv_sos.getWidth()) {
                    left = screenWidth-tv_sos.getWidth();
                }
                if (left <= 0) {
                    left = 0;
                }
                // Moves the view directly with layout, using the clamped left and top and its
                // current width and height.
                tv_sos.layout(left, top, left + tv_sos.getWidth(), top + tv_sos.getHeight());//设置控件位置
                break;
                case MotionEvent.ACTION_UP:
                    // Movement is measured from the ACTION_DOWN point. Only a release on the SOS
                    // view with zero movement on both axes opens SosActivity, so even 1 px of
                    // motion counts as a drag.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    //未移动即视为点击sos
                    if (v.getId() == R.id.tv_help_one)
                        if (dx == 0 && dy == 0) {
                        startActivity(new Intent(getActivity(), SosActivity.class));
                    }
                    break;
        }
        // Always returns false, so each view's own onTouchEvent still runs after this listener.
        return false;
    }
}
