/*
 * Holds the values entered for a registration request, with every field kept as a String. The
 * class is a plain holder with a getter and setter for each field, and it does no checking of its
 * own.
 */
package com.zalnetia.xinshangda.param;

import android.support.annotation.Keep;

@Keep
public class RegisterParam {

    private String com_name;//企业名称
    private String tax_number;//营业税号
    private String tel_number;//手机号
    private String pwd;//登录密码
    private String ensure_number;//确认密码
    private String role_id;//用户身份类型
    /**
     * None of these fields has a default, so any field that is never set stays null.
     */
    private String code;//电子验证码

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getTax_number() {
        return tax_number;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public String getTel_number() {
        return tel_number;
    }

    public void setTel_number(String tel_number) {
        this.tel_number = tel_number;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getEnsure_number() {
        return ensure_number;
    }

    public void setEnsure_number(String ensure_number) {
        this.ensure_number = ensure_number;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Lists all seven fields in declaration order, with each value in single quotes; null fields
     * print as 'null'.
     */
    @Override
    public String toString() {
        return "RegisterParam{" +
                "com_name='" + com_name + '\'' +
                ", tax_number='" + tax_number + '\'' +
                ", tel_number='" + tel_number + '\'' +
                ", pwd='" + pwd + '\'' +
                ", ensure_number='" + ensure_number + '\'' +
                ", role_id='" + role_id + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
