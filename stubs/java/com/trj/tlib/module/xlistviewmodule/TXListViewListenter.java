// Stand-in for the private UI library com.trj.tlib (not served by any registry here): who loads the pages of a TXListviewModule.
package com.trj.tlib.module.xlistviewmodule;

public interface TXListViewListenter {
    void getData(int page);
}
