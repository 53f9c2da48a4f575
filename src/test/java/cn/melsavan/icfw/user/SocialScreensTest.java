/*
 * End-to-end screen tests for groups, friends, moments, sharing and user pages. They run under
 * Robolectric against one StandInServer that is started once for the class with the stubs/server
 * directory. Each test seeds accounts and rows in the server's Store, logs in through a LoginModel
 * or the login screen, builds screens with Robolectric and clicks their views. It then checks both
 * what the screens show and what the Store received. Screen work finishes asynchronously, so
 * checks go through await, which idles the main looper and polls a condition for up to 20 seconds.
 * The tests use distinct account numbers and IM group ids.
 */
package cn.melsavan.icfw.user;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.AlbumActivity;
import cn.melsavan.icfw.activity.ChatActivity;
import cn.melsavan.icfw.activity.EditTextActivity;
import cn.melsavan.icfw.activity.FriendCircleHistoryActivity;
import cn.melsavan.icfw.activity.FriendInGroupSimpleInfoActivity;
import cn.melsavan.icfw.activity.FriendListInGroupActivity;
import cn.melsavan.icfw.activity.GroupAnnouncementActivity;
import cn.melsavan.icfw.activity.GroupInformationActivity;
import cn.melsavan.icfw.activity.InviteFriendJoinGroupActivity;
import cn.melsavan.icfw.activity.MyInfoActivity;
import cn.melsavan.icfw.activity.MineShareActivity;
import cn.melsavan.icfw.activity.NewFriendListActivity;
import cn.melsavan.icfw.activity.ShareConversationActivity;
import cn.melsavan.icfw.activity.ShareMemListActivity;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.fragment.ShareConversationFragment;
import cn.melsavan.module_login.mvp.model.LoginModel;
import cn.melsavan.module_login.mvp.ui.activity.LoginActivity;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.entity.PostData;
import io.reactivex.Observable;
import standin.StandInServer;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups and user pages on the screens: messages typed in a group's chat screen by a user logged in on the
 * login screen are delivered and show in the conversation
 * (under the group's name, with the group's latest announcement above it), and a user's home page opened by the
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
        // Stopped only after the last test. Rows a test writes stay in the Store for the tests
        // after it until then.
        server.stop();
    }

    /** Each test has a new Application: the singletons must not keep the previous one. */
    @Before
    public void freshSingletons() {
        AppSingletons.reset();
        AppSingletons.resetRouter();
    }

    /** The owner, logged in on the login screen, sends two messages in the group chat: both delivered and shown. */
    @Test
    public void groupMessagesShowInTheConversation() throws Exception {
        // The returned LoginModel is not kept here, because this test logs in through
        // LoginActivity instead.
        CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000051");
        Store.Account member = CommunityStandIn.account(server.store(), "13800000052");
        // group stores a fleet row with owner and member and returns its id. The IM group id ties
        // it to the chat conversation used below.
        String fleetId = group(owner, member, "im-group-51");
        // The notice row points at the group by fleetId. Its content is what the chat screen's
        // marquee is expected to show.
        JsonObject notice = new JsonObject();
        notice.addProperty("id", server.store().nextId());
        notice.addProperty("fleetId", fleetId);
        notice.addProperty("title", "集合");
        notice.addProperty("content", "周六八点南门集合");
        notice.addProperty("sendTime", "2026-01-01 08:00:00");
        server.store().table("fleetNotice").add(notice);

        // setup() drives the activity through create, start, resume and visible, so its views
        // exist and can be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(cn.melsavan.module_login.R.id.et_login_userName)).setText(owner.mobile);
        ((EditText) login.findViewById(cn.melsavan.module_login.R.id.et_login_userPwd)).setText("pw1234");
        // The click starts an asynchronous login, so nothing can be asserted until the await below
        // sees its result.
        login.findViewById(cn.melsavan.module_login.R.id.LoginBtn).performClick();
        // logged in, the login screen goes on to the main screen
        await(() -> {
            // peekNextStartedActivity leaves the intent queued. Returning null until the
            // MainActivity intent appears keeps await polling.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && "cn.melsavan.icfw.activity.MainActivity".equals(next.getComponent().getClassName()) ? next : null;
        });

        // Passed as the "group" extra: the id links to the stored fleet row, and imGroupId to the
        // IM conversation.
        FleetData group = new FleetData();
        group.setId(fleetId);
        group.setName("车聊群");
        group.setImGroupId("im-group-51");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP)
                .putExtra(EaseConstant.EXTRA_USER_ID, "im-group-51")
                .putExtra("group", group);
        // the group's name as the group list registers it: the chat's title, not the app's label
        ImHelpController.getInstance().setChartGroupUserinfo("im-group-51", "im-group-51", "车聊群", "");
        // Registered before the screen is built, because the title is checked right after setup
        // without any waiting.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("车聊群", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        TextView marquee = chat.findViewById(R.id.tv_marquee);
        // The announcement arrives asynchronously, so the test waits until the marquee text equals
        // the stored notice's content.
        await(() -> "周六八点南门集合".contentEquals(marquee.getText()) ? marquee : null);

        EaseChatInputMenu input = chat.findViewById(R.id.input_menu);
        String[] texts = {"大家好", "周六见"};
        for (String text : texts) {
            // find returns the first Button in a depth-first walk of the input menu. Clicking it
            // sends whatever text the edit box holds at that moment, so the text is set before
            // each click.
            input.getEditText().setText(text);
            find(input, Button.class).performClick();
        }

        // The conversation is keyed by the IM group id, not the fleet id.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("im-group-51").getAllMessages();
        ListView list = chat.findViewById(android.R.id.list);
        // Idling lets the chat list's adapter take in the sent messages before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        assertEquals(2, list.getAdapter().getCount());
        // Message i is expected to be texts[i], so the conversation and the list keep send order.
        for (int i = 0; i < 2; i++) {
            assertEquals(texts[i], ((EMTextMessageBody) sent.get(i).getBody()).getMessage());
            assertEquals(EMMessage.ChatType.GroupChat, sent.get(i).getChatType());
            assertEquals(EMMessage.Status.SUCCESS, sent.get(i).getStatus());
            // getView with a null convertView inflates a fresh row, whose text view is then read.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        }
    }

    /** The group's owner opens its announcements from the group's page and posts two: both are listed. */
    @Test
    public void ownerPostsAnAnnouncement() throws Exception {
        // Here login goes straight through the LoginModel. await(Observable) blocks until the
        // login emits a value or an error.
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000055");
        String fleetId = group(owner, CommunityStandIn.account(server.store(), "13800000056"), "im-group-55");
        await(model.login(owner.mobile, "pw1234"));
        FleetData group = new FleetData();
        group.setId(fleetId);
        // Only the id is set on the FleetData. The name shown must therefore come from the stored
        // fleet row, which group() named as the await expects.
        GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupInformationActivity.class).putExtra("group", group)).setup().get();
        TextView name = info.findViewById(R.id.group_name_TV);
        await(() -> "车聊群".contentEquals(name.getText()) ? name : null);
        // the group's rows are on the window; the car club's controls of the shared layout are not
        assertTrue(info.findViewById(R.id.allfriends_in_group_RL).getHeight() > 0);
        // The window was laid out by setup, so a height above zero means the group rows are really
        // displayed, while isShown checks the right-hand control is not.
        assertFalse(info.findViewById(R.id.txt_right).isShown());
        info.findViewById(R.id.group_announcement).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only
        // intents started later.
        GroupAnnouncementActivity notices = Robolectric.buildActivity(GroupAnnouncementActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        View add = notices.findViewById(R.id.iv_right1);
        // The owner is the one logged in, and the add icon must be visible to him.
        assertEquals(View.VISIBLE, add.getVisibility());
        ListView list = notices.findViewById(R.id.announcementLV);
        String[] contents = {"八点南门", "九点东门"};
        for (int i = 0; i < contents.length; i++) {
            // Copied into an effectively final local for the lambda. The list must reach 1 row
            // after the first post and 2 after the second.
            int posted = i + 1;
            add.performClick();
            // The editor is built from the intent the notices screen started. That same intent is
            // handed back with receiveResult so the screen can match the result to its request.
            Intent editIntent = shadowOf(notices).getNextStartedActivity();
            EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, editIntent).setup().get();
            // the editor's title is the one its notice mode writes, not the setTitle text before it
            assertEquals(edit.getString(R.string.newGroupAnnouncement), ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
            ((EditText) edit.findViewById(R.id.title)).setText("周六集合");
            ((EditText) edit.findViewById(R.id.content)).setText(contents[i]);
            // Robolectric records the result code and intent the editor sets, and they are read
            // back on the next line.
            edit.findViewById(R.id.action).performClick();
            // Delivers the editor's result to the notices screen's onActivityResult, which is
            // where the new notice gets sent and the list refreshed.
            shadowOf(notices).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // listed as soon as it is posted
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == posted ? list : null);
        }
        // Rows are kept in insertion order, so row 0 holds the first posted content.
        assertEquals(2, server.store().table("fleetNotice").size());
        assertEquals("八点南门", server.store().table("fleetNotice").get(0).get("content").getAsString());
    }

    /** A group member taps a stranger in the group's member list and asks him to be a friend. */
    @Test
    public void strangerInTheGroupIsAskedToBeAFriend() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account stranger = CommunityStandIn.account(server.store(), "13800000057");
        Store.Account me = CommunityStandIn.account(server.store(), "13800000058");
        String fleetId = group(stranger, me, "im-group-57");
        await(model.login(me.mobile, "pw1234"));
        FleetData group = new FleetData();
        group.setId(fleetId);
        FriendListInGroupActivity members = Robolectric.buildActivity(FriendListInGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendListInGroupActivity.class).putExtra("group", group)).setup().get();
        ExpandableListView list = members.findViewById(R.id.invite_carFriendListView);
        // One group row per member is expected, and the list fills asynchronously.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2 ? list : null);
        // The member order is not fixed, so the stranger's row is found by id. For example, if
        // group 0 is "me", row becomes 1.
        int row = stranger.id.equals(((MemberData) list.getExpandableListAdapter().getGroup(0)).getId()) ? 0 : 1;
        // performItemClick positions count header views, so the header count is added. The null
        // view and id 0 are enough for the click handler here.
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        FriendInGroupSimpleInfoActivity card = Robolectric.buildActivity(FriendInGroupSimpleInfoActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        icfw.melsavan.cn.communitylib.CommunityStandIn.settle();
        View add = card.findViewById(R.id.friend_button_add_or_delete_friend);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        EditTextActivity ask = Robolectric.buildActivity(EditTextActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        // tv_right1 sends the request with whatever text the editor was opened with.
        ask.findViewById(R.id.tv_right1).performClick();
        // the screen says the request went out
        TextView title = ask.findViewById(R.id.tv_title);
        // The title text switches to the success string once the server accepts the request.
        await(() -> ask.getString(R.string.feedback_success).contentEquals(title.getText()) ? title : null);
        // Row 0 is taken as this request, and its sender and receiver are checked by account id.
        JsonObject apply = server.store().table("friendApply").get(0);
        assertEquals(me.id, apply.get("fromId").getAsString());
        assertEquals(stranger.id, apply.get("toId").getAsString());
    }

    /** The home page the community opens by "startmyinfo" follows the user, then unfollows him. */
    @Test
    public void homePageFollowsAndUnfollows() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000053");
        Store.Account other = CommunityStandIn.account(server.store(), "13800000054");
        await(model.login(me.mobile, "pw1234"));
        // A post by other, so his home page has at least one entry to list.
        JsonObject post = new JsonObject();
        post.addProperty("id", server.store().nextId());
        post.addProperty("authorId", other.id);
        post.addProperty("postType", "post");
        post.addProperty("content", "TA写的一条");
        server.store().table("post").add(post);

        Intent intent = new Intent("startmyinfo").putExtra("id", other.id);
        // Resolving the implicit "startmyinfo" intent through the package manager proves the
        // manifest maps that action to MyInfoActivity.
        assertEquals(MyInfoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Made explicit only so Robolectric can build the activity. The "id" extra stays the same.
        intent.setClass(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        MyInfoActivity page = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.user_name);
        // The nickname shown is loaded for the account whose id is in the extra, here other's.
        await(() -> other.nickname.contentEquals(name.getText()) ? name : null);
        DynamicAdapter posts = (DynamicAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        // The adapter's data stays empty until the posts request answers.
        await(() -> posts.getData().isEmpty() ? null : posts);
        assertEquals("TA写的一条", ((PostData) posts.getData().get(0)).getContent());
        TextView attend = page.findViewById(R.id.attend);
        // The first click should add a follow row for me→other. Both the Store and the button
        // label are awaited, because they update at different times.
        attend.performClick();
        await(() -> follows(me.id, other.id) ? attend : null);
        await(() -> page.getString(R.string.attentioned).contentEquals(attend.getText()) ? attend : null);
        // The second click should remove the row, so the wait ends when follows turns false.
        attend.performClick();
        await(() -> follows(me.id, other.id) ? null : attend);
    }

    /** The moments page of a member whose gender is not set shows him with the female icon. */
    @Test
    public void momentsOfMemberWithoutGender() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000068");
        Store.Account other = CommunityStandIn.account(server.store(), "13800000069");
        await(model.login(me.mobile, "pw1234"));
        // Only id and nickname are set, and the gender is never set.
        MemberData member = new MemberData();
        member.setId(other.id);
        member.setNickname(other.nickname);
        FriendCircleHistoryActivity page = Robolectric.buildActivity(FriendCircleHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendCircleHistoryActivity.class).putExtra("memberData", member)).setup().get();
        assertEquals(other.nickname, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The shadow drawable remembers the resource it was created from, which identifies the
        // icon used as the background.
        assertEquals(R.drawable.icon_female, shadowOf(((ImageView) page.findViewById(R.id.sexImage)).getBackground()).getCreatedFromResId());
    }

    /** A moment goes out with the two pictures picked in the album (AlbumActivity's result). */
    @Test
    public void momentGoesOutWithTwoAlbumPictures() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000061");
        await(model.login(me.mobile, "pw1234"));
        // The pictures are inserted before the album screen is built, so its grid can list them.
        takePictures(2);
        MineShareActivity moment = Robolectric.buildActivity(MineShareActivity.class).setup().get();
        ((EditText) moment.findViewById(R.id.share_content_edit)).setText("周末洗车");
        ((GridView) moment.findViewById(R.id.share_content_gridView)).performItemClick(null, 0, 0);
        // The grid tap opens a dialog. Its alert_cancel button is the one that leads on to the
        // album, which is the activity started for result next.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_cancel).performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(moment).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        // Idling lets the album load the MediaStore pictures into its grid before the cells are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView pictures = album.findViewById(R.id.album_grid);
        // Clicks the image in each laid-out cell, so both inserted pictures get picked.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            pictures.getChildAt(i).findViewById(R.id.id_item_image).performClick();
        }
        album.findViewById(R.id.album_ok).performClick();
        // The album's result code and intent go back to the share screen under the intent it
        // started the album with.
        shadowOf(moment).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // tv_right1 posts the moment.
        moment.findViewById(R.id.tv_right1).performClick();
        // the screen closes once the moment is posted
        await(() -> moment.isFinishing() ? moment : null);
        // Filtering by this account's id picks out the moment just posted from posts by other
        // accounts.
        JsonObject sent = server.store().table("post").stream()
                .filter(p -> me.id.equals(p.get("authorId").getAsString())).findFirst().orElse(null);
        assertNotNull(sent);
        assertEquals("周末洗车", sent.get("content").getAsString());
        assertEquals(2, sent.getAsJsonArray("images").size());
    }

    /** A moment without text or pictures is not sent. */
    @Test
    public void emptyMomentIsNotSent() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000067");
        await(model.login(me.mobile, "pw1234"));
        MineShareActivity moment = Robolectric.buildActivity(MineShareActivity.class).setup().get();
        ((EditText) moment.findViewById(R.id.share_content_edit)).setText("  ");
        // The text holds only spaces, and the toast asserted next shows the screen treats it as
        // empty.
        moment.findViewById(R.id.tv_right1).performClick();
        // The toast is read right after the click, with no wait, so the check happens before any
        // network call.
        assertEquals(moment.getString(R.string.plaseEditContent), ShadowToast.getTextOfLatestToast());
        // Awaited work is settled before the Store is read, so a post sent late would still be
        // caught.
        icfw.melsavan.cn.communitylib.CommunityStandIn.settle();
        assertFalse(server.store().table("post").stream().anyMatch(p -> me.id.equals(p.get("authorId").getAsString())));
    }

    /** A post is shared in the app to a friend picked in the friend list (his chat opens under his nickname), then to a conversation. */
    @Test
    public void postIsSharedToAFriendAndAConversation() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000064");
        Store.Account friend = CommunityStandIn.account(server.store(), "13800000065");
        Store.Account other = CommunityStandIn.account(server.store(), "13800000066");
        // Two rows, one per direction, so each account has the other as a friend.
        server.store().table("friend").add(friend(me, friend));
        server.store().table("friend").add(friend(friend, me));
        await(model.login(me.mobile, "pw1234"));
        // Sending a message to other creates a conversation with him, which the share screen then
        // lists.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", other.imid));
        ShareData post = new ShareData();
        post.setId("p64");
        post.setShareTitle("新车提了");
        post.setShareType("9");
        ShareConversationActivity share = Robolectric.buildActivity(ShareConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareConversationActivity.class).putExtra("shareData", post)).setup().get();

        // layout_friend starts the friend list for a result.
        share.findViewById(R.id.layout_friend).performClick();
        ShadowActivity.IntentForResult toFriends = shadowOf(share).getNextStartedActivityForResult();
        ShareMemListActivity friends = Robolectric.buildActivity(ShareMemListActivity.class, toFriends.intent).setup().get();
        ListView list = friends.findViewById(R.id.friendList);
        // Waits for at least one row past the headers. The friend list loads asynchronously.
        await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() ? list : null);
        // The first row after the headers is the only friend.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a DialogFragment found by its tag. Clicking alert_ok shares the post
        // into the friend's conversation.
        shareDialog(friends).findViewById(R.id.alert_ok).performClick();
        // The shared message carries the post id in the "id" attribute. The "" default makes a
        // missing attribute fail the comparison.
        assertEquals("p64", EMClient.getInstance().chatManager().getConversation(friend.imid).getLastMessage().getStringAttribute("id", ""));
        // the chat it opens is titled with the friend's nickname, not his IM id
        Intent toChat = (Intent) await(() -> shadowOf(friends).peekNextStartedActivity());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        assertEquals(friend.nickname, ((TextView) chat.findViewById(R.id.title)).getText().toString());

        ListView conversations = share.findViewById(R.id.list);
        // Clicks the first conversation row after the headers, which the assertion below expects
        // to be the conversation with other.
        conversations.performItemClick(null, conversations.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        shareDialog(share).findViewById(R.id.alert_ok).performClick();
        assertEquals("p64", EMClient.getInstance().chatManager().getConversation(other.imid).getLastMessage().getStringAttribute("id", ""));
    }

    /** The share screen, recreated from a state saved after the account was logged in on another device, opens again. */
    @Test
    public void shareScreenComesBackAfterLoginElsewhere() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        await(model.login(CommunityStandIn.account(server.store(), "13800000059").mobile, "pw1234"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareConversationActivity.class).putExtra("shareData", new ShareData());
        // The controller is kept so the activity's later lifecycle steps can be driven by hand.
        ActivityController<ShareConversationActivity> first = Robolectric.buildActivity(ShareConversationActivity.class, intent).setup();
        Fragment shown = first.get().getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // The fragment's connection listener is read by reflection, so the disconnect can be fed
        // to it directly.
        Field listener = ShareConversationFragment.class.getDeclaredField("connectionListener");
        listener.setAccessible(true);
        // the chat service reports the account logged in on another device
        ((EMConnectionListener) listener.get(shown)).onDisconnected(206);
        Bundle saved = new Bundle();
        // State is saved after pause and before stop and destroy, in the order a real recreation
        // follows.
        first.pause().saveInstanceState(saved).stop().destroy();

        // setup(saved) hands the bundle to the new activity, so its fragment is restored from
        // saved state rather than created fresh.
        ShareConversationActivity again = Robolectric.buildActivity(ShareConversationActivity.class, intent).setup(saved).get();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.framelayout).isResumed());
    }

    // ---- helpers ----

    /** pictures taken with the phone's camera, as its MediaStore lists them */
    private static void takePictures(int count) throws Exception {
        // Each picture is a MediaStore row. The row's DATA path is queried back and a 40×30 PNG is
        // written there, so the file the album reads exists.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "car" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            try (Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // The query returns just the inserted row, and moveToNext moves onto it.
                c.moveToNext();
                File file = new File(c.getString(0));
                // The directories of the DATA path may not exist yet, so they are created before
                // writing.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    /** the share confirmation the screen shows (ShareDialogFragment) */
    private static android.app.Dialog shareDialog(android.support.v4.app.FragmentActivity screen) {
        // Finds the DialogFragment by the "shareDialogFragment" tag and returns its dialog, so its
        // buttons can be clicked.
        return ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shareDialogFragment")).getDialog();
    }

    /** a friendship row as the stand-in keeps it once a request is agreed */
    private static JsonObject friend(Store.Account a, Store.Account b) {
        // One direction of a friendship: userId has friendId as a friend, with an empty remark and
        // "0" in messageAlert.
        JsonObject f = new JsonObject();
        f.addProperty("userId", a.id);
        f.addProperty("friendId", b.id);
        f.addProperty("remark", "");
        f.addProperty("messageAlert", "0");
        return f;
    }

    /**
     * Scans the follow table for a row whose userId and refId both match. It returns false when
     * none does, including on an empty table.
     */
    private static boolean follows(String userId, String refId) {
        for (JsonObject f : server.store().table("follow")) {
            if (userId.equals(f.get("userId").getAsString()) && refId.equals(f.get("refId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order. It returns
     * the first match, or null if the tree holds none.
     */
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

    /** A group's member search: shortening the typed name finds again the members it matches. */
    @Test
    public void shorterMemberSearchFindsBothMembers() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000094");
        Store.Account me = CommunityStandIn.account(server.store(), "13800000095");
        // Set on the Account objects before the group is made and the login runs. Both names start
        // with "Zh", but only Zhang matches "zhan".
        owner.nickname = "Zhang";
        me.nickname = "Zhao";
        FleetData group = new FleetData();
        group.setId(group(owner, me, "im-group-94"));
        await(model.login(me.mobile, "pw1234"));
        FriendListInGroupActivity members = Robolectric.buildActivity(FriendListInGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendListInGroupActivity.class).putExtra("group", group)).setup().get();
        ExpandableListView list = members.findViewById(R.id.invite_carFriendListView);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2 ? list : null);
        // Called directly, as a search view's listener would call it. "zhan" leaves only Zhang,
        // which shows the match ignores case.
        members.onQueryTextChange("zhan");
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1 ? list : null);
        members.onQueryTextChange("zh");
        // The shorter text matches both names again, so the list must return to two groups.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2 ? list : null);
    }

    /** Inviting friends into a group: a typed name finds that friend, whichever row he is on. */
    @Test
    public void inviteSearchFindsTheFirstFriend() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000091");
        Store.Account alice = CommunityStandIn.account(server.store(), "13800000092");
        Store.Account bob = CommunityStandIn.account(server.store(), "13800000093");
        alice.nickname = "Alice";
        bob.nickname = "Bob";
        // One-way rows from me to each friend, which is what the invite list reads for the
        // logged-in user.
        for (Store.Account friend : new Store.Account[]{alice, bob}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", me.id);
            f.addProperty("friendId", friend.id);
            server.store().table("friend").add(f);
        }
        await(model.login(me.mobile, "pw1234"));
        InviteFriendJoinGroupActivity invite = Robolectric.buildActivity(InviteFriendJoinGroupActivity.class).setup().get();
        ExpandableListView list = invite.findViewById(R.id.invite_carFriendListView);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2 ? list : null);
        invite.onQueryTextChange("ali");
        await(() -> list.getExpandableListAdapter().getGroupCount() == 1 ? list : null);
        // The one group left is Alice's, whatever row she started on.
        assertEquals(alice.id, ((MemberData) list.getExpandableListAdapter().getGroup(0)).getId());
    }

    /** A friend request found by a typed name and deleted is that one; the other request stays listed. */
    @Test
    public void searchedFriendRequestIsTheOneDeleted() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account me = CommunityStandIn.account(server.store(), "13800000096");
        Store.Account alice = CommunityStandIn.account(server.store(), "13800000097");
        Store.Account bob = CommunityStandIn.account(server.store(), "13800000098");
        alice.nickname = "Alice";
        bob.nickname = "Bob";
        // Two pending requests addressed to me, both with state "0".
        for (Store.Account from : new Store.Account[]{alice, bob}) {
            JsonObject apply = new JsonObject();
            apply.addProperty("fromId", from.id);
            apply.addProperty("toId", me.id);
            apply.addProperty("state", "0");
            server.store().table("friendApply").add(apply);
        }
        await(model.login(me.mobile, "pw1234"));
        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        ListView list = requests.findViewById(R.id.newFriendListView);
        int header = list.getHeaderViewsCount();
        await(() -> list.getCount() == header + 2 ? list : null);
        // the second request of the full list is searched, so it is the first row shown
        MemberData searched = (MemberData) list.getItemAtPosition(header + 1);
        // Searching its nickname should leave one row, at position header.
        requests.onQueryTextChange(searched.getNickname());
        await(() -> list.getCount() == header + 1 ? list : null);
        // Long-clicks position header, the first row after the headers, which the filter made the
        // searched request.
        list.getOnItemLongClickListener().onItemLongClick(list, null, header, 0);
        // Confirms the delete. The awaited reload must list only the other request, and removeIf
        // then returns true only if that request is still stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        // reloaded after the delete: only the other request is listed
        await(() -> list.getCount() == header + 1
                && !searched.getId().equals(((MemberData) list.getItemAtPosition(header)).getId()) ? list : null);
        // the other request is still stored; it is removed, as other tests read this table
        assertTrue(server.store().table("friendApply").removeIf(a -> me.id.equals(a.get("toId").getAsString())
                && !searched.getId().equals(a.get("fromId").getAsString())));
    }

    /**
     * Stores a fleet row with a fresh id from nextId, a fixed name, the owner, the IM group id,
     * and both accounts as members. It returns the id.
     */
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
        // The deadline is 20 seconds of wall time from the first call.
        long end = System.currentTimeMillis() + 20000;
        // Each round idles the main looper so posted UI work runs, then sleeps 20 ms so background
        // threads can move on. A condition met on the third round ends the wait after about 60 ms.
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Past the deadline the supplier is asked once more. If it still gives null, the test
        // fails with "no answer".
        assertNotNull("no answer", result.get());
        // The supplier is called again here, so the value returned comes from a fresh call.
        return result.get();
    }

    private static Object await(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // The value and the error go into the same reference, so either one ends the wait. A later
        // emission overwrites an earlier one.
        observable.subscribe(result::set, result::set);
        return await(result::get);
    }
}
