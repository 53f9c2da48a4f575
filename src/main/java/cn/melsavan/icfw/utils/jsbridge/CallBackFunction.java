/*
 * Receives the response string of a bridge call.
 */
package cn.melsavan.icfw.utils.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
