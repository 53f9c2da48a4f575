/*
 * Drives one car club through a member's whole stay, from joining to signing in to leaving, and
 * checks both the screens and the rows they leave behind. A single CommunityStandIn is built
 * before the tests and stopped after them. The test adds the club row to its "fleet" table and
 * then asserts on that same JsonObject's members array, so joining and leaving must update this
 * very object. Screen results arrive asynchronously, so each step waits on a visible change before
 * acting on the next control.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import icfw.melsavan.cn.communitylib.CommunityStandIn;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.fragment.FriendGroupFragment;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A car club's page (QueryFleet): join it (AddFleetMember), sign in from the 车友会 tab
 * (CreateFleetSign; signing twice the same day is refused), and leave it after confirming
 * (ExitFleet).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FleetInfoActivityTest {

    /**
     * Shared by the class: created once in start and stopped once in stop, so its tables and
     * logged-in account carry over between steps.
     */
    private static CommunityStandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        // Must exist before any test adds accounts or rows to it.
        standIn = new CommunityStandIn();
    }

    @AfterClass
    public static void stop() {
        standIn.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the 签到 button's size comes from its real text height
    public void joinSignInAndLeave() throws Exception {
        // Logging in after the club row is seeded and before the page is built means the page's
        // requests are made as this account.
        Store.Account me = standIn.account("13800000051", "新车主");
        JsonObject fleet = new JsonObject();
        fleet.addProperty("id", "club1");
        fleet.addProperty("name", "周末自驾会");
        fleet.add("members", new JsonArray());
        // The object added here is the one whose members array is asserted on after joining and
        // after leaving.
        standIn.table("fleet").add(fleet);
        standIn.logIn(me);

        // The fleetId extra "club1" must match the id seeded above for QueryFleet to find the
        // club.
        FleetInfoActivity page = Robolectric.buildActivity(FleetInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FleetInfoActivity.class).putExtra("fleetId", "club1")).setup().get();
        TextView name = page.findViewById(R.id.name);
        TextView button = page.findViewById(R.id.tv_btn);
        // The page loads the club asynchronously; the button label is read only after the name has
        // arrived.
        CommunityStandIn.waitFor(() -> "周末自驾会".contentEquals(name.getText()));
        assertEquals("加入", button.getText().toString());

        button.performClick();
        // Joining flips the same button to 退出, and the new member is the first entry of members.
        CommunityStandIn.waitFor(() -> "退出".contentEquals(button.getText()));
        assertEquals(me.id, fleet.getAsJsonArray("members").get(0).getAsString());

        // sign in from the 车友会 tab: the club's cell shows a 签到 button big enough to tap
        CommunityStandIn.Host host = Robolectric.buildActivity(CommunityStandIn.Host.class).setup().get();
        FriendGroupFragment tab = new FriendGroupFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the wait for
        // the sign cell starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // waitFor returns whether its condition came true, so wrapping it in assertTrue turns a
        // timeout into a failure.
        assertTrue(CommunityStandIn.waitFor(() -> host.findViewById(R.id.sign) != null));
        TextView sign = host.findViewById(R.id.sign);
        assertTrue(sign.isShown() && "签到".contentEquals(sign.getText()));
        // 40 dp converted to pixels by the screen density, e.g. 40 px at density 1.0 and 120 px at
        // 3.0; the message carries the measured height.
        assertTrue(sign.getHeight() + "px", sign.getHeight() >= 40 * host.getResources().getDisplayMetrics().density);
        sign.performClick();
        android.app.Dialog signed = CommunityStandIn.waitForDialog("已连续签到1天");
        // Exactly one sign row, written for the logged-in account.
        assertEquals(1, standIn.table("sign").size());
        assertEquals(me.id, standIn.table("sign").get(0).get("userId").getAsString());
        // the dialog's window is transparent, so its own layout carries the panel; 签到记录 opens the record
        android.view.View record = signed.findViewById(R.id.btn);
        assertNotNull(((android.view.View) record.getParent()).getBackground());
        record.performClick();
        // The record screen is started from the host that holds the tab, not from the club page.
        assertEquals(FleetSignRecordActivity.class.getName(), org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second sign-in for the same club on the same day: it only shows a toast, and the sign
        // table keeps its single row.
        tab.onSignBtnClick("club1", "周末自驾会", "");
        CommunityStandIn.waitForToast("今天已签到");
        assertEquals(1, standIn.table("sign").size());

        // leave: the button asks first
        button.performClick();
        // The confirmation is found by tag in the framework fragment manager, not the support one.
        CommunityStandIn.waitFor(() -> page.getFragmentManager().findFragmentByTag("alertFragmentDialog") != null);
        DialogFragment confirm = (DialogFragment) page.getFragmentManager().findFragmentByTag("alertFragmentDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CommunityStandIn.waitFor(() -> "加入".contentEquals(button.getText()));
        assertEquals("加入", button.getText().toString());
        assertTrue(fleet.getAsJsonArray("members").size() == 0);
    }
}
