// Stand-in for the private UI library com.trj.tlib (not served by any registry here): list adapter over a caller-owned list.
package com.trj.tlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class TBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> tList;

    public TBaseAdapter(Context context, List<T> tList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tList = tList;
    }

    @Override
    public int getCount() {
        return tList.size();
    }

    @Override
    public T getItem(int position) {
        return tList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    /** Redraws one row if it is on screen; position is the list view's (header rows included). */
    public void updateItemViewX(ListView listView, int position) {
        int first = listView.getFirstVisiblePosition();
        if (position < first || position > listView.getLastVisiblePosition()) return;
        bindView(position - listView.getHeaderViewsCount(), listView.getChildAt(position - first), listView);
    }
}
