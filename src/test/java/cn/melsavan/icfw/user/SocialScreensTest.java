package cn.melsavan.icfw.user;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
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

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ChatActivity;
import cn.melsavan.icfw.activity.MyInfoActivity;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import io.reactivex.Observable;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40 and J38 on the screens: a message typed in a group's chat screen shows in the conversation
 * (with the group's latest announcement above it), and a user's home page opened by the
 * community's implicit action "startmyinfo" follows and unfollows him.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocialScreensTest {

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

    /** J40: the owner's message sent in the group chat shows in the conversation. */
    @Test
    public void groupMessageShowsInTheConversation() throws Exception {
        LoginModel model = start();
        Store.Account owner = account("13800000051");
        Store.Account member = account("13800000052");
        String fleetId = group(owner, member, "im-group-51");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", server.store().nextId());
        notice.addProperty("fleetId", fleetId);
        notice.addProperty("title", "集合");
        notice.addProperty("content", "周六八点南门集合");
        notice.addProperty("sendTime", "2026-01-01 08:00:00");
        server.store().table("fleetNotice").add(notice);

        await(model.login(owner.mobile, "pw1234"));
        ImHelpController.getInstance().login_IM(owner.imid, "123456", owner.nickname);
        assertTrue(EMClient.getInstance().isLoggedInBefore());

        FleetData group = new FleetData();
        group.setId(fleetId);
        group.setName("车聊群");
        group.setImGroupId("im-group-51");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP)
                .putExtra(EaseConstant.EXTRA_USER_ID, "im-group-51")
                .putExtra("group", group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView marquee = chat.findViewById(R.id.tv_marquee);
        await(() -> "周六八点南门集合".contentEquals(marquee.getText()) ? marquee : null);

        EaseChatInputMenu input = chat.findViewById(R.id.input_menu);
        input.getEditText().setText("大家好");
        find(input, Button.class).performClick();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("im-group-51");
        EMMessage sent = conversation.getLastMessage();
        assertEquals("大家好", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(EMMessage.Status.SUCCESS, sent.getStatus());
        ListView list = chat.findViewById(android.R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("大家好", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    /** J38: the home page the community opens by "startmyinfo" follows the user, then unfollows him. */
    @Test
    public void homePageFollowsAndUnfollows() throws Exception {
        LoginModel model = start();
        Store.Account me = account("13800000053");
        Store.Account other = account("13800000054");
        await(model.login(me.mobile, "pw1234"));

        Intent intent = new Intent("startmyinfo").putExtra("id", other.id);
        assertEquals(MyInfoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        MyInfoActivity page = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.user_name);
        await(() -> other.nickname.contentEquals(name.getText()) ? name : null);
        TextView attend = page.findViewById(R.id.attend);
        attend.performClick();
        await(() -> follows(me.id, other.id) ? attend : null);
        await(() -> page.getString(R.string.attentioned).contentEquals(attend.getText()) ? attend : null);
        attend.performClick();
        await(() -> follows(me.id, other.id) ? null : attend);
    }

    // ---- helpers ----

    private static boolean follows(String userId, String refId) {
        for (JsonObject f : server.store().table("follow")) {
            if (userId.equals(f.get("userId").getAsString()) && refId.equals(f.get("refId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static LoginModel start() {
        Context app = RuntimeEnvironment.getApplication();
        CloudData cloud = new Gson().fromJson("{\"domainName\":\"" + server.domain() + "\"}", CloudData.class);
        LoginDataManager.getInstance().saveCloudData(cloud);
        return new LoginModel(ArmsUtils.obtainAppComponentFromContext(app).repositoryManager());
    }

    private static Store.Account account(String mobile) {
        Store.Account existing = server.store().accountByLogin(mobile);
        if (existing != null) {
            return existing;
        }
        Store.Account a = new Store.Account();
        a.id = server.store().nextId();
        a.uuid = "uuid-" + a.id;
        a.imid = "im" + a.id;
        a.mobile = mobile;
        a.password = "pw1234";
        a.nickname = "user" + a.id;
        a.shopId = "1001";
        server.store().accounts.put(a.id, a);
        return a;
    }

    private static String group(Store.Account owner, Store.Account member, String imGroupId) {
        String id = server.store().nextId();
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", "车聊群");
        f.addProperty("ownerId", owner.id);
        f.addProperty("imGroupId", imGroupId);
        JsonArray members = new JsonArray();
        members.add(owner.id);
        members.add(member.id);
        f.add("members", members);
        server.store().table("fleet").add(f);
        return id;
    }

    private static Object await(Supplier<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private static Object await(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        return await(result::get);
    }
}
