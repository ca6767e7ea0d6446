/*
 * Attaches EnglishAddActivity's views and click handlers from a root view and later detaches them.
 * The constructor finds each TextView by id and stores it in the activity's field. It wires five
 * clickable views to onClickBack, onClickName, onClickGetTime, onClickGrade and onClickSubmit
 * through DebouncingOnClickListener, and keeps each of those views in a field. unbind clears the
 * activity's fields, removes every listener and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.braleto.youzhitu.join.resume.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class EnglishAddActivity_ViewBinding<T extends EnglishAddActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * The clicked views are held only so that unbind can remove the listener from the same view
   * later.
   */
  private View view2131296990;

  private View view2131296810;

  private View view2131296799;

  private View view2131296800;

  private View view2131296325;

  @UiThread
  public EnglishAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that failure.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    view2131296990 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a quick double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClickName'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_time, "method 'onClickGetTime'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "method 'onClickGrade'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131296325 = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvName = null;
    target.tvGetTime = null;
    target.tvGrade = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // into the activity.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
