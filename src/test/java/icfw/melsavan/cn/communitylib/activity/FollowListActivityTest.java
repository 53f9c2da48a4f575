package icfw.melsavan.cn.communitylib.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntFunction;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.AtListAdapter;
import icfw.melsavan.cn.communitylib.adapter.FollowListAdapter;
import icfw.melsavan.cn.communitylib.entity.AuthorData;

import standin.Handler;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My follow list (ListFollow) shows whom I follow; its button unfollows (DeleteFollow). The
 * fans list of the one I follow (ListFans) shows me.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FollowListActivityTest {

    private static CommunityStandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stop() {
        standIn.stop();
    }

    private static FollowListActivity open(String flag, String targetId) {
        return Robolectric.buildActivity(FollowListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowListActivity.class)
                        .putExtra("flag", flag).putExtra("targetId", targetId)).setup().get();
    }

    private static FollowListAdapter rows(FollowListActivity screen) {
        return (FollowListAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void followsAndFansThenUnfollow() throws Exception {
        Store.Account star = standIn.account("13800000041", "车主甲");
        Store.Account me = standIn.account("13800000042", "我");
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", me.id);
        follow.addProperty("refId", star.id);
        follow.addProperty("type", "riders");
        standIn.table("follow").add(follow);
        standIn.logIn(me);

        FollowListAdapter fans = rows(open("1", star.id));
        CommunityStandIn.waitFor(() -> fans.getData().size() == 1);
        assertEquals("我", fans.getItem(0).getName());

        FollowListActivity mine = open("0", me.id);
        FollowListAdapter follows = rows(mine);
        CommunityStandIn.waitFor(() -> follows.getData().size() == 1);
        AuthorData row = follows.getItem(0);
        assertEquals("车主甲", row.getName());
        assertEquals("1", row.getHasFollow());

        // the row's button ("取消关注") calls the screen's onBtnClick
        mine.onBtnClick(0);
        CommunityStandIn.waitFor(() -> standIn.table("follow").isEmpty());
        assertTrue(standIn.table("follow").isEmpty());
        CommunityStandIn.waitFor(() -> "0".equals(row.getHasFollow()));
        assertEquals("0", row.getHasFollow());
    }

    // A name typed in the @ list goes on to the next page of follows when the first page holds only a few matches
    @Test
    public void atListSearchGoesOnPastAFewMatches() throws Exception {
        Store.Account me = standIn.account("13800000043", "找人的我");
        follow(me, 11, "138000041", i -> (i == 1 || i == 5 || i == 9 ? "王车友" : "李车友") + i);
        standIn.logIn(me);
        try {
            AtListActivity screen = Robolectric.buildActivity(AtListActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            AtListAdapter rows = (AtListAdapter) list.getAdapter();
            CommunityStandIn.waitFor(() -> rows.getData().size() == 10);
            // all eleven are listed before the name is typed
            list.scrollToPosition(rows.getItemCount() - 1);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 11);
            assertEquals(11, rows.getData().size());

            // the newest ten hold 王车友9 and 王车友5; 王车友1 is on the second page
            ((SearchView) screen.findViewById(R.id.txt_search)).setQuery("王", false);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 3);
            assertEquals(3, rows.getData().size());
            assertEquals("王车友1", rows.getItem(2).getName());
        } finally {
            // the other cases count the follows from empty
            standIn.table("follow").removeIf(f -> me.id.equals(Json.str(f, "userId")));
        }
    }

    // A page of follows asked for before a name was typed is not added to the list the name brings
    @Test
    public void atListPageAskedBeforeTheNameIsNotAdded() throws Exception {
        Store.Account me = standIn.account("13800000044", "翻页的我");
        follow(me, 25, "138000042", i -> "车友" + i);
        standIn.logIn(me);
        // the first request for the third page is answered only when let go
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        Handler listFollow = standIn.server.methods().get("ListFollow");
        CountDownLatch hold = standIn.hold("ListFollow", req -> "20".equals(Json.str(req, "index")), asked, answered);
        try {
            AtListActivity screen = Robolectric.buildActivity(AtListActivity.class).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            AtListAdapter rows = (AtListAdapter) list.getAdapter();
            CommunityStandIn.waitFor(() -> rows.getData().size() == 10);
            list.scrollToPosition(rows.getItemCount() - 1);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 20);
            list.scrollToPosition(rows.getItemCount() - 1);
            CommunityStandIn.waitFor(() -> asked.getCount() == 0);

            // the name brings all twenty-five again, page by page
            ((SearchView) screen.findViewById(R.id.txt_search)).setQuery("车友", false);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 10);
            list.scrollToPosition(rows.getItemCount() - 1);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 20);
            list.scrollToPosition(rows.getItemCount() - 1);
            CommunityStandIn.waitFor(() -> rows.getData().size() == 25);
            assertEquals("车友1", rows.getItem(24).getName());

            // the third page asked for before the name comes last
            hold.countDown();
            answered.await(20, TimeUnit.SECONDS);
            CommunityStandIn.settle();
            assertEquals(25, rows.getData().size());
        } finally {
            standIn.server.methods().put("ListFollow", listFollow);
            // the other cases count the follows from empty
            standIn.table("follow").removeIf(f -> me.id.equals(Json.str(f, "userId")));
        }
    }

    /** Me following count riders, the i-th named name(i), with mobiles prefix + (10 + i). */
    private static void follow(Store.Account me, int count, String prefix, IntFunction<String> name) {
        for (int i = 1; i <= count; i++) {
            Store.Account rider = standIn.account(prefix + (10 + i), name.apply(i));
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", me.id);
            follow.addProperty("refId", rider.id);
            follow.addProperty("type", "riders");
            standIn.table("follow").add(follow);
        }
    }
}
