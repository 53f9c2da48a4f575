/*
 * Sends data across the bridge, optionally with a callback for the reply.
 */
package cn.melsavan.icfw.utils.jsbridge;

public interface WebViewJavascriptBridge {

    public void send(String data);

    public void send(String data, CallBackFunction function);

}
