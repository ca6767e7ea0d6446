/*
 * Holds one message as MeaageInfoModel wrapping a DataEntity with its creation time and text.
 */
package com.solvador.braleto.braleto.model.home.message;

/** One message; createTime is epoch milliseconds. */
public class MeaageInfoModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * A long, unlike the String times of the question and news models, so it can be used in
         * time arithmetic directly; it reads 0 until set.
         */
        private long createTime;
        private String msgContent;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }
    }
}
