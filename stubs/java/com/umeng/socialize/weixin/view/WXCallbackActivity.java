// Plain stand-in for the Umeng share SDK's WeChat callback screen (the WeChat service is not on this host): a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
