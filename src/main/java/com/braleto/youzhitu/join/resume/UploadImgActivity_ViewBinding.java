/*
 * Connects UploadImgActivity's annotated fields and click method to its views. The constructor
 * finds the views by id and wires the return button to onViewClicked, and unbind clears them all.
 */
package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class UploadImgActivity_ViewBinding<T extends UploadImgActivity> implements Unbinder {
  protected T target;

  private View topIbReturn;

  @UiThread
  public UploadImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ButterKnife findRequired helpers throw when the id is missing from the given view tree.
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener.
    topIbReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutParent = null;
    target.topTvTitle = null;

    topIbReturn.setOnClickListener(null);
    topIbReturn = null;

    this.target = null;
  }
}
