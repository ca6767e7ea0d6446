/*
 * Connects JoinFragment's annotated fields and handlers to the views of its inflated layout. The
 * constructor looks up each view by id in source and casts it into the matching field. It attaches
 * listeners that forward a click on top_tv_set to onClickResume, and check changes on both radio
 * buttons to OnCheckedChangeListener. unbind reverses this and can run only once: it clears
 * target, and it throws if target is already null.
 */
package com.braleto.youzhitu.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class JoinFragment_ViewBinding<T extends JoinFragment> implements Unbinder {
  protected T target;

  /**
   * The views that hold listeners are kept here, so unbind can detach them after the target's
   * fields are nulled.
   */
  private View topTvSetView;

  private View rbJobView;

  private View rbSendJobView;

  @UiThread
  public JoinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    View view;
    // The description string goes into the exception message when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.top_tv_set, "field 'topTvSet' and method 'onClickResume'");
    target.topTvSet = Utils.castView(view, R.id.top_tv_set, "field 'topTvSet'", TextView.class);
    topTvSetView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onClickResume.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResume();
      }
    });
    target.topIbReturn = Utils.findRequiredViewAsType(source, R.id.top_ib_return, "field 'topIbReturn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rb_job, "field 'rbJob' and method 'OnCheckedChangeListener'");
    target.rbJob = Utils.castView(view, R.id.rb_job, "field 'rbJob'", RadioButton.class);
    rbJobView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_send_job, "field 'rbSendJob' and method 'OnCheckedChangeListener'");
    target.rbSendJob = Utils.castView(view, R.id.rb_send_job, "field 'rbSendJob'", RadioButton.class);
    rbSendJobView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, which is why JoinFragment nulls its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.topTvSet = null;
    target.topIbReturn = null;
    target.rbJob = null;
    target.rbSendJob = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    topTvSetView.setOnClickListener(null);
    topTvSetView = null;
    ((CompoundButton) rbJobView).setOnCheckedChangeListener(null);
    rbJobView = null;
    ((CompoundButton) rbSendJobView).setOnCheckedChangeListener(null);
    rbSendJobView = null;

    this.target = null;
  }
}
