/*
 * Connects a SkillActivity to the views under a given root: it looks up each required view, stores
 * it in the activity's fields, and wires the handlers. Two edit fields get text watchers that pass
 * the edited text to the activity after every change. Six other views get click listeners that
 * forward to the activity's handler methods. The binding keeps its own references to every view
 * that carries a listener, so that unbind can detach each listener and then clear both the
 * activity's fields and its own.
 */
package com.braleto.youzhitu.join.resume.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class SkillActivity_ViewBinding<T extends SkillActivity> implements Unbinder {
  /**
   * Activity that receives the views and handles the callbacks; unbind sets it to null to mark the
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this exact watcher from the same view it was added to.
   */
  private View tvOtherSize;
  private TextWatcher tvOtherSizeTextWatcher;

  private View tvHobbySize;
  private TextWatcher tvHobbySizeTextWatcher;

  /**
   * Views with click listeners, kept so unbind can clear each listener.
   */
  private View topIbReturn;
  private View rlEnCertificate;
  private View rlEnGrade;
  private View rlEn;
  private View rlLanguage;
  private View btSubmit;

  /**
   * Must run on the UI thread. Each lookup fails with an error naming the field or method if the
   * layout lacks that id, so a layout change surfaces here rather than later as a null field.
   */
  @UiThread
  public SkillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.recyclerViewEn = Utils.findRequiredViewAsType(source, R.id.recycler_view_en, "field 'recyclerViewEn'", RecyclerView.class);
    target.recyclerViewLa = Utils.findRequiredViewAsType(source, R.id.recycler_view_la, "field 'recyclerViewLa'", RecyclerView.class);
    View view;
    // One lookup serves both the field assignment and the text watcher below.
    view = Utils.findRequiredView(source, R.id.ed_other, "field 'edOther' and method 'OnChangeOther'");
    // Checks that the view already found is an EditText before storing it, instead of searching
    // the root again.
    target.edOther = Utils.castView(view, R.id.ed_other, "field 'edOther'", EditText.class);
    tvOtherSize = view;
    tvOtherSizeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Called once per edit, after the text has changed, with the whole current content.
        target.OnChangeOther(s);
      }
    };
    ((TextView) view).addTextChangedListener(tvOtherSizeTextWatcher);
    target.tvOtherSize = Utils.findRequiredViewAsType(source, R.id.tv_other_size, "field 'tvOtherSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_hobby, "field 'edHobby' and method 'OnChangeHobby'");
    target.edHobby = Utils.castView(view, R.id.ed_hobby, "field 'edHobby'", EditText.class);
    tvHobbySize = view;
    tvHobbySizeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnChangeHobby(s);
      }
    };
    ((TextView) view).addTextChangedListener(tvHobbySizeTextWatcher);
    target.tvHobbySize = Utils.findRequiredViewAsType(source, R.id.tv_hobby_size, "field 'tvHobbySize'", TextView.class);
    target.tvEnCertificate = Utils.findRequiredViewAsType(source, R.id.tv_en_certificate, "field 'tvEnCertificate'", TextView.class);
    target.tvEnGrade = Utils.findRequiredViewAsType(source, R.id.tv_en_grade, "field 'tvEnGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onReturnClicked'");
    topIbReturn = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap reaches the activity's
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_en_certificate, "method 'onRlEnCertificateClicked'");
    rlEnCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlEnCertificateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_en_grade, "method 'onRlEnGradeClicked'");
    rlEnGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlEnGradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_en, "method 'onRlEnClicked'");
    rlEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlEnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onRlLanguageClicked'");
    rlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlLanguageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onBtSubmitClicked'");
    btSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so the activity no longer holds the views after unbinding.
    target.topTvTitle = null;
    target.recyclerViewEn = null;
    target.recyclerViewLa = null;
    target.tvOtherSize = null;
    target.edOther = null;
    target.tvHobbySize = null;
    target.edHobby = null;
    target.tvEnCertificate = null;
    target.tvEnGrade = null;

    ((TextView) tvOtherSize).removeTextChangedListener(tvOtherSizeTextWatcher);
    tvOtherSizeTextWatcher = null;
    tvOtherSize = null;

    ((TextView) tvHobbySize).removeTextChangedListener(tvHobbySizeTextWatcher);
    tvHobbySizeTextWatcher = null;
    tvHobbySize = null;

    topIbReturn.setOnClickListener(null);
    topIbReturn = null;
    rlEnCertificate.setOnClickListener(null);
    rlEnCertificate = null;
    rlEnGrade.setOnClickListener(null);
    rlEnGrade = null;
    rlEn.setOnClickListener(null);
    rlEn = null;
    rlLanguage.setOnClickListener(null);
    rlLanguage = null;
    btSubmit.setOnClickListener(null);
    btSubmit = null;

    // Set last, after all cleanup, so a failure partway through leaves the target in place.
    this.target = null;
  }
}
