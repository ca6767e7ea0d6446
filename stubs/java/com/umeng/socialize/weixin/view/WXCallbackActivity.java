// Plain stand-in for the Umeng share SDK's WeChat callback screen (the WeChat service is not on this host): it gets no
// answer to hand on, so it closes at once, as the real one does once it has passed the answer on.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
