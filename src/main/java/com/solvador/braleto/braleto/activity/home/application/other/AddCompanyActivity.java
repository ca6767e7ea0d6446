/*
 * Adds a company that the user picked but that does not yet exist on the server. It receives the
 * company as the "info" extra and a caller code as "code". The user picks an industry from a
 * three-level picker that is rebuilt from a server list on every tap, and picks the company nature
 * through SelectPropertyActivity for a result. The picker callback and onActivityResult fill the
 * id and name fields that submit() later posts. When the post succeeds, the company name and new
 * id are forwarded to the screen matching the caller code.
 */
package com.solvador.braleto.braleto.activity.home.application.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.home.application.ApplicationActivity;
import com.solvador.braleto.braleto.activity.home.application.SelectPropertyActivity;
import com.solvador.braleto.braleto.activity.home.application.UpdateApplicationActivity;
import com.solvador.braleto.braleto.activity.home.change.ChangeActivity;
import com.solvador.braleto.braleto.model.home.application.IndustryModel;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.activity.BaseTitleActivity;
import com.trj.tlib.uils.ToastUtil;
import com.braleto.youzhitu.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 无则添加企业页
 */
public class AddCompanyActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView comAddProvince;
    private TextView comAddName;
    private LinearLayout comAddHangye;
    private TextView comAddHangyeText;
    private LinearLayout comAddXingzhi;
    private TextView comAddXingzhiText;
    private Button comAddSubmit;

    private CompanyBean.DataBean.EnpListBean enpListBean;
    private OptionsPickerView pvOptions;

    private static final int SELECT_XINGZHI = 1;
    //来源
    private int code = 0;
    //大类行业id
    private String jobLargeTypeId = "";
    private String jobLargeTypeName = "";
    //子类行业id
    private String jobMiddleTypeId = "";
    private String jobMiddleTypeName = "";
    //企业性质id
    private String enp_property = "";

    //行业选择数据
    private ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();

        titleModule.initTitle("添加企业", true);
        //来源
        code = getIntent().getIntExtra("code", 0);
        comAddProvince = findViewById(R.id.com_add_province);
        comAddName = findViewById(R.id.com_add_name);
        comAddHangye = findViewById(R.id.com_add_hangye);
        comAddHangyeText = findViewById(R.id.com_add_hangye_text);
        comAddXingzhi = findViewById(R.id.com_add_xingzhi);
        comAddXingzhiText = findViewById(R.id.com_add_xingzhi_text);
        comAddSubmit = findViewById(R.id.com_add_submit);

        //拿到传入的企业信息
        enpListBean = (CompanyBean.DataBean.EnpListBean) getIntent().getSerializableExtra("info");
        // With no company passed in, name and province stay blank and submit() later stops with a
        // data-error toast.
        if(enpListBean != null){
            comAddName.setText(enpListBean.getEnp_name());
            comAddProvince.setText(enpListBean.getProvince());
        }

        comAddHangye.setOnClickListener(this);
        comAddXingzhi.setOnClickListener(this);
        comAddSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each industry tap refetches the list and rebuilds the picker; it does not reuse the
        // previous load.
        if (v == comAddHangye) {        //选择行业
            getHangye();
        } else if (v == comAddXingzhi) {        //选择企业性质
            Intent intent = new Intent(context, SelectPropertyActivity.class);
            // The request code lets onActivityResult know that the returned extras carry the
            // chosen nature.
            startActivityForResult(intent, SELECT_XINGZHI);
        } else if(v == comAddSubmit){           //提交添加企业
                submit();
        }
    }

    /**
     * 提交添加企业
     */
    private void submit(){
        // The checks run in order: company present, then industry label, then nature id. Only the
        // first failing check shows its toast.
        if(enpListBean == null){
            ToastUtil.showToast(context, "数据异常");
            return;
        }

        // The industry check reads the displayed label, not jobLargeTypeId. The label is set only
        // inside the picker callback, together with the ids.
        String hangye = comAddHangyeText.getText().toString().trim();
        if (TextUtils.isEmpty(hangye)) {
            Toast.makeText(AddCompanyActivity.this, "请选择行业", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(enp_property)){
            Toast.makeText(AddCompanyActivity.this, "请选择企业性质", Toast.LENGTH_SHORT).show();
            return;
        }

        String url = Utils.MVISITURL + "/app/applicationService/insertAppNotExistEnp.do";
        // tag(this) groups the request under this activity in OkGo. The appBaseInfo header is a
        // JSON string built by concatenation from the stored token and phone number, and each
        // falls back to an empty string when it is not stored.
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .params("tyc_id",enpListBean.getTyc_id())
                .params("enp_name",enpListBean.getEnp_name())
                .params("largeJobTypeId",jobLargeTypeId)
                .params("middleJobTypeId",jobMiddleTypeId)
                .params("largeJobType",jobLargeTypeName)
                .params("middleJobType",jobMiddleTypeName)
                .params("province",enpListBean.getProvince())
                .params("enp_property",enp_property)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed and the user notified only when Utils.ifResult
                        // accepts the response string.
                        if(Utils.ifResult(context,s)) {
                            AddCompanyBean model = JSON.parseObject(s, AddCompanyBean.class);
                            Toast.makeText(context, "添加企业成功", Toast.LENGTH_SHORT).show();

                            if (code > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("text", enpListBean.getEnp_name());
                                // The new company id is converted to a string by appending an
                                // empty string, because the receiving screens read "id" as a
                                // String extra.
                                bundle.putString("id", model.getData().getEnp_id()+"");
                                if (code == 1) {
                                    Intent intent = new Intent(context, ApplicationActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (code == 2) {
                                    Intent intent = new Intent(context, ChangeActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else if(code ==3){
                                    Intent intent = new Intent(context, UpdateApplicationActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; resultCode is not. Any returned
        // intent therefore overwrites the label and enp_property with its "text" and "id" extras.
        if(requestCode == SELECT_XINGZHI && data != null){
            Bundle bundle = data.getExtras();
            comAddXingzhiText.setText(bundle.getString("text"));
            enp_property = bundle.getString("id");
        }
    }

    /**
     * 获取行业
     */
    public void getHangye() {
        // Requests the flat industry list, splits it by level, and groups each level under its
        // parent by index. It then builds and shows the picker.
        String url = Utils.MVISITURL + "/app/commonUtilService/getprofessionTypeList";
        OkGo.post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(context, "token", "") + "\",\"userName\":\"" + SpTools.getString(context, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(context, s)) {
                            IndustryModel model = JSON.parseObject(s, IndustryModel.class);

                            //重新加载前清空已有的选择数据
                            options1Items.clear();
                            // Clearing first keeps a second tap from appending a duplicate copy of
                            // every level to the picker lists.
                            options2Items.clear();
                            options3Items.clear();

                            //一级行业
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> one = new ArrayList<>();
                            //二级行业
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> two = new ArrayList<>();
                            //三级行业
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> three = new ArrayList<>();

                            // Entries are split by type: 0 is top level, 1 is second level and 2
                            // is third level. Entries of any other type are dropped.
                            for (IndustryModel.DataEntity.ProfessionTypeListEntity pro : model.getData().getProfessionTypeList()) {
                                if (pro.getType() == 0) {
                                    one.add(pro);
                                    options1Items.add(pro);
                                } else if (pro.getType() == 1) {
                                    two.add(pro);
                                } else if (pro.getType() == 2) {
                                    three.add(pro);
                                }
                            }

                            //按一级行业分组二级行业，无子项时补一个空项
                            for (IndustryModel.DataEntity.ProfessionTypeListEntity pro : one) {
                                ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> twotext = new ArrayList<>();
                                for (IndustryModel.DataEntity.ProfessionTypeListEntity pro2 : two) {
                                    //根据parentId判断是不是属于一个大类
                                    if (pro.getTypeId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // An empty child list would leave the picker's second column
                                // empty. It gets one placeholder instead, with ids -1 and an empty
                                // name. Example: top-level A (typeId 5) with children B and C
                                // (parentId 5), and top-level D (typeId 7) with none, give
                                // options2Items [[B, C], [placeholder]].
                                if (twotext.size() == 0) {
                                    IndustryModel.DataEntity.ProfessionTypeListEntity obj = new IndustryModel.DataEntity.ProfessionTypeListEntity();
                                    obj.setParentId(-1);
                                    obj.setType(-1);
                                    obj.setTypeId(-1);
                                    obj.setTypeName("");
                                    twotext.add(obj);
                                }
                                options2Items.add(twotext);

                            }

                            //按二级行业分组三级行业，无子项时补一个空项
                            for (ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> pro1 : options2Items) {
                                ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>> threetext = new ArrayList<>();
                                for (IndustryModel.DataEntity.ProfessionTypeListEntity pro2 : pro1) {

                                    ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> threetext2 = new ArrayList<>();
                                    for (IndustryModel.DataEntity.ProfessionTypeListEntity pro3 : three) {
                                        if (pro2.getTypeId() == pro3.getParentId()) {
                                            threetext2.add(pro3);
                                        }
                                    }
                                    // The same placeholder keeps every third column non-empty. Its
                                    // empty name adds nothing to the label built in the picker
                                    // callback.
                                    if (threetext2.size() == 0) {
                                        IndustryModel.DataEntity.ProfessionTypeListEntity obj1 = new IndustryModel.DataEntity.ProfessionTypeListEntity();
                                        obj1.setParentId(-1);
                                        obj1.setType(-1);
                                        obj1.setTypeId(-1);
                                        obj1.setTypeName("");
                                        threetext2.add(obj1);
                                    }
                                    threetext.add(threetext2);
                                }
                                options3Items.add(threetext);
                            }
                            //初始化行业选择器并加载数据
                            initOptionPicker();
                            //弹出行业选择器
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化行业选择器
     */
    private void initOptionPicker() {
        // Creates the three-column linked picker over the current option lists; the selection
        // listener writes the chosen industry into the label and id fields.
        pvOptions = new OptionsPickerBuilder(AddCompanyActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A -1 index in the first or second column leaves the previous choice untouched.
                if (options1 == -1 || options2 == -1 ) {
                    return;
                } else {
                    // The label joins the names of all three levels. With placeholders it can be
                    // only the top-level name, or the top and second names.
                    comAddHangyeText.setText(options1Items.get(options1).getTypeName() +
                            options2Items.get(options1).get(options2).getTypeName()
                            + options3Items.get(options1).get(options2).get(options3).getTypeName());
                    jobLargeTypeId = String.valueOf(options1Items.get(options1).getTypeId());
                    jobLargeTypeName = options1Items.get(options1).getTypeName();
                    // When the second column shows a placeholder, the middle id becomes "-1" and
                    // the middle name becomes empty. The third-level choice is shown in the label
                    // but never stored or posted.
                    jobMiddleTypeId = String.valueOf(options2Items.get(options1).get(options2).getTypeId());
                    jobMiddleTypeName = String.valueOf(options2Items.get(options1).get(options2).getTypeName());
                }
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setDividerColor(Color.GREEN)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#EEEEEE"))
                .setTitleColor(Color.parseColor("#666666"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#24AD9D"))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .build();
        //设置联动
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }
}
