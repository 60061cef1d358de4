/*
 * One page of the user's messages. Each ListBean carries the id, title, content and creation time,
 * plus two flags that are "1" or "0".
 */
package com.zalnetia.xinshangda.resultModel;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MyMessageBean {
    /**
     * Stays null if the reply never sets it, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        /**
         * "1" once read, else "0".
         */
        private String isRead;
        /**
         * "1" when marked, else "0".
         */
        private String isTag;
        private String title;
        private String content;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * The id and both flags have setters, so a caller can update an item in place, for example
         * setting isRead to "1" once the message is opened.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getIsTag() {
            return isTag;
        }

        public void setIsTag(String isTag) {
            this.isTag = isTag;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
