package com.zalnetia.shangxinda.base;

import app.http2.NetworkClient;

import app.api.KtRequestParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * 基础model, 持有HttpRequest及其请求参数
 */
@Metadata(k = 1, mv = { 1, 1, 10 }, bv = { 1, 0, 2 }, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\t\u001a\u00020\n\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r", d2 = { "Lcom/zalnetia/shangxinda/base/KtBaseModel;", "", "type2", "", "(I)V", "httpRequest", "Lcom/zalnetia/xinshangda/http/HttpRequest;", "getHttpRequest", "()Lcom/zalnetia/xinshangda/http/HttpRequest;", "ktRequestParam", "Lcom/zalnetia/shangxinda/rx/paramInterface/KtRequestParam;", "getKtRequestParam", "()Lcom/zalnetia/shangxinda/rx/paramInterface/KtRequestParam;", "app_productionRelease" })
public class KtBaseModel
{
    @NotNull
    private final NetworkClient httpRequest;
    @NotNull
    private final KtRequestParam ktRequestParam;
    
    public KtBaseModel() {
        this(1);
    }
    
    public KtBaseModel(final int timeout) {
        final NetworkClient instance = NetworkClient.initUserApi(timeout);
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
