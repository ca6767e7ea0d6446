/*
 * Builds the home screen of the student app. The screen has a banner carousel, a grid of eight
 * shortcut tiles, two horizontal content strips, three fixed featured slots and a draggable SOS
 * label. onCreateView wires the views and builds the grid from values kept in SpTools, then
 * requests banners and content. onResume re-fetches the student profile, stores each field back
 * into SpTools and rebuilds the grid, so the top message and unread badge follow the server. Tile
 * clicks gate navigation on the stored approveStatus and practiceStatus strings. Every request is
 * tagged with the fragment, so onDestroyView can cancel the ones still pending.
 */
package com.solvador.braleto.braleto.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.bind.BindSchoolActivity;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.attendance.AttendanceActivity;
import com.solvador.braleto.braleto.activity.home.change.ChangeActivity;
import com.solvador.braleto.braleto.activity.home.message.MessageActivity;
import com.solvador.braleto.braleto.activity.home.notice.NoticeActivity;
import com.solvador.braleto.braleto.activity.home.plan.PlanInfoActivity;
import com.solvador.braleto.braleto.activity.home.record.RecordActivity;
import com.solvador.braleto.braleto.activity.home.report.ReportActivity;
import com.solvador.braleto.braleto.activity.home.sos.SosActivity;
import com.solvador.braleto.braleto.activity.my.set.MyDataActivity;
import com.solvador.braleto.braleto.activity.practice.InformationInfoActivity;
import com.solvador.braleto.braleto.fragment.adapter.HotListAdapter;
import com.solvador.braleto.braleto.fragment.adapter.XuanJiangListAdapter;
import com.solvador.braleto.braleto.model.StuLoginModel;
import com.solvador.braleto.braleto.model.home.BannerInfoModel;
import com.solvador.braleto.braleto.model.home.HomeContentData;
import com.solvador.braleto.braleto.model.home.HomeContentList;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.GlideImageLoader;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Url;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.HorizontalListView;
import com.youth.banner.Banner;
import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.XlistView.PromptDialog;

/**
 * The fragment is its own touch listener. initSos registers it on both the SOS label and its
 * bottom container, and onTouch tells the two apart by view id.
 */
public class HomeFragment_ extends Fragment  implements View.OnTouchListener {
    private Button mBtMessage;
    private Button mBtnService;
    private PromptDialog callServicePromptDialog;
    private Banner banner;
    /**
     * Holds the banner image URLs. Each successful banner response replaces it. Because it is
     * static, the last list loaded is shared by every instance of this class.
     */
    public static List<?> images = new ArrayList<>();
    /**
     * The starting list handed to HotListAdapter. Later content reaches the adapter through
     * setList rather than by changing this field.
     */
    private ArrayList<HomeContentList.HomeContentModel> giveList = new ArrayList<>();
    private HorizontalListView gview;
    private HotListAdapter hotListAdapter;
    private TextView tv_sos;
    private GridView mGvIcon;
    private TextView mTvMessage;
    private List<IconBean> mIconBeans;
    private RelativeLayout layout_botm;//通知、考勤等父容器
    //悬浮相关参数
    int lastX, lastY;
    /**
     * Display size in pixels, cached by initSos. onTouch uses it to keep the dragged SOS label on
     * screen.
     */
    int screenWidth;
    int screenHeight;
    private ArrayList<HomeContentList.HomeContentModel> xinxianList = new ArrayList<>();
    private ImageView xinxian_itemimg1;
    private TextView xiaxian_itemtitle1;
    private RelativeLayout xinxuan_layout2;
    private ImageView xinxian_itemimg2;
    private TextView xiaxian_itemtitle2;
    private TextView xiaxian_itemContent2;
    private RelativeLayout xinxuan_layout3;
    private ImageView xinxian_itemimg3;
    private TextView xiaxian_itemtitle3;
    private TextView xiaxian_itemContent3;
    private HorizontalListView xuanjiangview;
    private XuanJiangListAdapter xuanjiangListAdapter;
    private ArrayList<HomeContentList.HomeContentModel> xuanjiangList = new ArrayList<>();
    /**
     * Prefix for the shareurl extra; a message id is appended to it. For example, id 57 gives this
     * prefix followed by "57".
     */
    private final String mShareUrl = "https://stu1.internship.example/app/infoMessageService/getInfoMessageDetailShare?msgId=";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initDate, initListener and initSos all use the view
        // fields it assigns. initListener also creates callServicePromptDialog, which the service
        // button depends on.
        View view = inflater.inflate(R.layout.fragment_home_, container, false);
        initView(view);
        initDate();
        initListener();
        initSos();
        // The SOS label is shown only when the stored practiceStatus is non-empty and not "0". For
        // example, "3" shows it, while "" (never stored) hides it. onResume runs after this, so
        // the first pass uses whatever the previous profile fetch stored.
        if (!SpTools.getString(getActivity(), "practiceStatus", "").equals("0") && !SpTools.getString(getActivity(), "practiceStatus", "").equals("")) {
            tv_sos.setVisibility(View.VISIBLE);
        } else {
            tv_sos.setVisibility(View.GONE);
        }
        initBaner();
        reqContent();
        //第一次登陆显示完善信息对话框
        if (SpTools.getString(getActivity(), "userMsgStep", "").equals("1")
                && SpTools.getString(getActivity(), "isshow", "").equals("")) {
            // "isshow" is written before the dialog opens. Later creations of the fragment then
            // read "1" and skip it, so the complete-your-profile prompt appears once while
            // userMsgStep is "1".
            SpTools.setString(getActivity(), "isshow", "1");
            showWanShan();
        }

        return view;
    }

    @Override
    public void onResume() {
        // The profile is refreshed every time the fragment resumes. The success handler ends by
        // calling initDate, so the grid, top message and badge pick up the new values.
        getStuInfo();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // All three requests (getStuInfo, initBaner, reqContent) use tag(this), so this one call
        // cancels whichever of them is still in flight when the view goes away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * 获取用户数据
     */
    public void getStuInfo() {
        // Posts to stuLogin with an appBaseInfo header. The header is a JSON string built by
        // joining the stored token and tel; for example, token "abc" and tel "123" give
        // {"token":"abc","userName":"123"}.
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/stuLogin")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The body is parsed only when Utils.ifResult accepts it. Otherwise
                        // nothing is stored and the grid is left as it was.
                        if (Utils.ifResult(getActivity(), s)) {
                            StuLoginModel model = JSON.parseObject(s, StuLoginModel.class);
                            if (model != null && model.getData() != null) {
                                // Each profile field is copied into its own SpTools key, which
                                // other screens and the tile checks read later. Where a getter
                                // returns a null object, String.valueOf stores the text "null".
                                // Fields written without valueOf are passed through unchanged.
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

                                // lastPlanId is the planId of the first practiceList entry, or ""
                                // when the list is missing or empty. For example, plan ids [12, 9]
                                // give "12".
                                String lastPlanId = "";
                                if (model != null && model.getData() != null && model.getData().getPracticeList() != null) {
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
                                // initDate reads this count back to choose the message button's
                                // background.
                                SpTools.setString(getActivity(), "messagePushUnReadCount", String.valueOf(model.getData().getMessagePushUnReadCount()));

                                // Rebuilds the tile adapter and rereads topMessage and
                                // messagePushUnReadCount from the values just stored.
                                initDate();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fetches banner info and copies each entry's imageUrl, in response order, into images. It
     * then hands the list to the Banner with GlideImageLoader and starts it. For example, three
     * entries give three slides in the same order.
     */
    private void initBaner() {
        OkGo.post(Utils.MVISITURL + "/app/studentBaseInfoAppService/getBannerInfo")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(getActivity(), s)) {
                            BannerInfoModel model = JSON.parseObject(s, BannerInfoModel.class);

                            String[] ss = new String[model.getData().size()];

                            for (int i = 0; i < model.getData().size(); i++) {
                                ss[i] = model.getData().get(i).getImageUrl();
                            }

                            List<String> strList = Arrays.asList(ss);
                            // Arrays.asList returns a fixed-size view over the array. Copying it
                            // into an ArrayList gives the static field an ordinary resizable list.
                            images = new ArrayList<>(strList);
                            banner.setImages(images)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * A single request returns every info message. getList then splits them by typeId: "1" feeds
     * the hot strip, "2" the three featured slots, and "3" the second strip.
     */
    private void reqContent() {

        OkGo.post(Url.url_homepage_content)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(getActivity(), "token", "")
                        + "\",\"userName\":\"" + SpTools.getString(getActivity(), "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        long weekStart = DateUtils.getTimeOfWeekStart();
                        System.out.print("weekStart:" + weekStart);
                        HomeContentData data = JSON.parseObject(s, HomeContentData.class);
                        // Error code "40012" shows the server's own message in a long toast and
                        // returns before any list is touched. This check runs before the null
                        // guard below.
                        if (data!=null&&"40012".equals(data.getError_no())){
                            Toast.makeText(getActivity(), data.getError_msg(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A body without data or without infoMessageList leaves all three sections
                        // showing their previous content.
                        if (data == null || data.getData() == null || data.getData().getInfoMessageList() == null) {
                            return;
                        }
                        // infoMessageList is non-null at this point, so getList returns a list,
                        // possibly empty, never null.
                        List<HomeContentList.HomeContentModel> hotList = getList(data.getData().getInfoMessageList(), "1");
                        hotListAdapter.setList(hotList);
                        hotListAdapter.notifyDataSetChanged();

                        // A message's typeId equals at most one of "1", "2" and "3", so each
                        // message lands in at most one section. Any other typeId is shown nowhere.
                        List<HomeContentList.HomeContentModel> xinxianList = getList(data.getData().getInfoMessageList(), "2");

                        initXinXian(xinxianList);

                        List<HomeContentList.HomeContentModel> xuanjianglist = getList(data.getData().getInfoMessageList(), "3");
                        xuanjiangListAdapter.setList(xuanjianglist);
                        xuanjiangListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fills three fixed slots from entries 0, 1 and 2 in order. When there are fewer than three
     * entries, the remaining slots are left as they are.
     */
    private void initXinXian(final List<HomeContentList.HomeContentModel> xinxianList) {

        // Both bounds apply. For example, two entries fill slots 0 and 1 and leave slot 2
        // untouched; five entries fill all three and ignore the rest.
        for (int i = 0; i < 3 && i < xinxianList.size(); i++) {
            switch (i) {
                case 0:
                    // Each slot creates its own BitmapCacheUtils. The display call is wrapped so
                    // that an image-loading failure only prints a stack trace, and the title and
                    // click listener below are still set.
                    BitmapCacheUtils bitmapCacheUtils1=new BitmapCacheUtils(getActivity());
                    try {
                        bitmapCacheUtils1.display(xinxian_itemimg1, xinxianList.get(i).getPicture());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    xiaxian_itemtitle1.setText(xinxianList.get(i).getTitle());

                    // Slot 0 listens on its image, while slots 1 and 2 listen on their whole
                    // layout. Each listener reads a fixed index from the captured list, and a
                    // later content response installs a new listener bound to the new list.
                    xinxian_itemimg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                            intent.putExtra("msgId", String.valueOf(xinxianList.get(0).getMgId()));
                            intent.putExtra("shareurl", mShareUrl + xinxianList.get(0).getMgId());
                            intent.putExtra("title", xinxianList.get(0).getTitle());
                            // "0" is the same status value the strip items send to
                            // InformationInfoActivity.
                            intent.putExtra("status", "0");
                            startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    BitmapCacheUtils bitmapCacheUtils2=new BitmapCacheUtils(getActivity());
                    try {
                        bitmapCacheUtils2.display(xinxian_itemimg2, xinxianList.get(i).getPicture());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    xiaxian_itemtitle2.setText(xinxianList.get(i).getTitle());
                    xiaxian_itemContent2.setText(xinxianList.get(i).getContent());

                    xinxuan_layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                            intent.putExtra("msgId", String.valueOf(xinxianList.get(1).getMgId()));
                            intent.putExtra("shareurl", mShareUrl + xinxianList.get(1).getMgId());
                            intent.putExtra("title", xinxianList.get(1).getTitle());
                            intent.putExtra("status", "0");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    BitmapCacheUtils bitmapCacheUtils3=new BitmapCacheUtils(getActivity());
                    try {
                        bitmapCacheUtils3.display(xinxian_itemimg3, xinxianList.get(i).getPicture());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    xiaxian_itemtitle3.setText(xinxianList.get(i).getTitle());
                    xiaxian_itemContent3.setText(xinxianList.get(i).getContent());

                    xinxuan_layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                            intent.putExtra("msgId", String.valueOf(xinxianList.get(2).getMgId()));
                            intent.putExtra("shareurl", mShareUrl + xinxianList.get(2).getMgId());
                            intent.putExtra("title", xinxianList.get(2).getTitle());
                            intent.putExtra("status", "0");
                            startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null for a null input. Otherwise it returns a new list with the entries whose typeId
     * equals type, keeping their order. type is the receiver of equals, so an entry with a null
     * typeId simply does not match. For example, typeIds [1, 2, 1, 3] with type "1" yield entries
     * 0 and 2.
     */
    private List<HomeContentList.HomeContentModel> getList(List<HomeContentList.HomeContentModel> infoMessageList, String type) {
        List<HomeContentList.HomeContentModel> deist = null;
        if (infoMessageList == null) {
            return deist;
        } else {
            deist = new ArrayList<>();
            for (HomeContentList.HomeContentModel model : infoMessageList) {
                if (type.equals(model.getTypeId())) {
                    deist.add(model);
                }
            }
        }
        return deist;
    }

    /**
     * Builds a cancelable dialog from dialog_wanshan. The confirm button dismisses it and opens
     * MyDataActivity; the close button only dismisses it.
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

        //完善资料
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), MyDataActivity.class));
            }
        });
        //关闭弹窗
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //判断是否绑定
    private Boolean showBangDing() {
        // approveStatus "1" returns true with no UI. "2" shows a waiting-for-review toast and
        // returns false. Any other value, including "" and "0", shows a bind-school dialog and
        // returns false.
        if (SpTools.getString(getActivity(), "approveStatus", "").equals("1")) {
            return true;
        }
        if (SpTools.getString(getActivity(), "approveStatus", "").equals("2")) {
            Toast.makeText(getActivity(), "绑定成功，请耐心等待老师审核", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Uses the same layout as showWanShan. Only the texts and the confirm target
        // (BindSchoolActivity) differ.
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

        //绑定学校
        bt_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), BindSchoolActivity.class));
            }
        });
        //关闭弹窗
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The method returns false right after showing the dialog. What the user picks in the
        // dialog never changes this result, so the tapped tile does not open anything.
        return false;
    }

    /**
     * Looks up the view fields, then attaches an adapter and an item-click handler to each of the
     * two horizontal strips.
     */
    private void initView(View view) {
        tv_sos = (TextView) view.findViewById(R.id.tv_help_one);
        mGvIcon = (GridView) view.findViewById(R.id.gv_icon);
        mBtMessage = (Button) view.findViewById(R.id.iv_message);
        banner = (Banner) view.findViewById(R.id.banner);
        mBtnService = (Button) view.findViewById(R.id.btn_custom_service);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        layout_botm = (RelativeLayout) view.findViewById(R.id.layout_botm);

        gview = (HorizontalListView) view.findViewById(R.id.gview);

        hotListAdapter = new HotListAdapter(getActivity(), giveList);

        gview.setAdapter(hotListAdapter);

        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                // The clicked item is read from the adapter's getGiveList by position, not from
                // the giveList field. Each of the four extras repeats that lookup.
                intent.putExtra("msgId", String.valueOf(hotListAdapter.getGiveList().get(position).getMgId()));
                intent.putExtra("shareurl", mShareUrl + hotListAdapter.getGiveList().get(position).getMgId());
                intent.putExtra("title", hotListAdapter.getGiveList().get(position).getTitle());
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });
        xinxian_itemimg1 = (ImageView) view.findViewById(R.id.xinxian_itemimg1);
        xiaxian_itemtitle1 = (TextView) view.findViewById(R.id.xiaxian_itemtitle1);
        xinxuan_layout2 = (RelativeLayout) view.findViewById(R.id.xiaxian_layout2);
        xinxian_itemimg2 = (ImageView) view.findViewById(R.id.xinxian_itemimg2);
        xiaxian_itemtitle2 = (TextView) view.findViewById(R.id.xiaxian_itemtitle2);
        xiaxian_itemContent2 = (TextView) view.findViewById(R.id.xiaxian_itemContent2);
        xinxuan_layout3 = (RelativeLayout) view.findViewById(R.id.xiaxian_layout3);
        xinxian_itemimg3 = (ImageView) view.findViewById(R.id.xinxian_itemimg3);
        xiaxian_itemtitle3 = (TextView) view.findViewById(R.id.xiaxian_itemtitle3);
        xiaxian_itemContent3 = (TextView) view.findViewById(R.id.xiaxian_itemContent3);

        // The second strip uses the same pattern as the hot strip: a starting list, an adapter,
        // and a click handler that reads back from the adapter.
        xuanjiangview = (HorizontalListView) view.findViewById(R.id.xuanjiangview);

        xuanjiangListAdapter = new XuanJiangListAdapter(getActivity(), xuanjiangList);

        xuanjiangview.setAdapter(xuanjiangListAdapter);

        xuanjiangview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                Intent intent = new Intent(getActivity(), InformationInfoActivity.class);
                // Same extras as the hot strip, including share URL prefix plus message id and
                // status "0".
                intent.putExtra("msgId", String.valueOf(xuanjiangListAdapter.getGiveList().get(position).getMgId()));
                intent.putExtra("shareurl", mShareUrl + xuanjiangListAdapter.getGiveList().get(position).getMgId());
                intent.putExtra("title", xuanjiangListAdapter.getGiveList().get(position).getTitle());
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Tile order is fixed, and positions 0 to 7 are the case numbers in initListener's switch.
     * Reordering or inserting a tile means updating that switch to match. Each call builds a fresh
     * list and a fresh adapter.
     */
    private void initDate() {
        mIconBeans = new ArrayList<>();
        mIconBeans.add(new IconBean("通知公告", R.drawable.icon_tongzhi));
        mIconBeans.add(new IconBean("我的考勤", R.drawable.icon_kaoqin));
        mIconBeans.add(new IconBean("实习报告", R.drawable.icon_baogao));
        mIconBeans.add(new IconBean("实习总结", R.drawable.icon_zongjie));
        mIconBeans.add(new IconBean("实习申请", R.drawable.icon_shenqing));
        mIconBeans.add(new IconBean("实习变更", R.drawable.icon_biangeng));
        mIconBeans.add(new IconBean("实习记录", R.drawable.icon_jilu));
        mIconBeans.add(new IconBean("实习计划", R.drawable.icon_jihua));

        mGvIcon.setAdapter(new IconAdapter());
        // The fallback text shows until a profile fetch has stored topMessage.
        mTvMessage.setText(SpTools.getString(getActivity(), "topMessage", "当前没有实习计划"));
        String str = SpTools.getString(getActivity(), "messagePushUnReadCount", "0");
        // An empty stored count becomes "0" before Integer.valueOf, which requires numeric text.
        // For example, "3" gives the red badge, while "0" or "" gives the plain one.
        str = TextUtils.isEmpty(str) ? "0" : str;
        if (Integer.valueOf(str) > 0) {
            mBtMessage.setBackgroundResource(R.drawable.btn_news_red);
        } else {
            mBtMessage.setBackgroundResource(R.drawable.btn_news);
        }

    }

    private void initListener() {
        mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mIconBeans as built in initDate, so each case handles the
                // tile at that place in the list.
                switch (position) {
                    case 0:
                        //通知公告
                        Intent intent = new Intent(getActivity(), NoticeActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        //我的考勤
                        if (SpTools.getString(getActivity(), "approveStatus", "").equals("0")) {
                            Toast.makeText(getActivity(), "请绑定学校", Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(getActivity(), AttendanceActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        //实习报告
                        intent = new Intent(getActivity(), ReportActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        //实习申请
                        if (showBangDing()) {
                            // Opening the application screen requires showBangDing to pass and
                            // practiceStatus to be anything but "0". The screen is opened with id
                            // "0".
                            if (!SpTools.getString(getActivity(), "practiceStatus", "").equals("0")) {
                                intent = new Intent(getActivity(), ApplicationActivity.class);
                                intent.putExtra("id", "0");
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(),"当前无实习计划",Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 5:
                        //实习变更
                        if (showBangDing()) {
                            // The change screen opens only when practiceStatus is exactly "3".
                            // Other values show a toast.
                            if (SpTools.getString(getActivity(), "practiceStatus", "").equals("3")){
                                intent = new Intent(getActivity(), ChangeActivity.class);
                                startActivity(intent);
                            }
                            else{
                                Toast.makeText(getActivity(),"当前没有进行中的实习计划",Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 6:
                        //实习记录
                        if (showBangDing()) {
                            // The record and plan tiles need only the binding check, not a
                            // practice status.
                            intent = new Intent(getActivity(), RecordActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        //实习计划
                        if (showBangDing()) {
                            intent = new Intent(getActivity(), PlanInfoActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        //消息
        mBtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });
        //客服
        mBtnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已安装QQ时直接打开客服聊天
                if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                    // Opens the chat link with ACTION_VIEW when the package check passes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000&version=1")));
                } else {
                    // The dialog is assigned further down in this same method. A click can only
                    // arrive after initListener has returned, so the field is set by then.
                    callServicePromptDialog.show();
                }
            }
        });

        //---------------------------------拨打电话--------------------------
        callServicePromptDialog = new PromptDialog(getActivity(), "提示", "请拨打 400-000-0000 联系客服人员", "拨打", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拨打电话
                        callServicePromptDialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callServicePromptDialog.dismiss();
            }
        });
    }

    /**
     * Caches the display size for the drag limits and registers this fragment as touch listener on
     * both the SOS label and its container. It depends on initView having assigned both views.
     */
    private void initSos() {
        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = dis.getWidth();
        screenHeight = dis.getHeight();
        layout_botm.setOnTouchListener(this);
        tv_sos.setOnTouchListener(this);
    }

    /**
     * Returns false for a null or empty name. Otherwise getApplicationInfo throws
     * NameNotFoundException when the package is not found, which maps to false. The
     * GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled but kept their
     * data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Backs the tile grid from mIconBeans, read on every call. The Item holder is stored as the
     * row's tag, so findViewById runs only when a new row is inflated.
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
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_item_home_icon,
                        parent, false);
                item.title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            item.title.setText(mIconBeans.get(position).title);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first. The icon goes in the top slot, above the label.
            Drawable drawable = getResources().getDrawable(mIconBeans.get(position).id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()); //设置边界
            item.title.setCompoundDrawables(null, drawable, null, null);

            return convertView;
        }

        private class Item {
            TextView title;
        }
    }

    /**
     * Pairs a tile label with the drawable resource shown above it.
     */
    private class IconBean {
        public IconBean(String title, int id) {
            this.title = title;
            this.id = id;
        }

        String title;
        int id;
    }

    /**
     * Tests whether a point in the touched view's coordinates falls inside tv_sos. It uses
     * tv_sos.getX and getY, which are positions within tv_sos's parent. Horizontal edges count as
     * inside, vertical edges do not. For example, x 100 and width 80 accept x from 100 to 180.
     */
    private boolean isClickSOS(float x, float dy) {
        Log.e("Home", "x:" + x + "\ndy:" + dy
                + "\ntv_sos.getX():" + tv_sos.getX()
                + "\ntv_sos.getY:" + tv_sos.getY());
        if (x >= tv_sos.getX()
                && x <= tv_sos.getX() + tv_sos.getWidth()
                && dy > tv_sos.getY()
                && dy < tv_sos.getY() + tv_sos.getHeight()) {
            Log.e("Home", "isClickSOS  true");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw action is compared without masking, so pointer-index variants of events fall
        // through every case.
        int ea = event.getAction();

        switch (ea) {
            case MotionEvent.ACTION_DOWN:
                //点到SOS按钮时记录按下位置
                Log.e("Home", "ACTION_DOWN:" + v.getId()
                        + "  " + v.getY()
                        + "   " + event.getY() + "   " + event.getRawY() + "   ");

                // The start point is recorded when the touch begins on the label itself, or on the
                // container inside the label's bounds. Otherwise lastX and lastY keep their
                // previous values.
                if (v.getId() == R.id.tv_help_one) {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                } else if (isClickSOS(event.getX(), event.getY())) {
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("Home", "ACTION_MOVE:    "
                        + v.getId()
                        + "  " + v.getY()
                        + "   " + event.getY()
                        + "   " + event.getRawY() + "   ");
                //拖动SOS按钮，限制在屏幕范围内
                if (v.getId() == R.id.tv_help_one || isClickSOS(event.getX(), event.getY())) {
                    // Centers the label under the finger, then clamps it. For example, rawY 900
                    // with height 100 gives top 850. With screenHeight 1920 the top is capped at
                    // 1920 - 100 - 140 = 1680, and left is held between 0 and screenWidth minus
                    // the label width.
                    int top = (int) (event.getRawY() - tv_sos.getHeight() / 2);
                    int left = (int) (event.getRawX() - tv_sos.getWidth() / 2);
                    if (top <= 0)
                        top = 0;
                    if (top >= screenHeight - (tv_sos.getHeight()) - 140)
                        top = screenHeight - (tv_sos.getHeight()) - 140;
                    if (left >= (screenWidth - (tv_sos.getWidth())))
                        left = (screenWidth - (tv_sos.getWidth()));
                    if (left <= 0)
                        left = 0;

                    // layout() moves the label directly to the clamped rectangle, without changing
                    // its layout parameters.
                    tv_sos.layout(left, top,
                            left + tv_sos.getWidth(), top + tv_sos.getHeight());

                }

                break;
            case MotionEvent.ACTION_UP:
                // The offset from the recorded down point decides tap versus drag. Only a touch on
                // the label itself with exactly zero movement on both axes opens SosActivity. A
                // single pixel of movement counts as a drag, and touches routed through the
                // container never open it.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                //未移动时视为点击
                if (v.getId() == R.id.tv_help_one)
                    if ((dx) == 0 && (dy) == 0) {
                        startActivity(new Intent(getActivity(), SosActivity.class));

                    }
                break;
        }
        // Returning false lets each view's own onTouchEvent run as well. MOVE and UP events keep
        // arriving only when that handler consumes ACTION_DOWN, as a clickable view does.
        return false;
    }
}
