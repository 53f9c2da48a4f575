package cn.melsavan.icfw.services;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.ArmsUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.melsavan.icfw.service.IMService;
import cn.melsavan.icfw.utils.jsbridge.BridgeWebView;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import io.reactivex.Observable;
import io.socket.client.IO;
import io.socket.client.Socket;
import standin.RescueImServer;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23: the rescue chat: the owner's IMService sends over the Socket.IO stand-in, the rescuer gets it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RescueChatTest {

    private static StandInServer server;
    private static RescueImServer im;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
        im = new RescueImServer(server.store());
        im.start();
    }

    @AfterClass
    public static void stopStandIn() {
        im.stop();
        server.stop();
    }

    @Test
    public void rescueChatIsRelayed() throws Exception {
        Store.Account owner = login("13800000032");
        AtomicReference<Object> got = new AtomicReference<>();
        IO.Options options = new IO.Options();
        options.query = "id=rescuer-1&role=rescuer&scene=rescue";
        options.forceNew = true;
        Socket rescuer = IO.socket(im.url(), options);
        rescuer.on("/v1/rescue/new-message", args -> got.set(args[0]));
        rescuer.connect();

        Intent bind = new Intent(RuntimeEnvironment.getApplication(), IMService.class).putExtra("role", "rescueder");
        IMService service = Robolectric.buildService(IMService.class, bind).create().get();
        service.onBind(bind);
        long end = System.currentTimeMillis() + 10000;
        while ((!service.getConnected() || !rescuer.connected()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        service.sendMessage(EMMessage.createTxtSendMessage("车胎爆了", "rescuer-1"), "rescuer-1");
        JSONObject received = (JSONObject) await(got);
        assertEquals(owner.id, received.getJSONObject("from").getString("id"));
        assertEquals("车胎爆了", received.getJSONObject("payload").getJSONObject("body").getString("msg"));
        Map<String, Object> relayed = im.relayed.get(0);
        assertNotNull(relayed.get("timestamp"));
        rescuer.close();
        service.onDestroy();
    }

    private static String message(String data, String callbackId) throws Exception {
        return new JSONObject().put("handlerName", "jsBridgeHandler").put("data", data).put("callbackId", callbackId).toString();
    }

    /** the responseData the host sent back for this callback id */
    private static String reply(BridgeWebView web, String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js.contains(callbackId)) {
                String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
                JSONObject m = new JSONObject(new JSONObject("{\"m\":" + arg + "}").getString("m"));
                return m.getString("responseData");
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no reply for " + callbackId);
    }

    private static Store.Account login(String mobile) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CloudData cloud = new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class);
        LoginDataManager.getInstance().saveCloudData(cloud);
        Store.Account a = new Store.Account();
        a.id = server.store().nextId();
        a.mobile = mobile;
        a.password = "pw1234";
        a.nickname = "user" + a.id;
        a.shopId = "1001";
        server.store().accounts.put(a.id, a);
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());
        AtomicReference<Object> r = new AtomicReference<>();
        Observable<?> o = model.login(mobile, "pw1234");
        o.subscribe(r::set, r::set);
        await(r);
        return a;
    }

    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
