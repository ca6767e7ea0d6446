/*
 * Binds the thirteen text labels of the job detail screen into JoinInfoActivity and routes taps on
 * the top-left text and the send button to onClickBack and onViewClicked. unbind() nulls every
 * label field and both listeners, and throws if the bindings were already cleared.
 */
package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

/**
 * Binds the job detail labels and wires the back and send clicks.
 */
public class JoinInfoActivity_ViewBinding<T extends JoinInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Back on this screen is the top-left text view, top_tv_left, rather than an icon.
   */
  private View topTvLeft;

  private View btnSend;

  @UiThread
  public JoinInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if its id is missing from the layout or is not a TextView, so
    // every label field is non-null when the constructor returns.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvJobDescribe = Utils.findRequiredViewAsType(source, R.id.tv_job_describe, "field 'tvJobDescribe'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyEmail = Utils.findRequiredViewAsType(source, R.id.tv_company_email, "field 'tvCompanyEmail'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // tv_job_name and tv_job_name2 are separate views, each bound to its own field.
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvQualifications = Utils.findRequiredViewAsType(source, R.id.tv_qualifications, "field 'tvQualifications'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvJobName2 = Utils.findRequiredViewAsType(source, R.id.tv_job_name2, "field 'tvJobName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_left, "method 'onClickBack'");
    topTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The id here is btnSend, written in camel case unlike the other ids, so renaming it in the
    // layout must be matched here.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
    btnSend = view;
    // Taps that arrive before the main thread re-enables clicks are dropped, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvJobDescribe = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvCompanyEmail = null;
    target.tvCity = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvJobName = null;
    target.tvPay = null;
    target.tvQualifications = null;
    target.tvInviteNum = null;
    target.tvJobName2 = null;

    topTvLeft.setOnClickListener(null);
    topTvLeft = null;
    btnSend.setOnClickListener(null);
    btnSend = null;

    // Cleared last so a second unbind() fails the null check.
    this.target = null;
  }
}
