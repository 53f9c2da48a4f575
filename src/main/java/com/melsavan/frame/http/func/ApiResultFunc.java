/*
 * Turns a response body string into the caller's data type inside the request pipeline. The proxy
 * supplies both the data type and the ApiResult subclass that judges resultCode, and any rejection
 * is thrown as an ApiException.
 */
package com.melsavan.frame.http.func;

import com.google.gson.Gson;
import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.model.ApiResult;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;

/**
 * Describe: 把响应体解析为调用方要的数据:
 * 数据类型为 String 时原样返回; 服务端返回 HTML 页面时为 {@link ApiException.ERROR#HTML_ERROR};
 * 否则整个 JSON 对象解析为 {@link CallClazzProxy#getCallType()} 取得 resultCode 与 errorMessage,
 * 同时解析为数据类型, {@link ApiResult#isOk()} 为 false 时以 resultCode 与 errorMessage 报错
 */
public class ApiResultFunc<T> implements Function<String, T> {
    /**
     * Gson instances are thread-safe, so one instance is shared by all requests.
     */
    private static final Gson GSON = new Gson();
    private final CallClazzProxy<? extends ApiResult<T>, T> proxy;

    public ApiResultFunc(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        this.proxy = proxy;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T apply(String body) throws Exception {
        Type type = proxy.getType();
        if (type == String.class) {
            return (T) body;
        }
        if (isHtml(body)) {
            throw new ApiException(ApiException.ERROR.HTML_ERROR, "请求数据校验失败");
        }
        // Gson returns null for an empty body, such as the "" produced when a response has no
        // body; that is what leads to the parse error below.
        ApiResult<T> result = GSON.fromJson(body, proxy.getCallType());
        if (result == null) {
            throw new ApiException(ApiException.ERROR.PARSE_ERROR, "解析错误");
        }
        // The same JSON is parsed a second time, as the data type. This happens before isOk is
        // checked, so a body that does not fit the data type surfaces as a Gson parse error
        // whatever its resultCode.
        T data = GSON.fromJson(body, type);
        result.setData(data);
        if (!result.isOk()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        return data;
    }

    /**
     * 服务端在请求数据校验失败时返回 HTML 页面
     */
    public static boolean isHtml(String body) {
        String head = body.trim();
        // Whitespace is trimmed and the prefixes are compared ignoring case, so "  <HTML>..."
        // counts as HTML.
        return head.regionMatches(true, 0, "<!DOCTYPE html", 0, 14) || head.regionMatches(true, 0, "<html", 0, 5);
    }
}
