/*
 * Connects the activity to its layout. The constructor looks up seven TextViews and stores them in
 * the activity's fields, then attaches a debounced click listener to eight views, each calling one
 * handler on the activity. unbind undoes both steps and may run only once, since it clears target
 * and throws on a second call.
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

public class TestJobAddActivity_ViewBinding<T extends TestJobAddActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can detach their listeners later.
   */
  private View topIbReturn;

  private View rlEnpName;

  private View rlPostType;

  private View rlEntryTime;

  private View rlExitTime;

  private View rlWorkType;

  private View rlDuty;

  private View btSubmit;

  @UiThread
  public TestJobAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent or the view is not a TextView; the quoted text
    // names the field in that error.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvEnpName = Utils.findRequiredViewAsType(source, R.id.tv_enp_name, "field 'tvEnpName'", TextView.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
    target.tvEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
    target.tvExitTime = Utils.findRequiredViewAsType(source, R.id.tv_exit_time, "field 'tvExitTime'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    // The quoted text names the handler in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    topIbReturn = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enp_name, "method 'onClickName'");
    rlEnpName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post_type, "method 'onClickEduType'");
    rlPostType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEduType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_entry_time, "method 'onClickStartTime'");
    rlEntryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_time, "method 'onClickEndTime'");
    rlExitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_type, "method 'onClickWork'");
    rlWorkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duty, "method 'onClickDuty'");
    rlDuty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuty();
      }
    });
    // Submit is wired last, but like the rest it reaches the activity only through target.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    btSubmit = view;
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released along with the layout.
    target.topTvTitle = null;
    target.tvEnpName = null;
    target.tvPostType = null;
    target.tvEntryTime = null;
    target.tvExitTime = null;
    target.tvWorkType = null;
    target.tvDuty = null;

    // Removing each listener drops the anonymous listener that captures target, so the views no
    // longer keep the activity reachable.
    topIbReturn.setOnClickListener(null);
    topIbReturn = null;
    rlEnpName.setOnClickListener(null);
    rlEnpName = null;
    rlPostType.setOnClickListener(null);
    rlPostType = null;
    rlEntryTime.setOnClickListener(null);
    rlEntryTime = null;
    rlExitTime.setOnClickListener(null);
    rlExitTime = null;
    rlWorkType.setOnClickListener(null);
    rlWorkType = null;
    rlDuty.setOnClickListener(null);
    rlDuty = null;
    btSubmit.setOnClickListener(null);
    btSubmit = null;

    // Cleared last, after every field and listener has been released.
    this.target = null;
  }
}
