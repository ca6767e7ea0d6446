/*
 * Connects a FamilyAddActivity to its layout. The constructor fills the title, name and
 * relationship text fields and routes clicks on the back button, both rows and the submit button
 * to the matching activity methods. Each clickable view is kept in a field so unbind can remove
 * its listener. unbind clears the fields and listeners and throws if called a second time.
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

public class FamilyAddActivity_ViewBinding<T extends FamilyAddActivity> implements Unbinder {
  protected T target;

  private View view2131296990;

  private View view2131296810;

  private View view2131296849;

  private View view2131296325;

  @UiThread
  public FamilyAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
    // layout mismatch fails at bind time.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTies = Utils.findRequiredViewAsType(source, R.id.tv_ties, "field 'tvTies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    view2131296990 = view;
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
    // The relationship row is routed to onClickPhone, which opens the relationship dialog.
    view = Utils.findRequiredView(source, R.id.rl_ties, "method 'onClickPhone'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvName = null;
    target.tvTies = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
