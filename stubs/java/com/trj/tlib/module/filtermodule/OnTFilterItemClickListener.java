// Stand-in for the private UI library com.trj.tlib (not served by any registry here): a choice in a TFilterTitle tab.
package com.trj.tlib.module.filtermodule;

public interface OnTFilterItemClickListener {
    /** tabIndex counts from 1 (list1, list2, ...), itemPosition is the index in that tab's list. */
    void onFilterItem(int tabIndex, int itemPosition);
}
