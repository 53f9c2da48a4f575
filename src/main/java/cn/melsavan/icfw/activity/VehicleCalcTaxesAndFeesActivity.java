/*
 * Lists the tax and fee items of the response passed in the Intent, one row per item that has
 * sub-data, showing the first sub-entry's name, value and detail. onCreate sets up the title and
 * back button, reads the extras and builds the rows. The back button simply finishes the screen
 * without returning a result.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.VehicleCalcTaxesAndFeesAdapter;
import cn.melsavan.icfw.domain.TaxFeesData;
import cn.melsavan.icfw.domain.response.ListFinancialTaxFeesResponse;
import cn.melsavan.icfw.domain.vechile.price.Insurance;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleCalcTaxesAndFeesActivity extends BaseActivity {
    private VehicleCalcTaxesAndFeesAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;
    private ListView vehicleCalcListView = null;
    private Insurance insuranceData;
    private ListFinancialTaxFeesResponse listFinancialTaxFeesResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclecalc_taxes_fees);
        initView();
        initData();
        refreshListView();
    }

    /**
     * A response extra missing from the Intent leaves its field null, and initListData then
     * returns an empty list.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("insuranceData") != null) {
            insuranceData = (Insurance) getIntent().getSerializableExtra("insuranceData");
        }
        if (getIntent().getSerializableExtra("listFinancialTaxFeesResponse") != null) {
            listFinancialTaxFeesResponse = (ListFinancialTaxFeesResponse) getIntent().getSerializableExtra("listFinancialTaxFeesResponse");
        }
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mContext.getString(R.string.taxesAndFees));

        View view = findViewById(R.id.ib_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    ListView getVehicleCalcListView() {
        if (vehicleCalcListView == null)
            vehicleCalcListView = (ListView) findViewById(R.id.ListView);

        return vehicleCalcListView;
    }

    /**
     * Items without sub-data are skipped, and i counts only the rows added, so ids run without
     * gaps. For example, if the second of three items is empty, the third gets id 1.
     */
    ArrayList<Map<String, Object>> initListData() {
        ArrayList<Map<String, Object>> data_list = new ArrayList<>();
        int i = 0;
        if (listFinancialTaxFeesResponse != null && listFinancialTaxFeesResponse.getTaxFees() != null) {
            List<TaxFeesData> taxFees = listFinancialTaxFeesResponse.getTaxFees();
            for (TaxFeesData taxFeesData : taxFees) {
                if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                    Map<String, Object> item_map = new HashMap<>();
                    TaxFeesData data = taxFeesData.getDatas().get(0);
                    item_map.put("title", data.getName());
                    item_map.put("value", data.getValue());
                    item_map.put("subtitle", data.getDetail());
                    item_map.put("id", i);
                    data_list.add(item_map);
                    i++;
                }
            }
        }
        return data_list;
    }

    /**
     * The adapter and its click listener are created once. Later calls hand the rebuilt rows to
     * refresh.
     */
    void refreshListView() {
        ArrayList<Map<String, Object>> data_list = initListData();
        if (listViewaAdapter == null) {
            listClickListener = new FunctionExtendMenuItemClickListener() {

                @Override
                public void onClick(int position, View v) {
                    doVechilePriceSelected(position);
                }
            };

            listViewaAdapter = new VehicleCalcTaxesAndFeesAdapter(this, data_list, R.layout.vehiclecalc_taxes_fees_list_item, listClickListener);

            getVehicleCalcListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(data_list);
        }
    }

    void doVechilePriceSelected(int position) {
        switch (position) {
            case 0:
                break;
            default:
                break;
        }
    }
}
