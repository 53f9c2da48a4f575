/*
 * Answers every message it receives with an empty response. BridgeWebView forwards that reply to
 * the page only when the page supplied a callbackId.
 */
package cn.melsavan.icfw.utils.jsbridge;

/**
 * 默认处理器: 页面发来的没有处理器名(或名字没有注册)的消息, 原样回一个空应答.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
