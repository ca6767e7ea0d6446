/*
 * Connects LanguageAddActivity's views and click handlers. The constructor finds each required
 * view in source, assigns the TextView fields on target, and attaches a DebouncingOnClickListener
 * that forwards to the matching handler. Each clickable view is kept in its own field so unbind
 * can detach its listener, after which target's fields and the stored references are nulled. A
 * second unbind throws IllegalStateException.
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

public class LanguageAddActivity_ViewBinding<T extends LanguageAddActivity> implements Unbinder {
  protected T target;

  /**
   * Each viewNNN field holds one clickable view so unbind can remove its listener; the number in
   * the name is used as it stands.
   */
  private View view2131297184;

  private View view2131297232;

  private View view2131296990;

  private View view2131296810;

  private View view2131296325;

  /**
   * Every lookup here is required: ButterKnife's Utils throws if an id is absent from source, so a
   * layout missing one of these ids fails at bind time, not at first use.
   */
  @UiThread
  public LanguageAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_speak is both a field and a click target, so one lookup serves both and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_speak, "field 'tvSpeak' and method 'onClickSpeak'");
    target.tvSpeak = Utils.castView(view, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    view2131297184 = view;
    // The listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeak();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write, "field 'tvWrite' and method 'onClickWrite'");
    target.tvWrite = Utils.castView(view, R.id.tv_write, "field 'tvWrite'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWrite();
      }
    });
    // top_ib_return, rl_name and bt_submit are click targets only, so target gets no field for
    // them.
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
    // The null target marks a binding already cleared; calling unbind twice fails here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvName = null;
    target.tvSpeak = null;
    target.tvWrite = null;

    // Listeners are detached before the references are dropped so the views no longer hold the
    // anonymous classes that point back at target.
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
