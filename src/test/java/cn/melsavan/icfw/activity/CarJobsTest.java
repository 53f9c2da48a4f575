package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.car.carTrack.CarTrackListActivity;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.car_module.mvp.ui.activity.ControlActivity;
import cn.melsavan.icfw.car_module.utils.CarCheckUtil;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.realm.bean.DbCarData;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import io.realm.Realm;
import io.realm.RealmList;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car jobs (issue 10) through their own screens, against the backend stand-in: a logged-in
 * user adds a car, finds it from the car map, controls it, reads its tracks and shows the
 * move-car code; and the rules they rest on (a plate held by another account is refused, a
 * schedule needs its start time).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        standIn = new CommunityStandIn();
        me = standIn.account("13800000010", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** a car of the account as AddCar stores it; with a terminal it reports a position */
    private JsonObject car(Store.Account owner, String plate, boolean terminal) {
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", owner.id, "creatorId", owner.id,
                "plateNumber", plate, "brand", "大众", "series", "朗逸", "hasTerminal", terminal ? "1" : "0");
        standIn.table("cars").add(car);
        if (terminal) {
            standIn.table("carStates").add(Json.obj("carId", car.get("id").getAsString(), "latitude", "39.9",
                    "longitude", "116.4", "speed", "0", "direction", "0", "runningStatus", "1", "deviceStatus", "1",
                    "happenDate", "2026-12-15 08:00:00", "address", "北京市朝阳区"));
        }
        return car;
    }

    /** the car in the app's car cache, as the car map leaves it after loading the car list */
    private void cache(JsonObject car) {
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

    // J15: add a car with brand, series, type and plate on the add/edit screen
    @Test
    public void addCarOnEditScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoEditActivity.class)
                .putExtra("from", 31).putExtra("isAdd", true).putExtra("iscreator", true);
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();

        CarBrandData brand = new CarBrandData();
        brand.setBrandName("大众");
        screen.onActivityResult(17, 1, new Intent().putExtra("carBrand", brand));
        screen.onActivityResult(18, 1, new Intent().putExtra("carSerial", "朗逸"));
        screen.onActivityResult(20, 1, new Intent().putExtra("carModel", "2019款 1.5L 自动舒适版"));
        screen.onActivityResult(0x35, CarAddByPlateActivity.RESULT_PLATE,
                new Intent().putExtra("plateNumber", "京A12345").putExtra("plateNumberType", "0"));
        screen.findViewById(R.id.btn).performClick();

        CommunityStandIn.waitFor(() -> !table("cars").isEmpty());
        JsonObject stored = table("cars").get(0);
        assertEquals("京A12345", Json.str(stored, "plateNumber"));
        assertEquals("大众", Json.str(stored, "brand"));
        assertEquals("朗逸", Json.str(stored, "series"));
        assertEquals(me.id, Json.str(stored, "userId"));
        CommunityStandIn.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    // J15 rule: a plate that another account holds is not added again (223, the appeal's case)
    @Test
    public void plateOfAnotherAccountIsRefused() {
        Store.Account other = standIn.account("13800000011", "别人");
        car(other, "京B54321", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoEditActivity.class)
                .putExtra("from", 31).putExtra("isAdd", true).putExtra("iscreator", true);
        CarInfoEditActivity screen = Robolectric.buildActivity(CarInfoEditActivity.class, intent).setup().get();
        screen.onActivityResult(0x35, CarAddByPlateActivity.RESULT_PLATE,
                new Intent().putExtra("plateNumber", "京B54321").putExtra("plateNumberType", "0"));
        screen.findViewById(R.id.btn).performClick();

        CommunityStandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, table("cars").size());
        assertFalse(screen.isFinishing());
    }

    // J08: find the car from the car map
    @Test
    public void findCarFromCarMap() {
        JsonObject car = car(me, "京A00008", true);
        String carId = car.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMapActivity.class).putExtra("carid", carId);
        CarMapActivity screen = Robolectric.buildActivity(CarMapActivity.class, intent).setup().get();

        screen.findViewById(R.id.btn_findCar).performClick();

        CommunityStandIn.waitFor(() -> !table("carControls").isEmpty());
        JsonObject command = table("carControls").get(0);
        assertEquals(carId, Json.str(command, "carId"));
        assertEquals("13", Json.str(command, "type"));
        assertEquals("1", Json.str(command, "command"));
    }

    // J09: the "99" item opens the remote-start schedule of the car; a schedule needs its time
    @Test
    public void controlOpensStartSchedule() {
        JsonObject car = car(me, "京A00009", true);
        String carId = car.get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class).putExtra("carId", carId);
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, intent).setup().get();

        control.onGridItemClick(0, 0, "99");

        Intent next = shadowOf(control).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FireAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carId, next.getStringExtra("carId"));

        FireAppointmentActivity schedule = Robolectric.buildActivity(FireAppointmentActivity.class, next).setup().get();
        schedule.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("during", "10分钟"));
        assertEquals("10分钟", ((TextView) schedule.findViewById(R.id.tv_during)).getText().toString());
        schedule.findViewById(R.id.btn_save).performClick();
        // no start time yet: nothing is saved and the screen stays
        assertFalse(schedule.isFinishing());
        assertTrue(FireAppointmentActivity.getPreferences(schedule).getAll().isEmpty());
    }

    // J11: the track list of a month shows the trips the terminal reported
    @Test
    public void trackListShowsStoredTrips() {
        JsonObject car = car(me, "京A00011", true);
        String carId = car.get("id").getAsString();
        table("carTracks").add(Json.obj("id", "t1", "carId", carId, "beginTime", "2026-12-01 08:00:00",
                "endTime", "2026-12-01 08:30:00", "mileage", "12.5", "totalTime", "30", "totalOil", "1.0", "oilCost", "7.0"));
        table("carTracks").add(Json.obj("id", "t2", "carId", carId, "beginTime", "2026-12-01 18:00:00",
                "endTime", "2026-12-01 18:20:00", "mileage", "7.5", "totalTime", "20", "totalOil", "0.6", "oilCost", "4.2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTrackListActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id).putExtra("date", "2026-12-01");
        CarTrackListActivity screen = Robolectric.buildActivity(CarTrackListActivity.class, intent).setup().get();

        TextView mileage = screen.findViewById(R.id.tv_mileage);
        CommunityStandIn.waitFor(() -> mileage.getText().toString().startsWith("20"));
        assertEquals("20.0", mileage.getText().toString());
    }

    // J21: the move-car code bound to the account is shown with its number
    @Test
    public void moveCarCodeIsShown() {
        table("moveCars").add(Json.obj("id", "m1", "userId", me.id, "code", "MC100", "mobile", "13800000010"));
        MoveCarQRCodeActivity screen = Robolectric.buildActivity(MoveCarQRCodeActivity.class).setup().get();

        TextView code = screen.findViewById(R.id.tv_code);
        CommunityStandIn.waitFor(() -> code.getText().toString().contains("MC100"));
        assertEquals("code:MC100", code.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_haveCode).getVisibility());
    }

    // J13: the health check of an idle car that is on goes to the check screen with code 100
    @Test
    public void healthCheckStartsOnIdleCar() {
        JsonObject car = car(me, "京A00013", true);
        String carId = car.get("id").getAsString();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TerminalAbilityData obd = new TerminalAbilityData();
        obd.setTerminaltypeId(1L);

        new CarCheckUtil(host).startCheckCarTrouble(carId, Collections.singletonList(obd));

        CommunityStandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CarTroubleCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(carId, next.getStringExtra("carid"));
        assertEquals("100", next.getStringExtra("stateCode"));
        assertEquals(1, table("carChecks").size());
    }

    // J13 rule: a car that is driving is not checked (281): the user is asked first
    @Test
    public void healthCheckWaitsWhileDriving() {
        JsonObject car = car(me, "京A00014", true);
        String carId = car.get("id").getAsString();
        table("carStates").get(0).addProperty("runningStatus", "2");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TerminalAbilityData obd = new TerminalAbilityData();
        obd.setTerminaltypeId(1L);

        new CarCheckUtil(host).startCheckCarTrouble(carId, Collections.singletonList(obd));

        CommunityStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertTrue(table("carChecks").isEmpty());
    }

    // J17: a plate held by another account is appealed; a licence photo is required first
    @Test
    public void plateAppealIsSent() {
        Store.Account other = standIn.account("13800000017", "别人");
        car(other, "京C17017", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAppealActivity.class)
                .putExtra("appealAction", CarAppealActivity.AppealAction.CREATE)
                .putExtra("plateNumber", "京C17017").putExtra("plateNumberType", "0");
        CarAppealActivity screen = Robolectric.buildActivity(CarAppealActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_btn).performClick();
        assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(table("carAppeals").isEmpty());

        screen.createCarAppeal(Collections.singletonList("/upload/files/0/licence.jpg"));
        CommunityStandIn.waitFor(() -> !table("carAppeals").isEmpty());
        JsonObject appeal = table("carAppeals").get(0);
        assertEquals("京C17017", Json.str(appeal, "plateNumber"));
        assertEquals(me.id, Json.str(appeal, "userId"));
        assertEquals("0", Json.str(appeal, "state"));
    }

    // J20: a maintenance record of the car is saved with its date, mileage and cost
    @Test
    public void maintenanceRecordIsSaved() {
        JsonObject stored = car(me, "京A00020", false);
        CarData car = new CarData();
        car.setId(stored.get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainEditActivity.class)
                .putExtra("carData", car).putExtra("type", 0)
                .putExtra("timeValue", "2026-12-10").putExtra("rangeValue", "15000").putExtra("costValue", "680");
        MaintainEditActivity screen = Robolectric.buildActivity(MaintainEditActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_right1).performClick();

        CommunityStandIn.waitFor(() -> !table("carMaintains").isEmpty());
        JsonObject record = table("carMaintains").get(0);
        assertEquals(car.getId(), Json.str(record, "carId"));
        assertEquals("2026-12-10", Json.str(record, "happenDate"));
        assertEquals("15000", Json.str(record, "drivingRange"));
        assertEquals("680", Json.str(record, "cost"));
    }

    // J19: the annual-inspection reminder shows the car's inspection date
    @Test
    public void annualReminderShowsInspectionDate() {
        JsonObject car = car(me, "京A00019", false);
        car.addProperty("annualInspectDate", "2027-03-01 00:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarRemindActivity.class)
                .putExtra("which", 6).putExtra("state", "1").putExtra("currentCarId", car.get("id").getAsString());
        CarRemindActivity screen = Robolectric.buildActivity(CarRemindActivity.class, intent).setup().get();

        TextView end = screen.findViewById(R.id.endValue);
        CommunityStandIn.waitFor(() -> end.getText().length() > 0);
        assertEquals("2027-03-01", end.getText().toString());
    }

    // J14: asking the dash-cam of the car for a front picture reaches its terminal
    @Test
    public void dashCamPictureIsRequested() {
        JsonObject car = car(me, "京A00014", true);
        String carId = car.get("id").getAsString();
        cache(car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDrivingRecordActivity.class)
                .putExtra("carid", carId).putExtra("userid", me.id);
        CarDrivingRecordActivity screen = Robolectric.buildActivity(CarDrivingRecordActivity.class, intent).setup().get();

        View takePicture = new View(screen);
        takePicture.setId(R.id.takingPicture_front);
        screen.onClick(takePicture);

        CommunityStandIn.waitFor(() -> !table("drivingRecordShots").isEmpty());
        JsonObject shot = table("drivingRecordShots").get(0);
        assertEquals(carId, Json.str(shot, "carId"));
        assertEquals("0", Json.str(shot, "type"));
        assertEquals("0", Json.str(shot, "channelType"));
    }

    // J12: today's driving statistics of the car add up the trips the terminal reported
    @Test
    public void drivingStatisticsAddUpTodaysTrips() {
        JsonObject car = car(me, "京A00012", true);
        String carId = car.get("id").getAsString();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        table("carTracks").add(Json.obj("id", "s1", "carId", carId, "beginTime", today + " 00:10:00",
                "mileage", "30.5", "totalTime", "40", "totalOil", "2.4"));
        table("carTracks").add(Json.obj("id", "s2", "carId", carId, "beginTime", today + " 00:50:00",
                "mileage", "12.0", "totalTime", "20", "totalOil", "1.0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveStatisticalAnalysisActivity.class)
                .putExtra("from", "map").putExtra("carid", carId).putExtra("userid", me.id);
        DriveStatisticalAnalysisActivity screen = Robolectric.buildActivity(DriveStatisticalAnalysisActivity.class, intent).setup().get();

        TextView distance = screen.findViewById(R.id.driving_distance_tv);
        CommunityStandIn.waitFor(() -> distance.getText().toString().startsWith("42"));
        assertEquals("42.5", distance.getText().toString());
    }

    // J18: a friend's request to see my car is listed and, once agreed, the car is shared with them
    @Test
    public void carShareRequestIsAgreed() {
        Store.Account friend = standIn.account("13800000018", "朋友");
        JsonObject car = car(me, "京A00018", false);
        String carId = car.get("id").getAsString();
        table("carApplies").add(Json.obj("id", "a18", "carId", carId, "userId", friend.id, "type", "0", "state", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("carId", carId);
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();

        android.widget.ListView waiting = screen.findViewById(R.id.unAuthorizedListView);
        CommunityStandIn.waitFor(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        assertEquals(1, waiting.getAdapter().getCount());

        screen.AgreeAdd((cn.melsavan.icfw.domain.response.CarApplyData) waiting.getAdapter().getItem(0));
        CommunityStandIn.waitFor(() -> "1".equals(Json.str(table("carApplies").get(0), "state")));
        assertEquals("1", Json.str(table("carApplies").get(0), "state"));
    }
}
