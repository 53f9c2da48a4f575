/*
 * Drives the showroom screens in Robolectric against a fresh CommunityStandIn backend with a
 * logged-in account. The first test loads the series hall and clicks its single series. It then
 * builds the models list from the intent the click recorded, and opens the compare table with the
 * first two model ids. The second test hides identical rows on the compare table, then hands a
 * third model straight to the adapter. The third test appends a cheaper product to the seeded
 * series before the list opens, and checks that the price sort is numeric. setUp and tearDown give
 * each test its own backend.
 */
package cn.melsavan.icfw.services;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.melsavan.icfw.AppSingletons;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ProductExhibitionModelsCompareActivity;
import cn.melsavan.icfw.activity.ProductExhibitionHallActivity;
import cn.melsavan.icfw.activity.ProductExhibitionModelsListActivity;
import cn.melsavan.icfw.adapter.ProductExhibitionModelsCompareAdapter;
import cn.melsavan.icfw.domain.response.showroom.ProductData;
import cn.melsavan.icfw.domain.response.showroom.SeriesData;
import icfw.melsavan.cn.communitylib.CommunityStandIn;
import standin.Json;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The showroom lists the series the backend holds for the shop; opening one lists its models.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShowroomTest {

    /**
     * Backend for one test only: built and logged in by setUp, stopped by tearDown.
     */
    private CommunityStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // App-wide singletons and router state are cleared first, so nothing cached by an earlier
        // test in the same JVM survives into the new login.
        AppSingletons.reset();
        AppSingletons.resetRouter();
        standIn = new CommunityStandIn();
        // The account is logged in before any screen is built, so the screens' backend requests
        // run as this user.
        standIn.logIn(standIn.account("13800000063", "看车"));
    }


    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void seriesThenItsModels() {
        // setup() runs create, start and resume, which starts the series request.
        ProductExhibitionHallActivity hall = Robolectric.buildActivity(ProductExhibitionHallActivity.class).setup().get();
        StickyListHeadersListView series = hall.findViewById(R.id.list);
        // waitFor only polls and its result is ignored here; if it times out, the following
        // assertEquals is what fails with the actual count.
        CommunityStandIn.waitFor(() -> series.getAdapter().getCount() > 0);
        assertEquals(1, series.getAdapter().getCount());
        assertEquals("示例轿车", ((SeriesData) series.getAdapter().getItem(0)).getName());

        // The click goes to the ListView inside the sticky-header view. Robolectric records the
        // started intent instead of launching it, so the test reads it back and builds the next
        // activity from it by hand.
        series.getWrappedList().performItemClick(null, 0, 0);
        Intent open = shadowOf(hall).getNextStartedActivity();
        assertEquals(ProductExhibitionModelsListActivity.class.getName(), open.getComponent().getClassName());

        ProductExhibitionModelsListActivity models = Robolectric.buildActivity(ProductExhibitionModelsListActivity.class, open).setup().get();
        ListView list = models.findViewById(R.id.mListView);
        // The test waits for exactly two items, because the seeded series has two models with p1
        // first.
        CommunityStandIn.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("p1", ((ProductData) list.getAdapter().getItem(0)).getId());

        // The two models side by side; the next header column offers "+" to add one
        Intent compare = new Intent(RuntimeEnvironment.getApplication(), ProductExhibitionModelsCompareActivity.class)
                .putStringArrayListExtra("compareList", new java.util.ArrayList<>(java.util.Arrays.asList("p1", "p2")));
        // The table receives the two ids through the "compareList" string-array extra, which is
        // the same way the list screen would pass them.
        ProductExhibitionModelsCompareActivity table = Robolectric.buildActivity(ProductExhibitionModelsCompareActivity.class, compare).setup().get();
        TextView third = table.findViewById(R.id.compare_title_tv_3);
        // The "+" in the third header column serves as the sign that both models have loaded,
        // leaving one free slot.
        CommunityStandIn.waitFor(() -> "+".contentEquals(third.getText()));
        assertEquals("+", third.getText().toString());
        // The first column's title must equal the name of the first model in the list, so both
        // screens show the same backend data.
        assertEquals(((ProductData) list.getAdapter().getItem(0)).getName(),
                ((TextView) table.findViewById(R.id.compare_title_tv_1)).getText().toString());
    }

    @Test
    public void aModelAddedAfterHidingTheSameRowsFillsItsOwnRows() {
        Intent compare = new Intent(RuntimeEnvironment.getApplication(), ProductExhibitionModelsCompareActivity.class)
                .putStringArrayListExtra("compareList", new ArrayList<>(java.util.Arrays.asList("p1", "p2")));
        // This table is built straight from an intent, without going through the hall or the list.
        ProductExhibitionModelsCompareActivity table = Robolectric.buildActivity(ProductExhibitionModelsCompareActivity.class, compare).setup().get();
        TextView third = table.findViewById(R.id.compare_title_tv_3);
        // The test waits for the table to finish loading before the hide click; clicking earlier
        // could hide rows of an empty table.
        CommunityStandIn.waitFor(() -> "+".contentEquals(third.getText()));

        // p1 and p2 differ only in the gearbox, so hiding the same rows leaves that row alone
        table.findViewById(R.id.tv_right1).performClick();
        StickyListHeadersListView rows = table.findViewById(R.id.list);
        ProductExhibitionModelsCompareAdapter adapter = (ProductExhibitionModelsCompareAdapter) rows.getAdapter();
        // After hiding, only the gearbox row is left.
        assertEquals(1, adapter.getCount());

        // p3 is built with Gson in the ProductData JSON shape: one parameter group holding
        // displacement and gearbox. addProduct puts it in the third column, while the same-rows
        // filter is still on.
        adapter.addProduct(new Gson().fromJson("{\"id\": \"p3\", \"name\": \"1.2L 手动经济版\", \"parameterGroups\": [{\"name\": \"基本参数\", "
                + "\"parameters\": [{\"type\": \"0\", \"name\": \"排量\", \"value\": \"1.2L\"}, {\"type\": \"0\", \"name\": \"变速箱\", \"value\": \"手动\"}]}]}",
                ProductData.class));
        // Passing a null convertView inflates a fresh row, so its text reflects the adapter's
        // current state.
        View row = adapter.getView(0, null, rows.getWrappedList());
        assertEquals("变速箱", ((TextView) row.findViewById(R.id.compare_item_type)).getText().toString());
        // "手动" must land in the third model's cell of the row that is still shown, not in a hidden
        // row.
        assertEquals("手动", ((TextView) row.findViewById(R.id.compare_tv_3)).getText().toString());
    }

    @Test
    public void modelsSortByPriceAsNumbers() {
        ProductExhibitionHallActivity hall = Robolectric.buildActivity(ProductExhibitionHallActivity.class).setup().get();
        StickyListHeadersListView series = hall.findViewById(R.id.list);
        // The seed is edited only after the hall has shown the series. The models list opened next
        // waits for three items, so its own request must see the added product.
        CommunityStandIn.waitFor(() -> series.getAdapter().getCount() > 0);
        // a third model of the series, whose price has one digit fewer
        standIn.table("services.seed").get(0).getAsJsonObject("showRoom").getAsJsonArray("brands").get(0).getAsJsonObject()
                .getAsJsonArray("series").get(0).getAsJsonObject().getAsJsonArray("products")
                .add(Json.obj("id", "p3", "name", "1.2L 手动经济版", "fullName", "示例轿车 1.2L 手动经济版", "price", "98000",
                        "marketPrice", "99000", "sales", "5", "image", "", "categoryType", "0"));

        series.getWrappedList().performItemClick(null, 0, 0);
        ProductExhibitionModelsListActivity models = Robolectric.buildActivity(ProductExhibitionModelsListActivity.class,
                shadowOf(hall).getNextStartedActivity()).setup().get();
        ListView list = models.findViewById(R.id.mListView);
        CommunityStandIn.waitFor(() -> list.getAdapter().getCount() == 3);
        // The first click on the price tab sorts the list; the test does not fix the sort
        // direction.
        models.findViewById(R.id.RadioButton_prices).performClick();
        List<Double> prices = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Prices arrive as strings and are parsed to numbers here, so the check below compares
            // values, not text. As text, "98000" would sort after a six-digit price starting with
            // "1".
            prices.add(Double.valueOf(((ProductData) list.getAdapter().getItem(i)).getPrice()));
        }
        List<Double> up = new ArrayList<>(prices);
        Collections.sort(up);
        List<Double> down = new ArrayList<>(up);
        Collections.reverse(down);
        // Either ascending or descending order passes. On failure, the message prints the order
        // actually shown.
        assertTrue(prices.toString(), prices.equals(up) || prices.equals(down));
    }
}
