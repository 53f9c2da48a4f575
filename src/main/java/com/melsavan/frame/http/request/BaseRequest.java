/*
 * Holds the builder state shared by every request type and runs the request. execute wraps a
 * blocking call in an Observable, maps the body through ApiResultFunc, applies retry and error
 * mapping, and delivers on the main thread. newCall resolves the URL, adds the headers, lets the
 * subclass set the method and body, and runs the call on a client derived from the global one.
 * Subclasses hook in through resolveUrl and generateRequest.
 */
package com.melsavan.frame.http.request;

import com.melsavan.frame.http.EasyHttp;
import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.func.ApiResultFunc;
import com.melsavan.frame.http.model.ApiResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 所有请求的基类: 地址(相对地址按 {@link EasyHttp#getBaseUrl()} 解析)、参数、请求头与本次请求的超时,
 * 在 io 线程执行, 结果回到主线程
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;
    protected String baseUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();//请求参数
    protected final Map<String, String> headers = new LinkedHashMap<>();//请求头
    protected long readTimeOut;//读超时(毫秒), 不大于 0 时用全局设置
    protected long writeTimeOut;//写超时
    protected long connectTimeout;//链接超时
    protected int retryCount;//重试次数

    public BaseRequest(String url) {
        this.url = url;
        // The global baseUrl and retry count are read only here, so later global changes do not
        // reach requests that already exist.
        this.baseUrl = EasyHttp.getBaseUrl();
        this.retryCount = EasyHttp.getRetryCount();
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> keyValues) {
        params.putAll(keyValues);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    public R connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    /**
     * 响应解析为 clazz, resultCode 由 {@link ApiResult#isOk()} 判断
     */
    public <T> Observable<T> execute(Class<T> clazz) {
        // The anonymous subclass fixes ApiResult as the first type argument, so getCallType judges
        // resultCode with ApiResult.isOk.
        return execute(new CallClazzProxy<ApiResult<T>, T>(clazz) {
        });
    }

    /**
     * 响应按 proxy 指定的 {@link ApiResult} 子类判断 resultCode, 并解析为数据类型
     */
    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        // fromCallable runs executeForString again for each subscription, so any resubscription
        // made by the retry step repeats the whole HTTP call. Errors from every step, including
        // non-OK resultCodes, reach subscribers as ApiException.
        return Observable.fromCallable(this::executeForString)
                .map(new ApiResultFunc<>(proxy))
                .compose(EasyHttp.<T>retry(retryCount))
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同步执行, 返回响应体文本; 非 2xx 时以 HTTP 状态码报错
     */
    protected String executeForString() throws IOException, ApiException {
        // try-with-resources closes the response on every path. For example, a 404 becomes an
        // ApiException with code 404 and the status text, and a missing body yields "".
        try (Response response = newCall()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    protected Response newCall() throws IOException {
        Request.Builder builder = new Request.Builder().url(resolveUrl());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The URL and headers are already set when generateRequest runs; it only adds the method
        // and body.
        return client().newCall(generateRequest(builder)).execute();
    }

    /**
     * 由子类补全请求方法与请求体
     */
    protected abstract Request generateRequest(Request.Builder builder);

    /**
     * 完整地址: 绝对地址原样使用, 相对地址按 baseUrl 解析
     */
    protected HttpUrl resolveUrl() {
        // parse returns null for anything that is not an absolute http or https URL, so only those
        // skip baseUrl. For example, "user/list" against a base ending in "/v1/" resolves to
        // "/v1/user/list" on that host.
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.get(baseUrl);
        HttpUrl resolved = base.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed url: " + baseUrl + " + " + url);
        }
        return resolved;
    }

    /**
     * 全局的 OkHttpClient, 按本次请求的超时设置派生
     */
    protected OkHttpClient client() {
        OkHttpClient client = EasyHttp.getOkHttpClient();
        // Zero or less means the global setting is used; with all three unset, the shared client
        // is returned as it is.
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connectTimeout <= 0) {
            return client;
        }
        // newBuilder keeps the global client's connection pool and other settings, so only the
        // given timeouts differ, e.g. readTimeOut 5000 gives a 5 s read timeout.
        OkHttpClient.Builder builder = client.newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}
