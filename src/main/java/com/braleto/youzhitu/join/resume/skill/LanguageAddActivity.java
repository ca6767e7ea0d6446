/*
 * Lets the user pick a language and two proficiency levels (listen/speak and read/write) and
 * submits them as one record. initView seeds state from Intent extras. The three pickers each
 * update an index field and its label together. onClickSubmit checks that no label still shows the
 * placeholder, then update posts the three indices with OkGo. An "ID" extra, when present, is sent
 * as language_id, and a result that Utils.ifResult accepts closes the screen.
 */
package com.braleto.youzhitu.join.resume.skill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvador.braleto.braleto.utils.LogUtil;
import com.solvador.braleto.braleto.utils.SpTools;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.solvador.braleto.braleto.utils.Utils;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LanguageAddActivity extends BaseResumeActivity {

    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.tv_write)
    TextView tvWrite;

    private String LanguageName;
    private String speakName;
    private String writeName;

    /**
     * Index into languages, not a server id; it stays at the int default 0 when the incoming name
     * matches no entry.
     */
    private int LanguageId;
    /**
     * speakId and writeId are indices into levels, read from extras with 0 as the default, so a
     * new record opens both pickers on the first level.
     */
    private int speakId;
    private int writeId;

    private List<String> languages;
    private List<String> levels;

    /**
     * Record id from the "ID" extra; null for a screen opened without it, in which case update
     * sends no language_id.
     */
    private String laId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout; before it every @BindView field is null.
        setContentView(R.layout.activity_language_add);
        ButterKnife.bind(this);

        initTopBar();
        // Runs after bind because it writes to tvName, tvWrite and tvSpeak.
        initView();
    }

    private void initTopBar() {
        topTvTitle.setText("语言能力");
    }

    @OnClick(R.id.top_ib_return)
    void onClickBack() {
        finish();
    }

    private void initView() {
        Intent intent = getIntent();
        laId = intent.getStringExtra("ID");
        LanguageName = intent.getStringExtra("INTENT_LANGUAGE_NAME");
        writeId = intent.getIntExtra("INTENT_WRITE_ID", 0);
        writeName = intent.getStringExtra("INTENT_WRITE");
        speakId = intent.getIntExtra("INTENT_SPEAK_ID", 0);
        speakName = intent.getStringExtra("INTENT_SPEAK");
        // Null or empty extras show the placeholder, and onClickSubmit detects an unpicked field
        // by comparing label text with this same string, so the literals must stay identical.
        tvName.setText(StringUtil.isEmpty(LanguageName) ? "请选择" : LanguageName);
        tvWrite.setText(StringUtil.isEmpty(writeName) ? "请选择" : writeName);
        tvSpeak.setText(StringUtil.isEmpty(speakName) ? "请选择" : speakName);

        languages = new ArrayList<>();
        // Rebuilds the language list from resources and finds the incoming name's position, e.g.
        // for an array [A, B, C] and name C, LanguageId becomes 2 so the picker opens on C; the
        // loop does not stop at a match, so a repeated entry resolves to its last position.
        String[] languageArray = getResources().getStringArray(R.array.languages);
        for (int i = 0; i < languageArray.length; i++) {
            String la = languageArray[i];
            languages.add(la);
            if (la.equals(LanguageName)) {
                LanguageId = i;
            }
        }
        // Four fixed levels; their positions 0 to 3 are the values posted as listenSpeak and
        // writeRead.
        levels = new ArrayList<>();
        levels.add("一般");
        levels.add("良好");
        levels.add("熟练");
        levels.add("精通");

    }

    @OnClick(R.id.rl_name)
    void onClickName() {
        // A single-column picker, so only options1 matters: it is the chosen position in
        // languages, stored as both index and label, and setSelectOptions reopens the wheel at the
        // current LanguageId.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LanguageId = options1;
                LanguageName = languages.get(options1);
                tvName.setText(LanguageName);
            }
        })
                .setTitleText("语言能力")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(LanguageId)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The data list is set after build; without setPicker the wheel would have nothing to
        // show.
        pvOptions.setPicker(languages);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.tv_speak)
    void onClickSpeak() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index and name change together so the value posted and the label checked on
                // submit stay in step.
                speakId = options1;
                speakName = levels.get(options1);
                tvSpeak.setText(speakName);
            }
        })
                .setTitleText("听说能力")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(speakId)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(levels);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.tv_write)
    void onClickWrite() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Same pattern as the speak picker, over the same levels list, e.g. choosing the
                // third level sets writeId to 2.
                writeId = options1;
                writeName = levels.get(options1);
                tvWrite.setText(writeName);
            }
        })
                .setTitleText("读写能力")
                .setContentTextSize(20)//设置滚轮文字大小
                .setSelectOptions(writeId)//默认选中项
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvOptions.setPicker(levels);//一级选择器
        pvOptions.show();
    }

    @OnClick(R.id.bt_submit)
    void onClickSubmit() {

        // Validation reads the labels, not the fields, because the placeholder text is the only
        // marker of an unpicked value.
        String tvNameText = tvName.getText().toString();
        String tvSpeakText = tvSpeak.getText().toString();
        String tvWriteText = tvWrite.getText().toString();

        // Checks run in form order and stop at the first gap, so only one toast appears per tap.
        if ("请选择".equals(tvNameText)) {
            YouSHiXI.showToast("请选择语言");
            return;
        }
        if ("请选择".equals(tvSpeakText)) {
            YouSHiXI.showToast("请选择听说能力");
            return;
        }
        if ("请选择".equals(tvWriteText)) {
            YouSHiXI.showToast("请选择读写能力");
            return;
        }

        update();
    }

    private void update() {
        String url = "https://api.example/appJobResumeService/saveOrUpdateLanguage";
        Map<String, String> map = new HashMap<>();
        // language_id is added only when an id arrived with the Intent; otherwise the map holds
        // just the three indices.
        if (!StringUtil.isEmpty(laId)) {
            map.put("language_id", laId);
        }
        // Positions are sent, not names, e.g. language C from the example above with the third
        // level for both gives language=2, listenSpeak=2, writeRead=2.
        map.put("language", String.valueOf(LanguageId));
        map.put("listenSpeak", String.valueOf(speakId));
        map.put("writeRead", String.valueOf(writeId));
        // The appBaseInfo header is a hand-built JSON object holding the stored token and tel
        // values; tag(this) ties the request to this activity for OkGo's tag-based cancellation.
        OkGo.<String>post(url)
                .tag(this)
                .headers("appBaseInfo", "{\"token\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "token", "") + "\",\"userName\":\"" + SpTools.getString(YouSHiXI.mApplicationContext, "tel", "") + "\"}")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a body that Utils.ifResult accepts shows the toast and finishes;
                        // any other body leaves the screen open with its choices intact.
                        if (Utils.ifResult(YouSHiXI.mApplicationContext, s)) {
                            YouSHiXI.showToast("上传语言证书成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure shows a toast, logs the response and keeps the
                        // screen open so the user can submit again.
                        YouSHiXI.showToast("服务器异常");
                        LogUtil.i(String.valueOf(response));
                    }
                });
    }
}
