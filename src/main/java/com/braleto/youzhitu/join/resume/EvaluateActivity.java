/*
 * Lets the user view and edit the self-evaluation text of a resume, with a live character count,
 * and submit it. onCreate calls BaseResumeActivity's getPersionInfo and sets mCallBack, whose
 * onPersionInfoSuccess fills the EditText with any loaded evaluate content. onClickSubmit sends
 * the text under the evaluatecontent key through updateInfo.
 */
package com.braleto.youzhitu.join.resume;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.solvador.braleto.braleto.utils.StringUtil;
import com.braleto.youzhitu.R;
import com.braleto.youzhitu.YouSHiXI;
import com.braleto.youzhitu.base.BaseResumeActivity;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseResumeActivity {


    @BindView(R.id.top_tv_title)
    TextView topTvTitle;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.ed_evaluate)
    EditText edEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_my);
        ButterKnife.bind(this);
        topTvTitle.setText("自我评价");
        getPersionInfo();
        mCallBack = new CallBack() {
            @Override
            public void onPersionInfoSuccess() {
                // When no info or no job info was loaded, the field is left as it is.
                if (mBasicPersonal == null || mBasicPersonal.getStudentJobInfoById() == null) {
                    return;
                }
                String content = mBasicPersonal.getStudentJobInfoById().getEvaluate_content();
                if (!StringUtil.isEmpty(content)) {
                    edEvaluate.setText(content);
                }
            }
        };

    }


    @OnClick(R.id.top_ib_return)
    public void onClickReturn() {
        finish();
    }

    @OnTextChanged(value = R.id.ed_evaluate, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void OnChangeArward(Editable editable) {
        // Updated after every edit; for example, 12 characters shows 12/1000.
        int length = editable.length();
        tvTextSize.setText(length + "/1000");
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit() {
        String evaluate = edEvaluate.getText().toString();
        // Empty text gets a toast and nothing is sent.
        if (StringUtil.isEmpty(evaluate)) {
            YouSHiXI.showToast("请填写评价");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("evaluatecontent", evaluate);
        updateInfo(map);
    }
}
