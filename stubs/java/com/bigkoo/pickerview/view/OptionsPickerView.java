// Stand-in for the Android-PickerView 4.1.x library (com.bigkoo.pickerview, not served by any registry here): one to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < 3; i++) wheels[i] = wheel(ids[i]);
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(1, wheels[1].getValue());
            fill(2, wheels[2].getValue());
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2, wheels[2].getValue()));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(0, mPickerOptions.option1);
        fill(1, mPickerOptions.option2);
        fill(2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (options1Items != null) setPicker(options1Items, options2Items, options3Items);
    }

    /** The items of a level under the current choice of the levels above, or null when the level is unused. */
    private List<?> items(int level) {
        if (level == 0) return options1Items;
        List<?> lists = level == 1 ? options2Items : (List<?>) item(options3Items, index(0));
        return (List<?>) item(lists, index(level - 1));
    }

    private static Object item(List<?> list, int i) {
        return list == null || i >= list.size() ? null : list.get(i);
    }

    private int index(int level) {
        List<?> items = items(level);
        return items == null || items.isEmpty() ? 0 : Math.min(wheels[level].getValue(), items.size() - 1);
    }

    private void fill(int level, int selected) {
        List<?> items = items(level);
        NumberPicker wheel = wheels[level];
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String label = level == 0 ? mPickerOptions.label1 : level == 1 ? mPickerOptions.label2 : mPickerOptions.label3;
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = items == null || items.isEmpty() ? "" : text(items.get(i)) + label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    /** As the library: the item's getPickerViewText() when it has one, else toString(). */
    private static String text(Object item) {
        // Any item with a public getPickerViewText method has its text used here, whereas the
        // library checks whether the item implements its IPickerViewData interface.
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    @Override
    public void returnData() {
        // The View argument is null here, whereas the library passes the view that was clicked to
        // confirm.
        mPickerOptions.optionsSelectListener.onOptionsSelect(index(0), index(1), index(2), null);
    }
}
