/*
 * Shows a title bar above a WebView that loads the bundled about.html page from the app's assets
 * with JavaScript enabled.
 */
package com.solvador.braleto.braleto.activity.my.set;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvador.braleto.braleto.utils.CacheActivity;
import com.trj.tlib.activity.BaseTitleActivity;
import com.braleto.youzhitu.R;

public class AboutMeActivity extends BaseTitleActivity {

	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!CacheActivity.activityList.contains(this)) {
			CacheActivity.addActivity(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_me);
	}

	@Override
	protected void initView() {
		setDefaultTitleLayout(true);
		super.initView();
		titleModule.initTitle("关于我们",true);
		mWebView = (WebView)findViewById(R.id.wv_about_me);
		mWebView.loadUrl("file:///android_asset/about.html");
		WebSettings setting = mWebView.getSettings();
		setting.setJavaScriptEnabled(true);
		// Every link tapped inside the page is loaded into this same WebView rather than handed to
		// another app.
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;// 当点击网页中的链接时，使用这个监听器进行回调，return true表示当前WebView可以处理这次url的跳转，
			}
		});
	}
}
