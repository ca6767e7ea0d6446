/*
 * Shows and edits a student's resume personal details: photo, birth date, id number, living city,
 * native place and household registration place. Name, gender and id are first read from shared
 * preferences. onCreate then fetches the province and city tree, and the first onResume fetches
 * the saved details, which overwrite the id, photo, date and places. Three two-level pickers fill
 * the place fields from the shared mPros and mCitys lists, and each choice is kept as display text
 * plus a region id. Submit checks the displayed texts against their placeholders and then calls
 * the inherited onSaveOrSubmit; saveInfo posts the values and closes the screen on success, and
 * uploadImg sends a chosen photo as Base64.
 */
package com.braleto.youzhitu.join.resume;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseTitlePhotoOneActivity;
import com.solvador.braleto.braleto.activity.bgzj.FileUtils;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.utils.DateUtils;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.trj.tlib.uils.ToastUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.common.CommonInputDialog;
import com.braleto.youzhitu.join.model.BasicPersonal;
import com.braleto.youzhitu.join.model.UploadImgBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseTitlePhotoOneActivity {


    /**
     * ButterKnife fills these views in initView; the texts of tvDate, tvId, tvCity, tvFrom and
     * tvFromCity are also what onClickSubmit validates.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_from_city)
    TextView tvFromCity;
    @BindView(R.id.tv_from)
    TextView tvFrom;


    /**
     * Current values for saveInfo; each place is kept as display text and a separate region id,
     * and saveInfo posts the ids, not the names.
     */
    private String name;
    private String sex;
    private String id;
    private String birthDate;
    private String lifeCity;
    private String lifeCityId;
    private String nativePlace;
    private String nativePlaceId;
    private String household;
    private String householdId;


    /**
     * Last parsed personal-info response; null until getPersionInfo succeeds.
     */
    protected BasicPersonal mBasicPersonal;
    /**
     * Picker data built by getCity: mPros holds provinces and mCitys.get(i) holds the cities of
     * mPros.get(i), so the two lists share indexes; both stay null until the region request
     * succeeds.
     */
    protected ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros;
    protected ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys;


    private ArrayList<String> sexItems;

    /**
     * School id sent as sch_id with photo uploads.
     */
    private int schoolId ;

    /**
     * Set before the personal-info request starts and cleared only in its onError.
     */
    private boolean infoRequested;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // The region request is asynchronous, so its lists arrive later on the callback,
        // independent of the school id parsing below.
        getCity();
        try{
            // Integer.valueOf throws on the empty default or any non-numeric stored value, and the
            // catch then uses 17.
            schoolId = Integer.valueOf(SpTools.getString(context,"schoolId",""));
        }catch (Exception e){
            e.printStackTrace();
            schoolId = 17;
        }
    }

    @Override
    protected void setImagePath() {

        // A non-empty path is shown and remembered under headPath; a null or empty path shows the
        // bundled default head image.
        if (imgStr != null && !imgStr.equals("")) {
            bindImageView(imgStr,
                     imageView);
            SpTools.setString(context,"headPath",imgStr);
        } else {
            bindImageView(R.drawable.head,
                     imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server values are requested once, so returning from the photo picker keeps unsaved
        // edits to the photo, date, id and the places. A failed request is retried on the next resume.
        if (!infoRequested) {
            infoRequested = true;
            getPersionInfo();
        }
    }

    @Override
    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("个人信息", true);
        // Binding runs after super.initView, and imageView is then pointed at the head view found
        // by id.
        ButterKnife.bind(this);

        imageView = (ImageView) findViewById(R.id.ib_head);

        //创立相关数据
        sexItems = new ArrayList<>();
        sexItems.add("男");
        sexItems.add("女");


        name = SpTools.getString(YouSHiXI.mApplicationContext,"stuName","");
        // Only a stored "0" shows 男; any other value, including the empty default, shows 女.
        sex = SpTools.getString(YouSHiXI.mApplicationContext,"gender","").equals("0") ? "男" : "女";
        // If no id number is stored, the placeholder 请输入 is shown, which onClickSubmit treats as
        // missing.
        id = SpTools.getString(YouSHiXI.mApplicationContext,"identification","请输入");


        tvName.setText(name);
        tvSex.setText(sex);
        tvId.setText(id);

        // These flags come from the base class; with saveUpload false, a finished photo upload
        // does not call saveInfo.
        state = false;
        canEdit = 0;
        saveUpload = false;
    }

    @Override
    protected void setImageViewListener() {
        // Does nothing when imageView has not been found yet.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectImagePermission(1);
                }
            });
        }
    }

    private void refreshInfo() {

        // A response without the job-info object leaves the fields and views unchanged.
        if (mBasicPersonal == null || mBasicPersonal.getStudentJobInfoById() == null) {
            return;
        }

        // These server values replace whatever was loaded or edited before, including the id read
        // from preferences in initView.
        imgStr = mBasicPersonal.getStudentJobInfoById().getPhoto();
        birthDate = mBasicPersonal.getStudentJobInfoById().getBirth_date();
        id = mBasicPersonal.getStudentJobInfoById().getIdentification();

        lifeCityId = mBasicPersonal.getStudentJobInfoById().getLife_city_id();
        lifeCity = mBasicPersonal.getStudentJobInfoById().getLife_city();
        // The native-place id comes from getNative_place and its display name from
        // getNative_place_name.
        nativePlaceId = mBasicPersonal.getStudentJobInfoById().getNative_place();
        nativePlace = mBasicPersonal.getStudentJobInfoById().getNative_place_name();
        householdId = mBasicPersonal.getStudentJobInfoById().getHousehold_id();
        household = mBasicPersonal.getStudentJobInfoById().getHousehold();

        // Empty values show the placeholder texts, so onClickSubmit still reports them as missing.
        tvDate.setText(StringUtil.isEmpty(birthDate) ? "请选择" : birthDate);
        tvId.setText(StringUtil.isEmpty(id) ? "请输入" : id);
        tvCity.setText(StringUtil.isEmpty(lifeCity) ? "请选择" : lifeCity);
        tvFrom.setText(StringUtil.isEmpty(nativePlace) ? "请选择" : nativePlace);
        tvFromCity.setText(StringUtil.isEmpty(household) ? "请选择" : household);

        // Shows the photo URL from the server, or the default head image when it is empty.
        setImagePath();

    }

    @Override
    public void onClickBack(View view) {
        // Back only closes the screen, so unsaved edits are dropped.
        finish();
    }

    @OnClick(R.id.bt_post)
    void onClickSubmit() {

        // Validation reads the displayed texts rather than the fields, so a value counts as
        // missing exactly when its view still shows 请选择 or 请输入; the checks run in screen order and
        // only the first failure is reported.
        String tvDText = tvDate.getText().toString();
        String tvIText = tvId.getText().toString();
        String tvCText = tvCity.getText().toString();
        String tvTText = tvFrom.getText().toString();
        String tvFText = tvFromCity.getText().toString();

        if ("请选择".equals(tvDText)) {
            YouSHiXI.showToast("请输入出生日期");
            return;
        }
        if ("请输入".equals(tvIText)) {
            YouSHiXI.showToast("请输入身份证号");
            return;
        }
        if ("请选择".equals(tvCText)) {
            YouSHiXI.showToast("请选择居住城市");
            return;
        }

        if ("请选择".equals(tvTText)) {
            YouSHiXI.showToast("请选择籍贯");
            return;
        }

        if ("请选择".equals(tvFText)) {
            YouSHiXI.showToast("请选择户口所在地");
            return;
        }

        onSaveOrSubmit();
    }

    @OnClick(R.id.ib_head)
    void onClickHead() {
        // Tapping the head view asks for image selection with the same argument as
        // setImageViewListener.
        selectImagePermission(1);
    }

    @OnClick(R.id.ll_name)
    void onClickName() {
    }

    @TargetApi(21)
    @OnClick(R.id.ll_sex)
    void onClickSex() {
    }

    @OnClick(R.id.ll_date)
    void onClickDate() {


        // The picker shows only year, month and day with empty labels; the chosen date is stored
        // as yyyy-MM-dd, the same string that is shown and posted.
        TimePickerView timePickerView=new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthDate = DateUtils.getTime(date, "yyyy-MM-dd");
                tvDate.setText(birthDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("","","","","","").build();

        timePickerView.show();
    }


    @OnClick(R.id.ll_id)
    void onClickId() {
        // Only a confirmed dialog changes id; cancelling keeps the old value and text. Confirmed
        // text is used as entered.
        CommonInputDialog inputDialog = new CommonInputDialog(this, R.style.inputDialog,"身份证号", new CommonInputDialog.OnCloseListener() {
            @Override
            public void onClick(boolean confirm, String editText) {
                if (confirm) {
                    id = editText;
                    tvId.setText(id);

                }
            }
        }).setTitle("设置");
        // The dialog accepts text, so a trailing check letter X can be entered.
        inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        inputDialog.show();

    }

    @OnClick(R.id.ll_city)
    void onClickCity() {
        // No picker opens until getCity has succeeded.
        if (mPros == null || mCitys == null) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                // The display text is the province name directly followed by the city name, so
                // province P and city C give PC, while the stored id is only the city's region id;
                // picking getCity's filler entry gives just the province name and id -1.
                String tx = mPros.get(options1).getRegionName()
                        + mCitys.get(options1).get(options2).getRegionName();
                lifeCityId = String.valueOf(mCitys.get(options1).get(options2).getRegionId());
                lifeCity = tx;
                tvCity.setText(lifeCity);
                LogUtil.i("选择城市为 = " + tx + " <-->" + lifeCity);
            }
        }).setTitleText("城市").setContentTextSize(20).setSelectOptions(0, 0).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).isCenterLabel(false).build();
        // setPicker takes the parallel lists, so options2 indexes into mCitys.get(options1);
        // setSelectOptions(0, 0) opens on the first province and its first city.
        pvOptions.setPicker(mPros, mCitys);
        pvOptions.show();

    }

    /**
     * Same picker as onClickCity, but the choice goes to nativePlace and nativePlaceId.
     */
    @OnClick(R.id.ll_from)
    void onClickFrom() {
        if (mPros == null || mCitys == null) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                String tx = mPros.get(options1).getRegionName()
                        + mCitys.get(options1).get(options2).getRegionName();
                nativePlaceId = String.valueOf(mCitys.get(options1).get(options2).getRegionId());
                nativePlace = tx;
                tvFrom.setText(nativePlace);
            }
        }).setTitleText("城市").setContentTextSize(20).setSelectOptions(0, 0).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).isCenterLabel(false).build();
        pvOptions.setPicker(mPros, mCitys);
        pvOptions.show();
    }

    /**
     * Same picker again, filling household and householdId.
     */
    @OnClick(R.id.ll_from_city)
    void onClickFromCity() {
        if (mPros == null || mCitys == null) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3,View v) {
                String tx = mPros.get(options1).getRegionName()
                        + mCitys.get(options1).get(options2).getRegionName();
                householdId = String.valueOf(mCitys.get(options1).get(options2).getRegionId());
                household = tx;
                tvFromCity.setText(household);
            }
        }).setTitleText("城市").setContentTextSize(20).setSelectOptions(0, 0).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).isCenterLabel(false).build();
        pvOptions.setPicker(mPros, mCitys);
        pvOptions.show();
    }

    @Override
    protected void uploadImg(File file) {
        // The whole file is sent as one Base64 string in a form parameter.
        String fileStr = FileUtils.fileToBase64(file);
        // The name joins android, the stored tel, the current milliseconds and the file's
        // extension; with tel T and a .png file it reads androidT, then the millis, then .png.
        final String fileName = "android" + SpTools.getString(context,"tel","") + String.valueOf(System.currentTimeMillis()) + "." + FileUtils.fileNamePostfix(file.getPath());

        // The appBaseInfo header carries the stored token and tel as a JSON string built by
        // concatenation, the same in all four requests; the activity tag groups the request for
        // OkGo's cancel-by-tag.
        OkGo.post("https://stu.campus-platform.example/appJobResumeService/uploadPicComm")
                .tag(this)
                .headers("appBaseInfo","{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"token","") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"tel","") + "\"}")
                .params("base64Img",fileStr)
                .params("fileName",fileName)
                .params("sch_id",schoolId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the response counts as success; only then
                        // is the returned picture URL parsed and shown.
                        if (Utils.ifResult(context,s)) {
                            ToastUtil.showToast(context,"上传完成，请保存");
                            UploadImgBack back = JSON.parseObject(s,UploadImgBack.class);
                            imgStr = back.getPicUrl();
                            setImagePath();

                            // With saveUpload false, as set in initView, the new URL stays in
                            // imgStr until the user saves.
                            if (saveUpload) {
                                saveInfo();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // onAfter runs after both success and error, so the dialog is hidden
                        // either way.
                        super.onAfter(s, e);
                        hideDialog();
                    }
                });
    }

    @Override
    protected void saveInfo() {

        // Posts region ids rather than display names; name and gender are not part of this
        // request.
        OkGo.post("https://stu.campus-platform.example/appJobResumeService/saveOrUpdatePersonInfo")
                .tag(this)
                .headers("appBaseInfo","{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"token","") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"tel","") + "\"}")
                .params("photo",imgStr)
                .params("identification",id)
                .params("lifeCity",lifeCityId)
                .params("nativePlace",nativePlaceId)
                .params("household",householdId)
                .params("birthDate",birthDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if (Utils.ifResult(YouSHiXI.mApplicationContext,s)) {
                            YouSHiXI.showToast("上传成功");
                            // The screen closes only when the server reports success; on error the
                            // user stays with the edits.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }

    protected void getCity() {
        // Fetches the full region list once for each creation of the screen.
        OkGo.post("https://stu.campus-platform.example/appcommonUtilService/getProAndCity")
                .tag(this)
                .headers("appBaseInfo","{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"token","") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"tel","") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext,s)){
                            LogUtil.i("获取城市信息返回　：" + s);

                                // Fresh lists are made on each success, so earlier picker data is
                                // replaced rather than added to.
                                mPros = new ArrayList<>();
                                mCitys = new ArrayList<>();

                                if (Utils.ifResult(context,s)) {
                                    ProAndCityModel model = JSON.parseObject(s,ProAndCityModel.class);
                                    ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<>();
                                    ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<>();

                                    // Entries of type "1" become provinces in response order,
                                    // entries of type "2" are held as cities, and any other type
                                    // is dropped.
                                    for (ProAndCityModel.DataEntity.RegionListEntity pro : model.getData().getRegionList()) {

                                        if (pro.getType().equals("1")) {
                                            one.add(pro);
                                            mPros.add(pro);
                                        } else if (pro.getType().equals("2")) {
                                            two.add(pro);
                                        }
                                    }

                                    // For each province, the cities whose parentId equals its
                                    // regionId are collected in response order; a province with
                                    // regionId 5 gets every type "2" entry with parentId 5.
                                    for (ProAndCityModel.DataEntity.RegionListEntity pro : one) {
                                        ArrayList<ProAndCityModel.DataEntity.RegionListEntity> twotext = new ArrayList<>();
                                        for (ProAndCityModel.DataEntity.RegionListEntity pro2 : two) {
                                            if (pro.getRegionId() == pro2.getParentId()) {
                                                twotext.add(pro2);
                                            }
                                        }
                                        // the picker needs at least one city per province
                                        if (twotext.size() == 0){
                                            // The filler city has id -1 and an empty name, which
                                            // keeps mCitys the same length as mPros.
                                            ProAndCityModel.DataEntity.RegionListEntity obj = new ProAndCityModel.DataEntity.RegionListEntity();
                                            obj.setParentId(-1);
                                            obj.setType("");
                                            obj.setRegionId(-1);
                                            obj.setRegionName("");
                                            twotext.add(obj);
                                        }
                                        mCitys.add(twotext);
                                    }
                                }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 "+response);

                    }
                });
    }

    protected void getPersionInfo() {
        // Personal-info request, started from onResume.
        OkGo.post("https://stu.campus-platform.example/appJobResumeService/getPersonalInfomation")
                .tag(this)
                .headers("appBaseInfo","{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"token","") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext,"tel","") + "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // When ifResult rejects the response, infoRequested stays true, so later
                        // resumes do not ask again.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext,s)){
                            LogUtil.i("获取个人基本信息返回　：" + s);
                            // The whole response is parsed into BasicPersonal, and refreshInfo
                            // copies it into the fields and views.
                            mBasicPersonal = JSON.parseObject(s,BasicPersonal.class);
                            refreshInfo();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        infoRequested = false;
                        LogUtil.i("服务器异常 "+response);

                    }
                });
    }



}
