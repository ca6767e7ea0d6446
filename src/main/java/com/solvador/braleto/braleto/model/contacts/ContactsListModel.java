/*
 * Holds an address-book reply whose data object wraps the list of ConstactModel entries.
 */
package com.solvador.braleto.braleto.model.contacts;

import java.util.List;

public class ContactsListModel {

    /**
     * Null until set, so callers must check it before reading the list.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * May be null or empty; order is kept as set.
         */
        private List<ConstactModel> addressBook;

        public List<ConstactModel> getAddressBook() {
            return addressBook;
        }

        public void setAddressBook(List<ConstactModel> addressBook) {
            this.addressBook = addressBook;
        }
    }
}
