// Stand-in for the private UI library com.trj.tlib (not served by any registry here): year/month/day picker within the range of setData().
package com.trj.tlib.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TSelectDateDialog extends BasePickView {
    private String[] labels = {"", "", "", "", "", ""};

    public TSelectDateDialog(Context context) {
        super(context);
    }

    /** Labels after year, month, day, hour, minute, second; the picker shows year, month and day. */
    public void setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
    }

    public void showPickerView(final TSelectDateListenter listenter) {
        LinearLayout row = newPickerRow();
        final NumberPicker year = addPicker(row), month = addPicker(row), day = addPicker(row);
        setLabel(year, labels[0]);
        setLabel(month, labels[1]);
        setLabel(day, labels[2]);
        Calendar selected = Calendar.getInstance();
        if (selected.before(startDate)) selected = (Calendar) startDate.clone();
        if (selected.after(endDate)) selected = (Calendar) endDate.clone();
        year.setMinValue(startDate.get(Calendar.YEAR));
        year.setMaxValue(endDate.get(Calendar.YEAR));
        year.setValue(selected.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(selected.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(selected.get(Calendar.DATE));
        limit(year, month, day);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit(year, month, day);
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        show(row, new Runnable() {
            @Override
            public void run() {
                listenter.onSelectDate(new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTime());
            }
        });
    }

    private void setLabel(NumberPicker picker, final String label) {
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + label;
            }
        });
    }

    /** Keeps month and day inside the range and the month's length. */
    private void limit(NumberPicker year, NumberPicker month, NumberPicker day) {
        boolean firstYear = year.getValue() == startDate.get(Calendar.YEAR);
        boolean lastYear = year.getValue() == endDate.get(Calendar.YEAR);
        setRange(month, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1, lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);
        boolean firstMonth = firstYear && month.getValue() == startDate.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month.getValue() == endDate.get(Calendar.MONTH) + 1;
        int monthDays = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, firstMonth ? startDate.get(Calendar.DATE) : 1, lastMonth ? endDate.get(Calendar.DATE) : monthDays);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(1);
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }
}
