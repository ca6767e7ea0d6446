/*
 * Shows up to four family members from the current user's resume in a vertical list and lets the
 * user add, edit or delete them. Each member lives in a numbered pair of profile fields: kindredN
 * for the name and kinsfolkN for the relationship. onResume calls the inherited getPersionInfo,
 * and the mCallBack set in onCreate rebuilds the list from mBasicPersonal while recording a free
 * slot for new entries. Adding and editing open FamilyAddActivity with the slot's keys in the
 * intent. Deleting posts blank values for that slot and refetches on success.
 */
package com.braleto.youzhitu.join.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;
import com.braleto.youzhitu.join.adapter.FamilyAdapter;
import com.braleto.youzhitu.join.model.BasicPersonal;
import com.braleto.youzhitu.join.model.Family;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 家庭成员列表
 */
public class FamilyActivity extends BaseResumeActivity {
    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_add_family)
    RelativeLayout rlAddFamily;

    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Family> datas;
    private FamilyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new FamilyAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListance(new FamilyAdapter.OnClickListance() {
            @Override
            public void onClickDetele(int position) {
                updateInfo(datas.get(position));
                adapter.notifyDataSetChanged();
                datas.remove(position);
            }

            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(mContext, FamilyAddActivity.class);
                Family family = datas.get(position);
                intent.putExtra(INTENT_NAME_KEY, family.getNameKey());
                intent.putExtra(INTENT_NAME, family.getName());
                intent.putExtra(INTENT_TIES_KEY, family.getTiesKey());
                intent.putExtra(INTENT_TIES, family.getTies());
                startActivity(intent);
            }
        });
        initTopBar();
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                datas.clear();
                // Reset before the scan; each empty slot below overwrites these, so they end on
                // the highest-numbered empty slot. Example: names 1 and 3 set, 2 and 4 empty gives
                // kindred4/kinsfolk4. If all four are set, the reset values stay.
                nullNameKey = "kindred1";
                nullTiesKey = "kinsfolk1";
                if (null != mBasicPersonal && null != mBasicPersonal.getStudentJobInfoById()) {
                    BasicPersonal.StudentJobInfoByIdBean studentBean = mBasicPersonal.getStudentJobInfoById();
                    String name1 = studentBean.getKindred1();
                    String ties1 = studentBean.getKinsfolk1();
                    String name2 = studentBean.getKindred2();
                    String ties2 = studentBean.getKinsfolk2();
                    String name3 = studentBean.getKindred3();
                    String ties3 = studentBean.getKinsfolk3();
                    String name4 = studentBean.getKindred4();
                    String ties4 = studentBean.getKinsfolk4();

                    // A slot counts only when its name is non-empty; a missing relationship
                    // becomes an empty string rather than null.
                    if (!StringUtil.isEmpty(name1)) {
                        Family family = new Family();
                        family.setNameKey("kindred1");
                        family.setTiesKey("kinsfolk1");
                        family.setName(name1);
                        family.setTies(StringUtil.isEmpty(ties1) ? "" : ties1);
                        datas.add(family);
                    } else {
                        nullNameKey = "kindred1";
                        nullTiesKey = "kinsfolk1";
                    }
                    if (!StringUtil.isEmpty(name2)) {
                        Family family = new Family();
                        family.setNameKey("kindred2");
                        family.setTiesKey("kinsfolk2");
                        family.setName(name2);
                        family.setTies(StringUtil.isEmpty(ties2) ? "" : ties2);
                        datas.add(family);
                    } else {
                        nullNameKey = "kindred2";
                        nullTiesKey = "kinsfolk2";
                    }
                    if (!StringUtil.isEmpty(name3)) {
                        Family family = new Family();
                        family.setNameKey("kindred3");
                        family.setTiesKey("kinsfolk3");
                        family.setName(name3);
                        family.setTies(StringUtil.isEmpty(ties3) ? "" : ties3);
                        datas.add(family);
                    } else {
                        nullNameKey = "kindred3";
                        nullTiesKey = "kinsfolk3";
                    }
                    if (!StringUtil.isEmpty(name4)) {
                        Family family = new Family();
                        family.setNameKey("kindred4");
                        family.setTiesKey("kinsfolk4");
                        family.setName(name4);
                        family.setTies(StringUtil.isEmpty(ties4) ? "" : ties4);
                        datas.add(family);
                    } else {
                        nullNameKey = "kindred4";
                        nullTiesKey = "kinsfolk4";
                    }
                }
                adapter.notifyDataSetChanged();
                // Four entries means every slot is filled, so the add row is hidden; with three or
                // fewer it is shown.
                if (datas.size() > 3) {
                    rlAddFamily.setVisibility(View.GONE);
                } else {
                    rlAddFamily.setVisibility(View.VISIBLE);
                }
            }
        };
    }


    //========================================================== onClick
    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    /**
     * Slot keys for the next added member, set by the profile callback; both are null until that
     * callback has run at least once.
     */
    private String nullNameKey;
    private String nullTiesKey;

    @OnClick(R.id.rl_add_family)
    void onClickAdd() {
        // Blocks adding while no slot key is known, which is the case before the first profile
        // load completes.
        if (StringUtil.isEmpty(nullNameKey) || StringUtil.isEmpty(nullTiesKey)) {
            YouSHiXI.showToast("只能添加四个");
            return;
        }
        Intent intent = new Intent(this, FamilyAddActivity.class);
        intent.putExtra(INTENT_NAME_KEY, nullNameKey);
        intent.putExtra(INTENT_TIES_KEY, nullTiesKey);
        startActivity(intent);
    }


    //========================================================== common
    public static final String INTENT_NAME_KEY = "INTENT_NAME_KEY";
    /**
     * Extra names read by FamilyAddActivity: the key extras pick the slot to write and the value
     * extras pre-fill the form; adding sends only the keys.
     */
    public static final String INTENT_NAME = "INTENT_NAME";
    public static final String INTENT_TIES_KEY = "INTENT_TIES_KEY";
    public static final String INTENT_TIES = "INTENT_TIES";


    private void initTopBar() {
        topTvTitle.setText("家庭成员");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to this screen, so changes saved in FamilyAddActivity show up
        // without passing results back.
        getPersionInfo();
    }


    /**
     * 更新个人信息
     */
    private void updateInfo(Family family) {
        // Deleting is an update that sets the slot's name and relationship to empty strings.
        Map<String, String> map = new HashMap<>();
        map.put(family.getNameKey(), "");
        map.put(family.getTiesKey(), "");
        // The appBaseInfo header is a JSON object built by string concatenation from the stored
        // token and tel values, each defaulting to an empty string; tag(this) labels the request
        // with this activity.
        OkGo.post("https://service.example/appJobResumeService/saveOrUpdatePersonInfo")
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "token", "")
                        + "\",\"userName\":\""
                        + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The list is refetched only when Utils.ifResult accepts the body; on a
                        // transport error only a toast and a log line follow.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("删除成功");
                            getPersionInfo();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i("服务器异常 " + response);
                    }
                });
    }
}
