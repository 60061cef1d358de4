/*
 * Unread message total, nested in data.
 */
package com.zalnetia.xinshangda.resultModel;

public class UnReadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // A missing data object prints as allCount=null instead of throwing.
        return "UnReadBean{allCount=" + (data == null ? null : data.allCount) + '}';
    }

    public static class DataBean {
        private int allCount;

        public int getAllCount() {
            return allCount;
        }
    }
}
