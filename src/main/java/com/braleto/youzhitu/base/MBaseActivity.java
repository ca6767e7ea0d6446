package com.braleto.youzhitu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the résumé screens (they draw their own title bar).
 */
public class MBaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
