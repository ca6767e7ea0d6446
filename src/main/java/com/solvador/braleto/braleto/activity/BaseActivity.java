package com.solvador.braleto.braleto.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.braleto.youzhitu.R;

/**
 * Base of the screens with the app's own title bar (top_ib_return, top_tv_title, top_tv_set).
 * Subclasses call setContentView before super.onCreate; the title bar is then bound and
 * initView() runs before initDate().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected TextView mTopTvTitle;
    protected TextView mTopTvSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View back = findViewById(R.id.top_ib_return);
        mTopTvTitle = (TextView) findViewById(R.id.top_tv_title);
        mTopTvSet = (TextView) findViewById(R.id.top_tv_set);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
        initDate();
    }

    protected abstract void initView();

    protected abstract void initDate();
}
