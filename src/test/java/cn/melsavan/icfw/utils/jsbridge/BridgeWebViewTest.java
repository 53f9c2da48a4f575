package cn.melsavan.icfw.utils.jsbridge;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 pages' bridge. A message as WebViewJavascriptBridge.js posts it reaches the handler
 * the host registered as "jsBridgeHandler", and the handler's reply goes back to the page's
 * callback by its callbackId; a message for no registered handler gets the default handler's
 * empty reply. The bundled page calls the handler with the bridge types the host answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    @Test
    public void pageCallReachesHandlerAndReplyReachesCallback() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        List<String> received = new ArrayList<>();
        webView.registerHandler("jsBridgeHandler", (data, function) -> {
            received.add(data);
            function.onCallBack("{\"userId\":\"42\"}");
        });

        webView.handleMessageFromJs("{\"handlerName\":\"jsBridgeHandler\",\"data\":\"{\\\"bridgeType\\\":\\\"data_loginStatus\\\"}\",\"callbackId\":\"cb_1_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("data_loginStatus", new JSONObject(received.get(0)).getString("bridgeType"));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        String message = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        JSONObject reply = new JSONObject(new JSONObject("{\"m\":" + message + "}").getString("m"));
        assertEquals("cb_1_1", reply.getString("responseId"));
        assertEquals("42", new JSONObject(reply.getString("responseData")).getString("userId"));
    }

    @Test
    public void unknownHandlerGetsDefaultEmptyReply() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        webView.handleMessageFromJs("{\"handlerName\":\"nothing\",\"data\":\"x\",\"callbackId\":\"cb_2\"}");
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String message = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        JSONObject reply = new JSONObject(new JSONObject("{\"m\":" + message + "}").getString("m"));
        assertEquals("cb_2", reply.getString("responseId"));
        assertEquals("", reply.getString("responseData"));
    }

    /** The bundled web app reads its route from the hash and asks the host for the four data types. */
    @Test
    public void bundledPageUsesTheHostsBridgeTypes() throws Exception {
        String app;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dist/app.js")) {
            app = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        for (String type : new String[]{"data_loginStatus", "data_commonConfig", "data_carInfo", "data_getLatLng", "router_pay"}) {
            assertTrue(type, app.contains("'" + type + "'"));
        }
        assertTrue(app.contains("callHandler('jsBridgeHandler'"));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dist/index.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("app.js"));
        }
    }
}
