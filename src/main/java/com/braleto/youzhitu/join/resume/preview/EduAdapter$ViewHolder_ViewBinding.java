/*
 * Binds the five TextView fields of an EduAdapter.ViewHolder to views found under its item view
 * and clears them again on unbind. No listeners are attached, so unbind only nulls the fields and
 * the target. A second unbind throws IllegalStateException.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class EduAdapter$ViewHolder_ViewBinding<T extends EduAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EduAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // source is the item view that the ViewHolder passes to ButterKnife.bind, and each lookup
    // fails at once if that row lacks the id.
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.schoolTime = Utils.findRequiredViewAsType(source, R.id.school_time, "field 'schoolTime'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
    target.educationType = Utils.findRequiredViewAsType(source, R.id.education_type, "field 'educationType'", TextView.class);
    target.educationDepartment = Utils.findRequiredViewAsType(source, R.id.education_department, "field 'educationDepartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolName = null;
    target.schoolTime = null;
    target.education = null;
    target.educationType = null;
    target.educationDepartment = null;

    this.target = null;
  }
}
