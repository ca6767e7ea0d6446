/*
 * Shows a two-option yes/no choice and hands the pick back to the activity that started it. The
 * incoming "code" extra chooses the labels (2 for signing, 3 for insurance). A tap on either
 * option returns result code 2 with that same code and a boolean "type", then closes the screen.
 */
package com.solvador.braleto.braleto.activity.home.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvador.braleto.braleto.utils.CacheActivity;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

/**
 * 选择协议
 * code=2 是否签订
 * code=3 是否投保
 */
public class SelectAgreeActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView tvTextNosign, tvTextSign;
    private int code = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The contains check keeps this instance from being listed twice in CacheActivity's shared
        // list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_agree);
    }


    protected void initView() {
        setDefaultTitleLayout(true);
        super.initView();
        titleModule.initTitle("请选择", true);
        tvTextNosign = (TextView) findViewById(R.id.tv_no_sign);
        tvTextSign = (TextView) findViewById(R.id.tv_have_signed);

        tvTextNosign.setOnClickListener(this);
        tvTextSign.setOnClickListener(this);
        // Any code other than 2 or 3 leaves the labels as the layout set them. That includes the
        // default 0 used when the extra is absent.
        code = getIntent().getIntExtra("code", 0);
        if (code == 2) {
            tvTextNosign.setText("未签订");
            tvTextSign.setText("已签订");
        } else if (code == 3) {
            tvTextNosign.setText("未投保");
            tvTextSign.setText("已投保");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_have_signed:
                // Both buttons send result code 2, so only the "type" extra (true here, false
                // below) tells the answers apart. "code" is echoed back so one caller handler can
                // serve both questions.
                Intent intent_result = new Intent();
                intent_result.putExtra("code", code);
                intent_result.putExtra("type", true);
                setResult(2, intent_result);
                finish();
                break;
            case R.id.tv_no_sign:
                Intent intent_result_no = new Intent();
                intent_result_no.putExtra("code", code);
                intent_result_no.putExtra("type", false);
                setResult(2, intent_result_no);
                finish();
                break;
        }
    }
}
