/*
 * Gives each model a NetworkClient from NetworkClient.initUserApi for the chosen timeout, and that
 * client's userApi. Both are checked for null once at construction and are then fixed; the getters
 * are final, so subclasses cannot swap them.
 */
package com.zalnetia.shangxinda.base;

import app.http2.NetworkClient;

import app.api.KtRequestParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 基础model, 持有HttpRequest及其请求参数
 */
public class KtBaseModel
{
    @NotNull
    private final NetworkClient httpRequest;
    @NotNull
    private final KtRequestParam ktRequestParam;
    
    /**
     * Same as passing timeout 1, as MyMessageModel and MyselfPresenter do explicitly.
     */
    public KtBaseModel() {
        this(1);
    }
    
    public KtBaseModel(final int timeout) {
        final NetworkClient instance = NetworkClient.initUserApi(timeout);
        // Throws right away if the client is null, so a model is never built without one.
        Intrinsics.checkExpressionValueIsNotNull(instance, "HttpRequest.getKtInstance(type2)");
        this.httpRequest = instance;
        final KtRequestParam ktRequestParam = this.httpRequest.userApi;
        Intrinsics.checkExpressionValueIsNotNull(ktRequestParam, "httpRequest.ktRequestParam");
        this.ktRequestParam = ktRequestParam;
    }
    
    @NotNull
    public final NetworkClient getHttpRequest() {
        return this.httpRequest;
    }
    
    @NotNull
    public final KtRequestParam getKtRequestParam() {
        return this.ktRequestParam;
    }
}
