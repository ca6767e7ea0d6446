package view.XlistView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt with a title, a message, a confirm and a cancel button; closes only through its buttons.
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context, String title, String msg, String confirmText, String cancelText,
                        View.OnClickListener onConfirmListener, View.OnClickListener onCancelListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(context, 280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        TextView tvTitle = text(context, title, 17, Color.BLACK);
        tvTitle.setPadding(pad, pad, pad, 0);
        TextView tvMsg = text(context, msg, 15, Color.DKGRAY);
        tvMsg.setPadding(pad, pad, pad, pad);
        root.addView(tvTitle);
        root.addView(tvMsg);

        LinearLayout buttons = new LinearLayout(context);
        TextView tvCancel = text(context, cancelText, 16, Color.GRAY);
        TextView tvConfirm = text(context, confirmText, 16, Color.parseColor("#53cac3"));
        tvCancel.setPadding(0, pad / 2, 0, pad / 2);
        tvConfirm.setPadding(0, pad / 2, 0, pad / 2);
        tvCancel.setOnClickListener(onCancelListener);
        tvConfirm.setOnClickListener(onConfirmListener);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static int dp(Context context, int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
