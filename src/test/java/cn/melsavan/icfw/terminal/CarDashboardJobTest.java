/*
 * Runs the car dashboard, HUD and detail-list screens against a fresh CommunityStandIn backend.
 * Each test first adds a car owned by the logged-in user and a carMeters row through carWithMeter.
 * values() reads what an adapter would render by inflating each item, and the tests wait until the
 * expected readings appear. One test replaces the CarMeter handler with an empty answer and
 * expects zeros. One raises the oil reading to 20 for the HUD. One expects the detail list's
 * fourth row to stay blank. setUp resets the router library's static state by reflection before
 * logging in.
 */
package cn.melsavan.icfw.terminal;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarDashboardActivity;
import cn.melsavan.icfw.activity.CarDashboardDetailListActivity;
import cn.melsavan.icfw.activity.CarDashboardHUDActivity;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;

/**
 * The dashboard of a car whose terminal reported meter readings (CarMeter in the stand-in)
 * shows those readings in its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDashboardJobTest {

    private CommunityStandIn standIn;
    /**
     * The logged-in owner; carWithMeter uses its id for both userId and creatorId.
     */
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        // The router library keeps providers in a static map, so it is cleared. Its static context
        // is also set to the current application, which stops providers from an earlier test's
        // application being reused.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        Field context = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        standIn = new CommunityStandIn();
        me = standIn.account("13800000047", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stopAfterTest();
    }

    /**
     * Each item is inflated with a null convertView, so the text is what the adapter would show
     * now. A null adapter gives an empty list, so wait conditions stay false until the screen sets
     * one.
     */
    private static List<String> values(AbsListView grid) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.valueText)).getText().toString());
        }
        return out;
    }

    /** a car of mine with a terminal that reported its meter readings (no remaining oil among them) */
    private String carWithMeter() {
        // nextId gives the car a fresh id, and hasTerminal "1" marks it as having a terminal.
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", me.id, "creatorId", me.id,
                "plateNumber", "京A47047", "brand", "大众", "series", "朗逸", "hasTerminal", "1");
        standIn.table("cars").add(car);
        String carId = Json.str(car, "id");
        // The row holds eight readings; speed and rotatedSpeed are not among those the grid is
        // expected to show.
        standIn.table("carMeters").add(Json.obj("carId", carId, "oil", "8.5", "avgOil", "7.2", "totalOil", "35.6",
                "totalMiles", "12345", "voltage", "13.8", "engineWaterTemperature", "90", "speed", "60",
                "rotatedSpeed", "2000"));
        return carId;
    }

    @Test
    public void dashboardShowsTheCarMeter() {
        String carId = carWithMeter();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarDashboardActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        ActivityController<CarDashboardActivity> controller = Robolectric.buildActivity(CarDashboardActivity.class, open).setup();
        GridView grid = controller.get().findViewById(R.id.carDsahboardDetailView);
        // This is the grid order the test expects: oil, average oil, total oil, total miles,
        // voltage and water temperature.
        List<String> expected = Arrays.asList("8.5", "7.2", "35.6", "12345", "13.8", "90");
        CommunityStandIn.waitFor(() -> expected.equals(values(grid)));
        assertEquals(expected, values(grid));
        // The rest of the lifecycle runs so the activity is destroyed before tearDown stops the
        // backend.
        controller.pause().stop().destroy();
    }

    // an answer that carries no meter readings leaves the dashboard at its zeros
    @Test
    public void dashboardWithoutMeterDataKeepsZeros() {
        String carId = carWithMeter();
        AtomicInteger answered = new AtomicInteger();
        // The server's CarMeter handler is replaced for this test only. The counter tells the test
        // that the request was answered with an empty JSON object.
        standIn.server.methods().put("CarMeter", (req, call) -> {
            answered.incrementAndGet();
            return new JsonObject();
        });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarDashboardActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        ActivityController<CarDashboardActivity> controller = Robolectric.buildActivity(CarDashboardActivity.class, open).setup();
        GridView grid = controller.get().findViewById(R.id.carDsahboardDetailView);
        CommunityStandIn.waitFor(() -> answered.get() > 0);
        // Zeros are already on screen before the answer arrives, so waiting on the grid would
        // prove nothing. The test instead waits for the handler to run, then settles so the empty
        // answer reaches the views.
        CommunityStandIn.settle();
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0"), values(grid));
        controller.pause().stop().destroy();
    }

    // HUD: a fuel reading past the bar's 17 segments still shows
    @Test
    public void hudShowsAHighFuelReading() {
        String carId = carWithMeter();
        List<JsonObject> meters = standIn.table("carMeters");
        // The last carMeters row is the one carWithMeter just added.
        meters.get(meters.size() - 1).addProperty("oil", "20");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarDashboardHUDActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        ActivityController<CarDashboardHUDActivity> controller = Robolectric.buildActivity(CarDashboardHUDActivity.class, open).setup();
        TextView consumption = controller.get().findViewById(R.id.consumption_tv);
        // The test waits for the text itself, because the reading arrives asynchronously after
        // setup().
        CommunityStandIn.waitFor(() -> "20".equals(consumption.getText().toString()));
        CommunityStandIn.settle();
        assertEquals("20", consumption.getText().toString());
        controller.pause().stop().destroy();
    }

    // 详细信息: a reading the terminal did not report stays empty (no bare "%" for the remaining oil)
    @Test
    public void detailListLeavesAnUnreportedReadingEmpty() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CarDashboardDetailListActivity.class)
                .putExtra("carid", carWithMeter()).putExtra("userid", me.id);
        ListView list = Robolectric.buildActivity(CarDashboardDetailListActivity.class, open).setup().get().findViewById(R.id.ListView);
        // The first row reads 7.2, so the list has been filled before its fourth row is checked.
        CommunityStandIn.waitFor(() -> "7.2".equals(values(list).get(0)));
        assertEquals("", values(list).get(3));
    }
}
