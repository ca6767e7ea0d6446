// Stand-in for the Android-PickerView 4.1.x library (com.bigkoo.pickerview, not served by any registry here): year to second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar startDate, endDate;

    public TimePickerView(PickerOptions options) {
        super(options);
        startDate = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        endDate = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        // The month, day and time wheels always span their full ranges here, and a date outside
        // the range is clamped only in returnData; the library narrows those wheels in the first
        // and last year of the range.
        int[] min = {startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {endDate.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i] = wheel(ids[i]);
            final String label = options.labels[i];
            wheel.setFormatter(value -> value + label);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(Math.max(min[i], Math.min(max[i], date.get(FIELDS[i]) + (i == 1 ? 1 : 0))));
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        NumberPicker.OnValueChangeListener monthDays = (picker, oldVal, newVal) -> {
            wheels[2].setMaxValue(new GregorianCalendar(wheels[0].getValue(), wheels[1].getValue() - 1, 1)
                    .getActualMaximum(Calendar.DAY_OF_MONTH));
            wheels[2].setWrapSelectorWheel(false);
        };
        wheels[0].setOnValueChangedListener(monthDays);
        wheels[1].setOnValueChangedListener(monthDays);
        monthDays.onValueChange(wheels[0], 0, 0);
    }

    /** The wheels' date, kept within the range. */
    @Override
    public void returnData() {
        Calendar c = new GregorianCalendar(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.before(startDate)) c = startDate;
        if (c.after(endDate)) c = endDate;
        // The View argument is null here, whereas the library passes the view that was clicked to
        // confirm.
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
