/*
 * Each test clears AppSingletons and the router, starts its own CommunityStandIn with a logged-in
 * account, and stops it afterwards. The test clicks cells of HelpOnlineMainActivity's grid by
 * position and reads the started intent from the shadow. It builds each next screen from that
 * intent and fetches web pages through page() to check their headings. It ends on the accident
 * screen, whose insurer text, once loaded, starts a call when clicked.
 */
package cn.melsavan.icfw.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.HelpOnlineActivity;
import cn.melsavan.icfw.activity.HelpOnlineMainActivity;
import cn.melsavan.icfw.activity.HelpOnlineWebActivity;
import cn.melsavan.icfw.activity.InsuranceInfoActivity;
import cn.melsavan.icfw.activity.WaringLightActivity;
import icfw.melsavan.cn.communitylib.CommunityStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The emergency help screen opens the pages the backend lists (the liability page is its
 * second entry, each warning light and claim step its own), which tell of their subject, and the
 * accident screen; there the insurer the backend names is shown and its button dials that insurer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EmergencyHelpTest {

    /**
     * Per instance: setUp makes a new one for each test and tearDown stops it.
     */
    private CommunityStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Cleared before the new CommunityStandIn starts, so screens built in this test do not
        // start from state another test left behind.
        AppSingletons.reset();
        AppSingletons.resetRouter();
        standIn = new CommunityStandIn();
        standIn.logIn(standIn.account("13800000062", "求助"));
    }


    @After
    public void tearDown() {
        standIn.stop();
    }

    /** the page at url, as the web screen loads it */
    private static String page(String url) throws Exception {
        // Called before the connection opens, on every fetch.
        CommunityStandIn.trustStandIn();
        // try-with-resources closes the stream even when reading or decoding throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void emergencyPagesAndInsurerCall() throws Exception {
        HelpOnlineMainActivity help = Robolectric.buildActivity(HelpOnlineMainActivity.class).setup().get();
        GridView grid = help.findViewById(R.id.functonGridView);
        // Clicks cell 3 again on each poll until a start is recorded, as nothing may start until
        // the grid's entries have arrived; peek leaves the intent queued for the read below.
        CommunityStandIn.waitFor(() -> {
            grid.getAdapter().getView(3, null, grid).performClick();
            return shadowOf(help).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent from the queue, so each later read returns the
        // next click's intent.
        Intent duty = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpOnlineWebActivity.class.getName(), duty.getComponent().getClassName());
        assertTrue(duty.getStringExtra("url"), duty.getStringExtra("url").endsWith("/upload/emergency/duty.html"));
        // the web screen's page tells of what it is for
        assertTrue(page(duty.getStringExtra("url")).contains("<h1>责任认定</h1>"));

        // No wait here: by now the grid's entries are present, so one click starts the accident
        // screen.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent accident = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpOnlineActivity.class.getName(), accident.getComponent().getClassName());

        // the last warning light (id 35) and the last claim step open their own pages
        grid.getAdapter().getView(0, null, grid).performClick();
        // Built from the intent cell 0 started, so the screen gets the extras the help screen gave
        // it.
        WaringLightActivity lights = Robolectric.buildActivity(WaringLightActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        RecyclerView.Adapter cells = ((RecyclerView) lights.findViewById(R.id.home_rv)).getAdapter();
        // One holder of view type 0, bound to the last position (getItemCount() - 1), stands for
        // the last cell without laying out the whole list.
        RecyclerView.ViewHolder cell = cells.createViewHolder(lights.findViewById(R.id.home_rv), 0);
        cells.bindViewHolder(cell, cells.getItemCount() - 1);
        // Clicks the bound cell again on each poll until a page start is recorded.
        CommunityStandIn.waitFor(() -> {
            cell.itemView.performClick();
            return shadowOf(lights).peekNextStartedActivity() != null;
        });
        String light = shadowOf(lights).getNextStartedActivity().getStringExtra("url");
        assertTrue(light, light.endsWith("/upload/emergency/indicator/35.html"));
        assertTrue(page(light).contains("<h1>巡航控制指示灯</h1>"));
        grid.getAdapter().getView(2, null, grid).performClick();
        InsuranceInfoActivity claims = Robolectric.buildActivity(InsuranceInfoActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        ListView steps = claims.findViewById(R.id.listView);
        CommunityStandIn.waitFor(() -> {
            // Row 3 of the claim steps is expected to open the documents page checked below.
            steps.getAdapter().getView(3, null, steps).performClick();
            return shadowOf(claims).peekNextStartedActivity() != null;
        });
        assertTrue(shadowOf(claims).getNextStartedActivity().getStringExtra("url").endsWith("/upload/emergency/claim/documents.html"));

        // Built from the intent cell 1 started earlier, kept in accident since it was read off the
        // queue.
        HelpOnlineActivity screen = Robolectric.buildActivity(HelpOnlineActivity.class, accident).setup().get();
        TextView insurance = screen.findViewById(R.id.insurance);
        // The wait ends once the insurer's number is in the text, which means the backend's answer
        // has been shown; the name is checked after that.
        CommunityStandIn.waitFor(() -> insurance.getText().toString().contains("95518"));
        assertTrue(insurance.getText().toString(), insurance.getText().toString().contains("人保财险"));
        insurance.performClick();
        // The call is read from the application's shadow, not the screen's.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:95518", call.getDataString());
    }
}
