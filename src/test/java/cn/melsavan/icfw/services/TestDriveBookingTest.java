package cn.melsavan.icfw.services;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.ArmsUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarTestDriveAppointmentActivity;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: booking a test drive of a model (as router_driveAppointment opens it): the form is filled
 * from the user's profile, the arrival time is required, and the booking reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TestDriveBookingTest {

    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void bookTestDrive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class));
        Store.Account a = new Store.Account();
        a.id = server.store().nextId();
        a.mobile = "13800000041";
        a.password = "pw1234";
        a.nickname = "driver";
        a.realName = "张三";
        a.gender = "0";
        a.shopId = "1001";
        server.store().accounts.put(a.id, a);
        AtomicReference<Object> login = new AtomicReference<>();
        new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager())
                .login(a.mobile, "pw1234").subscribe(login::set, login::set);
        waitFor(() -> login.get() != null);

        Intent intent = new Intent(app, CarTestDriveAppointmentActivity.class).putExtra("productID", "p1");
        CarTestDriveAppointmentActivity screen = Robolectric.buildActivity(CarTestDriveAppointmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.appointmentButton).performClick();
        assertEquals(app.getString(R.string.Arrive_time_null_warning), ShadowToast.getTextOfLatestToast());
        List<JsonObject> booked = server.store().table("testAppointment");
        assertTrue(booked.isEmpty());

        // the arrival time the date dialog writes
        Field f = CarTestDriveAppointmentActivity.class.getDeclaredField("testAppointment");
        f.setAccessible(true);
        ((AppointmentData) f.get(screen)).setAppontmentDate("2030-01-02 10:00");
        screen.findViewById(R.id.appointmentButton).performClick();
        waitFor(() -> !booked.isEmpty() && screen.isFinishing());

        JsonObject b = booked.get(0);
        assertEquals("p1", b.get("productId").getAsString());
        assertEquals(a.id, b.get("userId").getAsString());
        assertEquals("张三", b.get("name").getAsString());
        assertEquals(a.mobile, b.get("mobile").getAsString());
        assertEquals("2030-01-02 10:00", b.get("appontmentDate").getAsString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
