package com.zalnetia.xinshangda.base;

import app.api2.ApiService;
import app.http2.NetworkClient;

import app.api.KtRequestParam;

public class BaseModel {

    public NetworkClient dataSource;
    public ApiService store;

    public KtRequestParam manager;

    /**
     * Both API objects come from the one client created for this flag.
     */
    public BaseModel() {
        this(1);
    }

    public BaseModel(int flag) {
        dataSource = NetworkClient.initLoginApi(flag);
        store = dataSource.getLoginApi();
        manager = dataSource.getUserApi();
    }
}
