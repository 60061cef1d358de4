package com.zalnetia.xinshangda.resultModel;

/**
 * A public field, so Kotlin reads it as companyCode.UNISCID.
 */
public class CompanyCode {
    public String UNISCID;//统一社会信用代码
}
