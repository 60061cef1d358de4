/*
 * Holds the signed-in user's data: contact number, name, token, identifiers, role flags, an end
 * time, a company list with the current company, config and captcha. Gson's @SerializedName maps
 * the keys telephone, companies, company and username onto fields with other names. Every other
 * field is read and written under its own field name, for example appToken, even though its
 * accessors are getToken and setToken. Apart from toString, each method only gets or sets one
 * field.
 */
package com.zalnetia.xinshangda.resultModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    /**
     * When Gson reads or writes this class, the telephone key fills this field, and its accessors
     * are getUser and setUser.
     */
    @SerializedName("telephone")
    private String user;
    private String appToken;//登录token

    private String uuid;
    private String type;

    /**
     * This is a plain int defaulting to 0, and nothing in this class checks it against the size of
     * enterpriseList.
     */
    private int curEntPos;
    /**
     * Gson uses the key isMarketers, but the accessors are isMarketers and setMarketers. isKefu
     * follows the same pattern.
     */
    private boolean isMarketers;//是否为市场人员
    private boolean isKefu;//客服标志
    /**
     * Kept as a raw long, with no unit or conversion applied in this class.
     */
    private long hy_end_time;
    /**
     * The companies list and the single company entry are separate fields, and the class never
     * links one to the other.
     */
    @SerializedName("companies")
    private List<Enterprise> enterpriseList;//企业列表
    @SerializedName("company")
    private Enterprise enterprise;

    @SerializedName("username")
    private String name;
    private String dpintkey;

    private Config config;

    private String captcha;

    public boolean isKefu() {
        return isKefu;
    }

    public void setKefu(boolean kefu) {
        isKefu = kefu;
    }

    public int getCurEntPos() {
        return curEntPos;
    }

    public void setCurEntPos(int curEntPos) {
        this.curEntPos = curEntPos;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Enterprise getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(Enterprise enterprise) {
        this.enterprise = enterprise;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns appToken, so the token's key in serialized form is appToken and not token.
     */
    public String getToken() {
        return appToken;
    }

    public void setToken(String token) {
        this.appToken = token;
    }

    public String getDpintkey() {
        return dpintkey;
    }

    public void setDpintkey(String dpintkey) {
        this.dpintkey = dpintkey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    /**
     * Declared after its accessors. Gson still serializes it under the key sourceFlag, because
     * field order does not affect the mapping.
     */
    private String sourceFlag;

    public List<Enterprise> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<Enterprise> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public long getHy_end_time() {
        return hy_end_time;
    }

    public void setHy_end_time(long hy_end_time) {
        this.hy_end_time = hy_end_time;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public boolean isMarketers() {
        return isMarketers;
    }

    public void setMarketers(boolean marketers) {
        isMarketers = marketers;
    }


    /**
     * Prints the fields in a different order from their declarations, and the token appears under
     * the label token instead of appToken.
     */
    @Override
    public String toString() {
        return "User{" +
                "enterpriseList=" + enterpriseList +
                ", enterprise=" + enterprise +
                ", user='" + user + '\'' +
                ", name='" + name + '\'' +
                ", token='" + appToken + '\'' +
                ", dpintkey='" + dpintkey + '\'' +
                ", uuid='" + uuid + '\'' +
                ", type='" + type + '\'' +
                ", captcha='" + captcha + '\'' +
                ", curEntPos=" + curEntPos +
                ", isMarketers=" + isMarketers +
                ", isKefu=" + isKefu +
                ", sourceFlag='" + sourceFlag + '\'' +
                ", hy_end_time=" + hy_end_time +
                ", config=" + config +
                '}';
    }
}
