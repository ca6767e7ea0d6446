// Stand-in for the private UI library com.trj.tlib (not served by any registry here): list of choices at the bottom of the screen.
package com.trj.tlib.tdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trj.tlib.R;
import com.trj.tlib.uils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TSelectBottomDialog extends BaseDialog {
    private Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tlib_dialog_bottom, container, false);
        LinearLayout items = view.findViewById(R.id.tlib_dialog_items);
        for (int i = 0; i < builder.texts.size(); i++) {
            final int position = i;
            TextView item = new TextView(inflater.getContext());
            item.setText(builder.texts.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if (builder.listener != null) builder.listener.onTdSelect(position);
                }
            });
            items.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(inflater.getContext(), 48));
        }
        view.findViewById(R.id.tlib_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    public static class Builder {
        private final List<String> texts = new ArrayList<>();
        private boolean cancelable = true;
        private OnTdSelectListener listener;

        public Builder(Context context) {
        }

        /** Adds one choice; positions follow the order of the calls. */
        public Builder setText(String text) {
            texts.add(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnTdSelect(OnTdSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TSelectBottomDialog create() {
            TSelectBottomDialog dialog = new TSelectBottomDialog();
            dialog.builder = this;
            dialog.horizontalMargin = 0;
            dialog.gravity = Gravity.BOTTOM;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
