/*
 * Looks up ContactActivity's three text labels and four clickable views in the inflated layout,
 * stores the labels in the activity's fields and routes each click to its own activity method. The
 * constructor must run once the layout is in place. unbind() undoes all of it exactly once, after
 * which the activity's label fields are null.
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
 * Binds ContactActivity's title, phone and email labels and wires its back, row and submit clicks.
 */
public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, not on the activity, so that unbind() can detach their
   * listeners.
   */
  private View topIvBack;

  private View rlPhone;

  private View rlEmail;

  private View btnSubmit;

  @UiThread
  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // change fails at bind time rather than as a later null.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_back, "method 'onClickBack'");
    topIvBack = view;
    // The debouncing listener ignores further taps until the main thread has run its re-enable
    // step, so a fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClickPhone'");
    rlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClickEmail'");
    rlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvPhone = null;
    target.tvEmail = null;

    topIvBack.setOnClickListener(null);
    topIvBack = null;
    rlPhone.setOnClickListener(null);
    rlPhone = null;
    rlEmail.setOnClickListener(null);
    rlEmail = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    this.target = null;
  }
}
