/*
 * Carries one error code and one user-facing message for failures in the HTTP layer. Code that
 * knows the cause builds it directly from a server resultCode or an HTTP status. handleException
 * maps any other Throwable to one of the ERROR codes with a Chinese message. getDisplayMessage
 * prefers display text that was set explicitly and otherwise falls back to that message.
 */
package com.melsavan.frame.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Describe: 统一处理了 API 异常: 服务端的 resultCode 与 errorMessage, HTTP 状态码, 以及网络/解析异常
 */
public class ApiException extends Exception {
    private final int code;
    private String displayMessage;
    /**
     * Kept apart from Throwable's own detail message so that handleException can replace it after
     * construction; getMessage returns this field.
     */
    private String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // May be null when the wrapped throwable has no message.
        this.message = throwable.getMessage();
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns message while no display text has been set, so for a mapped timeout it returns the
     * timeout text.
     */
    public String getDisplayMessage() {
        return displayMessage == null ? message : displayMessage;
    }

    public void setDisplayMessage(String msg) {
        this.displayMessage = msg;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * The checks run in order and the first match wins. An ApiException passes through unchanged,
     * so its server or HTTP code survives and mapping it twice is harmless. With UNKNOWN at 1000,
     * the codes work out as PARSE 1001, NETWORD 1002, SSL 1005, TIMEOUT 1006, CAST 1008,
     * UNKNOWNHOST 1010 and NULLPOINTER 1011. For example, a SocketTimeoutException becomes code
     * 1006 with the timeout text.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof NotSerializableException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ClassCastException) {
            ex = new ApiException(e, ERROR.CAST_ERROR);
            ex.message = "类型转换错误";
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = "网络连接超时";
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
            ex.message = "无法解析该域名";
        } else if (e instanceof NullPointerException) {
            ex = new ApiException(e, ERROR.NULLPOINTER_EXCEPTION);
            ex.message = "NullPointerException";
        } else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = UNKNOWN + 1;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = PARSE_ERROR + 1;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = NETWORD_ERROR + 1;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = HTTP_ERROR + 2;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = SSL_ERROR + 1;
        /**
         * 调用错误
         */
        public static final int INVOKE_ERROR = TIMEOUT_ERROR + 1;
        /**
         * 类转换错误
         */
        public static final int CAST_ERROR = INVOKE_ERROR + 1;
        /**
         * 请求取消
         */
        public static final int REQUEST_CANCEL = CAST_ERROR + 1;
        /**
         * 未知主机错误
         */
        public static final int UNKNOWNHOST_ERROR = REQUEST_CANCEL + 1;
        /**
         * 空指针错误
         */
        public static final int NULLPOINTER_EXCEPTION = UNKNOWNHOST_ERROR + 1;
        /**
         * 服务端返回 HTML 页面(请求数据校验失败)
         */
        public static final int HTML_ERROR = 900;
    }
}
