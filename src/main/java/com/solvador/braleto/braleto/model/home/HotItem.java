/*
 * Plain holder grouping title, time and num TextViews with one ImageView.
 */
package com.solvador.braleto.braleto.model.home;

import android.widget.ImageView;
import android.widget.TextView;

public class HotItem {
    public TextView title,time,num;
    public ImageView imageView;
}
