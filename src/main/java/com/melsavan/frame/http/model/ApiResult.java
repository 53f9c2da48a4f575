package com.melsavan.frame.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 提供的默认的标注返回 api 结果.
 * 服务端返回一个平铺的 JSON 对象: 顶层的 resultCode 与 errorMessage 读入此类, 整个对象同时解析为数据类型 T.
 * 子类可重写 {@link #isOk()} 接受其它的 resultCode
 */
public class ApiResult<T> {
    @SerializedName("resultCode")
    private int code;
    @SerializedName("errorMessage")
    private String msg;
    private transient T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * resultCode 为 100 时请求成功
     */
    public boolean isOk() {
        return code == 100;
    }

    @Override
    public String toString() {
        return "ApiResult{code='" + code + '\'' + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}
