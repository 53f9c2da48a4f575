package icfw.melsavan.cn.communitylib.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.adapter.FollowListAdapter;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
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
}
