package cn.melsavan.icfw.services;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.DialogActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueCancleCauseActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueClientActivity;
import cn.melsavan.icfw.dialog.DialogData;
import cn.melsavan.icfw.service.IMService;
import cn.melsavan.icfw.service.SocketChatActivity;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import io.socket.client.IO;
import io.socket.client.Socket;
import standin.Json;
import standin.RescueImServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rescue chat over the Socket.IO stand-in: the rescuer writes while the owner is on
 * his rescue screen (its IMService bound as Android would); the owner opens the chat from the
 * message's banner and sees it once, answers, and the rescuer's device gets the answer once.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// the chat first: the app's IM state is process-wide, and a later owner's rescue screen binds its own
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RescueChatTest {

    private static CommunityStandIn standIn;
    private static RescueImServer im;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new CommunityStandIn();
        im = new RescueImServer(standIn.store());
        im.start();
    }

    private final List<ActivityController<RescueClientActivity>> rescueScreens = new ArrayList<>();

    /** the owner's rescue screen, left (destroyed) after the test: its timers stop with it */
    private RescueClientActivity open(Class<RescueClientActivity> screen) {
        rescueScreens.add(Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup());
        return rescueScreens.get(rescueScreens.size() - 1).get();
    }

    @After
    public void leaveRescueScreens() {
        rescueScreens.forEach(screen -> screen.pause().stop().destroy());
        CommunityStandIn.settle();
    }

    @AfterClass
    public static void stopStandIn() {
        im.stop();
        standIn.stop();
    }

    @Test
    public void ownerAndRescuerEachSeeTheOthersMessagesOnce() throws Exception {
        Store.Account rescuerAccount = standIn.account("13800000031", "救援员");
        Store.Account owner = standIn.account("13800000032", "车主");
        // the owner's open rescue, which the rescuer has taken
        standIn.table("rescues").add(Json.obj("id", "r31", "carId", "c31", "shopId", "1001",
                "member", Json.obj("id", owner.id, "nickname", owner.nickname),
                "worker", Json.obj("id", rescuerAccount.id, "nickname", rescuerAccount.nickname, "head", rescuerAccount.head),
                "state", Json.obj("state", "1", "happenDate", "2026-12-01 08:00:00")));
        standIn.logIn(owner);
        List<JSONObject> got = new CopyOnWriteArrayList<>();
        IO.Options options = new IO.Options();
        options.query = "id=" + rescuerAccount.id + "&role=rescuer&scene=rescue";
        options.forceNew = true;
        Socket rescuer = IO.socket(im.url(), options);
        // the rescuer's device, like IMService, leaves out the echo of its own messages
        rescuer.on(RescueImServer.NEW_MESSAGE, args -> {
            if (!((JSONObject) args[0]).optJSONObject("from").optString("id").equals(rescuerAccount.id)) {
                got.add((JSONObject) args[0]);
            }
        });
        rescuer.connect();

        IMService service = bindImService();
        // the owner is on his rescue screen when the rescuer writes; its banner leads to the chat
        RescueClientActivity rescue = open(RescueClientActivity.class);
        CommunityStandIn.waitFor(() -> service.getConnected() && rescuer.connected()
                && rescue.findViewById(R.id.msgImage).isShown());
        JSONObject reply = new JSONObject().put("chat_type", "chat")
                .put("from", new JSONObject().put("id", rescuerAccount.id).put("name", rescuerAccount.nickname).put("head", ""))
                .put("to", new JSONObject().put("id", owner.id))
                .put("payload", new JSONObject().put("body", new JSONObject().put("type", "txt").put("msg", "马上到")));
        rescuer.emit(RescueImServer.FROM_RESCUER, reply);
        // the banner shows over the owner's map, with the rescuer's words, and can be tapped
        View banner = rescue.findViewById(R.id.messageTitle);
        CommunityStandIn.waitFor(() -> banner.isShown() && banner.getHeight() > 0);
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        assertEquals("马上到", ((TextView) rescue.findViewById(R.id.messageMessage)).getText().toString());
        banner.performClick();
        SocketChatActivity chat = Robolectric.buildActivity(SocketChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = chat.findViewById(R.id.chat_list);
        CommunityStandIn.waitFor(() -> texts(list).contains("马上到"));
        assertEquals(java.util.Collections.singletonList("马上到"), texts(list));

        ((EditText) chat.findViewById(R.id.chat_input)).setText("车胎爆了");
        chat.findViewById(R.id.chat_send).performClick();
        CommunityStandIn.waitFor(() -> !got.isEmpty());
        CommunityStandIn.settle();
        assertEquals(1, got.size());
        assertEquals(owner.id, got.get(0).getJSONObject("from").getString("id"));
        assertEquals("车胎爆了", got.get(0).getJSONObject("payload").getJSONObject("body").getString("msg"));
        assertNotNull(im.relayed.get(1).get("timestamp"));
        assertEquals(java.util.Arrays.asList("马上到", "车胎爆了"), texts(list));
        // and what the rescuer writes while the chat is open shows once too
        reply.getJSONObject("payload").getJSONObject("body").put("msg", "还有五分钟");
        rescuer.emit(RescueImServer.FROM_RESCUER, reply);
        CommunityStandIn.waitFor(() -> texts(list).contains("还有五分钟"));
        CommunityStandIn.settle();
        assertEquals(java.util.Arrays.asList("马上到", "车胎爆了", "还有五分钟"), texts(list));

        // The owner's rescue screen is under its title bar, its cancel-rescue control named
        assertEquals(rescue.getString(R.string.oneKeyRescue), ((TextView) rescue.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("取消救援", ((TextView) rescue.findViewById(R.id.cancleYellow)).getText().toString());
        rescuer.close();
        service.onDestroy();
    }

    // An owner with no open rescue ticks two reasons in the reason grid; they go out with the
    // request confirmed under its word
    @Test
    public void rescueGoesOutWithTheTickedReasons() throws Exception {
        Store.Account owner = standIn.account("13800000033", "车主二");
        standIn.logIn(owner);
        IMService service = bindImService();
        RescueClientActivity rescue = open(RescueClientActivity.class);
        GridView reasons = rescue.findViewById(R.id.orderDetailDetailView);
        CommunityStandIn.waitFor(() -> reasons.getChildCount() > 2);
        reasons.getChildAt(0).findViewById(R.id.selectedLayout).performClick();
        reasons.getChildAt(2).findViewById(R.id.selectedLayout).performClick();
        View confirm = rescue.findViewById(R.id.rescue_confirm);
        assertEquals("确认救援", ((TextView) confirm.findViewById(R.id.rescueConfirmText)).getText().toString());
        int before = standIn.table("rescues").size();
        confirm.performClick();
        CommunityStandIn.waitFor(() -> standIn.table("rescues").size() > before);
        assertEquals("[\"1\",\"3\"]", standIn.table("rescues").get(before).get("reasons").toString());
        service.onDestroy();
    }

    // The owner finishes the rescue the rescuer has reached; the order page opens with its order
    @Test
    public void rescueFinishedOpensItsOrder() throws Exception {
        Store.Account rescuerAccount = standIn.account("13800000034", "救援员二");
        Store.Account owner = standIn.account("13800000035", "车主三");
        standIn.table("rescues").add(Json.obj("id", "r35", "carId", "c35", "shopId", "1001",
                "member", Json.obj("id", owner.id, "nickname", owner.nickname),
                "worker", Json.obj("id", rescuerAccount.id, "nickname", rescuerAccount.nickname, "head", rescuerAccount.head),
                "state", Json.obj("state", "2", "happenDate", "2026-12-01 08:00:00")));
        standIn.logIn(owner);
        IMService service = bindImService();
        RescueClientActivity rescue = open(RescueClientActivity.class);
        TextView finish = rescue.findViewById(R.id.rescueConfirmText);
        CommunityStandIn.waitFor(() -> "救援已完成".contentEquals(finish.getText()) && finish.isShown());
        rescue.findViewById(R.id.rescue_confirm).performClick();
        CommunityStandIn.waitFor(() -> rescue.isFinishing());
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsBaseActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("r35", order.getStringExtra("orderID"));
        service.onDestroy();
    }

    // An owner back on his waiting rescue ticks one more reason; the rescue keeps the reason it
    // had and gains the new one
    @Test
    public void reasonTickedOnWaitingRescueIsAdded() throws Exception {
        Store.Account owner = standIn.account("13800000036", "车主四");
        com.google.gson.JsonObject record = Json.obj("id", "r36", "carId", "c36", "shopId", "1001",
                "member", Json.obj("id", owner.id, "nickname", owner.nickname),
                "reasons", java.util.Collections.singletonList("1"),
                "state", Json.obj("state", "0", "happenDate", "2026-12-01 08:00:00"));
        standIn.table("rescues").add(record);
        standIn.logIn(owner);
        IMService service = bindImService();
        RescueClientActivity rescue = open(RescueClientActivity.class);
        GridView reasons = rescue.findViewById(R.id.orderDetailDetailView);
        CommunityStandIn.waitFor(() -> reasons.getChildCount() > 2
                && ((android.widget.CheckBox) reasons.getChildAt(0).findViewById(R.id.selected_ck)).isChecked());
        reasons.getChildAt(2).findViewById(R.id.selectedLayout).performClick();
        CommunityStandIn.waitFor(() -> !"[\"1\"]".equals(record.get("reasons").toString()));
        assertEquals("[\"1\",\"3\"]", record.get("reasons").toString());
        service.onDestroy();
    }

    // A second new-rescue alert reaching the open dialog is the one it shows and gives up
    @Test
    public void secondRescueAlertIsTheOneGivenUp() {
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, rescueAlert("r41", "救援一")).setup();
        DialogActivity dialog = controller.get();
        controller.newIntent(rescueAlert("r42", "救援二"));
        assertEquals("救援二", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.negative).performClick();
        Intent cause = shadowOf(dialog).getNextStartedActivity();
        assertEquals(RescueCancleCauseActivity.class.getName(), cause.getComponent().getClassName());
        assertEquals("r42", cause.getStringExtra("id"));
    }

    /** the new-rescue alert as the push handler opens it */
    private static Intent rescueAlert(String rescueId, String title) {
        DialogData data = new DialogData();
        data.setTitle(title);
        data.setMessage("有新的救援");
        data.setNegativeText("放弃");
        data.setPositiveText("处理");
        return new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("rescueId", rescueId).putExtra("data", data).putExtra("type", "110");
    }

    /** the owner's IMService, bound for the rescue screens as Android would */
    private static IMService bindImService() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), IMService.class).putExtra("role", "rescueder");
        IMService service = Robolectric.buildService(IMService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class), service.onBind(bind));
        return service;
    }

    /** the texts the chat list shows once its delayed refresh (100 ms) has run */
    private static List<String> texts(ListView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EMMessage m = (EMMessage) list.getAdapter().getItem(i);
            out.add(((EMTextMessageBody) m.getBody()).getMessage());
        }
        return out;
    }
}
