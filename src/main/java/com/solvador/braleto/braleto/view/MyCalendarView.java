/*
 * Empty View subclass; with only a Context constructor it cannot be inflated from XML.
 */
package com.solvador.braleto.braleto.view;

import android.content.Context;
import android.view.View;

public class MyCalendarView extends View {

    public MyCalendarView(Context context) {
        super(context);
    }
}
