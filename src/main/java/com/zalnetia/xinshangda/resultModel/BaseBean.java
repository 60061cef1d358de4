package com.zalnetia.xinshangda.resultModel;

public class BaseBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "'}";
    }

    /**
     * No field of it is read: it is only the target of replies that carry no values.
     */
    public static class DataBean {
    }
}
