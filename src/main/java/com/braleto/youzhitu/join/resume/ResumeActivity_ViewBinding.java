/*
 * Connects ResumeActivity's annotated fields and click methods to views found under a source view,
 * and disconnects them again. The constructor looks up each required view and keeps the two
 * clickable ones so unbind can remove their listeners. It routes their clicks through debouncing
 * listeners to onClickPreview and onClickBack. unbind clears every field it set and may run only
 * once.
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

import view.XlistView.XListView;

public class ResumeActivity_ViewBinding<T extends ResumeActivity> implements Unbinder {
  protected T target;

  private View previewView;

  private View backView;

  @UiThread
  public ResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    // top_tv_set is both a bound field and a click target, so it is found once, then cast, and
    // kept in previewView for unbind.
    View view = Utils.findRequiredView(source, R.id.top_tv_set, "field 'topTvSet' and method 'onClickPreview'");
    target.topTvSet = Utils.castView(view, R.id.top_tv_set, "field 'topTvSet'", TextView.class);
    previewView = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been handled,
    // so a quick double tap opens only one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview();
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xListView'", XListView.class);
    // The back button has no field, only a click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.topTvSet = null;
    target.tvProgress = null;
    target.xListView = null;

    previewView.setOnClickListener(null);
    previewView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
