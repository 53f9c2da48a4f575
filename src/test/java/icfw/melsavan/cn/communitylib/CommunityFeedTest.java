package icfw.melsavan.cn.communitylib;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import entity.TagData;
import icfw.melsavan.cn.communitylib.activity.FleetAtyInfoActivity;
import icfw.melsavan.cn.communitylib.activity.PostActivity;
import icfw.melsavan.cn.communitylib.adapter.ActivityAdapter;
import icfw.melsavan.cn.communitylib.adapter.DynamicAdapter;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.fragment.ActivityFragment;
import icfw.melsavan.cn.communitylib.fragment.CommonFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A column of the community tab (CommonFragment, as CommunityFragment2 builds it for a column
 * of ListCommunityColumn) lists the posts of that column from the stand-in; hiding one through the
 * report dialog sends CreatePostBlacklist and the post leaves the list, also on the next load.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommunityFeedTest {

    private static CommunityStandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stop() {
        standIn.stop();
    }

    @Test
    public void columnListsItsPostsAndHidingRemovesOne() throws Exception {
        Store.Account writer = standIn.account("13800000011", "写手");
        Store.Account reader = standIn.account("13800000012", "读者");
        standIn.post(writer, "用车栏的第一条", "用车");
        JsonObject second = standIn.post(writer, "用车栏的第二条", "用车");
        standIn.post(writer, "问答栏的一条", "问答");
        standIn.logIn(reader);

        CommonFragment fragment = openColumn("用车");
        DynamicAdapter adapter = adapterOf(fragment);
        CommunityStandIn.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        // newest first
        assertEquals(second.get("id").getAsString(), ((PostData) adapter.getItem(0)).getId());
        assertEquals("写手", ((PostData) adapter.getItem(0)).getAuthor().getName());

        // report / hide the first row: the dialog opens with its hint and a 不感兴趣 button that,
        // with no reason ticked, sends CreatePostBlacklist
        fragment.onItemRemove(null, 0);
        TextView sure = CommunityStandIn.waitForDialog("选择理由，精准屏蔽").findViewById(R.id.sure);
        assertEquals("不感兴趣", sure.getText().toString());
        assertTrue(sure.getWidth() + "x" + sure.getHeight(), sure.getWidth() > 0 && sure.getHeight() >= 40);
        sure.performClick();
        CommunityStandIn.waitFor(() -> adapter.getData().size() == 1);
        assertEquals(1, adapter.getData().size());
        assertEquals(1, standIn.table("hidden").size());
        assertTrue(standIn.table("hidden").get(0).get("userId").getAsString().equals(reader.id));
        assertEquals(second.get("id").getAsString(), standIn.table("hidden").get(0).get("postId").getAsString());

        // ticking two reasons counts them and the button becomes 确定
        fragment.onItemRemove(null, 0);
        Dialog dialog = CommunityStandIn.waitForDialog("选择理由，精准屏蔽");
        RecyclerView reasons = dialog.findViewById(R.id.reasonRecyclerView);
        reasons.getChildAt(0).findViewById(R.id.checkbox).performClick();
        reasons.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals("已选2个理由", ((TextView) dialog.findViewById(R.id.prompt)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.sure)).getText().toString());
    }

    /** Hiding a post of the first page costs the next page none of its posts. */
    @Test
    public void hidingAPostKeepsTheNextPageWhole() throws Exception {
        Store.Account writer = standIn.account("13800000015", "多产");
        for (int i = 1; i <= 11; i++) {
            standIn.post(writer, "保养第" + i + "条", "保养");
        }
        standIn.logIn(standIn.account("13800000016", "翻页的人"));
        CommonFragment fragment = openColumn("保养");
        DynamicAdapter adapter = adapterOf(fragment);
        CommunityStandIn.waitFor(() -> adapter.getData().size() == 10);
        fragment.onItemRemove(null, 0);
        CommunityStandIn.waitForDialog("选择理由，精准屏蔽").findViewById(R.id.sure).performClick();
        CommunityStandIn.waitFor(() -> adapter.getData().size() == 9);

        // scrolling to the footer asks for the next page: the eleventh post
        ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(CommunityStandIn.waitFor(() -> adapter.getData().size() == 10));
    }

    /** A post written on the post screen shows in the open column as soon as it is sent. */
    @Test
    public void columnShowsAPostSentFromThePostScreen() throws Exception {
        Store.Account me = standIn.account("13800000017", "改装的人");
        standIn.post(me, "换了轮毂", "改装");
        standIn.logIn(me);
        DynamicAdapter adapter = adapterOf(openColumn("改装"));
        CommunityStandIn.waitFor(() -> adapter.getData().size() == 1);

        PostActivity screen = Robolectric.buildActivity(PostActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PostActivity.class).putExtra("column", "改装")).setup().get();
        ((EditText) screen.findViewById(R.id.titleEdit)).setText("改装排气的记录");
        ((EditText) screen.findViewById(R.id.richEditor)).setText("又换了排气");
        screen.findViewById(R.id.titleRight).performClick();
        assertTrue(CommunityStandIn.waitFor(() -> adapter.getData().size() == 2));
    }

    /** A column of the community tab, as CommunityFragment2 builds it, in a host of its own. */
    private static CommonFragment openColumn(String name) {
        CommunityStandIn.Host host = Robolectric.buildActivity(CommunityStandIn.Host.class).setup().get();
        CommonFragment fragment = new CommonFragment();
        Bundle args = new Bundle();
        TagData tag = new TagData();
        tag.setName(name);
        args.putSerializable("tag", tag);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static DynamicAdapter adapterOf(CommonFragment fragment) {
        return (DynamicAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** An activity saved without a map position opens; tapping its address does not crash the page. */
    @Test
    public void activityWithoutPositionKeepsItsPageOnAddressTap() throws Exception {
        standIn.logIn(standIn.account("13800000014", "看地址"));
        JsonObject a = new JsonObject();
        a.addProperty("id", "a-nopos");
        a.addProperty("fleetId", "f1");
        a.addProperty("title", "待定地点的聚会");
        a.addProperty("content", "地点另行通知");
        a.addProperty("beginDate", "2027-05-01 08:00:00");
        a.addProperty("endDate", "2027-05-01 18:00:00");
        standIn.table("fleetActivity").add(a);
        FleetAtyInfoActivity info = Robolectric.buildActivity(FleetAtyInfoActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FleetAtyInfoActivity.class).putExtra("activityId", "a-nopos")).setup().get();
        TextView deadline = info.findViewById(R.id.tv_deadline);
        assertTrue(CommunityStandIn.waitFor(() -> deadline.getText().length() > 0));
        info.findViewById(R.id.relativeLayout_address).performClick();
        assertTrue(deadline.isShown());
    }

    /** The 活动 tab (ActivityFragment, pages counted from 1) lists the clubs' activities; one is signed up for through its form. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sign-up form is laid out again after typing, as on a device
    public void activityTabListsTheActivities() throws Exception {
        Store.Account me = standIn.account("13800000013", "看活动");
        me.defaultCar = "car-" + me.id;
        standIn.logIn(me);
        CommunityStandIn.Host host = Robolectric.buildActivity(CommunityStandIn.Host.class).setup().get();
        ActivityFragment fragment = new ActivityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        ActivityAdapter adapter = (ActivityAdapter) list.getAdapter();
        CommunityStandIn.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("春季环湖自驾", adapter.getData().get(0).getTitle());

        // its info page (QueryFleetActivity) reads endDate as yyyy-MM-dd HH:mm:ss for 距结束
        FleetAtyInfoActivity info = Robolectric.buildActivity(FleetAtyInfoActivity.class, new Intent(host, FleetAtyInfoActivity.class)
                .putExtra("activityId", adapter.getData().get(0).getId())).setup().get();
        TextView deadline = info.findViewById(R.id.tv_deadline);
        assertTrue(CommunityStandIn.waitFor(() -> deadline.getText().length() > 0));

        // 立即报名 opens the form filled in from the logged-in user; the answers typed there are what JoinFleetActivity stores
        Button attend = info.findViewById(R.id.btn_attend);
        assertTrue(attend.isShown() && "立即报名".contentEquals(attend.getText()));
        attend.performClick();
        Dialog form = CommunityStandIn.waitForDialog("车牌号码");
        ListView rows = form.findViewById(R.id.listView);
        assertTrue(rows.getWidth() + "px", rows.getWidth() >= 280 * info.getResources().getDisplayMetrics().density);
        String[] typed = {"小明", "13900000021", "苏A12345"};
        String[] prefilled = {"看活动", "13800000013", me.defaultCar};
        for (int i = 0; i < 3; i++) {
            EditText field = rows.getChildAt(i).findViewById(R.id.edit);
            assertEquals(prefilled[i], field.getText().toString());
            field.setText(typed[i]);
        }
        CommunityStandIn.settle(); // a moment before the tap: a new layout must not put the prefilled words back into the answers
        form.findViewById(R.id.btn).performClick();
        CommunityStandIn.waitForToast("报名成功！");
        assertTrue(CommunityStandIn.waitFor(() -> "取消报名".contentEquals(attend.getText())));
        JsonObject entry = standIn.table("fleetActivity").get(0).getAsJsonArray("attendees").get(0).getAsJsonObject();
        assertEquals(me.id, entry.get("memberId").getAsString());
        assertEquals("{\"o1\":\"小明\",\"o2\":\"13900000021\",\"o3\":\"苏A12345\"}", entry.get("option").toString());
    }
}
