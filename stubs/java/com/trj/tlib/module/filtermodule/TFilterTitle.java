// Stand-in for the private UI library com.trj.tlib (not served by any registry here): row of filter tabs with a drop-down list.
package com.trj.tlib.module.filtermodule;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.trj.tlib.R;

import java.util.ArrayList;
import java.util.List;

/** Works on the views of layout_filter_xlistview inside rootView. */
public class TFilterTitle {
    private final Context context;
    private final ListView listView;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<List<String>> lists = new ArrayList<>();
    private OnTFilterItemClickListener listener;
    private boolean changeDefaultTitle;
    private int openTab;

    public TFilterTitle(Context context, View rootView, int tabCount) {
        this.context = context;
        LinearLayout titleLayout = rootView.findViewById(R.id.tlib_filter_title);
        listView = rootView.findViewById(R.id.tlib_filter_list);
        for (int i = 1; i <= tabCount; i++) {
            final int tabIndex = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextColor(ContextCompat.getColor(context, R.color.tlib_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTab == tabIndex) close();
                    else open(tabIndex);
                }
            });
            titleLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            lists.add(new ArrayList<String>());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int tabIndex = openTab;
                close();
                if (changeDefaultTitle) tabs.get(tabIndex - 1).setText(lists.get(tabIndex - 1).get(position));
                if (listener != null) listener.onFilterItem(tabIndex, position);
            }
        });
    }

    private void open(int tabIndex) {
        close();
        openTab = tabIndex;
        tabs.get(tabIndex - 1).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lists.get(tabIndex - 1)));
        listView.setVisibility(View.VISIBLE);
    }

    private void close() {
        if (openTab > 0) tabs.get(openTab - 1).setTextColor(ContextCompat.getColor(context, R.color.tlib_text));
        openTab = 0;
        listView.setVisibility(View.GONE);
    }

    public void setOnTFilterModuleListener(OnTFilterItemClickListener listener) {
        this.listener = listener;
    }

    /** true: a tab shows the choice made in it instead of its first entry. */
    public void isChangeDefaultTitle(boolean changeDefaultTitle) {
        this.changeDefaultTitle = changeDefaultTitle;
    }

    public void setList1(List<String> list) {
        setList(1, list);
    }

    public void setList2(List<String> list) {
        setList(2, list);
    }

    private void setList(int tabIndex, List<String> list) {
        lists.set(tabIndex - 1, list);
        TextView tab = tabs.get(tabIndex - 1);
        if (tab.getText().length() == 0 && !list.isEmpty()) tab.setText(list.get(0));
    }
}
