/*
 * Connects a LanguageAdapter row holder to its row view by filling the date and name text fields
 * and by routing clicks on the delete view and on the row container to the holder's onClickDetele
 * and onClickItem. The two clicked views are stored in fields so that unbind can strip their
 * listeners before it clears all references. Create one instance per holder, and call unbind only
 * once.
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

public class LanguageAdapter$ViewHolder_ViewBinding<T extends LanguageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296384;

  private View view2131296782;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.concatDate = Utils.findRequiredViewAsType(source, R.id.concat_date, "field 'concatDate'", TextView.class);
    target.tvConcatName = Utils.findRequiredViewAsType(source, R.id.tv_concat_name, "field 'tvConcatName'", TextView.class);
    // Required lookup, so a row without the delete id fails at bind time instead of at the first
    // tap.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClickDetele'");
    view2131296384 = view;
    // The debouncing listener ignores clicks arriving before its posted re-enable runs on the main
    // thread, so a fast double tap usually triggers onClickDetele just once.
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

    // Each anonymous listener holds target, so the listeners are cleared first to stop the views
    // from keeping the holder reachable.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;

    this.target = null;
  }
}
