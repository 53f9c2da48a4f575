package cn.melsavan.icfw.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsavan.frame.utils.ArmsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;


import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AboutUsActivity;
import cn.melsavan.icfw.activity.CarMessageOnMapActivity;
import cn.melsavan.icfw.activity.FeedBackActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.activity.MessageNotificationSettingActivity;
import cn.melsavan.icfw.activity.MessageSettingActivity;
import cn.melsavan.icfw.activity.MoveCarQRCodeActivity;
import cn.melsavan.icfw.activity.MessageContentActivity;
import cn.melsavan.icfw.activity.NewMessageNotificationActivity;
import cn.melsavan.icfw.activity.ServiceActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueClientActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueProgressActivity;
import cn.melsavan.icfw.adapter.CarMessageSettingListAdapter;
import cn.melsavan.icfw.broadcastreceiver.PushReceiver;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.fragment.CommunityFragment2;
import cn.melsavan.icfw.fragment.ServiceFragment;
import cn.melsavan.icfw.home.mvp.ui.HomeFragment;
import cn.melsavan.icfw.realm.RealmManager;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.FunctionGridView;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.user_module.mvp.ui.activity.AccountSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SecurityActivity;
import cn.melsavan.icfw.user_module.mvp.ui.activity.SystemSettingActivity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.fragment.MineFragment;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Handler;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home jobs from the main screen, logged in, against the backend stand-in: the four
 * tabs, my car on the home map, the kept function grid, a message opened by type, the message
 * switch, the daily sign-in, feedback with a picture and the version on About; and a new
 * member's default grid, a car message on its map, a message kind's switches, clearing the cache and
 * the move-car code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        AppSingletons.resetRouter();
        AppSingletons.bindBleService();
        standIn = new CommunityStandIn();
        me = standIn.account("13800000020", "小明");
        standIn.logIn(me);
    }


    @After
    public void tearDown() {
        standIn.stopAfterTest();
    }

    private List<JsonObject> table(String name) {
        return standIn.table(name);
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** a message of mine as the backend keeps it */
    private JsonObject message(String id, String category, String msgCategory, String type, String carId) {
        JsonObject m = Json.obj("userId", me.id, "messageId", id, "category", category, "msgCategory", msgCategory,
                "type", type, "title", "标题" + id, "content", "内容" + id, "sendTime", "2026-12-15 08:00:0" + id.charAt(id.length() - 1),
                "carId", carId, "receiverRead", "0");
        table("messages").add(m);
        return m;
    }

    // the main screen: four tabs, the first one shown is the community (switchContent), then Mine and Home
    @Test
    public void mainScreenOpensWithItsTabs() {
        MainActivity main = openMain();
        Fragment first = tab(main, "TAB_FRIEND");
        assertTrue(first instanceof CommunityFragment2);
        assertTrue(first.isAdded());

        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        assertTrue(tab(main, "TAB_MINE") instanceof MineFragment);
        assertTrue(tab(main, "TAB_MINE").isVisible());

        main.findViewById(R.id.main_tab_home).performClick();
        idle();
        assertTrue(tab(main, "TAB_HOME") instanceof HomeFragment);
        assertTrue(tab(main, "TAB_HOME").isVisible());
        assertFalse(tab(main, "TAB_MINE").isVisible());
    }

    // My car's plate is the title of the home map
    @Test
    public void homeMapShowsMyCar() {
        addMyCar("京A07007");
        TextView title = homeShowing("京A07007").getView().findViewById(R.id.title);
        assertEquals("京A07007", title.getText().toString());
    }

    // Picking my car again on the home map keeps its newly reported position for the map
    @Test
    public void homeMapKeepsTheRefreshedCarState() {
        JsonObject state = addMyCar("京A07008");
        String carId = Json.str(state, "carId");
        HomeFragment home = homeShowing("京A07008");
        CommunityStandIn.settle();
        state.addProperty("address", "北京市海淀区");
        home.onItemClick(0);
        CommunityStandIn.waitFor(() -> "北京市海淀区".equals(RealmManager.getRealmManager().getCarData(carId).getAddress()));
        assertEquals("北京市海淀区", RealmManager.getRealmManager().getCarData(carId).getAddress());
    }

    /** my default car with a terminal, parked in 朝阳; returns its state as the stand-in keeps it */
    /** The home tab stores the category's messages; then its message list opens and shows them. */
    private MessageContentActivity openMessages(String category, String title, int count) {
        openMain().findViewById(R.id.main_tab_home).performClick();
        CommunityStandIn.waitFor(() -> MessageLocalDataSource.getInstance().getMessageListByCategoryFromDb(category).size() == count);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class)
                .putExtra("title", title).putExtra("category", category);
        MessageContentActivity list = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        ListView messages = list.findViewById(R.id.message_list);
        CommunityStandIn.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == count);
        return list;
    }

    private JsonObject addMyCar(String plate) {
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", me.id, "creatorId", me.id,
                "plateNumber", plate, "brand", "大众", "series", "朗逸", "hasTerminal", "1",
                "member", Json.obj("id", me.id, "name", me.nickname));
        table("cars").add(car);
        me.defaultCar = Json.str(car, "id");
        JsonObject state = Json.obj("carId", Json.str(car, "id"), "latitude", "39.9", "longitude", "116.4",
                "speed", "0", "direction", "0", "runningStatus", "1", "deviceStatus", "1",
                "happenDate", "2026-12-15 08:00:00", "address", "北京市朝阳区");
        table("carStates").add(state);
        return state;
    }

    /** the main screen's home tab, once its map's title shows the plate */
    private HomeFragment homeShowing(String plate) {
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_home).performClick();
        idle();
        HomeFragment home = (HomeFragment) tab(main, "TAB_HOME");
        TextView title = home.getView().findViewById(R.id.title);
        CommunityStandIn.waitFor(() -> plate.equals(title.getText().toString()));
        return home;
    }

    // A function added to my grid in "more functions" is kept for the home grid and sent to the backend
    @Test
    public void gridOrderIsKept() {
        ServiceActivity more = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        ServiceFragment fragment = (ServiceFragment) more.getSupportFragmentManager().getFragments().get(0);
        TextView manage = fragment.getView().findViewById(R.id.tv_right1);
        manage.performClick();
        List<BaseRole.FUNCTION_ENUM> before = new RoleManager(more).getRole().getGridFunction(316);
        BaseRole.FUNCTION_ENUM added = before.get(0);
        fragment.addFunction(0);
        manage.performClick();

        List<BaseRole.FUNCTION_ENUM> home = new RoleManager(RuntimeEnvironment.getApplication()).getRole().getGridFunction(315);
        assertEquals(added, home.get(home.size() - 1));
        // nothing shows the answer: the stand-in's list of my functions, once it holds the one added
        int sn = new RoleManager(more).getRole().getFunctionSn(added);
        CommunityStandIn.waitFor(() -> kept(String.valueOf(sn)));
        assertTrue(kept(String.valueOf(sn)));
    }

    /** whether the stand-in keeps this function (sn) among mine */
    private boolean kept(String sn) {
        List<JsonObject> services = table("memberServices");
        synchronized (services) {
            for (JsonObject s : services) {
                if (me.id.equals(Json.str(s, "userId")) && sn.equals(Json.str(s, "sn"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // The home grid keeps at least four functions; removing one of four is refused
    @Test
    public void gridKeepsFourFunctions() {
        ServiceActivity more = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        ServiceFragment fragment = (ServiceFragment) more.getSupportFragmentManager().getFragments().get(0);
        TextView manage = fragment.getView().findViewById(R.id.tv_right1);
        List<BaseRole.FUNCTION_ENUM> before = new RoleManager(more).getRole().getGridFunction(315);
        assertEquals(4, before.size());
        manage.performClick();
        fragment.removeFunction(0);
        manage.performClick();

        assertEquals(before, new RoleManager(more).getRole().getGridFunction(315));
        assertEquals("最少保留4个服务", ShadowToast.getTextOfLatestToast());
    }

    // A new member's home grid is the four the backend answers; 一键救援 opens the rescue screen
    @Test
    public void newMemberGridOpensRescue() {
        Context app = RuntimeEnvironment.getApplication();
        String prefs = "FunctionSp" + ArmsUtils.obtainAppComponentFromContext(app).userService().getUserId();
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_home).performClick();
        CommunityStandIn.waitFor(() -> app.getSharedPreferences(prefs, Context.MODE_PRIVATE).contains("HOME"));
        FunctionGridView grid = tab(main, "TAB_HOME").getView().findViewById(R.id.ll_services_grid);
        List<String> names = new ArrayList<>();
        View rescue = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.text)).getText().toString());
            rescue = names.get(i).equals(main.getString(R.string.oneKeyRescue)) ? cell : rescue;
        }
        assertEquals(names.toString(), 5, names.size());
        assertNotNull(names.toString(), rescue);

        rescue.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RescueClientActivity.class.getName(), opened.getComponent().getClassName());
    }

    // The home tab fetches my messages; in the message list a car message opens the car map, a fault report the H5 page
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' real text heights
    public void messageOpensByItsType() {
        message("9001", "0", "car", "0", "77");
        message("9002", "0", "car", "4", "77");
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_home).performClick();
        CommunityStandIn.waitFor(() -> MessageLocalDataSource.getInstance().getMessageListByCategoryFromDb("0").size() == 2);
        // the home list is as high as its four rows: the last one (小V系统) shows whole
        ListView home = tab(main, "TAB_HOME").getView().findViewById(R.id.lv_messageList);
        assertTrue(home.getChildAt(3).getBottom() + "px", home.getChildAt(3).getBottom() <= home.getHeight());
        // the car messages the backend is asked for from here on (the home tab's request is answered)
        AtomicInteger asked = new AtomicInteger();
        Handler listMessage = standIn.server.methods().get("ListMessage");
        standIn.server.methods().put("ListMessage", (req, call) -> {
            asked.addAndGet("car".equals(Json.str(req, "category")) ? 1 : 0);
            return listMessage.handle(req, call);
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class)
                .putExtra("title", "小V车辆").putExtra("category", "0");
        MessageContentActivity list = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        ListView messages = list.findViewById(R.id.message_list);
        CommunityStandIn.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        assertEquals(2, messages.getAdapter().getCount());
        // the list asks once for more than the two it keeps; the empty answer ends it
        CommunityStandIn.settle();
        assertEquals(1, asked.get());
        assertEquals("小V车辆", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // the title bar is one line: 返回 and the title share a row
        assertEquals(list.findViewById(R.id.ib_back).getTop(), list.findViewById(R.id.tv_title).getTop());

        messages.performItemClick(null, 0, 0);
        Intent first = shadowOf(list).getNextStartedActivity();
        messages.performItemClick(null, 1, 1);
        Intent second = shadowOf(list).getNextStartedActivity();
        List<String> opened = new ArrayList<>();
        opened.add(first.getComponent().getClassName());
        opened.add(second.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(CarMessageOnMapActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(JsBaseActivity.class.getName()));
    }

    // A message that came without a type shows as a plain row (no jump line) and a tap opens nothing
    @Test
    public void messageWithoutTypeShowsPlain() {
        message("9004", "0", "car", "4", "77").remove("type");
        MessageContentActivity list = openMessages("0", "小V车辆", 1);
        ListView messages = list.findViewById(R.id.message_list);
        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals(View.GONE, row.findViewById(R.id.ll_jump).getVisibility());
        messages.performItemClick(null, 0, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // A rescue message for neither the member nor the rescuer opens the rescue's progress
    @Test
    public void rescueMessageOpensItsProgress() {
        JsonObject m = message("9005", "1", "service", "22", "77");
        m.addProperty("rescueId", "r5");
        m.addProperty("rescueState", "1");
        m.addProperty("value2", "toShop");
        MessageContentActivity list = openMessages("1", "小V服务", 1);
        ListView messages = list.findViewById(R.id.message_list);
        messages.performItemClick(null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RescueProgressActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r5", opened.getStringExtra("id"));
    }

    // A car message opened from the list (as the list opens it) shows where it happened on its map, with its time; back leaves
    @Test
    public void carMessageShowsOnMap() {
        JsonObject m = message("9003", "0", "car", "9", "77");
        m.addProperty("latitude", "39.9");
        m.addProperty("longitude", "116.4");
        MessageData data = ProjectionApplication.getGson().fromJson(m, MessageData.class);
        CarMessageOnMapActivity map = Robolectric.buildActivity(CarMessageOnMapActivity.class,
                new Intent().putExtra("msg", data)).setup().get();
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(map.getWindow().getDecorView(), data.getSendTime()));
        assertTrue(CommunityStandIn.shows(map.getWindow().getDecorView(), data.getSendTime()));
        // the title bar is one line: 返回 and the title share a row
        assertEquals(map.findViewById(R.id.titleLeft).getTop(), map.findViewById(R.id.tv_title).getTop());
        // its title bar's back closes it
        map.findViewById(R.id.titleLeft).performClick();
        assertTrue(map.isFinishing());
    }

    // An opened notification of a car message brings the main screen, which opens the car messages
    @Test
    public void openedPushShowsItsMessages() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_tab_home).performClick();
        idle();

        new PushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA",
                "{\"method\":\"message\",\"type\":\"0\",\"messageId\":\"9001\",\"category\":\"0\"}"));
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        controller.newIntent(toMain);
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("0", opened.getStringExtra("category"));
        assertEquals("小V车辆", opened.getStringExtra("title"));
    }

    // Switching new-message alerts off reaches the backend
    @Test
    public void messageAlertSwitchedOff() {
        NewMessageNotificationActivity screen = Robolectric.buildActivity(NewMessageNotificationActivity.class).setup().get();
        SlideSwitch alert = screen.findViewById(R.id.newMessageAlert_ss);
        // the switch shows on once the screen has the stand-in's answer
        CommunityStandIn.waitFor(alert::isOpen);
        alert.setState(false);
        CommunityStandIn.waitFor(() -> "0".equals(Json.str(table("msgSwitches").get(0), "messageMasterSwitch")));
        assertEquals("0", Json.str(table("msgSwitches").get(0), "messageMasterSwitch"));
    }

    // A car message kind's voice switch, set off in its settings, comes back off (push still on)
    @Test
    public void messageKindVoiceSwitchComesBack() {
        NewMessageNotificationActivity alerts = Robolectric.buildActivity(NewMessageNotificationActivity.class).setup().get();
        CommunityStandIn.waitFor(((SlideSwitch) alerts.findViewById(R.id.newMessageAlert_ss))::isOpen);
        alerts.findViewById(R.id.carMessageNotify_ly).performClick();
        Intent carKinds = shadowOf(alerts).getNextStartedActivity();
        MessageNotificationSettingActivity kind = openKind(carKinds);
        assertEquals("故障报警", ((TextView) kind.findViewById(R.id.tv_title)).getText().toString());
        SlideSwitch voice = kind.findViewById(R.id.voiceMessageNotify_ss);
        assertTrue(voice.isOpen());
        voice.setState(false);
        CommunityStandIn.waitFor(() -> !table("msgSwitches").isEmpty()
                && "0".equals(Json.str(table("msgSwitches").get(0).getAsJsonObject("voiceSwitchMap"), "4")));

        kind = openKind(carKinds);
        assertFalse(((SlideSwitch) kind.findViewById(R.id.voiceMessageNotify_ss)).isOpen());
        assertTrue(((SlideSwitch) kind.findViewById(R.id.newMessageNotify_ss)).isOpen());
    }

    /** the car kinds' list as the backend answers it, then its first kind (fault) tapped */
    private MessageNotificationSettingActivity openKind(Intent carKinds) {
        MessageSettingActivity kinds = Robolectric.buildActivity(MessageSettingActivity.class, carKinds).setup().get();
        ListView rows = kinds.findViewById(R.id.msgList);
        CommunityStandIn.waitFor(() -> rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE);
        rows.getAdapter().getView(0, null, rows).performClick();
        return Robolectric.buildActivity(MessageNotificationSettingActivity.class, shadowOf(kinds).getNextStartedActivity()).setup().get();
    }

    // Signing in on the Mine tab; the second time the day is "already signed"
    /** A message-settings row view recycled for another position reports that position when tapped. */
    @Test
    public void recycledMessageSettingRowReportsItsPosition() {
        List<Map<String, String>> kinds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> kind = new HashMap<>();
            kind.put("title", "kind" + i);
            kind.put("imaage", String.valueOf(R.drawable.default_user));
            kinds.add(kind);
        }
        CarMessageSettingListAdapter adapter = new CarMessageSettingListAdapter(RuntimeEnvironment.getApplication(), kinds);
        AtomicInteger tapped = new AtomicInteger(-1);
        adapter.setListItemClickListener(tapped::set);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        row.findViewById(R.id.full_layout).performClick();
        assertEquals(1, tapped.get());
    }

    @Test
    public void signInTwiceIsAlreadySigned() {
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        MineFragment mine = (MineFragment) tab(main, "TAB_MINE");
        // the member's grade, from his points
        TextView grade = mine.getView().findViewById(R.id.tv_bonusPoint);
        CommunityStandIn.waitFor(() -> !grade.getText().toString().equals(main.getString(R.string.membershipGrade)));
        assertEquals("普通" + main.getString(R.string.membershipGrade), grade.getText().toString());
        TextView signText = mine.getView().findViewById(R.id.tv_signtext);
        String signed = main.getString(R.string.assignmented);
        mine.getView().findViewById(R.id.signLayout).performClick();
        // the tab reloads after the answer and shows the day signed
        CommunityStandIn.waitFor(() -> signed.equals(signText.getText().toString()));
        assertEquals(signed, signText.getText().toString());
        assertEquals(1, table("signs").size());

        // the button takes one tap in 1.5 s, timed on the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        mine.getView().findViewById(R.id.signLayout).performClick();
        CommunityStandIn.waitForToast("今日已签到");
        assertEquals(signed, signText.getText().toString());
        assertEquals(1, table("signs").size());
    }

    // A new nickname entered on the account screen reaches the backend
    @Test
    public void nicknameChangeReachesBackend() {
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // the change completes the profile the screen loaded: wait until it shows it
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), me.nickname));
        assertEquals("个人资料", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.singleTextComplete(2, "新昵称");
        // the list shows the new nickname once the stand-in took it
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), "新昵称"));
        assertEquals("新昵称", me.nickname);
        assertEquals("13800000020", me.mobile);
    }

    // A nickname whose update failed reaches the backend when it is entered again
    @Test
    public void nicknameEnteredAgainAfterAFailedUpdateReachesBackend() {
        Handler update = standIn.server.methods().get("UpdateUser");
        AtomicInteger sent = new AtomicInteger();
        standIn.server.methods().put("UpdateUser", (req, call) -> {
            if (sent.getAndIncrement() == 0) {
                throw new IllegalStateException("connection lost");
            }
            return update.handle(req, call);
        });
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), me.nickname));
        screen.singleTextComplete(2, "新昵称");
        // the failure is shown, and the list keeps the old nickname
        CommunityStandIn.waitForToast("Internal Server Error");
        assertTrue(CommunityStandIn.shows(screen.getWindow().getDecorView(), me.nickname));
        screen.singleTextComplete(2, "新昵称");
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), "新昵称"));
        assertEquals("新昵称", me.nickname);
    }

    // An edit on a profile that came without a nickname asks for the nickname
    @Test
    public void editWithoutNicknameAsksForIt() {
        me.realName = "王五";
        Handler userInfo = standIn.server.methods().get("QueryUserInfo");
        standIn.server.methods().put("QueryUserInfo", (req, call) -> {
            JsonObject profile = userInfo.handle(req, call);
            profile.remove("userNickname");
            return profile;
        });
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), "王五"));
        screen.singleTextComplete(1, "李四");
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.Nick_name_null_warning)));
    }

    // A new avatar picked on the account screen is uploaded and becomes my head picture
    @Test
    public void avatarReachesBackend() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // the upload completes the profile the screen loaded: wait until it shows it
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), me.nickname));
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setCut(true);
        media.setCutPath(picture.getAbsolutePath());
        chosen.add(media);
        shadowOf(screen).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        CommunityStandIn.waitFor(() -> !me.head.isEmpty());
        assertTrue(me.head, me.head.endsWith(".png"));
    }

    // A photo taken after an earlier pick is the one uploaded as the avatar
    @Test
    public void cameraAvatarAfterPickReachesBackend() throws Exception {
        AccountSettingActivity screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        CommunityStandIn.waitFor(() -> CommunityStandIn.shows(screen.getWindow().getDecorView(), me.nickname));
        shadowOf(screen).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, media("picked.png"));
        assertTrue(me.head, CommunityStandIn.waitFor(() -> me.head.endsWith("picked.png")));
        shadowOf(screen).callOnActivityResult(PictureConfig.REQUEST_CAMERA, Activity.RESULT_OK, media("camera.png"));
        assertTrue(me.head, CommunityStandIn.waitFor(() -> me.head.endsWith("camera.png")));
    }

    /** a picker or camera result holding one image file of this name */
    private static Intent media(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setPictureType("image/png");
        media.setCut(true);
        media.setCutPath(picture.getAbsolutePath());
        chosen.add(media);
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
    }

    // The login password changed in account security reaches the backend
    @Test
    public void passwordChangeReachesBackend() {
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        idle();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("changePasswordDialog");
        android.app.Dialog shown = dialog.getDialog();
        ((TextView) shown.findViewById(R.id.old_account_passwordET)).setText("abc123");
        ((TextView) shown.findViewById(R.id.new_account_pwdET)).setText("xyz789");
        ((TextView) shown.findViewById(R.id.new_account_besurepwdET)).setText("xyz789");
        shown.findViewById(R.id.alert_ok).performClick();
        CommunityStandIn.waitForToast("密码修改成功");
        assertEquals("xyz789", me.password);
    }

    // Feedback with a picture: the picture is uploaded, then AddAdvice carries its address
    @Test
    public void feedbackWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.feedback_content_edit)).setText("地图加载有点慢");
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        chosen.add(media);
        shadowOf(screen).callOnActivityResult(188, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        screen.findViewById(R.id.submit_button).performClick();

        CommunityStandIn.waitForToast(screen.getString(R.string.feedback_success));
        JsonObject advice = table("advices").get(0);
        assertEquals("地图加载有点慢", Json.str(advice, "content"));
        assertEquals(me.id, Json.str(advice, "userId"));
        assertEquals(1, advice.getAsJsonArray("images").size());
        assertFalse(advice.getAsJsonArray("images").get(0).getAsString().isEmpty());
    }

    // Feedback without text is not sent
    @Test
    public void emptyFeedbackIsNotSent() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.feedback_content_edit)).setText("  ");
        screen.findViewById(R.id.submit_button).performClick();
        idle();
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.feedback_content_hint)));
        assertTrue(table("advices").isEmpty());
    }

    // About shows the app's version
    @Test
    public void aboutShowsTheVersion() {
        Context app = RuntimeEnvironment.getApplication();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version);
        assertNotNull(version);
        assertTrue(version.getText().toString(), version.getText().toString().endsWith("V02.001.0007"));
        assertTrue(version.getText().toString().startsWith(app.getString(R.string.forAndroidDeviceVersion)));
    }

    // Clearing the cache empties the folder the settings row measures; a second tap finds none
    @Test
    public void clearCacheEmptiesItsFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File glide = new File(ArmsUtils.obtainAppComponentFromContext(app).cacheFile(), "Glide");
        glide.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glide, "picture.0"))) {
            out.write(new byte[2048]);
        }
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        idle();
        RecyclerView rows = settings.findViewById(R.id.rv_list);
        tapRow(rows, SystemAdapterEntity.ListItem.ClearCache.ordinal());
        assertEquals(settings.getString(R.string.clearCacheFinished), ShadowToast.getTextOfLatestToast());
        CommunityStandIn.waitFor(() -> glide.list().length == 0);
        assertEquals(0, glide.list().length);

        tapRow(rows, SystemAdapterEntity.ListItem.ClearCache.ordinal());
        assertEquals(settings.getString(R.string.noCache), ShadowToast.getTextOfLatestToast());
    }

    private static void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(position).performClick();
    }

    // The move-car screen shows my code and the picture of it
    @Test
    public void moveCarCodeShowsItsPicture() throws Exception {
        CommunityStandIn.trustStandIn();
        table("moveCars").add(Json.obj("id", standIn.store().nextId(), "userId", me.id, "code", "2718", "mobile", me.mobile));
        MoveCarQRCodeActivity screen = Robolectric.buildActivity(MoveCarQRCodeActivity.class).setup().get();
        ImageView picture = screen.findViewById(R.id.iv_QRcode);
        CommunityStandIn.waitFor(() -> picture.getDrawable() != null);
        assertTrue(CommunityStandIn.shows(screen.getWindow().getDecorView(), "code:2718"));
        assertNotNull(picture.getDrawable());
        // big enough to be scanned from the screen
        assertTrue(picture.getWidth() + "px", picture.getWidth() >= 150 && picture.getHeight() >= 150);
    }

    // A move-car sticker nobody bound, scanned on Home by a new member, is bound to the member's number
    @Test
    public void unboundStickerIsBoundFromHome() throws Exception {
        Store.Account member = standIn.account("13800000021", "小红");
        standIn.logIn(member);
        MainActivity main = openMain();
        main.findViewById(R.id.main_tab_home).performClick();
        idle();
        // a mistyped code is no printed sticker: it is refused, not bound
        tab(main, "TAB_HOME").onActivityResult(HomeFragment.CAPTURE, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://" + standIn.server.domain() + "/index.html?type=5&id=3142"));
        CommunityStandIn.settle();
        assertTrue(table("moveCars").isEmpty());
        tab(main, "TAB_HOME").onActivityResult(HomeFragment.CAPTURE, Activity.RESULT_OK,
                new Intent().putExtra("result", "https://" + standIn.server.domain() + "/index.html?type=5&id=3141"));
        CommunityStandIn.waitFor(() -> !table("moveCars").isEmpty());
        assertEquals("3141", Json.str(table("moveCars").get(0), "code"));
        assertEquals(member.id, Json.str(table("moveCars").get(0), "userId"));
        assertEquals(member.mobile, Json.str(table("moveCars").get(0), "mobile"));
    }
}
