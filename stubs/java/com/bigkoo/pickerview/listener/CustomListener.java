// Stand-in for the Android-PickerView 4.1.x library (com.bigkoo.pickerview, not served by any registry here): hook for a custom picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
