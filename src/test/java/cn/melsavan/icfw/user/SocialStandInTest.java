package cn.melsavan.icfw.user;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melsavan.frame.utils.ArmsUtils;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.ListMyFriendsResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryLatestFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.QueryNewFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryPersonalSpaceResponse;
import cn.melsavan.icfw.domain.space.SpaceData;
import cn.melsavan.icfw.sharelib.ShareUtils;
import cn.melsavan.icfw.space.UserSpaceContract;
import cn.melsavan.icfw.space.dataSource.UserSpaceRepository;
import cn.melsavan.icfw.space.dataSource.localData.UserSpaceLocalDataSource;
import cn.melsavan.icfw.space.dataSource.remoteData.UserSpaceRemoteDataSource;
import cn.melsavan.icfw.space.presenter.FriCirDetailAtyPresenter;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.module_login.mvp.model.LoginModel;
import entity.ShareData;
import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import io.reactivex.Observable;
import standin.StandInServer;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends, groups, the friend circle and sharing through the app's own social data layer against
 * the backend stand-in (started in-process, set as the app's cloud centre): a friend request
 * accepted by the other account, a group's information and announcement edited by its owner, a
 * friend-circle post with a picture liked and commented by a friend, and a share made through the
 * share board and the Umeng stand-in. Conscrypt is off: as the JVM's first provider it breaks the
 * JDK's TLS server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocialStandInTest {

    /**
     * Shared by every test in the class; its store is seeded directly to set up state and read
     * directly to check results.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The stubs/server path is relative, so it resolves against the working directory the
        // tests run in.
        server = new StandInServer(0, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /** A asks B to be friends with a message; B sees it, accepts; both list each other. */
    @Test
    public void friendRequestAcceptedByTheOtherAccount() throws Exception {
        // Logging in through this model decides which account the repository calls below act as.
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account a = CommunityStandIn.account(server.store(), "13800000041");
        Store.Account b = CommunityStandIn.account(server.store(), "13800000042");
        UserRepository users = users();

        // await only waits for an answer: a failed login would also end the wait, with the error
        // as its result.
        await(model.login(a.mobile, "pw1234"));
        AtomicReference<Object> direct = new AtomicReference<>();
        users.addFriend(b.id, callback(direct));
        // B lets no one add him without his consent: A has to ask first
        assertEquals("209", code(await(direct)));
        AtomicReference<Object> asked = new AtomicReference<>();
        // The message is built from A's nickname and is checked word for word on B's side.
        users.verifyFriend(b.id, "我是" + a.nickname, callback(asked));
        assertEquals("100", code(await(asked)));

        // From here on the calls act as B, the account that received the request.
        await(model.login(b.mobile, "pw1234"));
        AtomicReference<Object> applies = new AtomicReference<>();
        users.loadNewFriendListByUser(callback(applies));
        List<MemberData> requests = ((QueryNewFriendListByUserResponse) await(applies)).getMembers();
        assertEquals(1, requests.size());
        assertEquals(a.id, requests.get(0).getId());
        assertEquals("我是" + a.nickname, requests.get(0).getApplyInfo());
        // The pending request is expected in state "0" before B acts on it.
        assertEquals("0", requests.get(0).getState());
        AtomicReference<Object> accepted = new AtomicReference<>();
        // The same addFriend call that was refused to A before any request is what completes the
        // friendship when B makes it.
        users.addFriend(a.id, callback(accepted));
        assertEquals("100", code(await(accepted)));
        // friendIds lists the current user's friends, so B's side is checked here and A's after A
        // logs in again.
        assertEquals(Collections.singletonList(a.id), friendIds(users));

        await(model.login(a.mobile, "pw1234"));
        assertEquals(Collections.singletonList(b.id), friendIds(users));
        AtomicReference<Object> again = new AtomicReference<>();
        users.verifyFriend(b.id, "again", callback(again));
        // Once they are friends, asking again is expected to be answered 204 rather than 100.
        assertEquals("204", code(await(again)));
    }

    /** The owner renames his group and posts an announcement; a member may not edit it. */
    @Test
    public void groupInformationAndAnnouncementEditedByTheOwner() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account owner = CommunityStandIn.account(server.store(), "13800000043");
        Store.Account member = CommunityStandIn.account(server.store(), "13800000044");
        // The group is written straight into the store's fleet table instead of being created
        // through the app, with the owner and the member already in it.
        String fleetId = group(owner, member, "im-group-43");
        UserRepository users = users();

        await(model.login(owner.mobile, "pw1234"));
        // fleetInfo also asserts result code 100, so a refused read fails here.
        FleetData fleet = fleetInfo(users, fleetId).getFleetData();
        assertEquals("车聊群", fleet.getName());
        // Only the name of the fetched FleetData is changed before it is passed back to
        // updateFleetInfo as the update.
        fleet.setName("周末自驾群");
        AtomicReference<Object> updated = new AtomicReference<>();
        users.updateFleetInfo(fleetId, fleet, callback(updated));
        assertEquals("100", code(await(updated)));
        // no announcement yet: success without one, which the chat screen shows as nothing
        AtomicReference<Object> none = new AtomicReference<>();
        users.getLatestFleetNotice(fleetId, callback(none));
        assertEquals("100", code(await(none)));
        // The await above already returned this answer non-null, so get() reads the same object.
        assertNull(((QueryLatestFleetNoticeResponse) none.get()).getMessage());
        AtomicReference<Object> notice = new AtomicReference<>();
        users.createFleetNotice(fleetId, "集合", "周六八点南门集合", callback(notice));
        assertEquals("100", code(await(notice)));

        // As the member, the rename and the announcement must be visible, but editing must be
        // refused.
        await(model.login(member.mobile, "pw1234"));
        GetFleetInfoResponse seen = fleetInfo(users, fleetId);
        assertEquals("周末自驾群", seen.getFleetData().getName());
        // Two members: the owner and the one member that group() put in.
        assertEquals(2, seen.getMembers().size());
        AtomicReference<Object> latest = new AtomicReference<>();
        users.getLatestFleetNotice(fleetId, callback(latest));
        assertEquals("周六八点南门集合", ((QueryLatestFleetNoticeResponse) await(latest)).getMessage().getContent());
        AtomicReference<Object> denied = new AtomicReference<>();
        seen.getFleetData().setName("改名");
        // The member sends the same kind of edit the owner did; only the expected code differs,
        // 233.
        users.updateFleetInfo(fleetId, seen.getFleetData(), callback(denied));
        assertEquals("233", code(await(denied)));
    }

    /** A posts a picture to his friend circle; his friend B likes it and comments on it. */
    @Test
    public void friendCirclePostLikedAndCommented() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account a = CommunityStandIn.account(server.store(), "13800000045");
        Store.Account b = CommunityStandIn.account(server.store(), "13800000046");
        // Friend-circle calls go through the space repository, obtained from getInstance over its
        // remote and local data sources.
        UserSpaceRepository spaces = UserSpaceRepository.getInstance(UserSpaceRemoteDataSource.getInstance(), UserSpaceLocalDataSource.getInstance());

        await(model.login(a.mobile, "pw1234"));
        // the picture goes up the way MineShareActivity sends it (FileUpload, base64)
        FileUpload upload = new FileUpload();
        // Four fixed bytes serve as the picture; Base64.NO_WRAP keeps the encoded text on one
        // line.
        upload.data = Base64.encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00}, Base64.NO_WRAP);
        AtomicReference<Object> uploaded = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed upload leaves uploaded empty and the await
        // below ends with "no answer" after 20 seconds.
        LmkjHttpUtil.post(upload, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                uploaded.set(new Gson().fromJson(content, JsonObject.class));
            }
        });
        // The upload answer is JSON whose "url" names the stored picture, which the post then
        // refers to.
        String picture = ((JsonObject) await(uploaded)).get("url").getAsString();
        AtomicReference<Object> posted = new AtomicReference<>();
        spaces.createSpace("今天的车友聚会", Collections.singletonList(picture), "南京", "118.79", "32.06", "", "", callback(posted));
        assertEquals("100", code(await(posted)));
        AtomicReference<Object> mine = new AtomicReference<>();
        spaces.queryPersonalSpace(a.id, "", "10", callback(mine));
        // get(0) takes the first space in the answer; in this test A has posted only this one.
        SpaceData post = ((QueryPersonalSpaceResponse) await(mine)).getSpaces().get(0);
        assertEquals(Collections.singletonList(picture), post.getImages());

        // B likes and comments through the detail presenter, with DetailView taking the screen's
        // place.
        await(model.login(b.mobile, "pw1234"));
        DetailView view = new DetailView();
        FriCirDetailAtyPresenter presenter = new FriCirDetailAtyPresenter(spaces, view);
        // The presenter is given the post, then asked to load it by id; the like waits until the
        // load has reported back, so the two calls do not overlap.
        presenter.setSpaceData(post);
        presenter.loadSpaceInfo(post.getId());
        await(view.loaded);
        presenter.createSpaceSupport();
        // The like's answer arrives through onCreateSpaceSupportFinished; an error would arrive as
        // a string instead and make this cast throw.
        SpaceData liked = (SpaceData) await(view.liked);
        assertEquals("1", liked.getIsSupport());
        assertEquals(b.id, liked.getSupports().get(0).getMember().getId());
        presenter.createSpaceComment(null, "拍得真好");
        SpaceData commented = (SpaceData) await(view.commented);
        assertEquals("1", commented.getCommentCount());
        assertEquals("拍得真好", commented.getComments().get(0).getContent());
        assertEquals(b.id, commented.getComments().get(0).getMember().getId());
    }

    /** The share board's WeChat button registers the share, then the Umeng stand-in reports it done. */
    @Test
    public void shareReportedBackByTheShareStandIn() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account a = CommunityStandIn.account(server.store(), "13800000047");
        await(model.login(a.mobile, "pw1234"));
        // The activity has the WEIXIN client package installed, so the WEIXIN choice finds its
        // client present.
        FragmentActivity activity = activityWithWeixin();

        ShareData data = new ShareData();
        // Share type "5" with a function name and a position; the shared title is checked against
        // the function name further down.
        data.setShareType("5");
        data.setShareFuncName("车辆位置");
        data.setLatitude("32.06");
        data.setLongitude("118.79");
        ShareUtils share = new ShareUtils(activity, false, data);
        AtomicReference<Object> reported = new AtomicReference<>();
        // The callback reports the outcome and the platform; joined as text, a successful WEIXIN
        // share reads "true WEIXIN".
        share.setShareResultCallBack((ok, media) -> reported.set(ok + " " + media));
        // Counting before the share lets the check below look for exactly one new record, whatever
        // was recorded earlier.
        int before = UMShareAPI.get(activity).getShareRecords().size();
        share.ShareBoard();
        // ShareBoard shows its choices as an AlertDialog; the first item is the one expected to be
        // WEIXIN.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        // The share goes ahead only after the confirmation dialog's OK is tapped.
        confirmShare(activity);
        assertEquals("true WEIXIN", await(reported));

        List<ShareContent> records = UMShareAPI.get(activity).getShareRecords();
        assertEquals(before + 1, records.size());
        ShareContent shared = records.get(records.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.mPlatform);
        JsonObject stored = null;
        // Each match overwrites the one before, so the last row of this user in the table's order
        // is the one kept.
        for (JsonObject s : server.store().table("share")) {
            if (a.id.equals(s.get("userId").getAsString())) {
                stored = s;
            }
        }
        assertNotNull(stored);
        assertEquals("2", stored.get("shareTarget").getAsString());
        assertTrue(shared.mTargetUrl, shared.mTargetUrl.endsWith(stored.get("path").getAsString()));
        assertEquals("车辆位置", shared.mTitle);
    }

    /** A web page's ready-made link (needHandle "false") is shared under the download address once. */
    @Test
    public void readyLinkSharedWithTheDownloadAddressOnce() throws Exception {
        LoginModel model = CommunityStandIn.loginModel(server);
        Store.Account a = CommunityStandIn.account(server.store(), "13800000048");
        await(model.login(a.mobile, "pw1234"));
        FragmentActivity activity = activityWithWeixin();

        ShareData data = new ShareData();
        data.setNeedHandle("false");
        data.setTargetUrl("share/page.html");
        data.setShareTitle("活动");
        ShareUtils share = new ShareUtils(activity, false, data);
        share.ShareBoard();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        confirmShare(activity);

        List<ShareContent> records = UMShareAPI.get(activity).getShareRecords();
        // The download address comes from the app component's user service.
        String downloadUrl = ArmsUtils.obtainAppComponentFromContext(activity).userService().getDownloadUrl();
        // Exact equality checks that the download address is put in front of the target once: a
        // doubled prefix or a missing one both fail.
        assertEquals(downloadUrl + "share/page.html", records.get(records.size() - 1).mTargetUrl);
    }

    // ---- helpers ----

    /** An activity on a phone that has WeChat installed. */
    private static FragmentActivity activityWithWeixin() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // dialogs and fragments can show on it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageInfo weixin = new PackageInfo();
        // Only the package name is filled in, taken from SHARE_MEDIA.WEIXIN rather than written
        // out, so it matches the library's own value.
        weixin.packageName = SHARE_MEDIA.WEIXIN.getClientPackage();
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        return activity;
    }

    /** Taps OK on the share confirmation dialog once it shows. */
    private static void confirmShare(FragmentActivity activity) throws Exception {
        // The supplier returns the first DialogFragment whose dialog holds an alert_ok button, or
        // null so that await keeps polling until it appears or 20 seconds pass.
        DialogFragment confirm = (DialogFragment) await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().findViewById(R.id.alert_ok) != null) {
                    return f;
                }
            }
            return null;
        });
        confirm.getDialog().findViewById(R.id.alert_ok).performClick();
    }

    /** The FileUpload request of the legacy screens (type "1" picture, base64 data). */
    static class FileUpload extends http.LMRequest {
        String type = "1";
        String extension = ".jpg";
        String data;

        FileUpload() {
            // setMethodName names the backend call this request makes.
            setMethodName("FileUpload");
        }
    }

    /** The screen side of the friend-circle detail presenter: keeps what each callback got. */
    static class DetailView implements UserSpaceContract.IFriCirDetailAtyView {
        /**
         * One slot per callback, so each step of the test awaits its own answer.
         */
        final AtomicReference<Object> loaded = new AtomicReference<>();
        final AtomicReference<Object> liked = new AtomicReference<>();
        final AtomicReference<Object> commented = new AtomicReference<>();

        @Override
        public void onLoadSpaceInfoFinished(SpaceData spaceData) {
            loaded.set(spaceData);
        }

        /**
         * Callbacks the tests never trigger are left empty.
         */
        @Override
        public void onDeleteSpaceFinished() {
        }

        @Override
        public void onCreateSpaceSupportFinished(SpaceData spaceData) {
            liked.set(spaceData);
        }

        @Override
        public void onCreateSpaceCommentFinished(SpaceData spaceData) {
            commented.set(spaceData);
        }

        @Override
        public void onDeleteSpaceCommentFinished(int position) {
        }

        @Override
        public void showErrorMessage(String errorCode, String message) {
            // compareAndSet fills only slots that are still empty, so an error never overwrites an
            // answer already given; it also fills every later slot, so later awaits return the
            // error string at once and the following cast to SpaceData throws ClassCastException.
            loaded.compareAndSet(null, "error " + errorCode);
            liked.compareAndSet(null, "error " + errorCode);
            commented.compareAndSet(null, "error " + errorCode);
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void cancelLoadingDialog() {
        }

        @Override
        public void setPresenter(String type, BasePresenter presenter) {
        }
    }

    private static UserRepository users() {
        return UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance());
    }

    /** A car-friend chat group of the owner with one more member, as the backend holds it. */
    private static String group(Store.Account owner, Store.Account member, String imGroupId) {
        // The group's id comes from the store's nextId, as the accounts' ids do.
        String id = server.store().nextId();
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", "车聊群");
        f.addProperty("ownerId", owner.id);
        f.addProperty("imGroupId", imGroupId);
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        members.add(owner.id);
        members.add(member.id);
        f.add("members", members);
        // Adding the row to the fleet table is all the setup; the app reads the group back through
        // getFleetInfo.
        server.store().table("fleet").add(f);
        return id;
    }

    private static GetFleetInfoResponse fleetInfo(UserRepository users, String fleetId) throws InterruptedException {
        AtomicReference<Object> info = new AtomicReference<>();
        users.getFleetInfo(fleetId, callback(info));
        GetFleetInfoResponse response = (GetFleetInfoResponse) await(info);
        // Every caller needs a successful read, so the code is asserted once here.
        assertEquals("100", response.getResultCode());
        return response;
    }

    private static List<String> friendIds(UserRepository users) throws InterruptedException {
        AtomicReference<Object> list = new AtomicReference<>();
        users.loadMyFriends(true, callback(list));
        List<String> ids = new ArrayList<>();
        for (MemberData m : ((ListMyFriendsResponse) await(list)).getMembers()) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * Reflection lets one helper read getResultCode from any response class. A callback failure
     * stores a String, which has no such method, so for "failed: timeout" getMethod throws
     * NoSuchMethodException and the AssertionError carries that text.
     */
    private static String code(Object response) {
        try {
            return (String) response.getClass().getMethod("getResultCode").invoke(response);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(String.valueOf(response), e);
        }
    }

    /**
     * Generic so that it fits any repository call's callback type; both outcomes go into result,
     * so await ends either way.
     */
    private static <T> BaseDataSource.LoadDataCallback<T> callback(AtomicReference<Object> result) {
        return new BaseDataSource.LoadDataCallback<T>() {
            @Override
            public void onDataGetPre() {
            }

            @Override
            public void onDataGetSuccess(T object) {
                result.set(object);
            }

            @Override
            public void onDataGetfailed(String errorMsg) {
                // The prefix keeps a failure readable in assertion messages and distinct from a
                // response object.
                result.set("failed: " + errorMsg);
            }

            @Override
            public void onDataGetfinished() {
            }
        };
    }

    /**
     * Waits on a slot until some callback fills it.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        return await(result::get);
    }

    private static Object await(java.util.function.Supplier<Object> result) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds; idling the main looper between checks runs
        // callbacks posted to it, which would otherwise never run while the test thread waits.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A null after the deadline fails with "no answer"; any other value, error strings
        // included, is returned for the caller to check.
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private static Object await(Observable<?> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // The first consumer takes items and the second takes errors, so an ApiException or other
        // Throwable becomes the result too.
        observable.subscribe(result::set, result::set);
        return await(result);
    }
}
