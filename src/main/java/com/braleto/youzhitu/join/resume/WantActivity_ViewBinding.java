/*
 * Wires WantActivity to its layout. The constructor looks up each view under the source view,
 * stores nine of them in the target's fields, and attaches listeners that forward check changes
 * and taps to the target's annotated methods. Each view that gets a listener is also kept in a
 * private field so unbind can detach it. unbind clears the target's fields, removes every listener
 * and drops its own references, and a second call throws IllegalStateException.
 */
package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class WantActivity_ViewBinding<T extends WantActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that carries a listener, so unbind can remove that
   * listener without another lookup. These fields are read only in unbind.
   */
  private View view2131296739;

  private View view2131296741;

  private View view2131296740;

  private View view2131296990;

  private View view2131296805;

  private View view2131296850;

  private View view2131296804;

  private View view2131296848;

  private View view2131296815;

  private View view2131296325;

  @UiThread
  public WantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so a layout
    // mismatch surfaces when binding rather than on first use.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvJobCity = Utils.findRequiredViewAsType(source, R.id.tv_job_city, "field 'tvJobCity'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    // Each radio button is looked up once and used twice: it is cast into the target's field and
    // given a check listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rb_job_full, "field 'rbJobFull' and method 'OnCheckedChangeListener'");
    target.rbJobFull = Utils.castView(view, R.id.rb_job_full, "field 'rbJobFull'", RadioButton.class);
    view2131296739 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_job_test, "field 'rbJobTest' and method 'OnCheckedChangeListener'");
    target.rbJobTest = Utils.castView(view, R.id.rb_job_test, "field 'rbJobTest'", RadioButton.class);
    view2131296741 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_job_part, "field 'rbJobPart' and method 'OnCheckedChangeListener'");
    target.rbJobPart = Utils.castView(view, R.id.rb_job_part, "field 'rbJobPart'", RadioButton.class);
    view2131296740 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    view2131296990 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job_city, "method 'onClickCity'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trade, "method 'onClickTrade'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'onClickJob'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_state, "method 'onClickState'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickState();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_salary, "method 'onClickSalary'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSalary();
      }
    });
    // Debouncing keeps a quick double tap from calling onClickSubmit twice, which would send two
    // updates.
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields means the activity no longer holds these views after unbinding.
    target.topTvTitle = null;
    target.tvJobCity = null;
    target.tvTrade = null;
    target.tvJob = null;
    target.tvState = null;
    target.tvSalary = null;
    target.rbJobFull = null;
    target.rbJobTest = null;
    target.rbJobPart = null;

    ((CompoundButton) view2131296739).setOnCheckedChangeListener(null);
    view2131296739 = null;
    ((CompoundButton) view2131296741).setOnCheckedChangeListener(null);
    view2131296741 = null;
    ((CompoundButton) view2131296740).setOnCheckedChangeListener(null);
    view2131296740 = null;
    // Click listeners are removed the same way as the check listeners above, each before its view
    // reference is set to null.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    // Clearing target last makes any later unbind fail the check at its start.
    this.target = null;
  }
}
