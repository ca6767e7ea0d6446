/*
 * Plain holder grouping one TextView title and one ImageView.
 */
package com.solvador.braleto.braleto.model;

import android.widget.ImageView;
import android.widget.TextView;

public class XuanJiangItem
{
    public TextView title;
    public ImageView imageView;
}
