/*
 * Lets the user pick a province and city, then a school, and returns the school to the caller.
 * Tapping the region row runs initPro, which fetches every region, splits them into provinces and
 * cities, builds one city list per province and opens a two-level picker. The picker stores the
 * choice in regionListEntity and regionListEntity_city. Tapping the school row needs a chosen
 * region; it opens SelectSchoolTwoActivity with both region ids, and the result from that screen
 * fills id and the school text. Save returns those two values with result code 1.
 */
package com.solvador.braleto.braleto.activity.bind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.activity.BaseActivity;
import com.solvador.braleto.braleto.model.bind.ProAndCityModel;
import com.solvador.braleto.braleto.utils.CacheActivity;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SelectSchoolActivity extends BaseActivity implements View.OnClickListener {

    private static final int SELECT_NAME = 1;
    private LinearLayout mLyPro;
    private TextView mTvPro;
    private OptionsPickerView pvOptions;
    /**
     * Provinces in reply order; index i here pairs with mCitys.get(i), which the picker relies on.
     */
    private ArrayList<ProAndCityModel.DataEntity.RegionListEntity> mPros = new ArrayList<>();
    /**
     * Null until a picker choice is made, and the school row checks it to block opening the school
     * list before a region is set.
     */
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity = null;
    /**
     * Set in the same picker callback as regionListEntity, so once the school row is allowed it
     * holds the chosen city or the placeholder.
     */
    private ProAndCityModel.DataEntity.RegionListEntity regionListEntity_city = new ProAndCityModel.DataEntity.RegionListEntity();
    /**
     * One city list per province, in mPros order; each inner list holds at least one entry.
     */
    private ArrayList<ArrayList<ProAndCityModel.DataEntity.RegionListEntity>> mCitys = new ArrayList<>();
    private LinearLayout mLySchool;
    private TextView mTvSchool;
    private String id = ""; // saved without a school, the form stays without one

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setContentView(R.layout.activity_select_school);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDate() {
        mTopTvTitle.setText("绑定学校");
        mTopTvSet.setText("保存");
        mTopTvSet.setVisibility(View.VISIBLE);
        // Save returns what the school field shows and the id from the last school result. The id
        // is "" until a result comes back.
        mTopTvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_result = new Intent();
                intent_result.putExtra("text", mTvSchool.getText().toString().trim());
                intent_result.putExtra("id", id);
                setResult(1, intent_result);
                SelectSchoolActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        mTvPro = (TextView) findViewById(R.id.tv_pro);
        mLyPro = (LinearLayout) findViewById(R.id.ly_pro);
        mLyPro.setOnClickListener(this);

        mTvSchool = (TextView) findViewById(R.id.tv_school);
        mLySchool = (LinearLayout) findViewById(R.id.ly_school);
        mLySchool.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_pro:
                initPro();
                break;
            case R.id.ly_school:
                // Without a region there are no ids to send, so the user is told to pick a region
                // first.
                if (regionListEntity == null) {
                    Toast.makeText(this, "请先选择地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SelectSchoolTwoActivity.class);
                // Both ids go as strings; a province with no cities sends "-1" as cityid, taken
                // from the placeholder entry.
                intent.putExtra("id", regionListEntity.getRegionId() + "");
                intent.putExtra("cityid", regionListEntity_city.getRegionId() + "");
                // Request code 1 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is accepted whatever the result code; data is null when the school
        // screen closes without setting one, and then both values stay as they were.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Bundle.getString gives null when "id" is absent, so id can become null here.
                id = bundle.getString("id");

                mTvSchool.setText(bundle.getString("text"));
            }
        }
    }

    private void initOptionPicker() {//条件选择器初始化

        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {//选项选择器
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes a province and option2 a city in mCitys.get(options1); because
                // every inner list has an entry, option2 is valid for any province.
                regionListEntity = mPros.get(options1);
                regionListEntity_city = mCitys.get(options1).get(option2);
                // Province and city names are joined with no separator; with the placeholder city
                // only the province name shows.
                mTvPro.setText(mPros.get(options1).getRegionName() + mCitys.get(options1).get(option2).getRegionName());
            }
        }).setTitleText("城市选择").setContentTextSize(20).setDividerColor(Color.GREEN)
                .setSelectOptions(0, 1)//设置选择
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#EEEEEE")).setTitleColor(Color.parseColor("#666666"))
                .setCancelColor(Color.parseColor("#666666")).setSubmitColor(Color.parseColor("#24AD9D")).setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "市", "区")
                .build();

        // setPicker links the levels by index, so mPros and mCitys must have the same size and
        // order.
        pvOptions.setPicker(mPros, mCitys);
    }

    /**
     * Fetches the full region list on every tap, rebuilds both lists and a new picker, then shows
     * it.
     */
    private void initPro() {
        OkGo.post(Utils.MVISITURL + "/app/commonUtilService/getProAndCity")//
                .tag(this)//
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(this, "token", "") + "\",\"userName\":\"" + SpTools.getString(this, "tel", "") + "\"}")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (Utils.ifResult(SelectSchoolActivity.this,s)) {
                            ProAndCityModel proAndCityModel = JSON.parseObject(s, ProAndCityModel.class);
                            // 重新加载前清空旧数据，避免重复
                            mPros.clear();
                            mCitys.clear();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> one = new ArrayList<>();
                            ArrayList<ProAndCityModel.DataEntity.RegionListEntity> two = new ArrayList<>();
                            // Each region is grouped by type: "1" is a province and "2" a city;
                            // regions with any other type are dropped.
                            for (ProAndCityModel.DataEntity.RegionListEntity pro : proAndCityModel.getData().getRegionList()) {
                                if (pro.getType().equals("1")) {
                                    one.add(pro);
                                    mPros.add(pro);
                                } else if (pro.getType().equals("2")) {
                                    two.add(pro);
                                }
                            }

                            // Each province collects the cities whose parentId equals its
                            // regionId. Example: provinces A (id 10) and B (id 20), with cities X
                            // and Y both under 10, give mCitys = [[X, Y], [placeholder]].
                            for (ProAndCityModel.DataEntity.RegionListEntity pro : one) {
                                ArrayList<ProAndCityModel.DataEntity.RegionListEntity> twotext=new ArrayList<>();
                                for (ProAndCityModel.DataEntity.RegionListEntity pro2 : two) {
                                    if (pro.getRegionId() == pro2.getParentId()) {
                                        twotext.add(pro2);
                                    }
                                }

                                // A province without cities gets a placeholder with id -1 and an
                                // empty name, so the picker still has a second-level entry to
                                // select.
                                if(twotext.size()==0){
                                    ProAndCityModel.DataEntity.RegionListEntity obj1=new ProAndCityModel.DataEntity.RegionListEntity();
                                    obj1.setParentId(-1);
                                    obj1.setType("");
                                    obj1.setRegionId(-1);
                                    obj1.setRegionName("");
                                    twotext.add(obj1);
                                }
                                mCitys.add(twotext);
                            }
                            // The picker is built only after both lists are filled, since
                            // setPicker reads them.
                            initOptionPicker();
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only a toast appears; the previous lists and choice are kept.
                        Toast.makeText(SelectSchoolActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();

                    }
                });
    }



}
