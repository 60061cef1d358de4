package com.zalnetia.xinshangda.resultModel;

/**
 * A company, by name and tax code.
 */
public class Enterprise {
    private String companyName;
    private String companyCode;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }
}
