/*
 * Binds PersonalInfoActivity's seven value labels and routes taps on nine views, the submit
 * button, the head image and seven rows, each to its own activity method. Each row id shares its
 * stem with one tv_ label, for example ll_sex and tv_sex; the head is the exception. unbind()
 * nulls the labels, detaches all nine listeners and throws if run twice.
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

/**
 * Binds PersonalInfoActivity's labels and wires the head, row and submit clicks.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The nine click views are kept here only for unbind(); the head image has no activity field.
   */
  private View btPost;

  private View ibHead;

  private View llName;

  private View llSex;

  private View llDate;

  private View llId;

  private View llCity;

  private View llFrom;

  private View llFromCity;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a label is missing or is not a TextView, so all seven fields are
    // set once the constructor returns.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFromCity = Utils.findRequiredViewAsType(source, R.id.tv_from_city, "field 'tvFromCity'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    // Each tap goes through a debouncing listener, which drops taps that arrive before the main
    // thread re-enables clicks, so a double tap on submit calls onClickSubmit once.
    view = Utils.findRequiredView(source, R.id.bt_post, "method 'onClickSubmit'");
    btPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // The head image gets only a click; no view field is set for it, so the activity cannot reach
    // it through this binding.
    view = Utils.findRequiredView(source, R.id.ib_head, "method 'onClickHead'");
    ibHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClickName'");
    llName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickSex'");
    llSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onClickDate'");
    llDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id, "method 'onClickId'");
    llId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickId();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClickCity'");
    llCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_from, "method 'onClickFrom'");
    llFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrom();
      }
    });
    // ll_from_city and ll_from are separate rows with separate handlers, onClickFromCity and
    // onClickFrom.
    view = Utils.findRequiredView(source, R.id.ll_from_city, "method 'onClickFromCity'");
    llFromCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFromCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise reach the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSex = null;
    target.tvId = null;
    target.tvDate = null;
    target.tvCity = null;
    target.tvFromCity = null;
    target.tvFrom = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    btPost.setOnClickListener(null);
    btPost = null;
    ibHead.setOnClickListener(null);
    ibHead = null;
    llName.setOnClickListener(null);
    llName = null;
    llSex.setOnClickListener(null);
    llSex = null;
    llDate.setOnClickListener(null);
    llDate = null;
    llId.setOnClickListener(null);
    llId = null;
    llCity.setOnClickListener(null);
    llCity = null;
    llFrom.setOnClickListener(null);
    llFrom = null;
    llFromCity.setOnClickListener(null);
    llFromCity = null;

    // Set to null last, so the guard above trips on any further call.
    this.target = null;
  }
}
