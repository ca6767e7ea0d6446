/*
 * Connects JoinbbbFragment's annotated fields and handlers to views in its layout and disconnects
 * them again. The constructor finds each required view by id, casts it and assigns it to the
 * target's field. It also installs listeners: a debounced click on top_tv_set calls onClickResume,
 * and both radio buttons forward checked changes to OnCheckedChangeListener. The three listener
 * views are kept in fields so unbind can remove their listeners. unbind nulls every bound field
 * and works once, throwing on a second call.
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

import view.XlistView.XListView;

public class JoinbbbFragment_ViewBinding<T extends JoinbbbFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the top_tv_set view so unbind can remove its click listener.
   */
  private View view2131296992;

  /**
   * Holds the rb_job view for removing its checked listener.
   */
  private View view2131296738;

  /**
   * Holds the rb_send_job view for removing its checked listener.
   */
  private View view2131296746;

  @UiThread
  public JoinbbbFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_tv_set, "field 'topTvSet' and method 'onClickResume'");
    target.topTvSet = Utils.castView(view, R.id.top_tv_set, "field 'topTvSet'", TextView.class);
    view2131296992 = view;
    // Debounced, so rapid repeat clicks do not open the resume screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResume();
      }
    });
    target.topIbReturn = Utils.findRequiredViewAsType(source, R.id.top_ib_return, "field 'topIbReturn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rb_job, "field 'rbJob' and method 'OnCheckedChangeListener'");
    target.rbJob = Utils.castView(view, R.id.rb_job, "field 'rbJob'", RadioButton.class);
    view2131296738 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both buttons call the same method, which branches on the id of p0.
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_send_job, "field 'rbSendJob' and method 'OnCheckedChangeListener'");
    target.rbSendJob = Utils.castView(view, R.id.rb_send_job, "field 'rbSendJob'", RadioButton.class);
    view2131296746 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.topTvSet = null;
    target.topIbReturn = null;
    target.rbJob = null;
    target.rbSendJob = null;
    target.xListView = null;

    // Listeners are removed so the views no longer reference the fragment.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    ((CompoundButton) view2131296738).setOnCheckedChangeListener(null);
    view2131296738 = null;
    ((CompoundButton) view2131296746).setOnCheckedChangeListener(null);
    view2131296746 = null;

    // Cleared last; this is the null value that the check at the top of unbind detects.
    this.target = null;
  }
}
