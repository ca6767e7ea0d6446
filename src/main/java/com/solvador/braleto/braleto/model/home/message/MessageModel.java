/*
 * Holds the message list as MessageModel wrapping a DataEntity with a list of
 * MessagePushListEntity items, each an id, its text and its read flag. The list is null until set
 * and is returned by reference, so marking an item read through setIsRead changes the model's own
 * list.
 */
package com.solvador.braleto.braleto.model.home.message;

import java.util.List;

public class MessageModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<MessagePushListEntity> messagePushList;

        public List<MessagePushListEntity> getMessagePushList() {
            return messagePushList;
        }

        public void setMessagePushList(List<MessagePushListEntity> messagePushList) {
            this.messagePushList = messagePushList;
        }

        /** isRead is "Y" once read. */
        public static class MessagePushListEntity {

            private int msgId;
            private String msgContent;
            /**
             * A String, not a boolean, so it is null until set and must be compared as text;
             * "Y".equals(getIsRead()) stays safe when it is null.
             */
            private String isRead;

            public int getMsgId() {
                return msgId;
            }

            public void setMsgId(int msgId) {
                this.msgId = msgId;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }
        }
    }
}
