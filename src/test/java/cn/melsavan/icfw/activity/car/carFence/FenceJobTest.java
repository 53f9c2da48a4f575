package cn.melsavan.icfw.activity.car.carFence;

import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData.FenceCircleAreaData;
import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A circular fence drawn for a car is created, listed and renamed through the fence screens
 * and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FenceJobTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        standIn = new CommunityStandIn();
        // This account is logged in, and its id is what the saved fence must carry as creatorId.
        me = standIn.account("13800000020", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void circleFenceIsCreatedListedAndEdited() {
        String carId = standIn.store().nextId();
        standIn.table("cars").add(Json.obj("id", carId, "userId", me.id, "plateNumber", "京A00010", "hasTerminal", "1"));

        // With no fenceId extra, the edit screen starts a new fence rather than loading a stored
        // one.
        FenceEditActivity edit = Robolectric.buildActivity(FenceEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenceEditActivity.class)).setup().get();
        edit.mEditFencePresenter.saveName("公司");
        edit.mEditFencePresenter.saveFenceType(FenceCommonDataDefine.FenceTraggerType.FenceInOrOut);
        // the hours are picked on the range popup (a range bar of 24 ticks) and handed back by its save control
        edit.showEditTime("08:00", "18:00");
        // showEditTime opened the range popup, so the latest popup window is that popup; clicking
        // its navi control is what saves the chosen hours.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.navi).performClick();
        // the area is drawn on the fence map
        FenceMapActivity map = Robolectric.buildActivity(FenceMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), FenceMapActivity.class)
                .putExtra("fence_type", "0").putExtra("init_type", "1")).setup().get();
        TextView save = map.findViewById(R.id.tv_right1);
        // The save control is polled until it is shown with the save text, because it only appears
        // once the map screen is ready.
        CommunityStandIn.waitFor(() -> save.isShown() && "保存".contentEquals(save.getText()));
        save.performClick();
        // the circle view lies centred over the map, so the saved radius is the distance from the map's
        // centre to the circle view's left edge (at its vertical middle), points taken on the map view
        MapView mapView = map.findViewById(R.id.bmapView);
        View circleView = map.findViewById(R.id.cricle);
        int[] mapAt = new int[2], circleAt = new int[2];
        mapView.getLocationInWindow(mapAt);
        circleView.getLocationInWindow(circleAt);
        // Both window locations are made relative to the map view, so leftEdge is a point in the
        // map's own screen coordinates, as fromScreenLocation expects.
        Point leftEdge = new Point(circleAt[0] - mapAt[0], circleAt[1] - mapAt[1] + circleView.getHeight() / 2);
        // Moving from the left edge by half the circle's width must land on the map's centre; this
        // holds only while the circle view stays centred over the map.
        assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2), new Point(leftEdge.x + circleView.getWidth() / 2, leftEdge.y));
        FenceCircleAreaData drawn = (FenceCircleAreaData) shadowOf(map).getResultIntent().getSerializableExtra("fenceInfo");
        // The distance is cut to whole units with an int cast before the string compare, so for
        // example 512.7 is expected as "512".
        assertEquals(String.valueOf((int) DistanceUtil.getDistance(mapView.getMap().getMapStatus().target,
                mapView.getMap().getProjection().fromScreenLocation(leftEdge))), drawn.getRadius());
        // A fixed circle with radius 500 is fed to the edit screen instead of the drawn one, which
        // keeps the stored radius independent of the map's zoom.
        FenceCircleAreaData circle = new FenceCircleAreaData();
        circle.setInfo("116.40", "39.91");
        circle.setRadius("500");
        // The map screen's result is passed straight to the edit screen's onActivityResult, as if
        // the map screen had returned it.
        edit.onActivityResult(502, 500, new Intent().putExtra("fenceInfo", circle));
        edit.mEditFencePresenter.saveFenceCars(Collections.singletonList(carId));
        edit.mEditFencePresenter.saveFenceData();

        // the edit screen closes once the fence is saved
        CommunityStandIn.waitFor(edit::isFinishing);
        List<JsonObject> fences = standIn.table("fences");
        JsonObject fence = fences.get(0);
        assertEquals("公司", Json.str(fence, "name"));
        assertEquals("0", Json.str(fence, "type"));
        assertEquals("500", Json.str(fence, "radius"));
        // The stored times differ from what was picked: 08:00 is stored as "8:00", and the 18:00
        // end is stored as "18:59", the last minute of that hour.
        assertEquals("8:00", Json.str(fence, "startTime"));
        assertEquals("18:59", Json.str(fence, "endTime"));
        assertEquals(me.id, Json.str(fence, "creatorId"));

        FenceListActivity list = Robolectric.buildActivity(FenceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenceListActivity.class).putExtra("carid", carId)).setup().get();
        RecyclerView rows = list.findViewById(R.id.Fence_rv);
        CommunityStandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        // the row spans the list's width
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());

        String fenceId = Json.str(fence, "id");
        FenceEditActivity again = Robolectric.buildActivity(FenceEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenceEditActivity.class).putExtra("fenceId", fenceId)).setup().get();
        // Renaming waits until the stored fence has loaded into the screen's adapter, so the save
        // works on that fence's data.
        CommunityStandIn.waitFor(() -> again.getAdapter().getCount() > 0);
        again.mEditFencePresenter.saveName("公司停车场");
        again.mEditFencePresenter.saveFenceData();
        CommunityStandIn.waitFor(again::isFinishing);
        // fences.get(0) is read again here, not the old fence object, to see the stored row after
        // the edit.
        assertEquals("公司停车场", Json.str(fences.get(0), "name"));
        // The count stays at one, so saving a loaded fence updates it in place instead of adding a
        // new one.
        assertEquals(1, fences.size());
    }

    @Test
    public void carMarkLeavesTheRowWhenTheFenceWithTheCarIsDeleted() {
        String carId = standIn.store().nextId();
        standIn.table("cars").add(Json.obj("id", carId, "userId", me.id, "plateNumber", "京A00011", "hasTerminal", "1"));
        String withCar = standIn.store().nextId();
        // Only this fence lists the car in carIds; the second fence has no cars.
        standIn.table("fences").add(Json.obj("id", withCar, "name", "公司", "type", "0", "category", "0",
                "creatorId", me.id, "carIds", Collections.singletonList(carId)));
        standIn.table("fences").add(Json.obj("id", standIn.store().nextId(), "name", "家", "type", "0", "category", "0",
                "creatorId", me.id));

        FenceListActivity list = Robolectric.buildActivity(FenceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenceListActivity.class).putExtra("carid", carId)).setup().get();
        RecyclerView rows = list.findViewById(R.id.Fence_rv);
        CommunityStandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The fence holding this car is shown in the first row, marked by the little car icon.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_little_car).getVisibility());

        // the edit screen reports the fence with the car deleted; the row left shows the other fence
        list.onActivityResult(100, 502, new Intent().putExtra("from", "delete").putExtra("id", withCar));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, rows.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_little_car).getVisibility());
    }

    // a stored region fence comes with its area alone (no parent areas): picking another city and
    // then its district on the edit screen moves the fence there
    @Test
    public void regionFenceMovesToAnotherCity() {
        // This fence's car is never added to the cars table; only the fence row matters here.
        String carId = standIn.store().nextId();
        String fenceId = standIn.store().nextId();
        standIn.table("fences").add(Json.obj("id", fenceId, "name", "公司", "type", "2", "category", "0",
                "creatorId", me.id, "triggerMethod", "2", "startTime", "8:00", "endTime", "18:59",
                "carIds", Collections.singletonList(carId), "areaId", "110105",
                "areaData", Json.obj("id", "110105", "name", "朝阳区", "parentId", "110100")));
        FenceEditActivity edit = Robolectric.buildActivity(FenceEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenceEditActivity.class).putExtra("fenceId", fenceId)).setup().get();
        CommunityStandIn.waitFor(() -> edit.getAdapter().getCount() > 0);
        // The city is picked first and then its district, each as its own result; only the
        // district id is expected to reach areaId.
        edit.onActivityResult(502, 505, new Intent().putExtra("aearId", "310100").putExtra("aearName", "上海市").putExtra("aear_type", "city"));
        edit.onActivityResult(502, 505, new Intent().putExtra("aearId", "310115").putExtra("aearName", "浦东新区").putExtra("aear_type", "county"));
        edit.mEditFencePresenter.saveFenceData();
        CommunityStandIn.waitFor(edit::isFinishing);
        assertEquals("310115", Json.str(standIn.table("fences").get(0), "areaId"));
    }
}
