/*
 * Connects an EnglishAdapter row holder to its row view by filling the date and name text fields
 * and by sending clicks on the delete view and on the row container to the holder's onClickDetele
 * and onClickItem. Both clicked views are kept in fields so that unbind can remove their listeners
 * before it drops all references. Use one instance per holder, and call unbind no more than once.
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

public class EnglishAdapter$ViewHolder_ViewBinding<T extends EnglishAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296384;

  private View view2131296782;

  @UiThread
  public EnglishAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.concatDate = Utils.findRequiredViewAsType(source, R.id.concat_date, "field 'concatDate'", TextView.class);
    target.tvConcatName = Utils.findRequiredViewAsType(source, R.id.tv_concat_name, "field 'tvConcatName'", TextView.class);
    // The delete view is required, so a layout without that id fails while binding rather than
    // when a user first taps.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDetele'");
    view2131296384 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable has run on the
    // main thread, so a quick double tap normally calls onClickDetele once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.concatDate = null;
    target.tvConcatName = null;

    // Listeners are removed first because each anonymous listener captures target, and would keep
    // the holder reachable from the views.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;

    this.target = null;
  }
}
