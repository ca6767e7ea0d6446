/*
 * Loads one job posting, shows its details and lets the user send their resume for it. onCreate
 * reads the INTENT_ID extra and passes it to getInfo, which posts it as record_id and parses a
 * successful reply into joininfo; refresh then fills the bound TextViews and keeps email,
 * companyId and jobId. Tapping the send button checks the posting's is_apply flag and, when it is
 * zero, upload posts the three kept values. Both requests send an appBaseInfo header built from
 * the saved token and tel, and each creates a new progress dialog in the shared dialog field and
 * dismisses it in its callback.
 */
package com.braleto.youzhitu.join.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.model.JoinInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情 投简历
 */

public class JoinInfoActivity extends BaseResumeActivity {
    /**
     * All bound views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_job_describe)
    TextView tvJobDescribe;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_email)
    TextView tvCompanyEmail;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_qualifications)
    TextView tvQualifications;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_job_name2)
    TextView tvJobName2;
    
    /**
     * getInfo and upload share this field and each assigns a new dialog, so a callback dismisses
     * whichever dialog was created most recently.
     */
    private ProgressDialog dialog;

    /**
     * Stays null until getInfo parses a reply, and onViewClicked and refresh both check it and its
     * data before use.
     */
    private JoinInfo joininfo;

    /**
     * These three are set only by refresh from the parsed data. onViewClicked calls upload only
     * when that data exists, so they are filled by the time they are sent.
     */
    private String email;
    private String companyId;
    private String jobId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_info);
        ButterKnife.bind(this);

        initTopBar();

        // A missing extra gives 0, which is still requested as record_id "0".
        int id = getIntent().getIntExtra("INTENT_ID", 0);
        getInfo(String.valueOf(id));
    }

    private void initTopBar() {
        topTvTitle.setText("职位详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.top_tv_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btnSend)
    public void onViewClicked() {
        // If is_apply is 0, the resume is sent. Any other value, such as 1, shows the
        // duplicate-submission toast. A posting that failed to load or has no data shows the
        // incomplete-information toast instead.
        if (joininfo!=null && joininfo.getData()!=null) {
            int num =joininfo.getData().getIs_apply();
            if (num == 0) {
                upload();
            } else {
                YouSHiXI.showToast("请勿重复投递");
            }
        } else {
            YouSHiXI.showToast("企业信息不全");
        }
    }

    private void getInfo(final String searchInfo) {
        dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后。。。");
        dialog.show();
        String url = "https://api.internship.example/appJobAppService/JobInfoDetail";
        // The header value is a JSON string built by concatenation. If no token or tel is saved,
        // it becomes {"token":"","userName":""}. tag(this) attaches the activity to the request as
        // its tag.
        OkGo.<String>post(url)//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("record_id", searchInfo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed first, and the detail is
                        // parsed only when Utils.ifResult accepts the response.
                        dialog.dismiss();
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取招聘详情返回　：" + s);
                            try {
                                // A parse failure is only printed, and joininfo keeps its earlier
                                // value, which is null on first load, so refresh is skipped.
                                joininfo = JSON.parseObject(s, JoinInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (joininfo != null) {
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any transport or HTTP failure ends the same way: the dialog closes, a
                        // server-error toast appears and the response is logged, which may be the
                        // text "null".
                        dialog.dismiss();
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }

    /**
     * 上传简历
     */

    private void upload() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后。。。");
        dialog.show();
        String address = "https://api.internship.example/appJobResumeService/SaveResumes";

        // Uses the same appBaseInfo header as getInfo, plus the email, company id and job id that
        // refresh stored.
        OkGo.<String>post(address)//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params("e_mail", email)
                .params("ent_id", companyId)
                .params("job_id", jobId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.i("投简历返回　：" + s);
                        dialog.dismiss();
                        // An exact "{}" body ends handling silently once the dialog is closed: no
                        // toast is shown and the activity stays open.
                        if (s.equals("{}")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                           // getString throws when "result" is absent. The catch below then ends
                           // handling with a server error toast.
                           String result= jsonObject.getString("result");
                            // Only the string "1" counts as success, which shows a toast and
                            // closes the activity. Any other value, such as "0", asks the user to
                            // complete their resume.
                            if ("1".equals(result))
                            {
                                YouSHiXI.showToast("投递成功");
                                finish();
                            }else {
                                YouSHiXI.showToast("请完善简历信息");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            YouSHiXI.showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });

    }

    private void refresh() {
        if (joininfo != null&&joininfo.getData()!=null) {
            email = joininfo.getData().getEmail();
            // The ids are converted to strings so that upload can send them as form parameters.
            companyId =String.valueOf(joininfo.getData().getEnt_id());
            jobId = String.valueOf(joininfo.getData().getRecord_id());
            String job_name = joininfo.getData().getJob_name();
            String salary = joininfo.getData().getSalary();
            String city = joininfo.getData().getCity();
            String time = joininfo.getData().getCreate_time();
            String property = joininfo.getData().getProperty();
            String qualifications = joininfo.getData().getQualifications();
            String invite_num = String.valueOf(joininfo.getData().getInvite_num());
            String job_type = joininfo.getData().getJob_type();
            String enp_name = joininfo.getData().getEnp_name();
            String job_address = joininfo.getData().getJob_address();
            String job_describe = joininfo.getData().getJob_describe();
            // Each empty field shows its label in place of a value; for example, an empty salary
            // shows 薪资. From tvType onward, both labels and values get two leading spaces.
            tvJobName.setText(StringUtil.isEmpty(job_name) ? "岗位名称" : job_name);
            tvPay.setText(StringUtil.isEmpty(salary) ? "薪资" : salary);
            tvCity.setText(StringUtil.isEmpty(city) ? "所在城市" : city);
            tvTime.setText(StringUtil.isEmpty(time) ? "发布时间" : time);
            tvType.setText(StringUtil.isEmpty(property) ? "  岗位性质" : "  " + property);
            tvQualifications.setText(StringUtil.isEmpty(qualifications) ? "  学历要求" : "  " + qualifications);
            tvInviteNum.setText(StringUtil.isEmpty(invite_num) ? "  招聘人数" : "  " + invite_num);
            // This view shows job_type but falls back to the same label used for property above.
            tvJobName2.setText(StringUtil.isEmpty(job_type) ? "  岗位性质" : "  " + job_type);
            tvCompanyName.setText(StringUtil.isEmpty(enp_name) ? "  公司名称" : "  " + enp_name);
            tvCompanyAddress.setText(StringUtil.isEmpty(job_address) ? "  公司地址" : "  " + job_address);
            // This uses the email field stored a few lines earlier, the same value that upload
            // sends as e_mail.
            tvCompanyEmail.setText(StringUtil.isEmpty(email) ? "  公司邮箱" : "  " + email);
            // An empty description shows nothing rather than a placeholder label.
            tvJobDescribe.setText(StringUtil.isEmpty(job_describe) ? "" : job_describe);
        }
    }
}
