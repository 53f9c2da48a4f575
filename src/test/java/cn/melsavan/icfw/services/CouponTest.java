/*
 * Drives the coupon flow through Robolectric screens against CommunityStandIn. A logged-in account
 * gets a one-promotion list in CouponGetActivity, presses that row's button, and waits until the
 * row's coupon state moves on. It then checks the code row the store recorded, and hands the same
 * CouponData to CouponDetailActivity, whose state label must show the got text.
 */
package cn.melsavan.icfw.services;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CouponDetailActivity;
import cn.melsavan.icfw.activity.CouponGetActivity;
import cn.melsavan.icfw.domain.CouponData;
import cn.melsavan.icfw.domain.PromotionData;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Getting a coupon of a promotion (its row's button) gives the user a code; the coupon's
 * detail then shows it as got ("立即使用").
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CouponTest {

    /**
     * Static, so it is created once before and stopped once after every test in the class, and
     * accounts and tables made by one test stay in the store for the next.
     */
    private static CommunityStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void getCouponThenDetailShowsItGot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Store.Account a = standIn.account("13800000051", "coupon");
        standIn.logIn(a);

        CouponData coupon = new CouponData();
        coupon.setId("c1");
        // Starts at "1" because the wait below looks for "2"; a coupon that already had "2" would
        // let that wait pass before anything happened.
        coupon.setState("1");
        PromotionData promotion = new PromotionData();
        promotion.setCoupon(coupon);
        ArrayList<PromotionData> list = new ArrayList<>();
        list.add(promotion);
        // setup() takes the screen through create, start and resume, so the list is built and row
        // 0 exists before the button handler is called.
        CouponGetActivity get = Robolectric.buildActivity(CouponGetActivity.class,
                new Intent(app, CouponGetActivity.class).putExtra("couponDatas", list)).setup().get();
        // Calls the button handler directly rather than clicking a view.
        get.OnFunctionButtonClick(0, 0, 0);
        // the row shows the coupon got (state 2) once the screen has the answer
        android.widget.ListView rows = get.findViewById(R.id.ListView);
        // waitFor polls the condition and returns false when time runs out; the adapter's item 0
        // is read again on each poll, so the wait ends once the screen has written the new state
        // onto that coupon.
        assertTrue("timed out", CommunityStandIn.waitFor(() -> "2".equals(((PromotionData) rows.getAdapter().getItem(0)).getCoupon().getState())));
        // get(0) holds because this is the only coupon got in the class's store; a second test
        // getting coupons first would change which row comes first.
        List<JsonObject> codes = standIn.store().table("couponCodes");
        assertEquals(a.id, codes.get(0).get("userId").getAsString());
        assertEquals("c1", codes.get(0).get("couponId").getAsString());

        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent(app, CouponDetailActivity.class).putExtra("CouponData", coupon)).setup().get();
        TextView state = detail.findViewById(R.id.state);
        // contentEquals compares characters, so it holds whether getText returns a String or a
        // styled CharSequence, where equals would fail.
        assertTrue("timed out", CommunityStandIn.waitFor(() -> "立即使用".contentEquals(state.getText())));
    }
}
