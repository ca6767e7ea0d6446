package com.braleto.youzhitu.base;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the résumé screens (they draw their own title bar).
 */
public class MBaseActivity extends AppCompatActivity {
    protected Context mContext = this;
}
