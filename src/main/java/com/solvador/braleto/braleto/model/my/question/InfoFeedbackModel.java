/*
 * Holds the user's feedback list as data, then a DataEntity, then a list of InfoFeedbacklistEntity
 * rows. Members only get and set, so unset lists and strings read as null and unset numbers as 0.
 */
package com.solvador.braleto.braleto.model.my.question;

import java.util.List;

public class InfoFeedbackModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Stored as the caller passes it; the setter neither copies nor filters the list.
         */
        private List<InfoFeedbacklistEntity> infoFeedbacklist;

        public List<InfoFeedbacklistEntity> getInfoFeedbacklist() {
            return infoFeedbacklist;
        }

        public void setInfoFeedbacklist(List<InfoFeedbacklistEntity> infoFeedbacklist) {
            this.infoFeedbacklist = infoFeedbacklist;
        }

        /** status 0 is unsolved. */
        public static class InfoFeedbacklistEntity {

            /**
             * An int, so a missing id reads as 0.
             */
            private int backId;
            private String descript;
            /**
             * An int defaulting to 0, so a row whose status was never set counts as unsolved.
             */
            private int status;
            /**
             * Text, not a Date; no parsing happens here.
             */
            private String createTime;

            public int getBackId() {
                return backId;
            }

            public void setBackId(int backId) {
                this.backId = backId;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
