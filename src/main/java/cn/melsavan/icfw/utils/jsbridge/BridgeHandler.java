/*
 * Handles data arriving over the JavaScript bridge, answering through the supplied callback.
 */
package cn.melsavan.icfw.utils.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
