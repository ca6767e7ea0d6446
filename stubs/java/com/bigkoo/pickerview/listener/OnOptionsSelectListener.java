// Stand-in for the Android-PickerView 4.1.x library (com.bigkoo.pickerview, not served by any registry here): option picker result.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
