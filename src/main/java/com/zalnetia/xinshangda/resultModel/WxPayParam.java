/*
 * Every field keeps its JSON key as its name except myPackage. @SerializedName binds that field to
 * the key package, which is a reserved Java word.
 */
package com.zalnetia.xinshangda.resultModel;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay order the web page hands over as JSON.
 */
public class WxPayParam {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String myPackage;
    private String sign;
    private String orderCode;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMyPackage() {
        return myPackage;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderCode() {
        return orderCode;
    }

    @Override
    public String toString() {
        // Leaves out noncestr, timestamp, package and sign, so a logged order shows only its
        // identifiers.
        return "WxPayParam{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', orderCode='" + orderCode + "'}";
    }
}
