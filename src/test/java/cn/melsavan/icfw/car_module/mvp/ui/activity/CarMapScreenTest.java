package cn.melsavan.icfw.car_module.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.car.carTrack.CarTrackListActivity;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car map's screen and its trip list, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarMapScreenTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        AppSingletons.resetRouter();
        standIn = new CommunityStandIn();
        me = standIn.account("13800000031", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stopAfterTest();
    }

    /**
     * Adds a car owned and created by the logged-in account, with hasTerminal "0", to the cars
     * table, and returns its generated id for the carid extra.
     */
    private String car(String plate) {
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", me.id, "creatorId", me.id,
                "plateNumber", plate, "brand", "大众", "series", "朗逸", "hasTerminal", "0");
        standIn.table("cars").add(car);
        return Json.str(car, "id");
    }

    // The title bar (返回, plate, 切换车辆) is on top and the map fills the rest; 切换车辆 opens the car list
    @Test
    public void titleBarOnTopOfFullMap() {
        CarMapActivity map = Robolectric.buildActivity(CarMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", car("京A00031"))).setup().get();
        TextView title = map.findViewById(R.id.title);
        CommunityStandIn.waitFor(() -> "京A00031".contentEquals(title.getText()));
        View back = map.findViewById(R.id.ib_back), mapView = map.findViewById(R.id.mapView);
        int[] at = new int[2];
        mapView.getLocationInWindow(at);
        // getLocationInWindow puts the map's top in at[1]; the back button must end at or above
        // it, so the bar sits above the map rather than over it.
        assertTrue(back.isShown() && back.getHeight() > 0 && back.getBottom() <= at[1]);
        // More than three quarters of the decor view's height counts as filling the screen.
        assertTrue(mapView.getHeight() > map.getWindow().getDecorView().getHeight() * 3 / 4);
        // Tapping another button first means the title tap that follows has to get past the click
        // debounce.
        map.findViewById(R.id.btn_traffic_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets the next tap through
        map.findViewById(R.id.title_info).performClick();
        // popView is read straight off the activity; the title tap is expected to show it.
        assertTrue(map.popView.isShowing());
    }

    // A trip row shows how long the car stood at its end before the next trip
    @Test
    public void tripRowShowsStopTime() {
        String carId = car("京A00032");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // Two trips of one car on today's date, built with a fixed format and locale.
        standIn.table("carTracks").add(Json.obj("id", "s1", "carId", carId, "beginTime", today + " 08:00:00", "endTime", today + " 08:30:00"));
        standIn.table("carTracks").add(Json.obj("id", "s2", "carId", carId, "beginTime", today + " 18:00:00", "endTime", today + " 18:20:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTrackListActivity.class)
                .putExtra("from", "carfriends").putExtra("carid", carId).putExtra("userid", me.id).putExtra("date", "");
        ListView trips = Robolectric.buildActivity(CarTrackListActivity.class, intent).setup().get().findViewById(R.id.mListView);
        CommunityStandIn.waitFor(() -> trips.getAdapter().getCount() == 2);
        // Row 1 is expected to show the stop: 18:00 - 08:30 = 9 h 30 min, shown as 9.5h.
        assertEquals("停留9.5h", ((TextView) trips.getAdapter().getView(1, null, trips).findViewById(R.id.tv_parking_duration)).getText().toString());
    }
}
