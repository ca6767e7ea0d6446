package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

/**
 * Binds TestJobActivity's title and list and wires its back and add clicks.
 */
public class TestJobActivity_ViewBinding<T extends TestJobActivity> implements Unbinder {
  protected T target;

  private View topIbReturn;

  private View btnAdd;

  @UiThread
  public TestJobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickBack'");
    topIbReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickAdd'");
    btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.recyclerView = null;

    topIbReturn.setOnClickListener(null);
    topIbReturn = null;
    btnAdd.setOnClickListener(null);
    btnAdd = null;

    this.target = null;
  }
}
