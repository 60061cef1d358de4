package com.zalnetia.xinshangda.base;

import app.api2.ApiService;
import app.http2.NetworkClient;

import request.KtRequestParam;

public class ModelHolder {

    public NetworkClient dataSource;
    public ApiService store;

    public KtRequestParam manager;

    /**
     * Both API objects come from the one client created for this flag.
     */
    public ModelHolder(int flag) {
        dataSource = NetworkClient.initLoginApi(flag);
        store = dataSource.getLoginApi();
        manager = dataSource.getUserApi();
    }
}
