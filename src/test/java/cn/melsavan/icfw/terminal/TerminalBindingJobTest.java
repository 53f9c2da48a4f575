/*
 * Covers TboxBindingActivity against a fresh CommunityStandIn backend with a logged-in owner. The
 * first test adds a car without a terminal and opens the binding screen. It drives CaptureActivity
 * by typing a lowercase serial, then forwards the scanner's result by hand. It checks that the
 * backend has already bound the OBD device and set hasTerminal before submit. After submit, the
 * list holds one row, the car reports ability 17, and confirming unbind empties the list. The
 * second test passes two terminals in the intent, changes a row's diagnose spinner, goes back, and
 * reads the choice from the result intent.
 */
package cn.melsavan.icfw.terminal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.TboxBindingActivity;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalData;
import cn.melsavan.icfw.domain.response.QueryCarHaveAbilityResponse;
import cn.melsavan.icfw.terminal.dataSource.remoteData.TerminalRemoteDataSource;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner of a car opens the terminal binding screen, types the dongle's serial number on
 * the scanner screen, and binds it: the stand-in binds the device to the car, the screen lists the
 * terminal, and the car then has the terminal's abilities.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalBindingJobTest {

    private CommunityStandIn standIn;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
        // The router library's static provider map is cleared and its static context set to the
        // current application, so providers are not reused from an earlier test.
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        Field context = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        standIn = new CommunityStandIn();
        me = standIn.account("13800000030", "车主");
        standIn.logIn(me);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** the stand-in's OBD dongle */
    private JsonObject obd() {
        // get() throws if no device has this number; the wait below checks that the table is not
        // empty before calling this.
        return standIn.table("devices").stream().filter(d -> "OBD8080001".equals(Json.str(d, "number"))).findFirst().get();
    }

    @Test
    public void bindTerminalBySerialNumber() {
        JsonObject car = Json.obj("id", standIn.store().nextId(), "userId", me.id, "creatorId", me.id,
                "plateNumber", "京A16016", "brand", "大众", "series", "朗逸", "hasTerminal", "0");
        standIn.table("cars").add(car);
        String carId = Json.str(car, "id");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TboxBindingActivity.class)
                .putExtra("carId", carId).putExtra("carBrand", "大众").putExtra("carSeries", "朗逸")
                .putExtra("carType", "1.6L").putExtra("iscreator", true);
        TboxBindingActivity screen = Robolectric.buildActivity(TboxBindingActivity.class, open).setup().get();

        // the input row opens the scanner, on which the serial number is typed
        screen.findViewById(R.id.inputLayout).performClick();
        // Robolectric records the request instead of launching it, so the scanner is built from
        // that same intent.
        ShadowActivity.IntentForResult toScanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner.intent).setup().get();
        ((TextView) scanner.findViewById(R.id.capture_input)).setText("obd8080001");
        scanner.findViewById(R.id.capture_ok).performClick();
        // The scanner's result code and intent are delivered by hand, because the two activities
        // were built separately.
        shadowOf(screen).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The device is bound to the car, and hasTerminal set to "1", already after the scan,
        // before submit is pressed.
        CommunityStandIn.waitFor(() -> !standIn.table("devices").isEmpty() && carId.equals(Json.str(obd(), "carId")));
        assertEquals(carId, Json.str(obd(), "carId"));
        assertEquals("1", Json.str(car, "hasTerminal"));
        TextView input = screen.findViewById(R.id.inputText);
        CommunityStandIn.waitFor(() -> "OBD8080001".equals(input.getText().toString()));
        assertEquals("OBD8080001", input.getText().toString());

        // bind: the terminal joins the screen's list
        screen.findViewById(R.id.submit).performClick();
        ListView list = screen.findViewById(R.id.listview);
        // The row count is asserted right after the click, without a wait.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("OBD 智能盒", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("OBD8080001", ((TextView) row.findViewById(R.id.value)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listViewTitle).getVisibility());
        // After binding, the input text is cleared for the next serial.
        assertEquals("", input.getText().toString());

        // the car now has the terminal's ability 17 (车辆体检), as the app asks it
        AtomicReference<QueryCarHaveAbilityResponse> answer = new AtomicReference<>();
        // The app's own remote data source asks the backend directly. Only success fills the
        // reference, so a failure leaves it null and assertNotNull fails after the wait.
        TerminalRemoteDataSource.getInstance().checkCarIsHaveAbility(carId, 17,
                new BaseDataSource.LoadDataCallback<QueryCarHaveAbilityResponse>() {
                    @Override
                    public void onDataGetPre() {
                    }

                    @Override
                    public void onDataGetfinished() {
                    }

                    @Override
                    public void onDataGetfailed(String error) {
                    }

                    @Override
                    public void onDataGetSuccess(QueryCarHaveAbilityResponse response) {
                        answer.set(response);
                    }
                });
        CommunityStandIn.waitFor(() -> answer.get() != null);
        assertNotNull(answer.get());
        assertEquals("100", answer.get().getResultCode());
        assertEquals("true", answer.get().getIs());

        // The row's 解绑 asks first (取消 / 确定); 确定 takes the terminal off the screen's list
        list.getAdapter().getView(0, null, list).findViewById(R.id.unBindLayout).performClick();
        // getLatestDialog returns the last dialog shown, which is the unbind confirmation.
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) warning.findViewById(R.id.alert_cancel)).getText().toString());
        warning.findViewById(R.id.alert_ok).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Builds a terminal with a fixed name, the given number, and its diagnose types in the given
     * order, in a mutable list.
     */
    private static TerminalData terminal(String number, String... diagnoseTypes) {
        TerminalData terminal = new TerminalData();
        terminal.setName("OBD 智能盒");
        terminal.setNumber(number);
        terminal.setDiagnoseTypes(new ArrayList<>(Arrays.asList(diagnoseTypes)));
        return terminal;
    }

    @Test
    public void theDiagnoseTypePickedOnARowIsKeptForThatTerminal() {
        // The two terminals have different diagnose types, so index 1 on the first row can only
        // mean "深度体检".
        ArrayList<TerminalData> terminals = new ArrayList<>(Arrays.asList(
                terminal("OBD8080001", "快速体检", "深度体检"), terminal("OBD8080002", "标准体检", "完整体检")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TboxBindingActivity.class)
                .putExtra("carId", "c1").putExtra("iscreator", true).putExtra("terminalDatas", terminals);
        TboxBindingActivity screen = Robolectric.buildActivity(TboxBindingActivity.class, open).setup().get();
        // Idling lets the list lay out its rows; getChildAt(0) returns null until it does.
        shadowOf(Looper.getMainLooper()).idle();

        // the owner picks the second diagnose type on the first terminal's row, then goes back
        ListView list = screen.findViewById(R.id.listview);
        Spinner diagnose = list.getChildAt(0).findViewById(R.id.elecSpinner);
        // Index 1 selects the first row's second type. The idle that follows lets the selection
        // listener run before back is pressed.
        diagnose.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ib_back).performClick();

        // The back button returns the edited terminal list in the result intent under the same
        // "terminalDatas" key it was opened with.
        List<TerminalData> back = (List<TerminalData>) shadowOf(screen).getResultIntent().getSerializableExtra("terminalDatas");
        assertEquals("深度体检", back.get(0).getDiagnoseType());
    }
}
