/*
 * Binds the views of a resume preview screen onto fields of a PreviewActivity, and later clears
 * them. The constructor looks up each required view by id in the source view tree, casting it to
 * the field's declared type. It also wires the top return button to the target's onViewClicked
 * through a debouncing click listener. unbind may run once after construction; a second call
 * throws because the target reference has already been cleared. Between the two calls the binding
 * holds the target and the return-button view.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvador.braleto.braleto.view.RoundImageView;
import com.braleto.youzhitu.R;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view2131296990;

  @UiThread
  public PreviewActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup so unbind can later clear the same target's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tvNativePlace'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvGraduation = Utils.findRequiredViewAsType(source, R.id.tv_graduation, "field 'tvGraduation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // Only RecyclerView references are stored; this binding attaches no adapter or layout manager
    // to them.
    target.eduRecycler = Utils.findRequiredViewAsType(source, R.id.edu_recycler, "field 'eduRecycler'", RecyclerView.class);
    target.tvWantType = Utils.findRequiredViewAsType(source, R.id.tv_want_type, "field 'tvWantType'", TextView.class);
    target.tvWantCity = Utils.findRequiredViewAsType(source, R.id.tv_want_city, "field 'tvWantCity'", TextView.class);
    target.tvWantTrade = Utils.findRequiredViewAsType(source, R.id.tv_want_trade, "field 'tvWantTrade'", TextView.class);
    target.tvWantJob = Utils.findRequiredViewAsType(source, R.id.tv_want_job, "field 'tvWantJob'", TextView.class);
    target.tvWantNowType = Utils.findRequiredViewAsType(source, R.id.tv_want_now_type, "field 'tvWantNowType'", TextView.class);
    target.tvWantMoney = Utils.findRequiredViewAsType(source, R.id.tv_want_money, "field 'tvWantMoney'", TextView.class);
    target.practiceRecycler = Utils.findRequiredViewAsType(source, R.id.practice_recycler, "field 'practiceRecycler'", RecyclerView.class);
    target.projectRecycler = Utils.findRequiredViewAsType(source, R.id.project_recycler, "field 'projectRecycler'", RecyclerView.class);
    target.scholarshipRecycler = Utils.findRequiredViewAsType(source, R.id.scholarship_recycler, "field 'scholarshipRecycler'", RecyclerView.class);
    target.rewardRecycler = Utils.findRequiredViewAsType(source, R.id.reward_recycler, "field 'rewardRecycler'", RecyclerView.class);
    target.tvMyEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_my_evaluate, "field 'tvMyEvaluate'", TextView.class);
    target.enRecycler = Utils.findRequiredViewAsType(source, R.id.en_recycler, "field 'enRecycler'", RecyclerView.class);
    target.familyRecycler = Utils.findRequiredViewAsType(source, R.id.family_recycler, "field 'familyRecycler'", RecyclerView.class);
    // Looked up as a plain View and not stored on the target, because only its click is needed.
    view2131296990 = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onViewClicked'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not call onViewClicked twice.
    view2131296990.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, which unbind sets to null.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and all the clearing below use a single read of the field.
    T target = this.target;
    // Guards against a second unbind; without it the clearing below would fail with a
    // NullPointerException instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds no views, so its code reading these fields after
    // unbind gets null.
    target.topTvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvBirthday = null;
    target.tvIdCard = null;
    target.tvLiveCity = null;
    target.tvNativePlace = null;
    target.tvAccount = null;
    target.tvGraduation = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.eduRecycler = null;
    target.tvWantType = null;
    target.tvWantCity = null;
    target.tvWantTrade = null;
    target.tvWantJob = null;
    target.tvWantNowType = null;
    target.tvWantMoney = null;
    target.practiceRecycler = null;
    target.projectRecycler = null;
    target.scholarshipRecycler = null;
    target.rewardRecycler = null;
    target.tvMyEvaluate = null;
    target.enRecycler = null;
    target.familyRecycler = null;

    // The listener is removed before the reference is dropped, so the view no longer keeps a
    // listener that captures the activity.
    view2131296990.setOnClickListener(null);
    view2131296990 = null;

    // Cleared last; this is the state the check at the top of unbind detects.
    this.target = null;
  }
}
