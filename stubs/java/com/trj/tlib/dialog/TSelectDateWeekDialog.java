// Stand-in for the private UI library com.trj.tlib (not served by any registry here): picks a week (Monday to Sunday) within the range of setData().
package com.trj.tlib.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TSelectDateWeekDialog extends BasePickView {
    private String spaceChar = ",";

    public TSelectDateWeekDialog(Context context) {
        super(context);
    }

    /** Separator between year, month and day in the day strings handed back. */
    public void setSpaceChar(String spaceChar) {
        this.spaceChar = spaceChar;
    }

    public void showPickerView(final TSelectWeekListenter listenter) {
        final List<Calendar> mondays = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Calendar monday = (Calendar) startDate.clone();
        monday.add(Calendar.DATE, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int current = 0;
        Calendar today = Calendar.getInstance();
        while (!monday.after(endDate)) {
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DATE, 6);
            if (!today.before(monday)) current = mondays.size();
            mondays.add((Calendar) monday.clone());
            names.add(day(monday, "-") + " ~ " + day(sunday, "-"));
            monday.add(Calendar.DATE, 7);
        }
        LinearLayout row = newPickerRow();
        final NumberPicker picker = addPicker(row);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(current);
        show(row, new Runnable() {
            @Override
            public void run() {
                Calendar first = mondays.get(picker.getValue());
                Calendar last = (Calendar) first.clone();
                last.add(Calendar.DATE, 6);
                listenter.onSelectWeek(String.valueOf(first.get(Calendar.YEAR)), twoDigit(first.get(Calendar.MONTH) + 1), day(first, spaceChar), day(last, spaceChar));
            }
        });
    }

    private static String day(Calendar c, String sep) {
        return c.get(Calendar.YEAR) + sep + twoDigit(c.get(Calendar.MONTH) + 1) + sep + twoDigit(c.get(Calendar.DATE));
    }

    private static String twoDigit(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
