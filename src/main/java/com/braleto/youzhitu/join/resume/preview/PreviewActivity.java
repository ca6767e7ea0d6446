/*
 * Shows a read-only preview of the user's job resume. onCreate binds the views. initView then
 * gives each of seven sections an empty list, an adapter and a FullyLinearLayoutManager.
 * getPreview posts a request carrying the saved token and tel values. When Utils.ifResult accepts
 * the reply, it is parsed into a Preview, and refresh fills the header text views and hands each
 * section its list. The family rows are built here from up to four name and relation pairs in the
 * base resume info.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.BitmapCacheUtils;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.solvador.braleto.braleto.view.RoundImageView;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.common.FullyLinearLayoutManager;
import com.braleto.youzhitu.join.model.Family;
import com.braleto.youzhitu.join.model.Preview;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PreviewActivity extends BaseResumeActivity {
  /**
   * These views are bound by ButterKnife.bind in onCreate before initView or refresh touch any of
   * them.
   */
  @BindView(R.id.top_tv_title)
  TextView topTvTitle;
  @BindView(R.id.iv_head)
  RoundImageView ivHead;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_age)
  TextView tvAge;
  @BindView(R.id.tv_birthday)
  TextView tvBirthday;
  @BindView(R.id.tv_id_card)
  TextView tvIdCard;
  @BindView(R.id.tv_live_city)
  TextView tvLiveCity;
  @BindView(R.id.tv_native_place)
  TextView tvNativePlace;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_graduation)
  TextView tvGraduation;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_want_type)
  TextView tvWantType;
  @BindView(R.id.tv_want_city)
  TextView tvWantCity;
  @BindView(R.id.tv_want_trade)
  TextView tvWantTrade;
  @BindView(R.id.tv_want_job)
  TextView tvWantJob;
  @BindView(R.id.tv_want_now_type)
  TextView tvWantNowType;
  @BindView(R.id.tv_want_money)
  TextView tvWantMoney;
  @BindView(R.id.tv_my_evaluate)
  TextView tvMyEvaluate;
  @BindView(R.id.edu_recycler)
  RecyclerView eduRecycler;
  @BindView(R.id.practice_recycler)
  RecyclerView practiceRecycler;
  @BindView(R.id.project_recycler)
  RecyclerView projectRecycler;
  @BindView(R.id.scholarship_recycler)
  RecyclerView scholarshipRecycler;
  @BindView(R.id.reward_recycler)
  RecyclerView rewardRecycler;
  @BindView(R.id.en_recycler)
  RecyclerView enRecycler;
  @BindView(R.id.family_recycler)
  RecyclerView familyRecycler;
  /**
   * Each adapter is created in initView with its matching empty list. refresh later points most
   * list fields at the parsed lists, but familyDatas is cleared and refilled in place.
   */
  private EduAdapter eduAdapter;
  private List<Preview.EduInfoDetailBean> eduDatas;
  private PracticeAdapter practiceAdapter;
  private List<Preview.JobPracticeByIdByResumeBean> practiceDatas;
  private ProjectAdapter projectAdapter;
  private List<Preview.ListBean> projectDatas;
  private ScholarshipAdapter scholarshipAdapter;
  private List<Preview.ScholarshipGradeListBean> scholarshipDatas;
  private RewardAdapter rewardAdapter;
  private List<Preview.RewardListBean> rewardDatas;
  private EnAdapter enAdapter;
  private List<Preview.GetCertificateListBean> enDatas;
  private FamilyAdapter familyAdapter;
  private List<Family> familyDatas;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview);
    ButterKnife.bind(this);
    // initView must run before getPreview, because the response callback calls refresh, which uses
    // the adapters and familyDatas created there.
    initView();
    getPreview();
  }

  @OnClick(R.id.top_ib_return)
  public void onViewClicked() {
    finish();
  }

  private void initView() {
    topTvTitle.setText("简历预览");
    eduDatas = new ArrayList<>();
    eduAdapter = new EduAdapter(eduDatas);
    eduRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    // Nested scrolling is turned off for each section's list, so the list does not take part in
    // nested scrolling with its parent; every section below repeats the same setup.
    eduRecycler.setNestedScrollingEnabled(false);
    eduRecycler.setAdapter(eduAdapter);
    practiceDatas = new ArrayList<>();
    practiceAdapter = new PracticeAdapter(practiceDatas);
    practiceRecycler.setNestedScrollingEnabled(false);
    practiceRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    practiceRecycler.setAdapter(practiceAdapter);
    projectDatas = new ArrayList<>();
    projectAdapter = new ProjectAdapter(projectDatas);
    projectRecycler.setNestedScrollingEnabled(false);
    projectRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    projectRecycler.setAdapter(projectAdapter);
    scholarshipDatas = new ArrayList<>();
    scholarshipAdapter = new ScholarshipAdapter(scholarshipDatas);
    scholarshipRecycler.setNestedScrollingEnabled(false);
    scholarshipRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    scholarshipRecycler.setAdapter(scholarshipAdapter);
    rewardDatas = new ArrayList<>();
    rewardAdapter = new RewardAdapter(rewardDatas);
    rewardRecycler.setNestedScrollingEnabled(false);
    rewardRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    rewardRecycler.setAdapter(rewardAdapter);
    enDatas = new ArrayList<>();
    enAdapter = new EnAdapter(enDatas);
    enRecycler.setNestedScrollingEnabled(false);
    enRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    enRecycler.setAdapter(enAdapter);
    familyDatas = new ArrayList<>();
    familyAdapter = new FamilyAdapter(familyDatas);
    familyRecycler.setNestedScrollingEnabled(false);
    familyRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext));
    familyRecycler.setAdapter(familyAdapter);
  }

  private void refresh(Preview preview) {
    // refresh expects preview and its base resume info to be non-null, because every header value
    // is read from that object.
    String photo = preview.getBaseJobResumeInfoByStuId().getPhoto();
    String name = preview.getBaseJobResumeInfoByStuId().getNAME();
    String gender = preview.getBaseJobResumeInfoByStuId().getGender();
    String age = preview.getBaseJobResumeInfoByStuId().getAge();
    String liveCity = preview.getBaseJobResumeInfoByStuId().getLife_city();
    String birthDay = preview.getBaseJobResumeInfoByStuId().getBirth_date();
    String idCard = preview.getBaseJobResumeInfoByStuId().getIdentification();
    String nativePlace = preview.getBaseJobResumeInfoByStuId().getNative_place_name();
    String house = preview.getBaseJobResumeInfoByStuId().getHousehold();
    String graduation = preview.getBaseJobResumeInfoByStuId().getGraduation_date();
    // The photo is loaded on a best-effort basis: any exception from display is printed, and the
    // rest of the page still fills.
    BitmapCacheUtils bitmapCacheUtils = new BitmapCacheUtils(this);
    try {
      bitmapCacheUtils.display(ivHead, photo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    tvName.setText(StringUtil.isEmpty(name) ? "姓名" : name);
    // A blank part becomes a single space so the line keeps both separators. For example, gender
    // "F", an empty age and city "Beijing" give "F| |Beijing".
    gender = StringUtil.isEmpty(gender) ? " " : gender;
    age = StringUtil.isEmpty(age) ? " " : age;
    liveCity = StringUtil.isEmpty(liveCity) ? " " : liveCity;
    tvAge.setText(gender + "|" + age + "|" + liveCity);
    // Each labelled line shows only its label when the value is null or empty, and the label
    // followed by the value otherwise.
    tvBirthday.setText(StringUtil.isEmpty(birthDay) ? "出生日期 ：" : "出生日期 ：" + birthDay);
    tvIdCard.setText(StringUtil.isEmpty(idCard) ? "身份证号 ：" : "身份证号 ： " + idCard);
    tvLiveCity.setText(StringUtil.isEmpty(liveCity) ? "现居住城市 ：" : "现居住城市 ： " + liveCity);
    tvNativePlace.setText(StringUtil.isEmpty(nativePlace) ? "籍贯 ：" : "籍贯 ： " + nativePlace);
    tvAccount.setText(StringUtil.isEmpty(house) ? "入学前户口所在地 ：" : "入学前户口所在地 ： " + house);
    tvGraduation.setText(StringUtil.isEmpty(graduation) ? "毕业时间 ：" : "毕业时间 ： " + graduation);
    String phone = preview.getBaseJobResumeInfoByStuId().getPhone();
    String email = preview.getBaseJobResumeInfoByStuId().getE_mail();
    tvPhone.setText(StringUtil.isEmpty(phone) ? "手机号码 ：" : "手机号码 ：" + phone);
    tvEmail.setText(StringUtil.isEmpty(email) ? "电子邮箱 ：" : "电子邮箱 ：" + email);
    // The field now points at the parsed list instead of the one built in initView, and the
    // adapter shows that same list.
    eduDatas = preview.getEduInfoDetail();
    eduAdapter.refresh(eduDatas);
    String wantType = preview.getBaseJobResumeInfoByStuId().getWork_status_name();
    String wantCity = preview.getBaseJobResumeInfoByStuId().getWork_city_name();
    String wantTrade = preview.getBaseJobResumeInfoByStuId().getWork_trade_name();
    String wantJob = preview.getBaseJobResumeInfoByStuId().getWork_profession_name();
    String wantNowType = preview.getBaseJobResumeInfoByStuId().getState_name();
    String wantMonry = preview.getBaseJobResumeInfoByStuId().getSalary_name();
    tvWantType.setText(StringUtil.isEmpty(wantType) ? "期望工作性质 ：" : "期望工作性质 ：" + wantType);
    tvWantCity.setText(StringUtil.isEmpty(wantCity) ? "期望工作城市 ：" : "期望工作城市 ：" + wantCity);
    tvWantTrade.setText(StringUtil.isEmpty(wantTrade) ? "期望从事行业 ：" : "期望从事行业 ：" + wantTrade);
    tvWantJob.setText(StringUtil.isEmpty(wantJob) ? "期望从事职业 ：" : "期望从事职业 ：" + wantJob);
    tvWantNowType.setText(StringUtil.isEmpty(wantNowType) ? "目前状况 ：" : "目前状况 ：" + wantNowType);
    tvWantMoney.setText(StringUtil.isEmpty(wantMonry) ? "期望月薪（税前） ：" : "期望月薪（税前） ：" + wantMonry);
    practiceDatas = preview.getJobPracticeByIdByResume();
    practiceAdapter.refresh(practiceDatas);
    projectDatas = preview.getList();
    projectAdapter.refresh(projectDatas);
    scholarshipDatas = preview.getScholarshipGradeList();
    scholarshipAdapter.refresh(scholarshipDatas);
    rewardDatas = preview.getRewardList();
    rewardAdapter.refresh(rewardDatas);
    String evaluate = preview.getBaseJobResumeInfoByStuId().getEvaluate_content();
    tvMyEvaluate.setText(StringUtil.isEmpty(evaluate) ? "内容 ：" : "内容: " + evaluate);
    enDatas = preview.getGetCertificateList();
    enAdapter.refresh(enDatas);
    String name1 = preview.getBaseJobResumeInfoByStuId().getKindred1();
    String ties1 = preview.getBaseJobResumeInfoByStuId().getKinsfolk1();
    String name2 = preview.getBaseJobResumeInfoByStuId().getKindred2();
    String ties2 = preview.getBaseJobResumeInfoByStuId().getKinsfolk2();
    String name3 = preview.getBaseJobResumeInfoByStuId().getKindred3();
    String ties3 = preview.getBaseJobResumeInfoByStuId().getKinsfolk3();
    String name4 = preview.getBaseJobResumeInfoByStuId().getKindred4();
    String ties4 = preview.getBaseJobResumeInfoByStuId().getKinsfolk4();
    // familyDatas is the list the FamilyAdapter was built with. Clearing and refilling it means a
    // repeated refresh does not keep earlier rows.
    familyDatas.clear();
    // A relative is added only when the name is non-empty, and an empty relation becomes "". Empty
    // slots are skipped, so names in slots 1 and 3 give two rows in that order. Each Family also
    // records the two field keys for its slot number.
    if (!StringUtil.isEmpty(name1)) {
      Family family = new Family();
      family.setNameKey("kinsfolk1");
      family.setTiesKey("kindred1");
      family.setName(name1);
      family.setTies(StringUtil.isEmpty(ties1) ? "" : ties1);
      familyDatas.add(family);
    }
    if (!StringUtil.isEmpty(name2)) {
      Family family = new Family();
      family.setNameKey("kinsfolk2");
      family.setTiesKey("kindred2");
      family.setName(name2);
      family.setTies(StringUtil.isEmpty(ties2) ? "" : ties2);
      familyDatas.add(family);
    }
    if (!StringUtil.isEmpty(name3)) {
      Family family = new Family();
      family.setNameKey("kinsfolk3");
      family.setTiesKey("kindred3");
      family.setName(name3);
      family.setTies(StringUtil.isEmpty(ties3) ? "" : ties3);
      familyDatas.add(family);
    }
    if (!StringUtil.isEmpty(name4)) {
      Family family = new Family();
      family.setNameKey("kinsfolk4");
      family.setTiesKey("kindred4");
      family.setName(name4);
      family.setTies(StringUtil.isEmpty(ties4) ? "" : ties4);
      familyDatas.add(family);
    }
    familyAdapter.refresh(familyDatas);
  }

  private void getPreview() {
    // The appBaseInfo header is a JSON object built by joining strings from the saved token and
    // tel values. Empty strings are used when nothing is stored.
    OkGo
            .post("https://resume.example/appJobResumeService/getJobResumeDeatil")
            .tag(this)
            .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "")
                    + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
            .execute(new StringCallback() {
              @Override
              public void onSuccess(String result, Call call, Response response) {
                // Utils.ifResult decides whether the body counts as a success. When it does not,
                // the page keeps the empty sections from initView.
                if (Utils.ifResult(YouSHiXI.mApplicationContext, result)) {
                  LogUtil.longText("简历预览", result);
                  Preview preview;
                  try {
                    // Only a JSONException is caught here, and it is printed; the page then keeps
                    // whatever it already showed.
                    preview = JSON.parseObject(result, Preview.class);
                    PreviewActivity.this.refresh(preview);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                // Every network or server error shows the same toast and leaves the page
                // unchanged.
                YouSHiXI.showToast("服务器异常");
                // response is null when the request fails before the server answers
                if (response != null) {
                  LogUtil.i(response.toString());
                }
              }
            });
  }
}
