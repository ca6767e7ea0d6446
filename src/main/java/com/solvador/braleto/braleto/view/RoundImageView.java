/*
 * Clips each draw of the parent image view to the largest circle centred in the view, so corners
 * outside the circle stay unpainted.
 */
package com.solvador.braleto.braleto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The library's rounded ImageView cut to a circle (head pictures).
 */
public class RoundImageView extends com.trj.tlib.views.RoundImageView {
    private final Path mPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the circle follows size changes.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
