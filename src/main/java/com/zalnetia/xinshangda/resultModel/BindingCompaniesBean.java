package com.zalnetia.xinshangda.resultModel;

import java.util.List;

/**
 * The companies the user is bound to.
 */
public class BindingCompaniesBean {
    private List<Enterprise> list;

    public List<Enterprise> getList() {
        return list;
    }
}
