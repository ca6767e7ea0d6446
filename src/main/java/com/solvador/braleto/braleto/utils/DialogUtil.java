/*
 * Builds and shows a centered, non-cancelable confirmation dialog from the dialog_hint layout
 * through DialogPlus. The two overloads differ only in the content line: the first hides it, the
 * second shows the given text. Both fill in the title and buttons, hide the cancel button when its
 * label is empty, and wire each button to dismiss the dialog and then call the matching
 * DialogClickInterface method. The shown dialog is returned so callers can dismiss it themselves.
 */
package com.solvador.braleto.braleto.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.braleto.youzhitu.R;

/**
 * 弹出框
 */
public class DialogUtil {

//    只要一行的内容
    public static DialogPlus showDialogView(final Context context, String titleStr, String cancelBtnStr, final String ensureBtnStr,
                                      final DialogClickInterface dialogClickInterface) {

        // A null context returns null with no dialog shown, so callers must expect null from this
        // method.
        if (context == null) {
            return null;
        }

        // With setCancelable(false), the dialog closes only through the two buttons or a dismiss
        // call on the returned object.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();

        View dialogView = dialogPlus.getHolderView();

        TextView titleText = (TextView) dialogView.findViewById(R.id.title_text);
        final TextView cancelText = (TextView) dialogView.findViewById(R.id.cancel_text);
//        一行的内容不需要展示
        TextView contentText = (TextView) dialogView.findViewById(R.id.min_content_text);
        contentText.setVisibility(View.GONE);
        final TextView ensureText = (TextView) dialogView.findViewById(R.id.ensure_text);

        titleText.setText(titleStr);
        // The cancel button is hidden when StringUtil.isEmpty reports the label empty, leaving
        // only the ensure button; its listener is still set, but the button cannot be clicked
        // while gone.
        if (StringUtil.isEmpty(cancelBtnStr)) {
            cancelText.setVisibility(View.GONE);
        } else {
            cancelText.setText(cancelBtnStr);
            cancelText.setVisibility(View.VISIBLE);
        }
        // ensureBtnStr is set as given with no empty check, so the ensure button stays visible
        // even with an empty label.
        ensureText.setText(ensureBtnStr);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback runs with the
                // dialog already closing and may open another one; a null callback just closes the
                // dialog.
                dialogPlus.dismiss();
                if (dialogClickInterface != null) {
                    dialogClickInterface.cancel();
                }
            }
        });
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (dialogClickInterface != null) {
                    dialogClickInterface.ensure();
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }


    // 需要多行的内容
    public static DialogPlus showDialogView(final Context context, String titleStr,String content, String cancelBtnStr, final String ensureBtnStr,
                                            final DialogClickInterface dialogClickInterface) {

        if (context == null) {
            return null;
        }

        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setBackgroundColorResId(0)
                .setContentHolder(new ViewHolder(R.layout.dialog_hint))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();

        View dialogView = dialogPlus.getHolderView();

        TextView titleText = (TextView) dialogView.findViewById(R.id.title_text);
        TextView contentText = (TextView) dialogView.findViewById(R.id.min_content_text);
        final TextView cancelText = (TextView) dialogView.findViewById(R.id.cancel_text);
        final TextView ensureText = (TextView) dialogView.findViewById(R.id.ensure_text);

        titleText.setText(titleStr);
        // Set visible here rather than left to the layout's default, because the other overload
        // hides this same view.
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);
        if (StringUtil.isEmpty(cancelBtnStr)) {
            cancelText.setVisibility(View.GONE);
        } else {
            cancelText.setText(cancelBtnStr);
            cancelText.setVisibility(View.VISIBLE);
        }
        ensureText.setText(ensureBtnStr);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (dialogClickInterface != null) {
                    dialogClickInterface.cancel();
                }
            }
        });
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (dialogClickInterface != null) {
                    dialogClickInterface.ensure();
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }
}
