/*
 * Holds a notice list as NtoiceListModel wrapping a DataEntity with a list of NoticeListEntity
 * items. Status is the only field with a setter, so every other field keeps the value it was read
 * with, and status alone can change afterwards.
 */
package com.solvador.braleto.braleto.model.home.notice;

import java.util.List;

/** Notice list, read with Gson: JSON keys are these field names. */
public class NtoiceListModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<NoticeListEntity> noticeList;

        public List<NoticeListEntity> getNoticeList() {
            return noticeList;
        }

        /** type 0-8 (8 a questionnaire); status 0 unread. */
        public static class NoticeListEntity {

            private int noticeId;
            private String title;
            private int type;
            private int status;

            public int getNoticeId() {
                return noticeId;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter here, so a notice's status can be changed in place on the loaded
             * list without reading the list again.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
