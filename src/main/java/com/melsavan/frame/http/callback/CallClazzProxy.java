package com.melsavan.frame.http.callback;

import com.melsavan.frame.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Describe: 提供 Clazz 回调代理: 用匿名子类 {@code new CallClazzProxy<XxxApiResult<R>, R>(R.class) {}}
 * 指定解析结果码的 {@link ApiResult} 子类, 以及数据的类型
 */
public abstract class CallClazzProxy<T extends ApiResult<R>, R> {
    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /**
     * 数据的类型 R
     */
    public Type getType() {
        return type;
    }

    /**
     * 用于解析 resultCode 的 {@link ApiResult} 类: 匿名子类的第一个类型参数, 否则为 {@link ApiResult}
     */
    @SuppressWarnings("unchecked")
    public Class<? extends ApiResult> getCallType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type apiType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (apiType instanceof ParameterizedType) {
                apiType = ((ParameterizedType) apiType).getRawType();
            }
            if (apiType instanceof Class && ApiResult.class.isAssignableFrom((Class<?>) apiType)) {
                return (Class<? extends ApiResult>) apiType;
            }
        }
        return ApiResult.class;
    }
}
