/*
 * Shows an image from a path or URL full-screen in a zoomable popup over a given parent view.
 * Empty paths are ignored. Otherwise a PhotoView is filled asynchronously by Picasso and placed in
 * a focusable PopupWindow with a translucent dark background, centred in the parent's window.
 * Outside touches can dismiss it.
 */
package com.braleto.youzhitu.join.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.github.chrisbanes.photoview.PhotoView;
import com.solvador.braleto.braleto.utils.StringUtil;
import com.squareup.picasso.Picasso;

public class ProgressManager {

    private Context context;

    public ProgressManager(Context context) {
        this.context = context;
    }

    public void showHttpImg(String path, View parent) {
        // Returns before creating any view, so an empty path shows no popup at all.
        if (StringUtil.isEmpty(path)) return;
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads in the background; the popup appears at once and the image fills in when the
        // download finishes.
        Picasso.with(context).load(path).into(photoView);
        PopupWindow popup = new PopupWindow();
        popup.setContentView(photoView);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        // Android colours are ARGB, so this is black with an alpha of 0xb0 (176 of 255), which
        // lets the screen behind show through.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popup.setBackgroundDrawable(dw);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
