package com.zalnetia.xinshangda.base;

import app.api2.ApiService;
import app.http2.NetworkClient;

import app.api.KtRequestParam;

public class BaseModel {

    public NetworkClient networkClient;
    public ApiService loginApi;

    public KtRequestParam userApi;

    /**
     * Both API objects come from the one client created with this timeout.
     */
    public BaseModel() {
        this(1);
    }

    public BaseModel(int timeout) {
        networkClient = NetworkClient.initLoginApi(timeout);
        loginApi = networkClient.getLoginApi();
        userApi = networkClient.getUserApi();
    }
}
