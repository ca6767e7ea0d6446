/*
 * Fetches a person's profile and several pick-list data sets from the server for screens that show
 * and edit personal job-seeking details, then reshapes the lists into the nested, index-aligned
 * form a cascading picker needs. Every request is an OkGo POST with an appBaseInfo header built
 * from the token and tel values stored through SpTools. Each result arrives later in a
 * StringCallback that writes protected fields for subclasses to read. Nested lists stay aligned:
 * entry i of each second-level list belongs to entry i of the first-level list, with a blank
 * placeholder when a parent has no children. updateInfo closes the activity once the server
 * accepts the change.
 */
package com.braleto.youzhitu.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.model.home.application.ComModel;
import com.solvador.braleto.braleto.model.home.application.JobTypeMode;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.join.model.BasicPersonal;
import com.braleto.youzhitu.join.model.TreadTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseResumeActivity extends MBaseActivity {
    /**
     * Lets a subclass learn when getPersionInfo has parsed a response into mBasicPersonal; no
     * other method in this class invokes it.
     */
    public interface CallBack {
        void onPersionInfoSuccess();
    }

    /**
     * Two fixed status labels, filled once in onCreate and read by position.
     */
    protected List<String> mStates;
    /**
     * Ten fixed monthly salary-range labels from onCreate, in ascending order, with a final
     * undisclosed option.
     */
    protected List<String> mWantSalarys;
    /**
     * First-level job types in server order; index i here matches index i of mJobType2Items and
     * mJobType3Items. Null until getJobType first gets an accepted response.
     */
    protected List<JobTypeMode.DataEntity.JobTypeListEntity> mJobType1Items;
    /**
     * For each first-level job type, its second-level children; a parent without children gets a
     * single blank entry (ids -1, empty name), so no inner list is ever empty.
     */
    protected List<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> mJobType2Items;
    /**
     * Entry i holds one list of third-level types for each second-level entry of first-level entry
     * i (the blank one included).
     */
    protected List<ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>>> mJobType3Items;
    /**
     * First-level industry types in server order, index-aligned with mTradeType2Items; null until
     * getTradeType parses a response.
     */
    protected List<TreadTypeList.DataBean.ProfessionTypeListBean> mTradeType1Items;
    /**
     * Second-level industry types grouped per first-level entry, with the same blank placeholder
     * for parents that have no children.
     */
    protected List<List<TreadTypeList.DataBean.ProfessionTypeListBean>> mTradeType2Items;

    /**
     * Provinces (type "1") in server order; mCitys.get(i) holds the cities of mPros.get(i).
     */
    protected ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros;
    /**
     * Cities grouped per province; each inner list holds at least one entry because of the blank
     * placeholder.
     */
    protected ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys;

    /**
     * Companies exactly as the server lists them, replaced as a whole on each successful
     * getCompany.
     */
    protected List<ComModel.DataEntity.EnterpriseListEntity> mCompanys;

    /**
     * Optional listener; while it is null, the profile is still stored but no one is notified.
     */
    protected CallBack mCallBack;
    /**
     * Parsed profile, written from the network callback; null until the first accepted and
     * parsable response.
     */
    protected BasicPersonal mBasicPersonal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label lists are built once per activity instance, and no network method here changes
        // them.
        mStates = new ArrayList<>();
        mStates.add("在校");
        mStates.add("在职");

        mWantSalarys = new ArrayList<>();
        mWantSalarys.add("1000元/月以下");
        mWantSalarys.add("1000-2000元/月");
        mWantSalarys.add("2000-4000元/月");
        mWantSalarys.add("4000-6000元/月");
        mWantSalarys.add("6000-8000元/月");
        mWantSalarys.add("8000-10000元/月");
        mWantSalarys.add("10000-15000元/月");
        mWantSalarys.add("15000-20000元/月");
        mWantSalarys.add("25000以上");
        mWantSalarys.add("保密");
    }

    /**
     * 获取个人信息
     */
    protected void getPersionInfo() {
        // The header is a hand-built JSON string of the stored token and tel, each empty when
        // nothing is stored, and the request is tagged with this activity. Every request method
        // below builds the same header.
        OkGo.post("https://service.example/appJobResumeService/getPersonalInfomation").tag(this).headers("appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Utils.ifResult decides whether the body counts as a successful result;
                        // only then is it logged and parsed.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取个人基本信息返回　：" + s);
                            try {
                                // A parse failure leaves the earlier mBasicPersonal in place and
                                // skips the callback.
                                mBasicPersonal = JSON.parseObject(s, BasicPersonal.class);
                                // The callback runs only after mBasicPersonal is assigned, so the
                                // listener can read it right away.
                                if (mCallBack != null) {
                                    mCallBack.onPersionInfoSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // String.valueOf turns an absent response into the text "null", so this
                        // log line does not throw when no HTTP response exists.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + String.valueOf(response));
                    }
                });
    }

    /**
     * 获取城市信息
     */
    protected void getCity() {
        OkGo.post("https://service.example/appcommonUtilService/getProAndCity").tag(this).headers("appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            LogUtil.i("获取城市信息返回　：" + s);
                            // Both lists are replaced before parsing, so an unparsable body leaves
                            // them empty rather than holding data from an earlier call.
                            mPros = new ArrayList<>();
                            mCitys = new ArrayList<>();
                            if (Utils.ifResult(mContext, s)) {
                                ProAndCityModel model = null;
                                try {
                                    model = JSON.parseObject(s, ProAndCityModel.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (model == null) return;
                                ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<>();
                                ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<>();
                                // Regions are split by type: "1" goes to the provinces and "2" to
                                // a flat city pool, and any other type is dropped.
                                for (ProAndCityModel.DataEntity.RegionListEntity pro : model.getData()
                                        .getRegionList()) {
                                    if (pro.getType().equals("1")) {   //一级地区（省级）
                                        one.add(pro);
                                        mPros.add(pro);
                                    } else if (pro.getType().equals("2")) {   //二级地区（市级）
                                        two.add(pro);
                                    }
                                }
                                // For each province, every city is scanned for a parent id equal
                                // to the province's region id, so cities keep their server order
                                // within a province.
                                for (ProAndCityModel.DataEntity.RegionListEntity pro : one) {
                                    ArrayList<ProAndCityModel.DataEntity.RegionListEntity> twotext = new ArrayList<>();
                                    for (ProAndCityModel.DataEntity.RegionListEntity pro2 : two) {
                                        if (pro.getRegionId() == pro2.getParentId()) {
                                            twotext.add(pro2);
                                        }
                                    }
                                    //只有一级城市时处理
                                    if (twotext.size() == 0) {
                                        ProAndCityModel.DataEntity.RegionListEntity obj =
                                                new ProAndCityModel.DataEntity.RegionListEntity();
                                        obj.setParentId(-1);
                                        obj.setType("");
                                        obj.setRegionId(-1);
                                        obj.setRegionName("");
                                        twotext.add(obj);
                                    }
                                    // Exactly one list is appended per province, in province
                                    // order, which keeps mCitys aligned with mPros.
                                    mCitys.add(twotext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + String.valueOf(response));
                    }
                });
    }

    /**
     * 获取公司列表
     */
    public void getCompany() {
        OkGo.post("https://service.example/appcommonUtilService/getEnterpriseList").tag(this).headers("appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(mContext, s)) {
                    try {
                        ComModel model = JSON.parseObject(s, ComModel.class);
                        // If parsing throws, mCompanys keeps its earlier value.
                        mCompanys = model.getData().getEnterpriseList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i("服务器异常 " + String.valueOf(response));
            }
        });
    }

    /**
     * 获取职位类型
     */
    public void getJobType() {
        OkGo.post("https://service.example/appcommonUtilService/getjobType").tag(this).headers("appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(mContext, s)) {
                    // All three lists are reset before parsing, so a bad body leaves them empty
                    // rather than null or stale.
                    mJobType1Items = new ArrayList<>();
                    mJobType2Items = new ArrayList<>();
                    mJobType3Items = new ArrayList<>();
                    JobTypeMode model = null;
                    try {
                        model = JSON.parseObject(s, JobTypeMode.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (model == null) return;
                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> one = new ArrayList<>();
                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> two = new ArrayList<>();
                    ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> three = new ArrayList<>();
                    // Types 0, 1 and 2 form the first, second and third levels; entries with any
                    // other type are ignored.
                    for (JobTypeMode.DataEntity.JobTypeListEntity pro : model.getData().getJobTypeList()) {
                        if (pro.getType() == 0) {   //一级职业类型
                            one.add(pro);
                            mJobType1Items.add(pro);
                        } else if (pro.getType() == 1) {   //二级职业类型
                            two.add(pro);
                        } else if (pro.getType() == 2) {   //三级职业类型
                            three.add(pro);
                        }
                    }
                    // Builds the second level exactly like the city grouping: match parent id
                    // against the first-level id, and fall back to a blank entry.
                    for (JobTypeMode.DataEntity.JobTypeListEntity pro : one) {
                        ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> twotext = new ArrayList<>();
                        for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                            if (pro.getJobTypeId() == pro2.getParentId()) {
                                twotext.add(pro2);
                            }
                        }
                        if (twotext.size() == 0) {
                            JobTypeMode.DataEntity.JobTypeListEntity obj = new JobTypeMode.DataEntity
                                    .JobTypeListEntity();
                            obj.setParentId(-1);
                            obj.setType(-1);
                            obj.setJobTypeId(-1);
                            obj.setJobTypeName("");
                            twotext.add(obj);
                        }
                        mJobType2Items.add(twotext);
                    }
                    // The third level walks the second-level pool in the same order as the loop
                    // above, so threetext.get(j) belongs to mJobType2Items.get(i).get(j). Example:
                    // A(id 5) has children B(7) and C(8), and B has D and E, so
                    // mJobType2Items[i]=[B,C] and mJobType3Items[i]=[[D,E],[blank]].
                    for (JobTypeMode.DataEntity.JobTypeListEntity pro1 : one) {
                        ArrayList<ArrayList<JobTypeMode.DataEntity.JobTypeListEntity>> threetext = new
                                ArrayList<>();
                        for (JobTypeMode.DataEntity.JobTypeListEntity pro2 : two) {
                            // A list is created for every second-level entry, but it is kept only
                            // when that entry's parent is pro1.
                            ArrayList<JobTypeMode.DataEntity.JobTypeListEntity> threetext2 = new ArrayList<>();
                            if (pro1.getJobTypeId() == pro2.getParentId()) {
                                for (JobTypeMode.DataEntity
                                        .JobTypeListEntity pro3 : three) {
                                    if (pro2.getJobTypeId() == pro3
                                            .getParentId()) {
                                        threetext2.add(pro3);
                                    }
                                }
                                if (threetext2.size() == 0) {
                                    JobTypeMode.DataEntity.JobTypeListEntity obj =
                                            new JobTypeMode.DataEntity.JobTypeListEntity();
                                    obj.setParentId(-1);
                                    obj.setType(-1);
                                    obj.setJobTypeId(-1);
                                    obj.setJobTypeName("");
                                    threetext2.add(obj);
                                }
                                threetext.add(threetext2);
                            }
                        }
                        // A first-level type with no children gets the blank entry on the third level too.
                        if (threetext.size() == 0) threetext.add(mJobType2Items.get(mJobType3Items.size()));
                        mJobType3Items.add(threetext);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i("服务器异常 " + String.valueOf(response));
            }
        });
    }

    /**
     * 获取行业类型
     */
    public void getTradeType() {
        OkGo.post("https://service.example/appcommonUtilService/getprofessionTypeList").tag(this).headers(
                "appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (Utils.ifResult(mContext, s)) {
                    LogUtil.longText("获取行业", s);
                    TreadTypeList model = null;
                    try {
                        model = JSON.parseObject(s, TreadTypeList.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike getJobType, the lists are replaced only after a successful parse, so
                    // a failure keeps the previous lists, which may still be null.
                    if (model == null) return;
                    mTradeType1Items = new ArrayList<>();
                    mTradeType2Items = new ArrayList<>();
                    ArrayList<TreadTypeList.DataBean.ProfessionTypeListBean> one = new ArrayList<>();
                    ArrayList<TreadTypeList.DataBean.ProfessionTypeListBean> two = new ArrayList<>();
                    ArrayList<TreadTypeList.DataBean.ProfessionTypeListBean> three = new ArrayList<>();
                    // Only types 0 and 1 feed the nested lists below, so the industry picker has
                    // two levels.
                    for (TreadTypeList.DataBean.ProfessionTypeListBean pro : model.getData()
                            .getProfessionTypeList()) {
                        if (pro.getType() == 0) {   //一级职业类型
                            one.add(pro);
                            mTradeType1Items.add(pro);
                        } else if (pro.getType() == 1) {   //二级职业类型
                            two.add(pro);
                        } else if (pro.getType() == 2) {   //三级职业类型
                            three.add(pro);
                        }
                    }
                    // Same grouping rule as for cities and job types: children are matched by
                    // parent id, in server order, with a blank entry when a parent has none.
                    for (TreadTypeList.DataBean.ProfessionTypeListBean pro : one) {
                        List<TreadTypeList.DataBean.ProfessionTypeListBean> twotext = new
                                ArrayList<>();
                        for (TreadTypeList.DataBean.ProfessionTypeListBean pro2 : two) {
                            if (pro.getTypeId() == pro2.getParentId()) {
                                twotext.add(pro2);
                            }
                        }
                        if (twotext.size() == 0) {
                            TreadTypeList.DataBean.ProfessionTypeListBean obj = new TreadTypeList
                                    .DataBean.ProfessionTypeListBean();
                            obj.setParentId(-1);
                            obj.setType(-1);
                            obj.setTypeId(-1);
                            obj.setTypeName("");
                            twotext.add(obj);
                        }
                        mTradeType2Items.add(twotext);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                LogUtil.i("服务器异常 " + String.valueOf(response));
            }
        });
    }

    /**
     * 上传改变之后的个人信息
     *
     * @param map 用户改变之后的信息
     */
    protected void updateInfo(Map<String, String> map) {
        // Each outgoing field is logged as a key-value pair before the request is sent.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            LogUtil.i("上传个人信息 ： " + entry.getKey() + " : " + entry.getValue());
        }
        // The map entries are sent as request parameters next to the usual appBaseInfo header.
        OkGo.post("https://service.example/appJobResumeService/saveOrUpdatePersonInfo").tag(this).headers(
                "appBaseInfo",
                "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\"," +
                        "" +
                        "\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") +
                        "\"}").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When the server accepts the update, a toast is shown and finish closes this
                // activity; when ifResult rejects the response, the screen stays open.
                if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                    YouSHiXI.showToast("上传成功");
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                YouSHiXI.showToast("服务器异常");
                // Unlike the other error handlers, this log line has no text prefix.
                LogUtil.i(String.valueOf(response));
            }
        });
    }
}
