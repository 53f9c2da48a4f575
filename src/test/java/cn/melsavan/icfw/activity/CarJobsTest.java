/*
 * Drives the car screens against an in-process backend through their own views, checking both what
 * they show and the rows the backend stores. Each test gets fresh singletons and router state, a
 * new CommunityStandIn with one logged-in account, and stops it afterwards. Helpers build backend
 * rows (car, cache, bind, control) or find and tap views (tile, tapTile, own, row, pick, tapRow).
 * Results of screens started for a result are handed back by hand with receiveResult, since
 * Robolectric does not deliver them. Most waits poll through CommunityStandIn.waitFor, so a test
 * asserts only after the screen has had its answers.
 */
package cn.melsavan.icfw.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ble.ble.BleService;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.car.carTrack.CarTrackListActivity;
import cn.melsavan.icfw.btTerminal.jtt808Package.BleMasterManager;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808EntityInterface.JTT808DataPakage;
import cn.melsavan.icfw.btTerminal.jtt808Package.Jtt808Contract;
import cn.melsavan.icfw.btTerminal.utils.LeProxy;
import cn.melsavan.icfw.car.carInfoEdit.adapter.CarInfoAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.car_module.mvp.ui.view.ControlGridView;
import cn.melsavan.icfw.constant.CarInfoDefine;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.response.PointData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.ui.activity.ControlActivity;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.realm.bean.DbCarData;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import io.realm.Realm;
import io.realm.RealmList;
import standin.Handler;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car jobs through their own screens, against the backend stand-in: a logged-in
 * user adds a car, finds it from the car map, controls it, reads its tracks and shows the
 * move-car code; and the rules they rest on (a plate held by another account is refused, a
 * schedule needs its start time).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    /**
     * Created anew in every setUp and stopped in tearDown; me is the account logged in for the
     * whole test.
     */
    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        AppSingletons.resetRouter();
        standIn = new CommunityStandIn();
        me = standIn.account("13800000010", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stopAfterTest();
    }

    /** a car of the account as AddCar stores it; with a terminal it reports a position */
    private JsonObject car(Store.Account owner, String plate, boolean terminal) {
        // The id comes from the store's counter, so every car built here gets a new one;
        // hasTerminal is stored as "1" or "0".
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", owner.id, "creatorId", owner.id,
                "plateNumber", plate, "brand", "大众", "series", "朗逸", "hasTerminal", terminal ? "1" : "0");
        standIn.table("cars").add(car);
        // Only terminal cars get a carStates row; tests that edit table("carStates").get(0) rely
        // on having built exactly one terminal car before that.
        if (terminal) {
            standIn.table("carStates").add(Json.obj("carId", car.get("id").getAsString(), "latitude", "39.9",
                    "longitude", "116.4", "speed", "0", "direction", "0", "runningStatus", "1", "deviceStatus", "1",
                    "happenDate", "2026-12-15 08:00:00", "address", "北京市朝阳区"));
        }
        return car;
    }

    /** the car in the app's car cache, as the car map leaves it after loading the car list */
    private void cache(JsonObject car) {
        // The Realm write runs in its own transaction opened and committed here, with an empty
        // terminal list on the cached car.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        DbCarData data = new DbCarData();
        data.setCarId(car.get("id").getAsString());
        data.setUuId(me.uuid);
        data.setCarPlateNumber(Json.str(car, "plateNumber"));
        data.setTerminals(new RealmList<>());
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();
    }

    private List<JsonObject> table(String name) {
        return standIn.table(name);
    }

    // Add a car with brand, series, type and plate on the add/edit screen
    @Test
    public void addCarOnEditScreen() {
        // The extras open the screen in add mode for the account that creates the car.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoEditActivity.class)
                .putExtra("from", 31).putExtra("isAdd", true).putExtra("iscreator", true);
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();
        // 返回 sits in the title's row (the bar), not under it
        assertTrue(((View) screen.findViewById(R.id.ib_back).getParent()).getBottom() <= screen.findViewById(R.id.title).getBottom());

        CarBrandData brand = new CarBrandData();
        brand.setBrandName("大众");
        // The pickers are skipped: their results go straight into onActivityResult in the order
        // brand, series, model and plate, each with the extra key the edit screen reads.
        screen.onActivityResult(17, 1, new Intent().putExtra("carBrand", brand));
        screen.onActivityResult(18, 1, new Intent().putExtra("carSerial", "朗逸"));
        screen.onActivityResult(20, 1, new Intent().putExtra("carModel", "2019款 1.5L 自动舒适版"));
        screen.onActivityResult(0x35, CarAddByPlateActivity.RESULT_PLATE,
                new Intent().putExtra("plateNumber", "京A12345").putExtra("plateNumberType", "0"));
        screen.findViewById(R.id.btn).performClick();

        // waitFor's result is not checked here, so the following assertTrue is what fails the test
        // if the screen never finishes.
        CommunityStandIn.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The cars table was empty before this test, so the only row is the one the save added.
        JsonObject stored = table("cars").get(0);
        assertEquals("京A12345", Json.str(stored, "plateNumber"));
        assertEquals("大众", Json.str(stored, "brand"));
        assertEquals("朗逸", Json.str(stored, "series"));
        assertEquals(me.id, Json.str(stored, "userId"));
    }

    // A plate that another account holds is not added again (223); the user is
    // asked and goes on to appeal it
    @Test
    public void plateOfAnotherAccountIsRefused() {
        // The other account's car takes the plate first, so the add below is refused.
        Store.Account other = standIn.account("13800000011", "别人");
        car(other, "京B54321", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoEditActivity.class)
                .putExtra("from", 31).putExtra("isAdd", true).putExtra("iscreator", true);
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();
        screen.onActivityResult(0x35, CarAddByPlateActivity.RESULT_PLATE,
                new Intent().putExtra("plateNumber", "京B54321").putExtra("plateNumberType", "0"));
        screen.findViewById(R.id.btn).performClick();

        // The appeal dialog is the sign of the refusal; the cars table still holding one row shows
        // no second car with that plate was stored.
        CommunityStandIn.waitFor(() -> screen.getFragmentManager().findFragmentByTag("appeal") != null);
        assertEquals(1, table("cars").size());
        assertFalse(screen.isFinishing());
        // the dialog's window is transparent, so its own layout carries the panel
        assertNotNull(screen.getFragmentManager().findFragmentByTag("appeal").getView().getBackground());
        ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("appeal")).getDialog()
                .findViewById(R.id.alert_ok).performClick();
        // Confirming the dialog starts the appeal screen, and the plate it carries appears in its
        // plate field.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarAppealActivity.class.getName(), next.getComponent().getClassName());
        CarAppealActivity appeal = Robolectric.buildActivity(CarAppealActivity.class, next).setup().get();
        assertEquals("京B54321", ((TextView) appeal.findViewById(R.id.edit_plateNumber)).getText().toString());
    }

    // Find the car from the car map
    @Test
    public void findCarFromCarMap() {
        JsonObject car = car(me, "京A00008", true);
        String carId = car.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", carId);
        CarMapActivity screen = Robolectric.buildActivity(CarMapActivity.class, intent).setup().get();

        screen.findViewById(R.id.btn_findCar).performClick();

        // The toast includes the plate, so it also shows which car the command was for.
        CommunityStandIn.waitForToast("京A00008 寻车指令已下发");
        // The first carControls row is the command the find-car button produced, with the car's
        // id.
        JsonObject command = table("carControls").get(0);
        assertEquals(carId, Json.str(command, "carId"));
        assertEquals("13", Json.str(command, "type"));
        assertEquals("1", Json.str(command, "command"));
    }

    // The car's latest track on the car map shows its figures, its stops and the list of them
    @Test
    public void carMapListsStopsOfLatestTrack() {
        JsonObject car = car(me, "京A00012", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", car.get("id").getAsString());
        CarMapActivity screen = Robolectric.buildActivity(CarMapActivity.class, intent).setup().get();
        AppSingletons.resetRouter();
        CarTrackData track = new CarTrackData();
        track.setMileage("12.5");
        track.setPoints(java.util.Arrays.asList(point("39.90", "116.40"), point("39.91", "116.41")));
        track.setParkings(java.util.Arrays.asList(stop("39.90", "116.40"), stop("39.91", "116.41")));
        // The loaded-track callback is called directly with a hand-built track of 12.5 km, two
        // points and two stops, so tv_1 must read the mileage with its km unit.
        screen.onLatestCarTrackLoaded(track, 0);

        assertEquals("12.5km", ((TextView) screen.findViewById(R.id.tv_1)).getText().toString());
        screen.findViewById(R.id.btn_stop).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click debounce lets the next tap through
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_park_list).getVisibility());
        screen.findViewById(R.id.btn_park_list).performClick();
        // The park list is started through the application context, so the application's shadow is
        // polled, not the map's; the list then has one entry per stop, 2.
        CommunityStandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarParkListActivity.class.getName(), next.getComponent().getClassName());
        CarParkListActivity list = Robolectric.buildActivity(CarParkListActivity.class, next).setup().get();
        assertEquals(2, ((ListView) list.findViewById(R.id.car_park_list)).getAdapter().getCount());
    }

    /**
     * Builds a track point at that position with direction "0".
     */
    private static PointData point(String lat, String lon) {
        PointData p = new PointData();
        p.setLatitude(lat);
        p.setLongitude(lon);
        p.setDirection("0");
        return p;
    }

    /**
     * Builds a stop at that position with type "1".
     */
    private static ParkingData stop(String lat, String lon) {
        ParkingData p = new ParkingData();
        p.setLatitude(lat);
        p.setLongitude(lon);
        p.setType("1");
        return p;
    }

    // The "99" item opens the remote-start schedule of the car; a schedule needs its time
    @Test
    public void controlOpensStartSchedule() {
        JsonObject car = car(me, "京A00009", true);
        String carId = car.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class).putExtra("carId", carId);
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, intent).setup().get();

        // The grid click is called directly with the item "99" instead of tapping a tile.
        control.onGridItemClick(0, 0, "99");

        Intent next = shadowOf(control).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FireAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carId, next.getStringExtra("carId"));

        FireAppointmentActivity schedule = Robolectric.buildActivity(FireAppointmentActivity.class, next).setup().get();
        // A duration comes back from the picker while no start time is ever set, so the save below
        // must refuse.
        schedule.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("during", "10分钟"));
        assertEquals("10分钟", ((TextView) schedule.findViewById(R.id.tv_during)).getText().toString());
        schedule.findViewById(R.id.btn_save).performClick();
        // no start time yet: nothing is saved and the screen stays
        assertFalse(schedule.isFinishing());
        // An empty preferences file shows that no schedule was stored.
        assertTrue(FireAppointmentActivity.getPreferences(schedule).getAll().isEmpty());
    }

    // The car map's track list of the day shows the trips the terminal reported, each with its
    // figures; the trip picked is played back on the car map with its averages
    @Test
    public void trackListShowsStoredTrips() {
        JsonObject car = car(me, "京A00011", true);
        String carId = car.get("id").getAsString();
        // Today's date keeps the two trips on the day the track list shows when it opens; the
        // format gives the yyyy-MM-dd text used in beginTime and endTime.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // Trip t1: 12.5 km in 0.5 h with 1.0 L. Trip t2 below: 7.5 km in 0.3 h with 0.9 L.
        table("carTracks").add(Json.obj("id", "t1", "carId", carId, "beginTime", today + " 08:00:00",
                "endTime", today + " 08:30:00", "mileage", "12.5", "totalTime", "0.5", "totalOil", "1.0", "oilCost", "7.0"));
        table("carTracks").add(Json.obj("id", "t2", "carId", carId, "beginTime", today + " 18:00:00",
                "endTime", today + " 18:20:00", "mileage", "7.5", "totalTime", "0.3", "totalOil", "0.9", "oilCost", "6.3"));
        CarMapActivity map = Robolectric.buildActivity(CarMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", carId)).setup().get();
        map.findViewById(R.id.btn_history_track).performClick();
        // The map starts the list for a result; the captured intent is used later to hand the
        // list's result back.
        ShadowActivity.IntentForResult toList = shadowOf(map).getNextStartedActivityForResult();
        CarTrackListActivity screen = Robolectric.buildActivity(CarTrackListActivity.class, toList.intent).setup().get();

        TextView mileage = screen.findViewById(R.id.tv_mileage);
        CommunityStandIn.waitFor(() -> mileage.getText().toString().startsWith("20"));
        // Totals over both trips: 12.5 + 7.5 = 20.0 km, 0.5 + 0.3 = 0.8 h, and 20.0 / 0.8 = 25.0
        // km/h.
        assertEquals("20.0", mileage.getText().toString());
        assertEquals("0.8h", ((TextView) screen.findViewById(R.id.tv_totaltime)).getText().toString());
        assertEquals("25.0km/h", ((TextView) screen.findViewById(R.id.tv_avg_speed)).getText().toString());
        ListView trips = screen.findViewById(R.id.mListView);
        // Fuel per 100 km: t2 is 0.9 / 7.5 × 100 = 12.0 L at row 0 and t1 is 1.0 / 12.5 × 100 =
        // 8.0 L at row 1, so the list shows the later trip first.
        assertEquals("12.0L", ((TextView) trips.getAdapter().getView(0, null, trips).findViewById(R.id.tv_avg_oil)).getText().toString());
        assertEquals("8.0L", ((TextView) trips.getAdapter().getView(1, null, trips).findViewById(R.id.tv_avg_oil)).getText().toString());
        assertEquals("12.5km", ((TextView) trips.getAdapter().getView(1, null, trips).findViewById(R.id.tv_mileage)).getText().toString());

        // Picking row 1, trip t1, sets the list's result, which receiveResult then gives back to
        // the map.
        trips.performItemClick(null, 1, 1);
        shadowOf(map).receiveResult(toList.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TextView avgOil = map.findViewById(R.id.tv_4);
        CommunityStandIn.waitFor(() -> avgOil.getText().toString().startsWith("8"));
        // The map shows t1's figures: 8.0 L per 100 km and 12.5 / 0.5 = 25.0 km/h.
        assertEquals("8.0L/100KM", avgOil.getText().toString());
        assertEquals("25.0km/h", ((TextView) map.findViewById(R.id.tv_5)).getText().toString());
    }

    // The move-car code bound to the account is shown with its number
    @Test
    public void moveCarCodeIsShown() {
        // One move-car row bound to my account, so the screen has a code to show.
        table("moveCars").add(Json.obj("id", "m1", "userId", me.id, "code", "MC100", "mobile", "13800000010"));
        MoveCarQRCodeActivity screen = Robolectric.buildActivity(MoveCarQRCodeActivity.class).setup().get();

        TextView code = screen.findViewById(R.id.tv_code);
        CommunityStandIn.waitFor(() -> code.getText().toString().contains("MC100"));
        // The code text carries a "code:" prefix, and the block shown when a code exists becomes
        // visible.
        assertEquals("code:MC100", code.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_haveCode).getVisibility());
    }

    // The health check of an idle car that is on goes to the check screen with code 100
    @Test
    public void healthCheckStartsOnIdleCar() {
        // The health check is started from a bare Activity, so only CarCheckUtil decides which
        // screen comes next.
        JsonObject car = car(me, "京A00013", true);
        String carId = car.get("id").getAsString();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TerminalAbilityData obd = new TerminalAbilityData();
        // A terminal ability of type id 1 is handed over as the car's only terminal.
        obd.setTerminaltypeId(1L);

        new CarCheckUtil(host).startCheckCarTrouble(carId, Collections.singletonList(obd));

        CommunityStandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CarTroubleCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carId, next.getStringExtra("carid"));
        assertEquals("100", next.getStringExtra("stateCode"));
        // Exactly one carChecks row shows the check was registered once on the backend.
        assertEquals(1, table("carChecks").size());

        // the running check lists the items it goes through
        org.robolectric.android.controller.ActivityController<CarTroubleCheckActivity> check =
                Robolectric.buildActivity(CarTroubleCheckActivity.class, next).setup();
        ListView items = check.get().findViewById(R.id.lv_check_list);
        CommunityStandIn.waitFor(() -> items.getChildCount() > 1);
        assertTrue(((TextView) items.getChildAt(1)).getText().length() > 0);
        // The check screen is torn down within the test rather than left running after it.
        check.pause().stop().destroy();
    }

    // While a check of the car runs (281) the user is asked before another starts; a driving car is checked
    @Test
    public void healthCheckWaitsWhileDriving() {
        JsonObject car = car(me, "京A00014", true);
        String carId = car.get("id").getAsString();
        // The only carStates row is set to running status "2" before the first check starts.
        table("carStates").get(0).addProperty("runningStatus", "2");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TerminalAbilityData obd = new TerminalAbilityData();
        obd.setTerminaltypeId(1L);
        CarCheckUtil check = new CarCheckUtil(host);
        check.startCheckCarTrouble(carId, Collections.singletonList(obd));
        CommunityStandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("100", shadowOf(host).getNextStartedActivity().getStringExtra("stateCode"));

        // A second check of the same car while the first is recorded brings up the question
        // instead of a screen.
        check.startCheckCarTrouble(carId, Collections.singletonList(obd));

        android.app.Dialog ask = CommunityStandIn.waitForDialog(host.getString(R.string.selectCheckMessage));
        // While the question is open no activity has been started and no second check row exists.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertEquals(1, table("carChecks").size());

        // 继续检测: the check starts all the same
        ask.findViewById(R.id.alert_ok).performClick();
        CommunityStandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("100", shadowOf(host).getNextStartedActivity().getStringExtra("stateCode"));
        // After confirming, the check starts and a second carChecks row is stored.
        assertEquals(2, table("carChecks").size());
    }

    // A plate held by another account is appealed; a licence photo is required first
    @Test
    public void plateAppealIsSent() {
        Store.Account other = standIn.account("13800000017", "别人");
        car(other, "京C17017", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAppealActivity.class)
                .putExtra("appealAction", CarAppealActivity.AppealAction.CREATE)
                .putExtra("plateNumber", "京C17017").putExtra("plateNumberType", "0");
        CarAppealActivity screen = Robolectric.buildActivity(CarAppealActivity.class, intent).setup().get();

        // With no licence photo the button only shows the toast, and no appeal row is stored.
        screen.findViewById(R.id.tv_btn).performClick();
        assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(table("carAppeals").isEmpty());

        // createCarAppeal is called with an uploaded photo path directly, skipping the photo
        // picker.
        screen.createCarAppeal(Collections.singletonList("/upload/files/0/licence.jpg"));
        CommunityStandIn.waitForToast("申诉已提交");
        JsonObject appeal = table("carAppeals").get(0);
        assertEquals("京C17017", Json.str(appeal, "plateNumber"));
        assertEquals(me.id, Json.str(appeal, "userId"));
        // A new appeal is stored for my account with state "0".
        assertEquals("0", Json.str(appeal, "state"));
    }

    /** the view of this id in a row, outside the lists and grids nested in it */
    private static View own(View row, int id) {
        // Depth-first: returns the row itself or the first matching descendant, skipping the
        // children of any AdapterView so a list or grid nested in the row cannot supply a view
        // with the same id; null when none matches.
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof ViewGroup && !(row instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View v = own(((ViewGroup) row).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    // After the home map has loaded my two cars, the account book lists each car's records;
    // a record is added with an item picked, then edited again
    @Test
    public void accountBookAddsAndEditsRecord() {
        // Two cars of mine with one maintenance record each, the first car set as default.
        JsonObject first = car(me, "京A20001", false);
        JsonObject second = car(me, "京A20002", false);
        me.defaultCar = Json.str(first, "id");
        table("carMaintains").add(Json.obj("id", "r1", "carId", Json.str(first, "id"), "userId", me.id, "mode", "0",
                "happenDate", "2026-11-01", "drivingRange", "10000", "cost", "500"));
        table("carMaintains").add(Json.obj("id", "r2", "carId", Json.str(second, "id"), "userId", me.id, "mode", "0",
                "happenDate", "2026-10-01", "drivingRange", "8000", "cost", "300"));
        // Bound before MainActivity is built because its start asks for the BLE service.
        AppSingletons.bindBleService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityStandIn.settle();
        main.findViewById(R.id.main_tab_home).performClick();
        CommunityStandIn.settle();
        TextView plate = main.getSupportFragmentManager().findFragmentByTag("TAB_HOME").getView().findViewById(R.id.title);
        // The home tab's title showing the default car's plate shows the car list has loaded,
        // which the account book relies on.
        CommunityStandIn.waitFor(() -> "京A20001".equals(plate.getText().toString()));

        CarAccountBookActivity book = Robolectric.buildActivity(CarAccountBookActivity.class).setup().get();
        se.emilsjolander.stickylistheaders.StickyListHeadersListView records = book.findViewById(R.id.account_book_list);
        // The book opens on the default car, so its single record is shown first.
        CommunityStandIn.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        assertEquals("2026-11-01", ((cn.melsavan.icfw.domain.carMaintain.CarMaintainData) records.getAdapter().getItem(0)).getHappenDate());
        book.findViewById(R.id.nice_spinner).performClick();
        // The spinner's choices are in a popup window; its first entry switches the book to the
        // second car, as the plate and record asserted next show.
        ListView cars = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        cars.performItemClick(null, 0, 0);
        CommunityStandIn.waitFor(() -> "2026-10-01".equals(((cn.melsavan.icfw.domain.carMaintain.CarMaintainData) records.getAdapter().getItem(0)).getHappenDate()));
        assertEquals("京A20002", ((TextView) book.findViewById(R.id.nice_spinner)).getText().toString());

        // add: pick the first maintenance item, then finish
        book.findViewById(R.id.iv_right1).performClick();
        // Adding goes through two screens started for a result, each answered by hand with
        // receiveResult.
        ShadowActivity.IntentForResult toAdd = shadowOf(book).getNextStartedActivityForResult();
        MaintainEditActivity add = Robolectric.buildActivity(MaintainEditActivity.class, toAdd.intent).setup().get();
        add.findViewById(R.id.maintainName).performClick();
        ShadowActivity.IntentForResult toItems = shadowOf(add).getNextStartedActivityForResult();
        MaintainSelectActivity items = Robolectric.buildActivity(MaintainSelectActivity.class, toItems.intent).setup().get();
        // the page on screen (the ViewPager's first child); the next category's page loads beside it
        android.view.ViewGroup pages = items.findViewById(R.id.viewPager);
        // Waits until the on-screen page has its item rows, with a checkbox, before ticking the
        // first one.
        CommunityStandIn.waitFor(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.checkBox) != null);
        pages.getChildAt(0).findViewById(R.id.checkBox).performClick();
        items.findViewById(R.id.tv_right1).performClick();
        shadowOf(add).receiveResult(toItems.intent, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
        // One ticked item shows as the one-selected text on the add screen.
        assertEquals("已选择1项", ((TextView) add.findViewById(R.id.nameValue)).getText().toString());
        add.findViewById(R.id.tv_right1).performClick();
        CommunityStandIn.waitFor(add::isFinishing);
        shadowOf(book).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The second car now has its old record and the new one, 2 rows.
        CommunityStandIn.waitFor(() -> records.getAdapter().getCount() == 2);
        // Index 2 is the newest row, after the two records set up above; it belongs to the second
        // car and holds the picked item with id "mp1".
        JsonObject added = table("carMaintains").get(2);
        assertEquals(Json.str(second, "id"), Json.str(added, "carId"));
        assertEquals("mp1", Json.str(added.getAsJsonArray("implementedItems").get(0).getAsJsonObject(), "id"));

        // edit the new record (the newest, first row): its cost
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The sticky-header list wraps each row in a WrapperView; getItem returns the row view
        // inside, the newest record at the top.
        View row = ((se.emilsjolander.stickylistheaders.WrapperView) records.getWrappedList().getChildAt(0)).getItem();
        // own() finds the row's edit area without descending into lists nested in the row.
        own(row, R.id.editLayout).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(book).getNextStartedActivityForResult();
        MaintainEditActivity edit = Robolectric.buildActivity(MaintainEditActivity.class, toEdit.intent).setup().get();
        assertEquals("已选择1项", ((TextView) edit.findViewById(R.id.nameValue)).getText().toString());
        edit.findViewById(R.id.maintenanceCost).performClick();
        CommunityStandIn.settle();
        // The cost editor is a support DialogFragment found by its tag.
        android.app.Dialog cost = ((android.support.v4.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("maintenanceCost")).getDialog();
        ((android.widget.EditText) cost.findViewById(R.id.content)).setText("450");
        cost.findViewById(R.id.alert_ok).performClick();
        edit.findViewById(R.id.tv_right1).performClick();
        CommunityStandIn.waitFor(edit::isFinishing);
        // The row object read before the edit is checked, so this passes only when the backend
        // updates the stored row in place.
        assertEquals("450", Json.str(added, "cost"));
        // The edit screen was started with the record's id.
        assertEquals(Json.str(added, "id"), toEdit.intent.getStringExtra("id"));
    }

    // A cost with two decimals still takes a digit typed before the point
    @Test
    public void maintainCostTakesDigitBeforePoint() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainEditActivity.class);
        MaintainEditActivity add = Robolectric.buildActivity(MaintainEditActivity.class, intent).setup().get();
        add.findViewById(R.id.maintenanceCost).performClick();
        CommunityStandIn.settle();
        android.app.Dialog cost = ((android.support.v4.app.DialogFragment) add.getSupportFragmentManager().findFragmentByTag("maintenanceCost")).getDialog();
        android.widget.EditText field = cost.findViewById(R.id.content);
        // Starting from 45.50, inserting 1 in front gives 145.50; the cost field must accept a
        // digit before the point even though two decimals are already typed.
        field.setText("45.50");
        field.getText().insert(0, "1");
        cost.findViewById(R.id.alert_ok).performClick();
        assertEquals("145.50", ((TextView) add.findViewById(R.id.costValue)).getText().toString());
    }

    // The annual-inspection reminder shows the car's inspection date
    @Test
    public void annualReminderShowsInspectionDate() {
        JsonObject car = car(me, "京A00019", false);
        // The inspection date is written straight onto the stored car row; the screen shows only
        // its date part.
        car.addProperty("annualInspectDate", "2027-03-01 00:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarRemindActivity.class)
                .putExtra("which", 6).putExtra("state", "1").putExtra("currentCarId", car.get("id").getAsString());
        CarRemindActivity screen = Robolectric.buildActivity(CarRemindActivity.class, intent).setup().get();

        TextView end = screen.findViewById(R.id.endValue);
        CommunityStandIn.waitFor(() -> end.getText().length() > 0);
        assertEquals("2027-03-01", end.getText().toString());

        // 已年检: the stand-in is told, then the screen closes
        screen.findViewById(R.id.blue).performClick();
        CommunityStandIn.waitFor(screen::isFinishing);
        // Confirming the inspection leaves a non-empty done mark on the car row.
        assertFalse(Json.str(car, "checkExpireDone0").isEmpty());

        // the maintenance reminder: the car's mileage, and the mileage due (last maintenance + interval)
        car.addProperty("drivingRange", "12000");
        // Next maintenance is due at the last maintenance mileage plus the interval: 10000 + 5000
        // = 15000, against the car's current 12000.
        table("carMaintainSettings").add(Json.obj("carId", car.get("id").getAsString(), "drivingRange", "10000", "drivingRangeGap", "5000"));
        // putExtra changes the same intent, so the second screen keeps the car id and state with
        // "which" set to 7.
        CarRemindActivity maintain = Robolectric.buildActivity(CarRemindActivity.class, intent.putExtra("which", 7)).setup().get();
        TextView due = maintain.findViewById(R.id.endValue);
        CommunityStandIn.waitFor(() -> due.getText().length() > 0);
        assertEquals("15000", due.getText().toString());
        assertEquals("12000", ((TextView) maintain.findViewById(R.id.currentValue)).getText().toString());
    }

    // Asking the dash-cam of the car for a front picture reaches its terminal
    // The car's dash-cam records are listed; a record's delete asks first, then removes it
    @Test
    public void dashCamRecordIsDeleted() {
        JsonObject car = car(me, "京A00015", true);
        String carId = car.get("id").getAsString();
        cache(car);
        // The day digit of each beginTime comes from the id's second character, so the two records
        // start on different days.
        for (String id : new String[]{"r1", "r2"}) {
            table("drivingRecords").add(Json.obj("id", id, "carId", carId, "type", "0", "beginTime", "2026-12-0" + id.charAt(1) + " 08:00:00",
                    "picture", "/dvr/" + id + ".jpg"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDrivingRecordActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        CarDrivingRecordActivity screen = Robolectric.buildActivity(CarDrivingRecordActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The list carries header or footer views, so its adapter is a HeaderViewListAdapter and
        // the counts are read from the wrapped one.
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        CommunityStandIn.waitFor(() -> rows.getCount() == 2);
        assertEquals(2, rows.getCount());

        // The delete is tapped on a row view built fresh from the adapter for position 0; the
        // confirm dialog is the latest shown.
        rows.getView(0, null, list).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        CommunityStandIn.waitFor(() -> rows.getCount() == 1);
        assertEquals(1, rows.getCount());
        // Only one record remains both on screen and in the backend's table.
        assertEquals(1, table("drivingRecords").size());
    }

    @Test
    public void dashCamPictureIsRequested() {
        JsonObject car = car(me, "京A00014", true);
        String carId = car.get("id").getAsString();
        cache(car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDrivingRecordActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        CarDrivingRecordActivity screen = Robolectric.buildActivity(CarDrivingRecordActivity.class, intent).setup().get();

        // A new View given the front-picture id is passed to onClick, so the test relies on
        // onClick reading only the view's id.
        View takePicture = new View(screen);
        takePicture.setId(R.id.takingPicture_front);
        screen.onClick(takePicture);

        CommunityStandIn.waitForToast("行车记录仪已开始拍摄照片");
        // The request reaches the backend as a shot row for this car with type "0" and channel
        // type "0".
        JsonObject shot = table("drivingRecordShots").get(0);
        assertEquals(carId, Json.str(shot, "carId"));
        assertEquals("0", Json.str(shot, "type"));
        assertEquals("0", Json.str(shot, "channelType"));
    }

    // Today's driving statistics of the car add up the trips the terminal reported
    @Test
    public void drivingStatisticsAddUpTodaysTrips() {
        JsonObject car = car(me, "京A00012", true);
        String carId = car.get("id").getAsString();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        // Today's two trips add up to 30.5 + 12.0 = 42.5 km, the distance the screen shows.
        table("carTracks").add(Json.obj("id", "s1", "carId", carId, "beginTime", today + " 00:10:00",
                "mileage", "30.5", "totalTime", "0.7", "totalOil", "2.4"));
        table("carTracks").add(Json.obj("id", "s2", "carId", carId, "beginTime", today + " 00:50:00",
                "mileage", "12.0", "totalTime", "0.3", "totalOil", "1.0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveStatisticalAnalysisActivity.class)
                .putExtra("from", "map").putExtra("carid", carId).putExtra("userid", me.id);
        DriveStatisticalAnalysisActivity screen = Robolectric.buildActivity(DriveStatisticalAnalysisActivity.class, intent).setup().get();

        TextView distance = screen.findViewById(R.id.driving_distance_tv);
        CommunityStandIn.waitFor(() -> distance.getText().toString().startsWith("42"));
        assertEquals("42.5", distance.getText().toString());
    }

    // A friend's request to see my car is listed and, once agreed, the car is shared with them
    @Test
    public void carShareRequestIsAgreed() {
        Store.Account friend = standIn.account("13800000018", "朋友");
        JsonObject car = car(me, "京A00018", false);
        String carId = car.get("id").getAsString();
        // A waiting request (state "0") from the friend for my car.
        table("carApplies").add(Json.obj("id", "a18", "carId", carId, "userId", friend.id, "type", "0", "state", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("carId", carId);
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();

        android.widget.ListView waiting = screen.findViewById(R.id.unAuthorizedListView);
        CommunityStandIn.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        assertEquals(1, waiting.getAdapter().getCount());

        // AgreeAdd is called with the adapter's item directly; afterwards the request moves from
        // the waiting list to the agreed one.
        screen.AgreeAdd((cn.melsavan.icfw.domain.response.CarApplyData) waiting.getAdapter().getItem(0));
        android.widget.ListView agreed = screen.findViewById(R.id.authorizedListView);
        CommunityStandIn.waitFor(() -> agreed.getAdapter().getCount() == 1);
        assertEquals(0, waiting.getAdapter().getCount());
        // The stored request's state becomes "1" once agreed.
        assertEquals("1", Json.str(table("carApplies").get(0), "state"));
    }

    // A refusal that fails on the way reloads the list, so the waiting request is shown again
    @Test
    public void failedCarShareRefusalReloadsList() {
        Store.Account friend = standIn.account("13800000019", "朋友");
        String carId = car(me, "京A00019", false).get("id").getAsString();
        table("carApplies").add(Json.obj("id", "a19", "carId", carId, "userId", friend.id, "type", "0", "state", "0"));
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("carId", carId)).setup().get();
        android.widget.ListView waiting = screen.findViewById(R.id.unAuthorizedListView);
        CommunityStandIn.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        // The refusal handler is replaced only after the list has loaded, so loading works and
        // only the refusal fails.
        standIn.server.methods().put("RejectCarApply", (req, call) -> { throw new IllegalStateException("down"); });

        screen.AgreeCancel((cn.melsavan.icfw.domain.response.CarApplyData) waiting.getAdapter().getItem(0));
        // Right after AgreeCancel the waiting request is gone from the screen and the no-data view
        // shows, before the failure comes back.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());

        CommunityStandIn.waitFor(() -> screen.findViewById(R.id.nodata).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.nodata).getVisibility());
        // The failed refusal reloads the list, so the no-data view hides again and the request is
        // listed once more.
        assertEquals(1, waiting.getAdapter().getCount());
    }

    /** binds the dealer's device of that serial number to the car, as InputTerminalSn stores it */
    private void bind(JsonObject car, String sn) throws Exception {
        // Calls the backend's InputTerminalSn handler directly, with a call made for my account,
        // so the binding exists without going through the app.
        standIn.server.methods().get("InputTerminalSn").handle(
                Json.obj("carId", Json.str(car, "id"), "sn", sn, "userId", me.id), new Handler.Call(standIn.store(), me.id));
    }

    /** the control screen of a car with the T-box whose lock the terminal reported locked */
    private ControlActivity control(JsonObject car, Intent extras) throws Exception {
        // Binds the T-box, then stores body state type 11 with value 1, the lock reported locked,
        // and type 15 with 12.6, shown as the voltage.
        bind(car, "TBOX000001");
        table("carBodyStates").add(Json.obj("carId", Json.str(car, "id"), "type", "11", "value", "1"));
        table("carBodyStates").add(Json.obj("carId", Json.str(car, "id"), "type", "15", "value", "12.6"));
        // setClass keeps any extras the caller already put on the intent and adds the car id and
        // terminal number.
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), ControlActivity.class)
                .putExtra("carId", Json.str(car, "id")).putExtra("terminal_number", "TBOX000001");
        return Robolectric.buildActivity(ControlActivity.class, intent).setup().get();
    }

    /** the position of the grid's tile of the body state type, -1 while it has none that is usable */
    private static int tile(ControlActivity control, String type, String value) {
        // Only the grid's first page, the ViewPager's first child, is searched.
        ControlGridView grid = control.findViewById(R.id.mCarControllerView);
        GridView tiles = (GridView) ((ViewGroup) grid.findViewById(R.id.viewPager)).getChildAt(0);
        int at = -1;
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            BodyState b = (BodyState) tiles.getAdapter().getItem(i);
            // A tile counts when its type matches and its value is not "2"; a null value accepts
            // any other value. The loop goes on to the end, so the last matching position wins.
            if (type.equals(b.getType()) && !"2".equals(b.getValue()) && (value == null || value.equals(b.getValue()))) {
                at = i;
            }
        }
        return at;
    }

    /** taps the grid's tile of the body state type, once it is usable */
    private void tapTile(ControlActivity control, String type) {
        // Waits until the tile is usable, then clicks it through the grid's own click handler with
        // its position and type.
        CommunityStandIn.waitFor(() -> tile(control, type, null) >= 0);
        ((ControlGridView) control.findViewById(R.id.mCarControllerView)).onGridItemClick(tile(control, type, null), 0, type);
    }

    // The body state shows and unlocking goes to the terminal with its control type
    @Test
    public void controlCommandGoesWithItsType() throws Exception {
        JsonObject car = car(me, "京A00090", true);
        ControlActivity control = control(car, new Intent());

        Button voltage = control.findViewById(R.id.iv_v);
        // The voltage reads 12.6V once the stored type 15 state has loaded.
        CommunityStandIn.waitFor(() -> "12.6V".equals(voltage.getText().toString()));
        assertEquals("12.6V", voltage.getText().toString());
        tapTile(control, "11");

        // the lock's tile shows it open once the screen asks the car's state again (every 4 s)
        CommunityStandIn.waitFor(() -> tile(control, "11", "0") >= 0);
        // Tapping the locked lock sends an unlock, so the tile turns to value "0" once the screen
        // asks for the car's state again.
        assertTrue(tile(control, "11", "0") >= 0);
        assertEquals("11", Json.str(table("carControls").get(0), "type"));
        assertEquals("0", Json.str(table("carControls").get(0), "command"));
        // The command row has type 11 and command 0, and the stored lock state was changed to 0
        // too.
        assertEquals("0", Json.str(table("carBodyStates").get(0), "value"));
    }

    // Without network the command goes over BLE to the car's device found in a scan
    @Test
    public void offlineControlGoesOverBle() throws Exception {
        // The BLE service is bound into LeProxy by hand; the device address property is cleared
        // again in finally so later tests do not see it.
        BleService ble = Robolectric.setupService(BleService.class);
        LeProxy.getInstance().setBleService(ble.onBind(new Intent()));
        System.setProperty(BleService.PROPERTY_DEVICE_ADDRESS, "00:11:22:33:44:66");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // No active network makes the control screen offer Bluetooth instead of the backend.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        try {
            ControlActivity control = control(car(me, "京A00091", true), new Intent());
            CommunityStandIn.waitForDialog("您的蓝牙已经打开，是否通过蓝牙连接设备！").findViewById(R.id.alert_ok).performClick();
            BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
            shadowOf(device).setName("TBOX000001");
            // Every registered LE scan callback is told of the device named after the bound T-box,
            // at signal -60.
            for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
                scan.onLeScan(device, -60, new byte[0]);
            }
            // Three seconds of looper time pass so the scan can end and the connect question
            // appear.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            CommunityStandIn.waitForDialog("已经扫描到您的车载乐行宝盒，是否连接？").findViewById(R.id.alert_ok).performClick();
            CommunityStandIn.settle();
            // the T-box reports its state: ignition off, locked
            Jtt808Contract frames = new Jtt808Contract(new BleMasterManager());
            // The report frame is built with the app's own packer, so the bytes fed in are framed
            // the way the app reads them.
            JTT808DataPakage report = frames.createJTT808Pakage(0x0200, 1, 1, new char[]{0, 0x03, 1});
            byte[] bytes = new byte[report.uwSize];
            // The frame is kept in chars; casting each to byte keeps its low 8 bits, giving the
            // wire bytes.
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) report.ubBuff[i];
            }
            ble.receive("00:11:22:33:44:66", bytes);
            tapTile(control, "11");

            // The tap sent exactly one frame over BLE.
            assertEquals(1, ble.getSentData().size());
            byte[] sent = ble.getSentData().get(0);
            char[] frame = new char[sent.length];
            for (int i = 0; i < sent.length; i++) {
                // Masking with 0xFF turns each signed byte back into 0 to 255, so the unpacker
                // sees the same values that were sent.
                frame[i] = (char) (sent[i] & 0xFF);
            }
            // the central lock (unlock, as it was locked)
            assertEquals(0, new BleMasterManager().aubUnPack(frame).stBody.ubMsgBodyBuf[1]);
            // Nothing reached the backend: the command went only over BLE.
            assertTrue(table("carControls").isEmpty());
        } finally {
            System.clearProperty(BleService.PROPERTY_DEVICE_ADDRESS);
        }
    }

    // The week chart has a point for today's trips
    @Test
    public void weekChartHasTodaysPoint() {
        JsonObject car = car(me, "京A00120", true);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        table("carTracks").add(Json.obj("id", "w1", "carId", car.get("id").getAsString(), "beginTime", today + " 00:10:00",
                "mileage", "30.5", "totalTime", "0.7", "totalOil", "2.4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveStatisticalAnalysisActivity.class)
                .putExtra("from", "map").putExtra("carid", car.get("id").getAsString()).putExtra("userid", me.id);
        DriveStatisticalAnalysisActivity screen = Robolectric.buildActivity(DriveStatisticalAnalysisActivity.class, intent).setup().get();

        // The week button switches the chart; today's single trip of 30.5 km must be its highest
        // point.
        screen.findViewById(R.id.weekRB).performClick();
        LineChart distance = screen.findViewById(R.id.dirve_distance);
        CommunityStandIn.waitFor(() -> distance.getData() != null && distance.getData().getYMax() > 0);
        // Float chart values are compared with a 0.01 tolerance.
        assertEquals(30.5f, distance.getData().getYMax(), 0.01f);
    }

    // A car that is off gets its last result: the OBD check screen shows it
    @Test
    public void obdCheckShowsLastResult() {
        JsonObject car = car(me, "京A00130", true);
        String carId = car.get("id").getAsString();
        // Device status "0" on the only state row, with one stored fault result of score 90 and a
        // fault count of 1.
        table("carStates").get(0).addProperty("deviceStatus", "0");
        table("carFaults").add(Json.obj("carId", carId, "happenDate", "2026-12-15 08:00:00", "score", "90",
                "count", "1", "carFaults", Json.array(Collections.singletonList(Json.obj("type", "1", "count", "1")))));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TerminalAbilityData obd = new TerminalAbilityData();
        // A terminal ability with type id 5 is passed here, unlike the type 1 used in the checks
        // above.
        obd.setTerminaltypeId(5L);

        new CarCheckUtil(host).startCheckCarTrouble(carId, Collections.singletonList(obd));
        // The question asked for this car is confirmed before any screen starts.
        CommunityStandIn.waitForDialog(host.getString(R.string.car_acc_on)).findViewById(R.id.alert_ok).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        // The check screen is started with state code "202" and shows the stored result with its
        // one fault.
        assertEquals("202", next.getStringExtra("stateCode"));
        CarTroubleCheckActivity check = Robolectric.buildActivity(CarTroubleCheckActivity.class, next).setup().get();
        TextView result = check.findViewById(R.id.tv_check_result);
        CommunityStandIn.waitFor(() -> result.getText().toString().contains("1"));
        assertEquals("共检测出1项故障", result.getText().toString());
    }

    /** the add/edit screen's row of that kind */
    private static int row(ListView list, CarInfoDefine.CarInfoEnum type) {
        // Returns the first position whose item has that type, or -1 when the list has none.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CarInfoAdapter) list.getAdapter()).getItem(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /** picks the item of the list on the screen the edit screen opened for a result, and hands it back */
    private void pick(android.app.Activity screen, Class<? extends android.app.Activity> picker, int listId, int item) {
        // Fails at once if the screen opened is not the expected picker; the picker's list is
        // awaited until it has more than item entries before its row is clicked.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), next.intent.getComponent().getClassName());
        android.app.Activity p = Robolectric.buildActivity(picker, next.intent).setup().get();
        ListView list = p.findViewById(listId);
        CommunityStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > item);
        list.performItemClick(null, item, 0);
        shadowOf(screen).receiveResult(next.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    // The 车型 row leads through brand, series and model, and the car is saved with them
    @Test
    public void carModelIsPickedBrandFirst() {
        JsonObject car = car(me, "京A00150", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoEditActivity.class)
                .putExtra("carId", car.get("id").getAsString()).putExtra("iscreator", true);
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.carInfoList);
        CommunityStandIn.waitFor(() -> list.getAdapter() != null && row(list, CarInfoDefine.CarInfoEnum.Type) >= 0);

        // Brand, series and model each take the first entry of their picker; the values asserted
        // below are what those first entries hold.
        list.performItemClick(null, row(list, CarInfoDefine.CarInfoEnum.Type), 0);
        pick(screen, CarBrandListActivity.class, R.id.carBrandListView, 0);
        pick(screen, CarCategorySelectActivity.class, R.id.car_select_year_or_modulelistView, 0);
        pick(screen, CarCategorySelectActivity.class, R.id.car_select_year_or_modulelistView, 0);
        // the car picture: the second of the pictures offered
        list.performItemClick(null, row(list, CarInfoDefine.CarInfoEnum.carImg), 0);
        ShadowActivity.IntentForResult toPictures = shadowOf(screen).getNextStartedActivityForResult();
        CarImgActivity pictures = Robolectric.buildActivity(CarImgActivity.class, toPictures.intent).setup().get();
        ListView offered = pictures.findViewById(R.id.mListview);
        CommunityStandIn.waitFor(() -> offered.getAdapter() != null && offered.getAdapter().getCount() == 2);
        // The second offered picture is chosen by clicking its image in a row built from the
        // adapter.
        offered.getAdapter().getView(1, null, offered).findViewById(R.id.iv_1).performClick();
        shadowOf(screen).receiveResult(toPictures.intent, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        screen.findViewById(R.id.btn).performClick();

        CommunityStandIn.waitFor(screen::isFinishing);
        assertEquals("本田", Json.str(car, "brand"));
        assertEquals("雅阁", Json.str(car, "series"));
        assertEquals("2018款 260TURBO 精英版", Json.str(car, "type"));
        // the car keeps the picture, path included, for the screens that show it
        CarInfoEditActivity again = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();
        ListView rows = again.findViewById(R.id.carInfoList);
        CommunityStandIn.waitFor(() -> rows.getAdapter() != null && row(rows, CarInfoDefine.CarInfoEnum.Type) >= 0);
        // The picture value keeps its upload path, not only its name.
        assertEquals("/upload/caricon/black", ((CarInfoAdapter) rows.getAdapter()).getItem(row(rows, CarInfoDefine.CarInfoEnum.carImg)).getValue());
    }

    // The owner taps the car map's annual card and picks the registration date, which gives the next inspection
    @Test
    public void registrationDateGivesNextInspection() {
        JsonObject car = car(me, "京A00190", false);
        String carId = car.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", carId);
        CarMapActivity map = Robolectric.buildActivity(CarMapActivity.class, intent).setup().get();
        TextView annualDay = map.findViewById(R.id.tv_annualDayValue);
        CommunityStandIn.waitFor(() -> annualDay.getText().length() > 0);
        map.findViewById(R.id.annualLayout).performClick();
        // The annual card starts the edit screen through the application context, so the
        // application's shadow is polled.
        CommunityStandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarInfoEditActivity.class.getName(), next.getComponent().getClassName());
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, next).setup().get();
        ListView list = screen.findViewById(R.id.carInfoList);
        CommunityStandIn.waitFor(() -> list.getAdapter() != null && row(list, CarInfoDefine.CarInfoEnum.RegistrationDate) >= 0);

        list.performItemClick(null, row(list, CarInfoDefine.CarInfoEnum.RegistrationDate), 0);
        // The edit-car warning toast must not show, since the owner may edit the registration
        // date.
        assertFalse(screen.getString(R.string.editCarAlert).equals(ShadowToast.getTextOfLatestToast()));
        DatePickerRedDialog picker = (DatePickerRedDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is saved as 03 in onTime.
        picker.getDatePicker().updateDate(2020, 2, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        CommunityStandIn.settle();
        screen.findViewById(R.id.btn).performClick();
        CommunityStandIn.waitFor(screen::isFinishing);
        assertEquals("2020-03-01", Json.str(car, "onTime"));

        Intent remind = new Intent(RuntimeEnvironment.getApplication(), CarRemindActivity.class)
                .putExtra("which", 6).putExtra("state", "1").putExtra("currentCarId", carId);
        CarRemindActivity annual = Robolectric.buildActivity(CarRemindActivity.class, remind).setup().get();
        TextView end = annual.findViewById(R.id.endValue);
        CommunityStandIn.waitFor(() -> end.getText().length() > 0);
        // The next inspection keeps the registration month and day and lies after today; with
        // yyyy-MM-dd text, compareTo orders dates correctly.
        assertTrue(end.getText().toString().endsWith("-03-01"));
        assertTrue(end.getText().toString().compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) > 0);
    }

    /** taps the row at this position of the privacy list, then lays the list out again */
    private static void tapRow(RecyclerView list, int position) {
        // After the click, measure and layout at 1080 by 1920 make the RecyclerView create holders
        // for new rows; without it findViewHolderForAdapterPosition returns null for rows not yet
        // laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The name shown in the row at that position; the holder must already exist, as tapRow's
     * layout ensures.
     */
    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.privacy_name)).getText().toString();
    }

    // The privacy screen shows my own profile's certification switch; a car of its list
    // expands to the requests to see it; once one is agreed, the other is still listed
    @Test
    public void privacyListExpands() {
        Store.Account friend = standIn.account("13800000019", "朋友");
        Store.Account colleague = standIn.account("13800000029", "同事");
        JsonObject car = car(me, "京A00180", false);
        table("carApplies").add(Json.obj("id", "a19", "carId", car.get("id").getAsString(), "userId", friend.id, "type", "0", "state", "0"));
        table("carApplies").add(Json.obj("id", "a29", "carId", car.get("id").getAsString(), "userId", colleague.id, "type", "0", "state", "0"));
        PrivacySettingListActivity screen = Robolectric.buildActivity(PrivacySettingListActivity.class).setup().get();
        SlideSwitch certification = screen.findViewById(R.id.certification_ss);
        // The certification switch opens once my own profile has loaded.
        CommunityStandIn.waitFor(certification::isOpen);
        assertTrue(certification.isOpen());
        RecyclerView cars = screen.findViewById(R.id.recyclerView);
        CommunityStandIn.waitFor(() -> cars.getAdapter().getItemCount() == 1);
        cars.measure(0, 0);
        cars.layout(0, 0, 1080, 1920);

        tapRow(cars, 0);
        // Expanding the car adds its two requests: 1 car row + 2 = 3 items, the friend's first.
        assertEquals(3, cars.getAdapter().getItemCount());
        assertEquals("朋友", rowName(cars, 1));

        cars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.privacy_agree).performClick();
        // Agreeing collapses the list back to the single car row.
        CommunityStandIn.waitFor(() -> cars.getAdapter().getItemCount() == 1);
        cars.measure(0, 0);
        cars.layout(0, 0, 1080, 1920);
        tapRow(cars, 0); // the car's row, left expanded without its rows, closes
        tapRow(cars, 0);
        assertEquals(3, cars.getAdapter().getItemCount());
        assertEquals("同事", rowName(cars, 1));
        // After reopening, the colleague's waiting request comes first and the agreed friend
        // second, whose button now reads cancel.
        assertEquals("朋友", rowName(cars, 2));
        assertEquals(screen.getString(R.string.Common_cancel),
                ((TextView) cars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.privacy_agree)).getText().toString());
    }

    // A cancelled appeal leaves the list of my cars
    @Test
    public void cancelledAppealLeavesList() {
        Store.Account other = standIn.account("13800000027", "别人");
        car(other, "京C17018", false);
        car(me, "京A00170", false);
        // A waiting appeal of mine for the other account's plate, beside my own car.
        table("carAppeals").add(Json.obj("id", "ap1", "userId", me.id, "plateNumber", "京C17018", "plateNumberType", "0", "state", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAppealActivity.class)
                .putExtra("appealAction", CarAppealActivity.AppealAction.QUERY).putExtra("id", "ap1");
        CarAppealActivity screen = Robolectric.buildActivity(CarAppealActivity.class, intent).setup().get();
        TextView button = screen.findViewById(R.id.tv_btn);
        // Opened in query mode, the button reads cancel once the appeal has loaded.
        CommunityStandIn.waitFor(() -> "取消申诉".equals(button.getText().toString()));

        button.performClick();
        CommunityStandIn.waitFor(screen::isFinishing);
        // Cancelling stores state "3" on the appeal and finishes the screen.
        assertEquals("3", Json.str(table("carAppeals").get(0), "state"));
        CarManagerActivity manager = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        ListView mine = manager.findViewById(R.id.my_car_center_list);
        CommunityStandIn.waitFor(() -> mine.getAdapter().getCount() > 0);
        // settle runs after the first rows appear so any later update is in before counting; only
        // my own car remains, 1 entry.
        CommunityStandIn.settle();
        assertEquals(1, mine.getAdapter().getCount());
    }
}
