/*
 * Books a test drive on CarTestDriveAppointmentActivity against one CommunityStandIn backend
 * shared by the class. The account gets a real name and gender before login, and the form shows
 * that name once the profile arrives. A first submit with no arrival time must show the warning
 * toast and store nothing. The test then sets a date on the private appointment object by
 * reflection and submits again. That submit must store one booking row with the product, user,
 * name, mobile and date, and finish the screen.
 */
package cn.melsavan.icfw.services;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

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
import java.util.List;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarTestDriveAppointmentActivity;
import cn.melsavan.icfw.domain.response.AppointmentData;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Booking a test drive of a model (as router_driveAppointment opens it): the form is filled
 * from the user's profile, the arrival time is required, and the booking reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TestDriveBookingTest {

    /**
     * Static because it is started once for the class and stopped once after all tests; any
     * account made in one test stays in its store.
     */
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
    public void bookTestDrive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Store.Account a = standIn.account("13800000041", "driver");
        a.realName = "张三";
        a.gender = "0";
        // Name and gender are set on the account before logIn, so the profile the screen loads
        // already carries them.
        standIn.logIn(a);

        Intent intent = new Intent(app, CarTestDriveAppointmentActivity.class).putExtra("productID", "p1");
        CarTestDriveAppointmentActivity screen = Robolectric.buildActivity(CarTestDriveAppointmentActivity.class, intent).setup().get();
        // the form shows the user's name once the screen has the stand-in's answer
        assertTrue("timed out", CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), "张三")));

        screen.findViewById(R.id.appointmentButton).performClick();
        assertEquals(app.getString(R.string.Arrive_time_null_warning), ShadowToast.getTextOfLatestToast());
        // The same list object is checked again after the second submit without being fetched
        // again, so the test relies on it showing later inserts.
        List<JsonObject> booked = standIn.store().table("testAppointment");
        assertTrue(booked.isEmpty());

        // the arrival time the date dialog writes
        Field f = CarTestDriveAppointmentActivity.class.getDeclaredField("testAppointment");
        // The private field is opened by reflection to set the date directly, in place of driving
        // the date dialog.
        f.setAccessible(true);
        ((AppointmentData) f.get(screen)).setAppontmentDate("2030-01-02 10:00");
        screen.findViewById(R.id.appointmentButton).performClick();
        // The test waits for both the stored row and finish(); the screen closes only after a
        // successful booking.
        assertTrue("timed out", CommunityStandIn.waitFor(() -> !booked.isEmpty() && screen.isFinishing()));

        JsonObject b = booked.get(0);
        assertEquals("p1", b.get("productId").getAsString());
        assertEquals(a.id, b.get("userId").getAsString());
        assertEquals("张三", b.get("name").getAsString());
        assertEquals(a.mobile, b.get("mobile").getAsString());
        // "appontmentDate" is the key exactly as the app sends it.
        assertEquals("2030-01-02 10:00", b.get("appontmentDate").getAsString());
    }
}
