/*
 * Result of a keyword search: a list of companies, each given as a name and a tax number.
 */
package com.zalnetia.xinshangda.resultModel;

import java.util.List;

public class SearchCompanyByWord {
    private List<SearchBean> search;

    public List<SearchBean> getSearch() {
        return search;
    }

    @Override
    public String toString() {
        return "SearchCompanyByWord{search=" + search + '}';
    }

    public static class SearchBean {
        private String mc;//企业名称
        private String sh;//税号

        public String getMc() {
            return mc;
        }

        public String getSh() {
            return sh;
        }

        @Override
        public String toString() {
            // A name of A with tax number 123 prints as A/123, and an absent part prints as null.
            return mc + "/" + sh;
        }
    }
}
