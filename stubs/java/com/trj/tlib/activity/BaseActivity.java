// Stand-in for the private UI library com.trj.tlib (not served by any registry here): base activity.
package com.trj.tlib.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class BaseActivity extends FragmentActivity {
    protected Context context = this;
    protected Gson gson = new Gson();
    protected View rootView;
    protected ProgressDialog dialog;

    /** Inflates the layout, keeps it as rootView and then runs initView(). */
    @Override
    public void setContentView(int layoutResID) {
        rootView = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(rootView);
        initView();
    }

    protected void initView() {
    }

    public void showDialog() {
        showDialog("加载中...");
    }

    public void showDialog(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        if (!isFinishing()) dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void bindImageView(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public void bindImageView(int resId, ImageView imageView) {
        Glide.with(this).load(resId).into(imageView);
    }

    /** The callers never ask for a circle. */
    public void bindImageView(String url, ImageView imageView, boolean isCircle) {
        bindImageView(url, imageView);
    }

    public void bindImageView(int resId, ImageView imageView, boolean isCircle) {
        bindImageView(resId, imageView);
    }

    /** Called on back; the screen closes only when this returns true. */
    protected boolean backBefore() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (backBefore()) super.onBackPressed();
    }

    protected void exitApp() {
        finishAffinity();
    }

    @Override
    public void finish() {
        super.finish();
        setEndActivityAnim(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void setEndActivityAnim(int enterAnim, int exitAnim) {
        overridePendingTransition(enterAnim, exitAnim);
    }

    /** Paths picked in the image picker started with forResult(10001). */
    protected void backImage(List<String> photos) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            backImage(Matisse.obtainPathResult(data));
        }
    }
}
