/*
 * Binds the nine views of one reward row to fields of a RewardAdapter.ViewHolder and clears them
 * again on unbind. The constructor runs when the holder calls ButterKnife.bind on its item view,
 * so lookups happen once per created row, not per bind.
 */
package com.braleto.youzhitu.join.resume.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class RewardAdapter$ViewHolder_ViewBinding<T extends RewardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RewardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the row layout lacks that id or the view has
    // a different type.
    target.tvIsCadre = Utils.findRequiredViewAsType(source, R.id.tv_is_cadre, "field 'tvIsCadre'", TextView.class);
    target.tvCadreRank = Utils.findRequiredViewAsType(source, R.id.tv_cadre_rank, "field 'tvCadreRank'", TextView.class);
    target.tvCadreName = Utils.findRequiredViewAsType(source, R.id.tv_cadre_name, "field 'tvCadreName'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    target.tvMovement = Utils.findRequiredViewAsType(source, R.id.tv_movement, "field 'tvMovement'", TextView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIsCadre = null;
        target.tvCadreRank = null;
        target.tvCadreName = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvCertificate = null;
        target.tvMovement = null;
        target.tvPractice = null;
        target.llInfo = null;

    // Marks this binding as cleared for the check above.
    this.target = null;
  }
}
