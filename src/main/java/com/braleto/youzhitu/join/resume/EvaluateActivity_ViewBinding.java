/*
 * Connects an EvaluateActivity to its layout. The constructor looks up the title, counter and
 * evaluation text views and stores them in the activity's fields. It also attaches listeners that
 * forward text edits and two button clicks to activity methods. Each listened-to view is kept in
 * its own field so unbind can detach its listener later; unbind clears everything and works only
 * once per binding.
 */
package com.braleto.youzhitu.join.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a second call.
   */
  protected T target;

  private View view2131296406;

  private TextWatcher view2131296406TextWatcher;

  private View view2131296990;

  private View view2131296325;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    // Looked up once and used both for the edEvaluate field and for the text listener;
    // findRequiredView throws if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ed_evaluate, "field 'edEvaluate' and method 'OnChangeArward'");
    target.edEvaluate = Utils.castView(view, R.id.ed_evaluate, "field 'edEvaluate'", EditText.class);
    view2131296406 = view;
    // Only afterTextChanged does work: after every change it hands the edited Editable to
    // OnChangeArward, so the activity sees the whole resulting text rather than the individual
    // edit ranges.
    view2131296406TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnChangeArward(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296406TextWatcher);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickReturn'");
    view2131296990 = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession before
    // doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131296325 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.tvTextSize = null;
    target.edEvaluate = null;

    ((TextView) view2131296406).removeTextChangedListener(view2131296406TextWatcher);
    // The watcher is removed from the EditText just before this; without that step it would keep
    // calling into the activity after unbind.
    view2131296406TextWatcher = null;
    view2131296406 = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
