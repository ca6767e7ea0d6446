/*
 * Wires an AwardActivity to its layout. The constructor looks up each required view under the
 * given root and stores the typed views in the activity's fields. It attaches text watchers to
 * four edit boxes and debounced click listeners to eight other views, and each one forwards to a
 * method on the activity. The binding keeps its own reference to every view that got a listener,
 * so unbind() can detach each listener after the activity's fields are cleared. Construction runs
 * on the UI thread, and unbind() may run only once.
 */
package com.braleto.youzhitu.join.resume.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

/**
 * Generic over T so the target keeps its exact type; the only contract it needs is the fields and
 * handler methods used below.
 */
public class AwardActivity_ViewBinding<T extends AwardActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each edit box is kept together with its watcher, because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View edArwardView;
  private TextWatcher edArwardWatcher;
  private View edCertificateView;
  private TextWatcher edCertificateWatcher;
  private View edMovementView;
  private TextWatcher edMovementWatcher;
  private View edSocialView;
  private TextWatcher edSocialWatcher;
  /**
   * Views that only carry click listeners; the activity gets no field for them, so these are the
   * binding's sole references for clearing the listeners later.
   */
  private View topIbReturnView;
  private View rlScholarshipView;
  private View rlCadreView;
  private View rlCadreRankView;
  private View rlCadreNameView;
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View btSubmitView;

  /**
   * If an id is absent from source or has the wrong class, every lookup here throws at once, so a
   * layout change fails at bind time rather than as a later null access.
   */
  @UiThread
  public AwardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted third argument is only the description used in the error message when the lookup
    // fails.
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.top_tv_title, "field 'topTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutCadreInfo = Utils.findRequiredViewAsType(source, R.id.layout_cadre_info, "field 'layoutCadreInfo'", LinearLayout.class);
    target.tvCadre = Utils.findRequiredViewAsType(source, R.id.tv_cadre, "field 'tvCadre'", TextView.class);
    target.tvCadreRank = Utils.findRequiredViewAsType(source, R.id.tv_cadre_rank, "field 'tvCadreRank'", TextView.class);
    target.tvCadreName = Utils.findRequiredViewAsType(source, R.id.tv_cadre_name, "field 'tvCadreName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvArawardSize = Utils.findRequiredViewAsType(source, R.id.tv_araward_size, "field 'tvArawardSize'", TextView.class);
    target.tvCertificateSize = Utils.findRequiredViewAsType(source, R.id.tv_certificate_size, "field 'tvCertificateSize'", TextView.class);
    target.tvMovementSize = Utils.findRequiredViewAsType(source, R.id.tv_movement_size, "field 'tvMovementSize'", TextView.class);
    target.tvSocialSize = Utils.findRequiredViewAsType(source, R.id.tv_social_size, "field 'tvSocialSize'", TextView.class);
    // The lookup is split into findRequiredView and castView so the untyped view can be kept for
    // the watcher while the typed EditText goes to the activity; both are the same object.
    View view = Utils.findRequiredView(source, R.id.ed_arward, "field 'edArward' and method 'OnChangeArward'");
    target.edArward = Utils.castView(view, R.id.ed_arward, "field 'edArward'", EditText.class);
    edArwardView = view;
    // Only afterTextChanged does work: it hands the live Editable to the activity after every
    // change, including text set from code.
    edArwardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnChangeArward(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edArwardWatcher);
    view = Utils.findRequiredView(source, R.id.ed_certificate, "field 'edCertificate' and method 'OnChangeCertificate'");
    target.edCertificate = Utils.castView(view, R.id.ed_certificate, "field 'edCertificate'", EditText.class);
    edCertificateView = view;
    edCertificateWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnChangeCertificate(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edCertificateWatcher);
    view = Utils.findRequiredView(source, R.id.ed_movement, "field 'edMovement' and method 'OnChangeMovement'");
    target.edMovement = Utils.castView(view, R.id.ed_movement, "field 'edMovement'", EditText.class);
    edMovementView = view;
    edMovementWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnChangeMovement(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edMovementWatcher);
    view = Utils.findRequiredView(source, R.id.ed_social, "field 'edSocial' and method 'OnChangeS'");
    target.edSocial = Utils.castView(view, R.id.ed_social, "field 'edSocial'", EditText.class);
    edSocialView = view;
    edSocialWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnChangeS(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edSocialWatcher);
    // From here on, views are bound only for clicks; no activity field is set, and each listener
    // calls a no-argument handler and ignores the clicked view.
    view = Utils.findRequiredView(source, R.id.top_ib_return, "method 'onClickReturn'");
    topIbReturnView = view;
    // DebouncingOnClickListener drops clicks that arrive after an accepted one and before the main
    // thread re-enables clicks, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scholarship, "method 'onClickScholarship'");
    rlScholarshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScholarship();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cadre, "method 'onClickCadre'");
    rlCadreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCadre();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cadre_rank, "method 'onClickCadreRank'");
    rlCadreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCadreRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cadre_name, "method 'onClickCadreName'");
    rlCadreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCadreName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClickStartTime'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClickEndTime'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Subclasses that override unbind must call super, because this method does all the clearing of
   * references the binding created.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared through it; the null check turns a second
    // unbind into an IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitle = null;
    target.recyclerView = null;
    target.layoutCadreInfo = null;
    target.tvCadre = null;
    target.tvCadreRank = null;
    target.tvCadreName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvArawardSize = null;
    target.tvCertificateSize = null;
    target.tvMovementSize = null;
    target.tvSocialSize = null;
    target.edArward = null;
    target.edCertificate = null;
    target.edMovement = null;
    target.edSocial = null;

    ((TextView) edArwardView).removeTextChangedListener(edArwardWatcher);
    // The watcher was removed above through edArwardView, not through the activity field that was
    // already nulled, which is why each edit box is stored twice. Only after removal are the
    // watcher and view references dropped.
    edArwardWatcher = null;
    edArwardView = null;
    ((TextView) edCertificateView).removeTextChangedListener(edCertificateWatcher);
    edCertificateWatcher = null;
    edCertificateView = null;
    ((TextView) edMovementView).removeTextChangedListener(edMovementWatcher);
    edMovementWatcher = null;
    edMovementView = null;
    ((TextView) edSocialView).removeTextChangedListener(edSocialWatcher);
    edSocialWatcher = null;
    edSocialView = null;

    // Clearing each click listener releases the anonymous listener, and with it that listener's
    // hold on the target.
    topIbReturnView.setOnClickListener(null);
    topIbReturnView = null;
    rlScholarshipView.setOnClickListener(null);
    rlScholarshipView = null;
    rlCadreView.setOnClickListener(null);
    rlCadreView = null;
    rlCadreRankView.setOnClickListener(null);
    rlCadreRankView = null;
    rlCadreNameView.setOnClickListener(null);
    rlCadreNameView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    // Cleared last, so the check at the top of unbind() rejects any later call.
    this.target = null;
  }
}
