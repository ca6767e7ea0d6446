/*
 * Connects EducationAddActivity's annotated TextView fields and click handlers to the views of a
 * layout, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * eight TextViews to the target's fields. It then attaches a DebouncingOnClickListener to nine
 * clickable views, each calling the matching target method, and keeps each clickable view in its
 * own field. unbind clears the target's view fields, removes each listener and drops the target; a
 * second call throws IllegalStateException.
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

public class EducationAddActivity_ViewBinding<T extends EducationAddActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these view fields is set once in the constructor and is kept only so that unbind can
   * remove its click listener.
   */
  private View view2131296990;

  private View view2131296817;

  private View view2131296847;

  private View view2131296791;

  private View view2131296786;

  private View view2131296782;

  private View view2131296795;

  private View view2131296846;

  private View view2131296325;

  /**
   * Must run on the main thread. The quoted description passed with each lookup names the field or
   * method in the error raised when a required view is absent or has the wrong type.
   */
  @UiThread
  public EducationAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being stored in that view's own field.
    View view;
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEduType = Utils.findRequiredViewAsType(source, R.id.tv_edu_type, "field 'tvEduType'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvFaculty = Utils.findRequiredViewAsType(source, R.id.tv_faculty, "field 'tvFaculty'", TextView.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    view2131296990 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open two
    // dialogs or pickers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_name, "method 'onClickName'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClickStartTime'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClickEndTime'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu_type, "method 'onClickEduType'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEduType();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_concat, "method 'onClickEducation'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faculty, "method 'onClickFaculty'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFaculty();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specialty, "method 'onClickSpecizlty'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpecizlty();
      }
    });
    // Debouncing matters most here, because each accepted click on submit can start a network
    // request.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls the target's view fields so they stop pointing at views of the dropped layout.
    target.topTvTitle = null;
    target.tvSchoolName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvEduType = null;
    target.tvEducation = null;
    target.tvFaculty = null;
    target.tvSpecialty = null;

    // Each listener captures target, so removing the listeners stops these views from keeping the
    // activity reachable.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
