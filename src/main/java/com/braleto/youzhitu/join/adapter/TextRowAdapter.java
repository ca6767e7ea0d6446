package com.braleto.youzhitu.join.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of plain text: the i-th id of the row layout shows the i-th text that texts() gives for the
 * entry. A null list (a reply without its key) shows no rows.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layout;
    private final int[] ids;
    private List<T> datas;

    protected TextRowAdapter(List<T> datas, int layout, int... ids) {
        this.datas = datas;
        this.layout = layout;
        this.ids = ids;
    }

    protected abstract String[] texts(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] texts = texts(datas.get(position));
        for (int i = 0; i < ids.length; i++) {
            ((TextView) holder.itemView.findViewById(ids[i])).setText(texts[i]);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void refresh(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** null shows as empty text. */
    public static String text(String s) {
        return s == null ? "" : s;
    }
}
