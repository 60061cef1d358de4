package com.zalnetia.xinshangda.resultModel;

/**
 * The user found by selectUserByPhone; its arrival alone means the user exists.
 */
public class ResultBean {
    private String loginName;

    @Override
    public String toString() {
        return "ResultBean{loginName='" + loginName + "'}";
    }
}
