/*
 * Runs VehicleCalcActivity against a StandInServer that serves files under stubs/server. The app
 * is pointed at this server by saving cloud data whose domainName is the server's domain. The
 * first test polls the main looper until the full-payment total equals price plus taxes plus
 * insurance. It then switches to a loan, derives the expected total with the app's own Loan class,
 * and follows 申请贷款 to the loan application. The second test types a discount, picks another model
 * through a delivered picker result, and expects the new price with the discount back at 0.
 */
package cn.melsavan.icfw.services;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.VehicleCalcActivity;
import cn.melsavan.icfw.activity.VecalLoanApplayActivity;
import cn.melsavan.icfw.domain.vechile.price.Loan;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchase calculator opened for a model (as router_calculateCarPrice opens it) loads the
 * price, taxes and insurance from the backend and adds them up locally (full payment).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VehicleCalcScreenTest {

    /**
     * Shared by both tests: started once before the class and stopped once after it.
     */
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

    @Test
    public void fullPaymentTotal() throws Exception {
        // The domain must be saved before the activity is built, because its requests start during
        // setup().
        LoginDataManager.getInstance().saveCloudData(new com.google.gson.Gson().fromJson(
                "{\"domainName\":\"" + server.domain() + "\"}", com.melsavan.commonservice.login.bean.server.CloudData.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleCalcActivity.class)
                .putExtra("from", 320).putExtra("productID", "p1");
        VehicleCalcActivity calc = Robolectric.buildActivity(VehicleCalcActivity.class, intent).setup().get();
        TextView total = calc.findViewById(R.id.totalPrice);
        // price 120000; taxes 10620 + 500 + 420; insurance 673 + 1899 + 690 + 180 + 180 + 240 + 200 + 50 + 400
        String expected = String.valueOf(120000 + 11540 + 4512);
        long end = System.currentTimeMillis() + 20000;
        // Each pass idles the main looper, so queued callbacks can update the total text, and the
        // wait is capped at 20 seconds. On timeout, the assertEquals below shows the last text.
        while (!expected.equals(total.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, total.getText().toString());
        assertEquals("120000", ((TextView) calc.findViewById(R.id.bareprice)).getText().toString());

        // loan: the plan's first entries, 20% down over 1 year at 4.35%
        ((RadioButton) calc.findViewById(R.id.loanType)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected loan total is built with the same Loan class and inputs as the screen:
        // 120000 price, 0.2 down, 1 year, 0.0435 rate. This way, its rounding of the down payment
        // and monthly payment carries into the sum.
        Loan loan = new Loan(120000, 0.2, 1, 0.0435);
        int loanTotal = loan.getDownPayment() + 11540 + 4512 + loan.getPerMonthpayment() * 12;
        // A double prints with a trailing ".0", for example 140000 becomes "140000.0", and the
        // replace strips it to match the screen's whole-number text.
        assertEquals(String.valueOf((double) loanTotal).replace(".0", ""), total.getText().toString());

        // the loan's figures and 申请贷款 are laid out on the window, not 0 px high
        assertTrue(calc.findViewById(R.id.vehicleCalcLoanDetailView).getHeight() > 0);
        assertTrue(calc.findViewById(R.id.applayButton).getHeight() > 0);
        // 申请贷款 leads to the loan application of this product
        calc.findViewById(R.id.applayButton).performClick();
        // Robolectric records the started intent instead of opening the application screen.
        Intent apply = shadowOf(calc).getNextStartedActivity();
        assertEquals(VecalLoanApplayActivity.class.getName(), apply.getComponent().getClassName());
        // The key here is "productId", while the calculator itself is opened with "productID".
        assertEquals("p1", apply.getStringExtra("productId"));
    }

    // a discount entered for one model goes back to 0, on screen as in the sums, once another model is picked
    @Test
    public void discountResetsWithAnotherModel() throws Exception {
        LoginDataManager.getInstance().saveCloudData(new com.google.gson.Gson().fromJson(
                "{\"domainName\":\"" + server.domain() + "\"}", com.melsavan.commonservice.login.bean.server.CloudData.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleCalcActivity.class)
                .putExtra("from", 320).putExtra("productID", "p1");
        VehicleCalcActivity calc = Robolectric.buildActivity(VehicleCalcActivity.class, intent).setup().get();
        TextView bare = calc.findViewById(R.id.bareprice);
        TextView discount = calc.findViewById(R.id.preferentialPrice);
        // The test waits for p1's price before typing, so the later reset is caused by the model
        // change and not by the first load.
        CommunityStandIn.waitFor(() -> "120000".equals(bare.getText().toString()));
        assertEquals("120000", bare.getText().toString());
        discount.setText("1000");
        calc.findViewById(R.id.car_select_ly).performClick();
        Intent picker = shadowOf(calc).getNextStartedActivityForResult().intent;
        // The picker's request intent is captured, and its answer is delivered by hand:
        // receiveResult matches the request by that intent, passes 326 as the result code, and
        // carries p2.
        shadowOf(calc).receiveResult(picker, 326, new Intent().putExtra("productID", "p2"));
        CommunityStandIn.waitFor(() -> "150000".equals(bare.getText().toString()));
        assertEquals("150000", bare.getText().toString());
        // The discount field must read "0" after p2's price of 150000 has arrived.
        assertEquals("0", discount.getText().toString());
    }
}
