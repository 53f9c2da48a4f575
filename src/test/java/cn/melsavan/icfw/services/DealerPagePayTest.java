/*
 * Opens JsBaseActivity and plays the web page's side of the JS bridge. message() builds the
 * envelope handed to BridgeWebView.handleMessageFromJs, and reply() idles the main looper until
 * the last evaluated JavaScript names that callback id, then unpacks its responseData. The first
 * test checks log-in status, pay and the share board; the second checks that an address passed on
 * keeps its own query when the Android flag is added. Both tests share one static standIn and its
 * store.
 */
package cn.melsavan.icfw.services;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.utils.jsbridge.BridgeWebView;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;
import utils.JSWebUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer page's bridge calls through JsBaseActivity (log-in status; pay → unpaid; the
 * page's share button → the share board).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DealerPagePayTest {

    private static CommunityStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void dealerPagePayAnswersUnpaid() throws Exception {
        Store.Account owner = standIn.account("13800000031", "车主");
        standIn.logIn(owner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsBaseActivity.class)
                .putExtra("type", JSWebUtil.JS_TYPE.JS_SHOP_ABOUT);
        // setup() runs the activity's start-up, which loads the page; the shadow keeps the last
        // URL loaded.
        JsBaseActivity page = Robolectric.buildActivity(JsBaseActivity.class, intent).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        // The URL itself is the failure message, so a wrong route shows what was loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("index.html?isAndroid=true#/shop-about"));

        // Each call gets its own callback id because reply() reads only the last evaluated
        // JavaScript; reusing "cb_1" later would match this earlier answer at once.
        web.handleMessageFromJs(message("{\"bridgeType\":\"data_loginStatus\"}", "cb_1"));
        JSONObject status = new JSONObject(reply(web, "cb_1"));
        assertEquals(owner.id, status.getString("userId"));

        web.handleMessageFromJs(message("{\"bridgeType\":\"router_pay\",\"orderId\":\"order-1\",\"payType\":\"1\"}", "cb_2"));
        assertEquals("1", reply(web, "cb_2"));

        // the page's share button on this route (app.js: share(fields, fixed fields), plus the page's address) opens the board
        String app = new String(Files.readAllBytes(Paths.get("src/main/assets/dist/app.js")), StandardCharsets.UTF_8);
        // Finds the first "share([], " after the route text in app.js, so the test sends the fixed
        // fields the page itself sends; if either text is missing, indexOf gives -1 and the
        // substring below throws.
        int at = app.indexOf("share([], ", app.indexOf("'/shop-about'"));
        // Takes the text from the first '{' to the first '}' after it, which is the whole object
        // only if it has no nested braces; org.json's lenient parser then reads it even with
        // unquoted keys or single quotes.
        JSONObject sent = new JSONObject(app.substring(app.indexOf('{', at), app.indexOf('}', at) + 1))
                .put("bridgeType", "route_share").put("shareUrl", JsBaseActivity.EC_STATIC + "#/shop-about");
        web.handleMessageFromJs(message(sent.toString(), "cb_3"));
        // Runs the main looper's pending work so the board the share call posts is shown before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The board's first item is checked by its label.
        assertEquals("微信", shadowOf(board).getItems()[0].toString());
    }

    @Test
    public void passedOnAddressWithQueryKeepsItsParameters() throws Exception {
        Store.Account owner = standIn.account("13800000032", "车主");
        standIn.logIn(owner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsBaseActivity.class)
                .putExtra("type", JSWebUtil.JS_TYPE.PassOn)
                .putExtra("url", "https://127.0.0.1:8443/share/post.html?id=7");
        JsBaseActivity page = Robolectric.buildActivity(JsBaseActivity.class, intent).setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        // The address already has a '?', so the flag joins it with '&' and "id=7" stays ahead of
        // it.
        assertEquals("https://127.0.0.1:8443/share/post.html?id=7&isAndroid=true", shadowOf(web).getLastLoadedUrl());
    }

    private static String message(String data, String callbackId) throws Exception {
        // data goes in as a JSON string, not a nested object, which is the form
        // handleMessageFromJs is given here.
        return new JSONObject().put("handlerName", "jsBridgeHandler").put("data", data).put("callbackId", callbackId).toString();
    }

    /** the responseData the host sent back for this callback id */
    private static String reply(BridgeWebView web, String callbackId) throws Exception {
        // Polls for up to 20 seconds, idling the main looper each round so replies the host posts
        // to it get run.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js.contains(callbackId)) {
                // The evaluated script is one function call; the text between the first '(' and
                // the last ')' is its single argument.
                String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
                // Wrapping the argument as {"m": ...} lets org.json read a quoted string literal
                // as a string, and that string is then parsed as the message; e.g. an argument
                // "{\"responseData\":\"1\"}" gives m with responseData "1".
                JSONObject m = new JSONObject(new JSONObject("{\"m\":" + arg + "}").getString("m"));
                return m.getString("responseData");
            }
            Thread.sleep(20);
        }
        // An AssertionError fails the test with the callback id that never got an answer.
        throw new AssertionError("no reply for " + callbackId);
    }
}
