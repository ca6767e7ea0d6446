// Stand-in for the Android-PickerView 4.1.x library (com.bigkoo.pickerview, not served by any registry here): a bottom dialog holding the top bar and the wheels (NumberPickers).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    /** The ViewGroup timepicker of the layout; the code puts its wheels in it, in place of any the layout has. */
    private final ViewGroup box;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        View contentView = LayoutInflater.from(options.context).inflate(options.layoutRes != 0 ? options.layoutRes
                : R.layout.pickerview_wheels, new FrameLayout(options.context), false);
        box = contentView.findViewById(R.id.timepicker);
        box.removeAllViews();
        box.setBackgroundColor(options.bgColorWheel);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        } else {
            contentView.findViewById(R.id.rv_topbar).setBackgroundColor(options.bgColorTitle);
            TextView title = contentView.findViewById(R.id.tvTitle);
            title.setText(options.textContentTitle);
            title.setTextColor(options.textColorTitle);
            TextView submit = contentView.findViewById(R.id.btnSubmit);
            submit.setTextColor(options.textColorConfirm);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            TextView cancel = contentView.findViewById(R.id.btnCancel);
            cancel.setTextColor(options.textColorCancel);
            cancel.setOnClickListener(v -> dismiss());
        }
        // The picker here is always a bottom Dialog, whereas the library by default attaches it to
        // the activity's decor view with a slide-in animation and uses a Dialog only when asked
        // to.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Hands the current wheel values to the select listener. */
    public abstract void returnData();

    protected NumberPicker wheel(int id) {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setId(id);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text color and size are applied only from API 29, where NumberPicker gained these
        // setters; the library's own wheel views apply them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    box.getResources().getDisplayMetrics()));
        }
        box.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
