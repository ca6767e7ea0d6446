// Stand-in for the private UI library com.trj.tlib (not served by any registry here): base of the date and week pickers.
package com.trj.tlib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public abstract class BasePickView {
    public interface TSelectDateListenter {
        void onSelectDate(Date date);
    }

    public interface TSelectWeekListenter {
        void onSelectWeek(String yearStr, String monthStr, String weekFirstDay, String weekEndDay);
    }

    protected final Context context;
    /** Range the user can pick from; ten years either side of today until setData(). */
    protected Calendar startDate = Calendar.getInstance();
    protected Calendar endDate = Calendar.getInstance();

    public BasePickView(Context context) {
        this.context = context;
        startDate.add(Calendar.YEAR, -10);
        endDate.add(Calendar.YEAR, 10);
    }

    public void setData(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    protected NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    protected LinearLayout newPickerRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Shows the pickers; onOk runs when the user confirms. */
    protected void show(View content, final Runnable onOk) {
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                })
                .show();
    }
}
