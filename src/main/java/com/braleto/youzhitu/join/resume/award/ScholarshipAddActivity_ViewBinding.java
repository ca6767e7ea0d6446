/*
 * Connects a ScholarshipAddActivity to its layout. The constructor fills the activity's three text
 * view fields and gives four clickable views debounced listeners that call the activity's
 * onClickReturn, onClickType, onClickGrade and onClickSubmit. Each clicked view is kept in a field
 * so that unbind can detach its listener later. unbind clears the activity's fields, removes every
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.braleto.youzhitu.join.resume.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class ScholarshipAddActivity_ViewBinding<T extends ScholarshipAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the return button's listener; the next three fields do the same
   * for the type row, the grade row and the submit button.
   */
  private View view2131296990;

  private View view2131296776;

  private View view2131296775;

  private View view2131296325;

  @UiThread
  public ScholarshipAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the quoted field, if the layout lacks the id or the view
    // is not a TextView.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvAwardType = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'tvAwardType'", TextView.class);
    target.tvAwardGrade = Utils.findRequiredViewAsType(source, R.id.tv_award_grade, "field 'tvAwardGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickReturn'");
    view2131296990 = view;
    // The debouncing listener lets a rapid double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_award_type, "method 'onClickType'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_award_grade, "method 'onClickGrade'");
    view2131296775 = view;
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
    // target is nulled at the end of unbind, so a second call stops here and does not touch the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topTvTitle = null;
    target.tvAwardType = null;
    target.tvAwardGrade = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
