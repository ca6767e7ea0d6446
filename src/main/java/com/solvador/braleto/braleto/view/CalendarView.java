/*
 * Draws a 7-column grid with one title row of weekday names and six rows of 42 days, starting on
 * the Sunday on or before the first of the shown month; days of the adjacent months are greyed.
 * mMonth always holds day 1 of the shown month. dayAt derives every cell's date from it, both for
 * drawing and for mapping a tap to a cell, so the two always agree. Sign records are matched to
 * cells by calendar day. A tap on a day of the shown month becomes the selected date, which is
 * circled and sent to the listener.
 */
package com.solvador.braleto.braleto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braleto.youzhitu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month grid of the attendance record. Days that have a sign record show its status icon
 * (0 not signed, 1 signed, 2-4 abnormal); tapping a day of the month reports it.
 */
public class CalendarView extends View {

    public static class MyDate {
        public Date mDate;
        /**
         * Index into TYPE_ICONS; values outside 0..4 draw no icon.
         */
        public int mType;
    }

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Indexed by MyDate.mType; types 2, 3 and 4 share one icon.
     */
    private static final int[] TYPE_ICONS = {R.drawable.icon_none, R.drawable.icon_success,
            R.drawable.icon_error, R.drawable.icon_error, R.drawable.icon_error};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at the current month; the constructor moves it to day 1, which firstOffset and dayAt
     * rely on.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private List<MyDate> mData = new ArrayList<MyDate>();
    private OnItemClickListener mListener;
    /**
     * Selected day, or null; cleared whenever the month changes.
     */
    private Date mDownDate;
    /**
     * Side of one square cell in pixels, set in onMeasure; it stays 0 until then, which
     * onTouchEvent checks before dividing by it.
     */
    private float mCell;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCalendarData(List<MyDate> data) {
        // The caller's list is held, not copied, so later changes to it show on the next redraw;
        // null becomes an empty list so onDraw can loop without a check.
        mData = data == null ? new ArrayList<MyDate>() : data;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the previous month and returns it as "year-month" (month from 1). */
    public String clickLeftMonth() {
        return moveMonth(-1);
    }

    /** Shows the next month and returns it as "year-month" (month from 1). */
    public String clickRightMonth() {
        return moveMonth(1);
    }

    private String moveMonth(int delta) {
        // Because the day stays 1, adding months never clamps to the end of a shorter month.
        // Calendar months count from 0, hence the + 1 in the returned label.
        mMonth.add(Calendar.MONTH, delta);
        mDownDate = null;
        invalidate();
        return mMonth.get(Calendar.YEAR) + "-" + (mMonth.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mCell = width / 7f;
        // Seven rows: the weekday titles plus six day rows; for example, width 700 gives cells of
        // 100 and height 700.
        setMeasuredDimension(width, (int) (mCell * 7));
    }

    /** Grid index (0..41) of the first day of the shown month. */
    private int firstOffset() {
        // DAY_OF_WEEK counts from SUNDAY = 1, so a month starting on Sunday gives 0 and one
        // starting on Saturday gives 6.
        return mMonth.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private Calendar dayAt(int index) {
        Calendar c = (Calendar) mMonth.clone();
        // Index 0 is the Sunday on or before the first, so low indexes can fall in the previous
        // month and high ones in the next.
        c.add(Calendar.DATE, index - firstOffset());
        return c;
    }

    private static boolean sameDay(Calendar c, Date d) {
        if (d == null) {
            return false;
        }
        Calendar o = Calendar.getInstance();
        o.setTime(d);
        return c.get(Calendar.YEAR) == o.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == o.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(mCell * 0.35f);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 7; i++) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(WEEK[i], mCell * (i + 0.5f), mCell * 0.6f, mPaint);
        }
        int month = mMonth.get(Calendar.MONTH);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 42; i++) {
            Calendar day = dayAt(i);
            float cx = mCell * (i % 7 + 0.5f);
            // Day rows begin one cell down, below the weekday titles, so row 0 is centred at 1.5
            // cells.
            float cy = mCell * (i / 7 + 1.5f);
            boolean inMonth = day.get(Calendar.MONTH) == month;
            if (inMonth) {
                for (MyDate d : mData) {
                    // Only the first matching record draws an icon (see the break). The icon is a
                    // square 0.2 cell wide, placed just under the day number.
                    if (sameDay(day, d.mDate) && d.mType >= 0 && d.mType < TYPE_ICONS.length) {
                        Drawable icon = getResources().getDrawable(TYPE_ICONS[d.mType]);
                        int half = (int) (mCell * 0.1f);
                        icon.setBounds((int) cx - half, (int) (cy + mCell * 0.22f), (int) cx + half, (int) (cy + mCell * 0.22f) + 2 * half);
                        icon.draw(canvas);
                        break;
                    }
                }
                // When the selected day is also today, the selected day's dark gray wins; today
                // alone gets the accent colour.
                if (sameDay(day, mDownDate) || sameDay(day, today.getTime())) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(mCell * 0.04f);
                    mPaint.setColor(sameDay(day, mDownDate) ? Color.DKGRAY : Color.parseColor("#53cac3"));
                    canvas.drawCircle(cx, cy, mCell * 0.44f, mPaint);
                }
            }
            // Switches back from the circle's stroke style so the number is filled, not outlined.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(!inMonth ? Color.LTGRAY : Color.BLACK);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + mCell * 0.05f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCell > 0) {
            // The minus one skips the title row. For example, with cells of 100 a tap at (320,
            // 250) gives row 1, column 3, grid index 10.
            int row = (int) (event.getY() / mCell) - 1;
            int col = (int) (event.getX() / mCell);
            if (row >= 0 && row < 6 && col >= 0 && col < 7) {
                Calendar day = dayAt(row * 7 + col);
                // Taps on greyed days of adjacent months are ignored rather than switching the
                // month.
                if (day.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH)) {
                    mDownDate = day.getTime();
                    invalidate();
                    if (mListener != null) {
                        // The same date is passed as the start, the end and the tapped day.
                        mListener.OnItemClick(mDownDate, mDownDate, mDownDate);
                    }
                }
            }
        }
        // Returning true for DOWN as well keeps the gesture coming to this view, so the UP event
        // arrives.
        return true;
    }
}
