/*
 * Binds the three views of an AddImgAdapter2 row holder from a row view into the holder's fields,
 * and clears them again in unbind. Build one instance per holder, and call unbind at most once.
 */
package com.braleto.youzhitu.join.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braleto.youzhitu.R;

public class AddImgAdapter2$ViewHolder_ViewBinding<T extends AddImgAdapter2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddImgAdapter2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if the view is not of the
    // requested type.
    target.showImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'showImg'", ImageView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", RelativeLayout.class);
    target.deteleImg = Utils.findRequiredViewAsType(source, R.id.detele_img, "field 'deteleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showImg = null;
    target.addImg = null;
    target.deteleImg = null;

    this.target = null;
  }
}
