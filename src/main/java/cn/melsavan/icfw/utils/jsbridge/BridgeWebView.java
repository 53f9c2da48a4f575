/*
 * Provides a two-way message channel between Java and the loaded page. Outgoing messages are built
 * as JSON in doSend and evaluated as a call into the injected script. When a callback is given, it
 * is stored under a generated callbackId until a reply carrying that id as responseId comes back.
 * Incoming messages arrive through the NativeReceiver interface on a non-UI thread and are posted
 * to the main thread. There they either complete a stored callback or go to a named or default
 * BridgeHandler, together with a function that replies by the sender's callbackId. The bridge
 * script is injected again each time a page finishes loading.
 */
package cn.melsavan.icfw.utils.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带 JS 桥的 WebView.
 * 页面加载完后注入 assets/WebViewJavascriptBridge.js, 页面通过
 * WebViewJavascriptBridge.callHandler(name, data, callback) 调用 Java 端 registerHandler 注册的处理器,
 * 处理器通过 CallBackFunction 回复, 回复再由 WebViewJavascriptBridge._handleMessageFromNative 交给页面的回调.
 * 消息格式(JSON): {handlerName, data, callbackId} 或回复 {responseId, responseData}.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /** 页面里 Java 对象的名字, 脚本通过它把消息交给 Java 端 */
    public static final String JS_OBJECT_NAME = "WebViewJavascriptBridgeNative";
    public static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    /**
     * Read in handleMessageFromJs on the main thread. Registering the same name twice keeps only
     * the last handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * A concurrent map because doSend may run on any thread while replies remove entries on the
     * main thread. Callbacks whose reply never arrives remain in the map.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new ConcurrentHashMap<>();
    /**
     * Starts as a DefaultHandler and can be replaced, even with null, through setDefaultHandler.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Combined with the current time to build callback ids.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Script execution is needed both for the injected bridge and for every message evaluated
        // into the page.
        getSettings().setJavaScriptEnabled(true);
        // Exposes NativeReceiver to page script under JS_OBJECT_NAME.
        addJavascriptInterface(new NativeReceiver(), JS_OBJECT_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    /** 没有指定 handlerName 的消息交给默认处理器 */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored rather than stored, so it cannot remove an existing
        // registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** 调用页面里 registerHandler 注册的 JS 处理器 */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // Same as callHandler, except that the message carries no handlerName.
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject m = new JSONObject();
        try {
            if (handlerName != null) {
                m.put("handlerName", handlerName);
            }
            m.put("data", data);
            if (responseCallback != null) {
                // For example, the third callback gets "java_cb_3_" followed by the current
                // milliseconds.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                m.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // After a JSON error, the partly built message is still dispatched.
            e.printStackTrace();
        }
        dispatchToJs(m);
    }

    private void dispatchToJs(JSONObject message) {
        // JSONObject.quote turns the JSON text into an escaped string literal, so the page
        // receives a string rather than an object.
        final String script = "WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        // WebView methods must be called on the main thread, so calls made from other threads are
        // posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /**
     * 处理页面发来的一条消息(脚本调用 WebViewJavascriptBridgeNative.postMessage 时的参数),
     * 在主线程上交给对应的处理器.
     */
    public void handleMessageFromJs(String messageJson) {
        JSONObject m;
        try {
            m = new JSONObject(messageJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String responseId = m.optString("responseId", "");
        // A non-empty responseId marks a reply to a message that Java sent with a callback.
        if (!responseId.isEmpty()) {
            // remove makes each callback run at most once. A reply with an unknown or already used
            // id is dropped.
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(m.optString("responseData", ""));
            }
            return;
        }
        // Empty when the page sent no callback; in that case the reply function below sends
        // nothing.
        final String callbackId = m.optString("callbackId", "");
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dispatchToJs(response);
            }
        };
        String handlerName = m.optString("handlerName", "");
        // An unregistered name such as "scan" falls back to the default handler, and an empty name
        // goes straight to it. If the default handler was set to null, the message is dropped.
        BridgeHandler handler = handlerName.isEmpty() ? defaultHandler : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            // The handler receives the data field as text, or "" when it is absent.
            handler.handler(m.optString("data", ""), responseFunction);
        }
    }

    /** 把桥接脚本注入当前页面 */
    void injectBridgeScript() {
        // Reads the whole asset and evaluates it in the current page. A missing or unreadable
        // asset is only logged.
        try (InputStream in = getContext().getAssets().open(BRIDGE_JS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The script bytes are decoded as UTF-8.
            evaluateJavascript(out.toString("UTF-8"), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 页面调用的 Java 对象: 消息在 JS 线程上到达, 转到主线程处理 */
    private class NativeReceiver {
        @JavascriptInterface
        public void postMessage(final String messageJson) {
            // JavascriptInterface methods run on a WebView background thread; posting keeps
            // handler lookups and WebView calls on the main thread.
            mainHandler.post(() -> handleMessageFromJs(messageJson));
        }
    }

    /** 每个页面加载完成时注入桥接脚本 */
    public static class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The type check lets this client be attached to a plain WebView without failing; in
            // that case nothing is injected.
            if (view instanceof BridgeWebView) {
                ((BridgeWebView) view).injectBridgeScript();
            }
        }
    }
}
