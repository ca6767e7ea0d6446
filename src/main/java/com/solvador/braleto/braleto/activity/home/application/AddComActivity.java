/*
 * Collects a new company's details and posts them to the addEnterpriseApp service. Industry and
 * region come from cascading pickers. Each tap re-fetches that picker's options from the server,
 * splits them into per-level lists, and rebuilds the picker. The company nature comes back from
 * SelectPropertyActivity through onActivityResult. The picker callbacks and onActivityResult only
 * store ids and names in fields, so submit sends whatever was last chosen, or empty strings for
 * anything never picked. Every request carries an appBaseInfo header built from the token and tel
 * stored through SpTools.
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.activity.home.application.other.CompanyBean;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.model.home.application.IndustryModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AddComActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Becomes true after the first successful industry load, once the picker has been built and
     * shown; it is never reset to false.
     */
    boolean hangyeLoaded = false;
    private EditText mEtName;//企业名称
    private EditText mEtEnpCode;//统一社会信用代码
    private RelativeLayout mRlSelectTrade;//选择行业
    private TextView mTvHangye;//行业
    private RelativeLayout mRlSelectAddress;//企业地址
    private TextView mTvAddress;
    private EditText mEtInfoAddress;//详细地址
    private Button mBtSubmit;//提交
    private RelativeLayout mRlSelectHangye;
    private TextView mTvXingzhi;
    /**
     * Request code that tells onActivityResult a result came from SelectPropertyActivity.
     */
    private static final int SELECT_XINGZHI = 1;
    /**
     * Filled only by the industry picker callback. Until a selection is made they stay empty and
     * are posted as empty strings. Only the large and middle ids and names are sent by submit.
     */
    private String jobLargeTypeId = "";
    private String jobLargeTypeName = "";
    private String jobMiddleTypeId = "";
    private String jobSmallTypeId = "";
    private String jobSmallTypeName = "";
    private String jobMiddleTypeName = "";
    /**
     * Filled only by the region picker callback. If no region is chosen, submit posts all four as
     * empty strings.
     */
    private String provinceId = "";
    private String province = "";
    private String cityId = "";
    private String city = "";
    /**
     * Id of the chosen company nature, set in onActivityResult. submit refuses to send while it is
     * empty.
     */
    String enp_property = "";
    /**
     * Both pickers are rebuilt on every successful fetch, so each field holds the picker from the
     * most recent load.
     */
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionspro;
    private TextView mTvNameXin;
    private TextView mTvTradePrompt;
    private TextView mTvComXin;
    private TextView mTvComPrompt;
    private TextView mTvQualityXin;
    private TextView mTvQualityPrompt;
    private RelativeLayout mRlSelectXingzhi;
    private TextView mTvLinkmanPrompt;
    private EditText mTvLinkman;//联系人
    private RelativeLayout mRlSelectLinkman;
    private TextView mTvLinkmanTelPrompt;
    private EditText mEtLinkmanTel;//联系电话
    private RelativeLayout mRlSelectLinkmanTel;
    private TextView mTvLinkmanEmailPrompt;
    private EditText mTvLinkmanEmail;//邮箱
    private RelativeLayout mRlSelectLinkmanEmail;
    private TextView mTvIntroductionPrompt;
    private EditText mTvIntroduction;//简介
    private RelativeLayout mRlSelectIntroduction;
    private TextView mTvAddressXin;
    private TextView mTvAddressPrompt;
    /**
     * Top-level industries (type 0) in server order. The first picker index selects from this list
     * and is reused as the first index into the next two lists.
     */
    private ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> options1Items = new ArrayList<>();//行业第一级List
    /**
     * One inner list per top-level industry, in the same order as options1Items. Each inner list
     * has at least one entry, because empty groups get a placeholder.
     */
    private ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>> options2Items = new ArrayList<
            >();//行业第二级List<List>
    /**
     * Indexed as [level1][level2]. Each level-2 entry has its own level-3 list, which also gets a
     * placeholder when empty, so any index triple the picker returns exists.
     */
    private ArrayList<ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>>> options3Items = new
            ArrayList<ArrayList<ArrayList<IndustryModel
                    .DataEntity.ProfessionTypeListEntity>>>();//行业第三级List<List<List>>
    /**
     * Provinces (type "1") in server order. They are parallel to mCitys, so the same first index
     * selects a province and its cities.
     */
    private ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros = new ArrayList<>();//所有的省份List
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity = new ProAndCityModel.DataEntity
            .RegionListEntity();//某个省
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity_city = new ProAndCityModel.DataEntity
            .RegionListEntity();//某省下的某个市
    /**
     * City groups, one per province in mPros order. Each group holds the entries that followed
     * that province in the server list.
     */
    private ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys = new ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>>();//省下的市
    /**
     * Company passed in under the "info" extra. Only its name is used, to prefill the form.
     */
    private CompanyBean.DataBean.EnpListBean enpListBean ;//传入的企业bean

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers the activity in the shared CacheActivity list once; the contains check keeps a
        // recreated call from adding a duplicate.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // The layout and view lookups happen before super.onCreate, so the view fields are already
        // set when the base class's onCreate runs.
        setContentView(R.layout.activity_add_com);
        //初始化控件
        initView();
        super.onCreate(savedInstanceState);
        // With no "info" extra this is null and the form opens empty.
        enpListBean = (CompanyBean.DataBean.EnpListBean) getIntent().getSerializableExtra("info");
        if (enpListBean!=null){
            mEtName.setText(enpListBean.getEnp_name());
        }
    }

    @Override
    protected void initDate() {
        // mTopTvTitle belongs to BaseActivity; only the title is set here.
        mTopTvTitle.setText("添加企业");
    }

    @Override
    protected void initView() {
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtEnpCode = (EditText) findViewById(R.id.et_enp_code);
        mRlSelectTrade = (RelativeLayout) findViewById(R.id.rl_select_trade);
        // Several rows get this listener, but onClick has cases only for some of their ids.
        mRlSelectTrade.setOnClickListener(this);
        mTvHangye = (TextView) findViewById(R.id.tv_hangye);
        mRlSelectHangye = (RelativeLayout) findViewById(R.id.rl_select_hangye);
        mRlSelectHangye.setOnClickListener(this);
        mTvLinkman = (EditText) findViewById(R.id.tv_linkman);
        mEtLinkmanTel = (EditText) findViewById(R.id.et_linkman_tel);
        mTvLinkmanEmail = (EditText) findViewById(R.id.tv_linkman_email);
        mTvIntroduction = (EditText) findViewById(R.id.tv_introduction);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mRlSelectAddress = (RelativeLayout) findViewById(R.id.rl_select_address);
        mRlSelectAddress.setOnClickListener(this);
        mEtInfoAddress = (EditText) findViewById(R.id.et_info_address);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mBtSubmit.setOnClickListener(this);
        mTvXingzhi = (TextView) findViewById(R.id.tv_xingzhi);
        mTvNameXin = (TextView) findViewById(R.id.tv_name_xin);
        mTvTradePrompt = (TextView) findViewById(R.id.tv_trade_prompt);
        mTvComXin = (TextView) findViewById(R.id.tv_com_xin);
        mTvComPrompt = (TextView) findViewById(R.id.tv_com_prompt);
        mTvQualityXin = (TextView) findViewById(R.id.tv_quality_xin);
        mTvQualityPrompt = (TextView) findViewById(R.id.tv_quality_prompt);
        mRlSelectXingzhi = (RelativeLayout) findViewById(R.id.rl_select_xingzhi);
        mRlSelectXingzhi.setOnClickListener(this);
        mTvLinkmanPrompt = (TextView) findViewById(R.id.tv_linkman_prompt);
        mRlSelectLinkman = (RelativeLayout) findViewById(R.id.rl_select_linkman);
        mRlSelectLinkman.setOnClickListener(this);
        mTvLinkmanTelPrompt = (TextView) findViewById(R.id.tv_linkman_tel_prompt);
        mRlSelectLinkmanTel = (RelativeLayout) findViewById(R.id.rl_select_linkman_tel);
        mRlSelectLinkmanTel.setOnClickListener(this);
        mTvLinkmanEmailPrompt = (TextView) findViewById(R.id.tv_linkman_email_prompt);
        mRlSelectLinkmanEmail = (RelativeLayout) findViewById(R.id.rl_select_linkman_email);
        mRlSelectLinkmanEmail.setOnClickListener(this);
        mTvIntroductionPrompt = (TextView) findViewById(R.id.tv_introduction_prompt);
        mRlSelectIntroduction = (RelativeLayout) findViewById(R.id.rl_select_introduction);
        mRlSelectIntroduction.setOnClickListener(this);
        mTvAddressXin = (TextView) findViewById(R.id.tv_address_xin);
        mTvAddressPrompt = (TextView) findViewById(R.id.tv_address_prompt);
    }

    @Override
    public void onClick(View v) {
        // Only four ids have cases. Clicks on the trade, linkman, tel, email and introduction rows
        // fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_select_hangye:
                getHangye();
                break;
            case R.id.bt_submit:
                submit();
                break;
            case R.id.rl_select_xingzhi:
                // The chosen nature returns through onActivityResult under SELECT_XINGZHI.
                Intent intent = new Intent(this, SelectPropertyActivity.class);
                startActivityForResult(intent, SELECT_XINGZHI);
                break;
            case R.id.rl_select_address:
                initPro();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return with a non-null Intent updates the nature.
        // Returning with no data leaves the previous choice.
        if (requestCode == SELECT_XINGZHI) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The "text" extra is only displayed; the "id" extra is what submit validates and
                // posts.
                mTvXingzhi.setText(bundle.getString("text"));
                enp_property = bundle.getString("id");
            }
        }
    }

    private void submit() {
        // Fields are checked in a fixed order: name, detail address, nature, industry. Only the
        // first missing one is reported before returning.
        String name = mEtName.getText().toString().trim();//名称
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The credit code, linkman, tel, email and introduction are optional and may be sent as
        // empty strings.
        String code = mEtEnpCode.getText().toString().trim();//统一社会信用代码
        String linkman = mTvLinkman.getText().toString().trim();//联系人
        String tel = mEtLinkmanTel.getText().toString().trim();//联系电话
        String email = mTvLinkmanEmail.getText().toString().trim();//邮箱
        String introduction = mTvIntroduction.getText().toString().trim();//简介
        String address = mEtInfoAddress.getText().toString().trim();//详细地址
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The nature is validated by its stored id, not by the text shown in mTvXingzhi.
        if (TextUtils.isEmpty(enp_property)) {
            Toast.makeText(this, "请选择企业性质", Toast.LENGTH_SHORT).show();
            return;
        }
        // The industry is validated through the displayed text, which only the industry picker
        // callback sets. An empty text means nothing was picked.
        String hangye = mTvHangye.getText().toString().trim();//行业
        if (TextUtils.isEmpty(hangye)) {
            Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
            return;
        }
        // The header value is a JSON object assembled by string concatenation from the stored
        // token and tel, each defaulting to an empty string.
        OkGo.<String>post(Utils.MVISITURL + "/app/applicationService/addEnterpriseApp").tag(this).headers("appBaseInfo", "" +
                "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .params("enp_name", name)
                .params("enp_code", code)
                .params("largeJobTypeId", jobLargeTypeId)
                .params("largeJobType", jobLargeTypeName)
                .params("middleJobTypeId", jobMiddleTypeId)
                .params("middleJobType", jobMiddleTypeName)
                .params("enp_property", enp_property)
                .params("profile", introduction)
                .params("contact_persion", linkman)
                .params("phone", tel)
                .params("email", email)
                .params("provinceId", provinceId)
                .params("province", province)
                .params("cityId", cityId)
                .params("city", city)
                .params("enp_address", address)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The activity closes only when Utils.ifResult accepts the response body.
                        // Otherwise it stays open with the entered data.
                        if (Utils.ifResult(AddComActivity.this, s)) {
                            Toast.makeText(AddComActivity.this, "添加企业成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A transport or server error only shows a toast. The form keeps its
                        // contents, so the user can submit again.
                        Toast.makeText(AddComActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 展示行业框
     */
    public void getHangye() {
        // Fetched on every tap, so the picker always reflects the latest server list.
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/getprofessionTypeList").tag(this).headers("appBaseInfo", "" +
                "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(AddComActivity.this, s)) {
                            IndustryModel model = JSON.parseObject(s, IndustryModel.class);
                            // 重新加载前清空旧数据，避免重复
                            options1Items.clear();
                            options2Items.clear();
                            options3Items.clear();
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> one = new
                                    ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>();
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> two = new
                                    ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>();
                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> three = new
                                    ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>();
                            // Entries are split by type: 0 top level, 1 middle, 2 small. Any other
                            // type is ignored. Top-level entries also go straight into
                            // options1Items.
                            for (IndustryModel.DataEntity.ProfessionTypeListEntity pro :
                                    model.getData().getProfessionTypeList()) {
                                if (pro.getType() == 0) {
                                    one.add(pro);
                                    options1Items.add(pro);
                                } else if (pro.getType() == 1) {
                                    two.add(pro);
                                } else if (pro.getType() == 2) {
                                    three.add(pro);
                                }
                            }
                            // Children are matched to parents by comparing parentId with typeId.
                            // For example, top A (typeId 1), middle B (typeId 10, parentId 1) and
                            // small C (parentId 10) give options1Items [A], options2Items [[B]],
                            // options3Items [[[C]]].
                            for (IndustryModel.DataEntity.ProfessionTypeListEntity pro :
                                    one) {
                                ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> twotext = new
                                        ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>();
                                for (IndustryModel.DataEntity.ProfessionTypeListEntity pro2 :
                                        two) {
                                    if (pro.getTypeId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }
                                // A top-level industry with no middle entries gets one placeholder
                                // with id -1 and an empty name, so its second column is never
                                // empty.
                                if (twotext.size() == 0) {
                                    IndustryModel.DataEntity.ProfessionTypeListEntity obj = new
                                            IndustryModel.DataEntity.ProfessionTypeListEntity();
                                    obj.setParentId(-1);
                                    obj.setType(-1);
                                    obj.setTypeId(-1);
                                    obj.setTypeName("");
                                    twotext.add(obj);
                                }
                                // Added in the same order as options1Items, keeping both lists
                                // aligned by index.
                                options2Items.add(twotext);
                            }
                            // Walks the built middle groups, placeholders included, so
                            // options3Items gets exactly one group per top-level entry and one
                            // list per middle entry.
                            for (ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> pro :
                                    options2Items) {
                                ArrayList<ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>> threetext = new ArrayList<
                                        ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>>();
                                for (IndustryModel.DataEntity.ProfessionTypeListEntity pro2 :
                                        pro) {
                                    ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity> threetext2 = new
                                            ArrayList<IndustryModel.DataEntity.ProfessionTypeListEntity>();
                                    for (IndustryModel.DataEntity.ProfessionTypeListEntity pro3 :
                                            three) {
                                        // A placeholder middle entry has typeId -1, so it would
                                        // only gain children whose parentId is -1.
                                        if (pro2.getTypeId() == pro3.getParentId()) {
                                            threetext2.add(pro3);
                                        }
                                    }
                                    // Empty small lists also get a placeholder. Its empty name is
                                    // what gets appended to mTvHangye when it is chosen.
                                    if (threetext2.size() == 0) {
                                        IndustryModel.DataEntity.ProfessionTypeListEntity obj = new
                                                IndustryModel.DataEntity.ProfessionTypeListEntity();
                                        obj.setParentId(-1);
                                        obj.setType(-1);
                                        obj.setTypeId(-1);
                                        obj.setTypeName("");
                                        threetext2.add(obj);
                                    }
                                    threetext.add(threetext2);
                                }
                                // 每个一级行业对应一组三级列表
                                options3Items.add(threetext);
                            }
                            // The picker is built only after all three lists are complete, because
                            // setPicker receives them at that point.
                            initOptionPicker();
                            pvOptions.show();
                            // This is set only on the success path that passed Utils.ifResult.
                            hangyeLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(AddComActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 行业
     */
    private void initOptionPicker() {//条件选择器初始化
        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three indexes share one position space: options1 indexes all three lists,
            // options2 indexes into the chosen group, and options3 into the chosen middle entry's
            // list.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == -1 || options2 == -1) {
                    // A -1 in the first two columns means nothing was selected, so the earlier
                    // choice and fields stay unchanged.
                    return;
                }
                Toast.makeText(AddComActivity.this, options1Items.get(options1).getTypeName(), Toast.LENGTH_SHORT)
                        .show();
                // The display text joins the three names with no separator; placeholder levels add
                // nothing because their names are empty.
                mTvHangye.setText(options1Items.get(options1).getTypeName() + options2Items.get(options1).get(options2)
                        .getTypeName() + options3Items.get(options1).get(options2).get(options3).getTypeName());
                // Ids are stored as strings for the form params. A chosen placeholder gives "-1".
                jobLargeTypeId = String.valueOf(options1Items.get(options1).getTypeId());
                jobLargeTypeName = options1Items.get(options1).getTypeName();
                jobMiddleTypeId = String.valueOf(options2Items.get(options1).get(options2).getTypeId());
                jobMiddleTypeName = String.valueOf(options2Items.get(options1).get(options2).getTypeName());
                jobSmallTypeId = String.valueOf(options3Items.get(options1).get(options2).get(options3).getTypeId());
                jobSmallTypeName = String.valueOf(options3Items.get(options1).get(options2).get(options3).getTypeName());

            }
        }).setTitleText("行业选择").setContentTextSize(20).setDividerColor(Color.GREEN).setSelectOptions
                (0, 1).setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color
                .parseColor("#666666")).setCancelColor(Color.parseColor("#666666")).setSubmitColor(Color.parseColor
                ("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false)
                .setLabels("", "", "").build();

        // Passing three lists makes this a three-column picker. The lists are the live fields, so
        // their contents must not change while the picker is open.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * 地址
     */
    private void initOptionPickerpro() {//条件选择器初始化
        //选项选择器
        pvOptionspro = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是二个级别的选中位置
                if (options1 == -1 || options2 == -1) {
                    return;
                }
                // Province and city come from the same first index, which relies on mPros and
                // mCitys being parallel.
                provinceId = String.valueOf(mPros.get(options1).getRegionId());
                province = mPros.get(options1).getRegionName();
                Log.e("ren", "滑动的省的名字：" + province);
                // If the chosen city is the trailing placeholder, cityId becomes "0" and city an
                // empty string, so only the province name is shown.
                cityId = String.valueOf(mCitys.get(options1).get(options2).getRegionId());
                city = mCitys.get(options1).get(options2).getRegionName();
                mTvAddress.setText(province + city);
            }
        }).setTitleText("城市选择").setContentTextSize(20).setDividerColor(Color.GREEN).setSelectOptions
                (0, 1).setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color
                .parseColor("#666666")).setCancelColor(Color.parseColor("#666666")).setSubmitColor(Color.parseColor
                ("#24AD9D")).setTextColorCenter(Color.BLACK).isCenterLabel(false)
                .setLabels("", "", "").build();

        // Two lists make a two-column picker: provinces, then the cities of the selected province.
        pvOptionspro.setPicker(mPros, mCitys);//二级选择器
    }

    /**
     * 初始化地址列表
     */
    private void initPro() {
        // Fetched on every tap; the lists are rebuilt from scratch on each successful response.
        OkGo.<String>post(Utils.MVISITURL + "/app/commonUtilService/getProAndCity").tag(this).headers("appBaseInfo", "" +
                "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(AddComActivity.this, s)) {
                            ProAndCityModel model = JSON.parseObject(s, ProAndCityModel.class);
                            // 重新加载前清空旧数据，避免重复
                            mPros.clear();
                            // Without clearing, repeated taps would append duplicate provinces and
                            // misalign mPros with mCitys.
                            mCitys.clear();
                            // flag stops the initial reg from being stored before the first
                            // province is seen. Any non-province entries before the first province
                            // are dropped when reg is replaced.
                            boolean flag = false;
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> reg = new
                                    ArrayList<ProAndCityModel.DataEntity.RegionListEntity>();
                            for (ProAndCityModel.DataEntity.RegionListEntity regionListEntity :
                                    model.getData().
                                            getRegionList()) {
                                // The list must be ordered with each province followed by its
                                // cities. For [P1, c1, c2, P2, c3], mPros becomes [P1, P2] and
                                // mCitys [[c1, c2], [c3, placeholder]].
                                if (regionListEntity.getType().equals("1")) {
                                    mPros.add(regionListEntity);
                                    // A new province closes the previous group, so a province's
                                    // cities are only stored when the next province arrives or the
                                    // loop ends.
                                    if (flag) {
                                        mCitys.add(reg);
                                    }
                                    flag = true;
                                    reg = new ArrayList<ProAndCityModel.DataEntity.RegionListEntity>();
                                } else {
                                    // Every entry whose type is not "1" counts as a city of the
                                    // latest province.
                                    reg.add(regionListEntity);
                                }
                            }
                            // The last group is never closed inside the loop; it is added below
                            // with this placeholder at its end. With an empty region list, mPros
                            // is empty and mCitys holds just [[placeholder]].
                            ProAndCityModel.DataEntity.RegionListEntity obj = new ProAndCityModel.DataEntity
                                    .RegionListEntity();
                            obj.setType("");
                            obj.setRegionName("");
                            obj.setParentId(0);
                            obj.setRegionId(0);
                            reg.add(obj);
                            // This closes the final province's group, keeping mCitys the same
                            // length as mPros when at least one province exists.
                            mCitys.add(reg);
                            // The picker is built after both lists are complete, since setPicker
                            // takes them at that point.
                            initOptionPickerpro();
                            pvOptionspro.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Toast.makeText(AddComActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
