package cn.melsavan.module_login;

import android.content.Context;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import io.reactivex.Observable;
import standin.Json;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Change the dealer shop through the app's LoginService (/login/service/LoginInfoService,
 * as HomeFragment's shop scan calls it): UpdateDefaultShop, then the device login QueryHomePage
 * against the new shop, through the real EasyHttp and the backend stand-in in-process.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShopChangeTest {

    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
        server.store().shops.put("1003", Json.obj("id", "1003", "name", "城东店", "path", "",
                "mobile", "4000000003", "address", "", "qrCodePath", "", "subscribes", new JsonArray(),
                "im", Json.obj("imServer", "")));
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /** Each test has a new Application: the singletons must not keep the previous one. */
    @Before
    public void freshSingletons() {
        AppSingletons.reset();
        AppSingletons.resetRouter();
    }

    /** A logged-in owner scans shop 1003: both the server and the app hold 1003. */
    @Test
    public void scanAnotherShop() throws Exception {
        Store.Account account = loggedInOwner("13600000004");
        LoginService service = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).userService();

        Boolean ok = change(service, "1003");

        assertEquals(Boolean.TRUE, ok);
        assertEquals("1003", server.store().accounts.get(account.id).shopId);
        assertEquals("1003", LoginDataManager.getInstance().getShopId());
        assertEquals("城东店", service.getShopData().getName());
    }

    /** A shop the server does not know: the answer is false and the app keeps its shop. */
    @Test
    public void unknownShopKeepsTheOldOne() throws Exception {
        Store.Account account = loggedInOwner("13600000005");
        LoginService service = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).userService();
        String before = LoginDataManager.getInstance().getShopId();

        Boolean ok = change(service, "9999");

        assertEquals(Boolean.FALSE, ok);
        assertEquals(before, server.store().accounts.get(account.id).shopId);
        assertEquals(before, LoginDataManager.getInstance().getShopId());
    }

    /** Points the app at the stand-in and logs a new owner (of shop 1001 on the server) in. */
    private static Store.Account loggedInOwner(String mobile) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CloudData cloud = new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class);
        LoginDataManager.getInstance().saveCloudData(cloud);
        Store.Account account = new Store.Account();
        account.id = server.store().nextId();
        account.uuid = "uuid-" + account.id;
        account.imid = "im" + account.id;
        account.mobile = mobile;
        account.password = "abc123";
        account.nickname = "owner" + account.id;
        account.shopId = "1001";
        server.store().accounts.put(account.id, account);
        LoginModel model = new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());
        AtomicReference<Object> login = new AtomicReference<>();
        Observable<LoginResponse> call = model.login(mobile, "abc123");
        call.subscribe(login::set, login::set);
        CommunityStandIn.waitFor(() -> login.get() != null);
        assertTrue(String.valueOf(login.get()), login.get() instanceof LoginResponse);
        return account;
    }

    private static Boolean change(LoginService service, String shopId) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        service.updateDefaultShop(shopId, "https://shop.example/s?type=3&id=" + shopId, result::set);
        CommunityStandIn.waitFor(() -> result.get() != null);
        return result.get();
    }
}
