/*
 * Connects a TestJobAdapter.ViewHolder to its item layout. The constructor looks up the date and
 * name text views and the delete and row views inside source, puts the texts into the holder's
 * fields, and sends clicks on the other two views to the holder's onClickDetele and onClickItem.
 * unbind undoes all of it, so it may run only after construction and only once.
 */
package com.braleto.youzhitu.join.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class TestJobAdapter$ViewHolder_ViewBinding<T extends TestJobAdapter.ViewHolder> implements Unbinder {
  /**
   * Tells unbind whether the bindings are still live; null means they were already cleared.
   */
  protected T target;

  private View view2131296384;

  private View view2131296782;

  @UiThread
  public TestJobAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // without these ids fails here instead of later.
    target.tvConcatDate = Utils.findRequiredViewAsType(source, R.id.tv_concat_date, "field 'tvConcatDate'", TextView.class);
    target.tvConcatName = Utils.findRequiredViewAsType(source, R.id.tv_concat_name, "field 'tvConcatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDetele'");
    view2131296384 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a burst of taps calls onClickDetele once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetele();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_concat, "method 'onClickItem'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here and throws instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConcatDate = null;
    target.tvConcatName = null;

    // The listeners capture the final target parameter, not this.target, so they must be removed
    // or they would still call the holder after unbind.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;

    this.target = null;
  }
}
