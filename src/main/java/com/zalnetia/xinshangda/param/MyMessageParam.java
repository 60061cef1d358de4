package com.zalnetia.xinshangda.param;

/**
 * The page of messages asked for, counted from "1".
 */
public class MyMessageParam {
    private String pageNum = "1";

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
