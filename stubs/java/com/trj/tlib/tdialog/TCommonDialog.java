// Stand-in for the private UI library com.trj.tlib (not served by any registry here): message dialog with cancel and affirm buttons.
package com.trj.tlib.tdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trj.tlib.R;

public class TCommonDialog extends BaseDialog {
    private Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tlib_dialog_common, container, false);
        if (builder.icon != 0) {
            ImageView icon = view.findViewById(R.id.tlib_dialog_icon);
            icon.setImageResource(builder.icon);
            icon.setVisibility(View.VISIBLE);
        }
        if (builder.title != null) {
            TextView title = view.findViewById(R.id.tlib_dialog_title);
            title.setText(builder.title);
            title.setVisibility(View.VISIBLE);
        }
        TextView message = view.findViewById(R.id.tlib_dialog_message);
        message.setText(builder.message);
        message.setGravity(builder.messageGravity);
        bindButton((TextView) view.findViewById(R.id.tlib_dialog_cancel), builder.cancelText, builder.cancelListener);
        bindButton((TextView) view.findViewById(R.id.tlib_dialog_affirm), builder.affirmText, builder.affirmListener);
        return view;
    }

    private void bindButton(final TextView button, String text, final OnTdfListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onTdClick(v, button.getText().toString())) dismissAllowingStateLoss();
            }
        });
    }

    public static class Builder {
        private String title;
        private String message;
        private int messageGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        private int icon;
        private boolean cancelable = true;
        private int horizontalMargin = 30;
        private String affirmText = "确定";
        private String cancelText = "取消";
        private OnTdfListener affirmListener;
        private OnTdfListener cancelListener;

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Space left on each side of the dialog, in dp. */
        public Builder setHorizontalMargin(int horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
            return this;
        }

        public Builder setOnAffirmClick(OnTdfListener listener) {
            this.affirmListener = listener;
            return this;
        }

        public Builder setOnAffirmClick(String text, OnTdfListener listener) {
            this.affirmText = text;
            return setOnAffirmClick(listener);
        }

        public Builder setOnCancleClick(String text, OnTdfListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public TCommonDialog create() {
            TCommonDialog dialog = new TCommonDialog();
            dialog.builder = this;
            dialog.horizontalMargin = horizontalMargin;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
