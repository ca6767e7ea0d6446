// Stand-in for the private UI library com.trj.tlib (not served by any registry here): called once a page is merged into the list data.
package com.trj.tlib.module.xlistviewmodule;

public interface TXBindDataListenter {
    void createAdapterAndBindListData();
}
