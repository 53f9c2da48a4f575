/*
 * Generic network callback: start, typed success, or failure with code and message.
 */
package cn.melsavan.icfw.base;

/**
 * 网络返回回调函数
 */
public interface DataCallBack<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);

    void onStart();


}
