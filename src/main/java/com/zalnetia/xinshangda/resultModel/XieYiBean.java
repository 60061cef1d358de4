/*
 * Read-only holder for a paged list of agreement records, nested as page, then records, then per
 * record an id, a template name and a type. Callers reach a record through getPage, then
 * getRecords, then an index.
 */
package com.zalnetia.xinshangda.resultModel;

import java.util.List;

/**
 * One page of agreements: record 0 is the user agreement, record 1 the privacy policy.
 */
public class XieYiBean {
    private XieYiRecordsBean page;

    public XieYiRecordsBean getPage() {
        return page;
    }

    public static class XieYiRecordsBean {
        /**
         * Nothing shown here sets this list, so it stays null until filled from outside. Callers
         * that read records 0 and 1 need at least two entries.
         */
        private List<RecordBean> records;

        public List<RecordBean> getRecords() {
            return records;
        }

        public static class RecordBean {
            private String id;
            private String contractTemplateName;
            private String contractType;

            public String getId() {
                return id;
            }

            public String getContractTemplateName() {
                return contractTemplateName;
            }

            public String getContractType() {
                return contractType;
            }
        }
    }
}
