// Stand-in for the private UI library com.trj.tlib (not served by any registry here): base of the library's DialogFragments.
package com.trj.tlib.tdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.trj.tlib.uils.DensityUtil;

public abstract class BaseDialog extends DialogFragment {
    /** Return true to close the dialog. */
    public interface OnTdfListener {
        boolean onTdClick(View view, String text);
    }

    public interface OnTdSelectListener {
        void onTdSelect(int position);
    }

    protected int horizontalMargin = 30;
    protected int gravity = Gravity.CENTER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        int width = getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dp2px(getContext(), horizontalMargin);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
