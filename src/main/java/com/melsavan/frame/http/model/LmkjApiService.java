package com.melsavan.frame.http.model;

/**
 * Describe: 本应用接口的返回结果; 数据类型为 String 时, 响应体原样交给调用方(由调用方自己识别 HTML 页面等)
 */
public class LmkjApiService<T> extends ApiResult<T> {
}
