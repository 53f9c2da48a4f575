/*
 * Lets the user review commercial insurance items for a vehicle price calculation, choose coverage
 * variants for three of them, and return the edited Insurance object to the calling screen.
 * onCreate reads the Insurance and the tax-fee response from the launching Intent, refills the
 * option label and value lists for insurance indices 0, 3 and 8 from the response, and then builds
 * the list rows. Picking row 0, 3 or 8 opens a single-choice dialog; the choice updates the
 * Insurance, rebuilds the rows and recomputes the total. setActiveInsuranceItem does the same
 * after the selection flags change. The shared data_list and the static item count tie these steps
 * together, and the Insurance goes back with result code 702 when the user leaves.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.VehicleCalcCommInsuraAdapter;
import cn.melsavan.icfw.dialog.SingleCheckDialog;
import cn.melsavan.icfw.domain.TaxFeesData;
import cn.melsavan.icfw.domain.response.ListFinancialTaxFeesResponse;
import cn.melsavan.icfw.domain.vechile.price.Insurance;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleCalcCommInsuraActivity extends BaseActivity {
    private VehicleCalcCommInsuraAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;
    private ListView vehicleCalcListView = null;
    private Insurance insuranceData;
    private ListFinancialTaxFeesResponse listFinancialTaxFeesResponse;

    /**
     * Row maps for the list. initListData clears and refills this same list object, and the
     * adapter is given this object on each refresh.
     */
    ArrayList<Map<String, Object>> data_list = new ArrayList<>();
    /**
     * Number of insurance indices that every loop here visits. It starts at 9, and onCreate
     * overwrites it with the size of the response's insurance list. Because it is static, the last
     * value set carries over to later instances of this activity.
     */
    private static int INSURANCE_ITEM_NUM = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclecalc_comm_insur);
        initView();
        // initData must run before the loop below, because it supplies both insuranceData and the
        // response that the loop reads.
        initData();

        if (listFinancialTaxFeesResponse != null && listFinancialTaxFeesResponse.getInsurances() != null) {
            List<TaxFeesData> insurances = listFinancialTaxFeesResponse.getInsurances();
            // Every later loop in this class runs up to this count, so it reads response indices 0
            // to size-1.
            INSURANCE_ITEM_NUM = insurances.size();
            try {
                for (int i = 0; i < INSURANCE_ITEM_NUM; i++) {
                    TaxFeesData taxFeesData = insurances.get(i);
                    // Entries without sub-data are skipped. Only indices 0, 3 and 8 get option
                    // lists, and the three dialogs show those lists.
                    if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                        switch (i) {
                            case 0:
                                List<TaxFeesData> liabilityDatas = taxFeesData.getDatas();
                                // Both lists are cleared before they are refilled, so labels and
                                // values stay aligned by index and the response's options replace,
                                // rather than extend, whatever the Insurance arrived with. The
                                // chosen type index later selects from these lists and from
                                // getDatas() at the same position.
                                insuranceData.getVEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS().clear();
                                insuranceData.getVEHICLE_LIABILITY_INSURANCE_Values().clear();
                                for (TaxFeesData liabilityData : liabilityDatas) {
                                    insuranceData.getVEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS().add(liabilityData.getDetail());
                                    insuranceData.getVEHICLE_LIABILITY_INSURANCE_Values().add(liabilityData.getValue());
                                }
                                break;
                            case 3:
                                List<TaxFeesData> classDatas = taxFeesData.getDatas();
                                insuranceData.getVEHICLE_CLASS_INSURANCE_TYPE_STRINGS().clear();
                                insuranceData.getVEHICLE_CLASS_INSURANCE_Values().clear();
                                for (TaxFeesData classData : classDatas) {
                                    insuranceData.getVEHICLE_CLASS_INSURANCE_TYPE_STRINGS().add(classData.getDetail());
                                    insuranceData.getVEHICLE_CLASS_INSURANCE_Values().add(classData.getValue());
                                }
                                break;
                            case 8:
                                List<TaxFeesData> scratchDatas = taxFeesData.getDatas();
                                insuranceData.getVEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS().clear();
                                insuranceData.getVEHICLE_SCRATCH_INSURANCE_Values().clear();
                                for (TaxFeesData scratchData : scratchDatas) {
                                    insuranceData.getVEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS().add(scratchData.getDetail());
                                    insuranceData.getVEHICLE_SCRATCH_INSURANCE_Values().add(scratchData.getValue());
                                }
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading the response, such as an index past the end, is logged
                // and reported with a toast. The list is still built below.
                e.printStackTrace();
                ToastUtil.showToast(mContext, "数据异常");
            }
        }

        // Builds the rows from the refreshed option lists and the current type indices.
        refreshListView();
    }

    /**
     * Sets the title and wires the back button so that it returns the Insurance the same way the
     * system back key does.
     */
    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.commercailInsurance);

        View view = findViewById(R.id.ib_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToForeActivity();
                // backToForeActivity sets the result first, and the base class's back(v) then
                // handles leaving.
                back(v);
            }
        });
    }

    /**
     * Each extra is read only when it is present. A missing response leaves its field null, and
     * the null checks in onCreate and initListData then skip the list data.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("insuranceData") != null) {
            insuranceData = (Insurance) getIntent().getSerializableExtra("insuranceData");
        }
        if (getIntent().getSerializableExtra("listFinancialTaxFeesResponse") != null) {
            listFinancialTaxFeesResponse = (ListFinancialTaxFeesResponse) getIntent().getSerializableExtra("listFinancialTaxFeesResponse");
        }
    }

    /**
     * Looks up the ListView on first use and caches it for later calls.
     */
    ListView getVehicleCalcListView() {
        if (vehicleCalcListView == null)
            vehicleCalcListView = (ListView) findViewById(R.id.ListView);

        return vehicleCalcListView;
    }

    /**
     * Builds one row map per insurance index that has sub-data. Rows 0, 3 and 8 show the entry
     * chosen by the matching type index in insuranceData, with its detail as subtitle and an arrow
     * flag of "1". Other rows show the first entry, an empty subtitle and "0". Every row also
     * carries the selected and enabled flags at its index and its insurance index as "id". For
     * example, with liabilityInsuranceType 2, row 0 shows the name and value of the third
     * liability entry.
     */
    ArrayList<Map<String, Object>> initListData() {
        // Clearing the shared list keeps repeated refreshes from appending duplicate rows.
        data_list.clear();
        if (listFinancialTaxFeesResponse != null && listFinancialTaxFeesResponse.getInsurances() != null) {
            List<TaxFeesData> insurances = listFinancialTaxFeesResponse.getInsurances();
            try {
                for (int i = 0; i < INSURANCE_ITEM_NUM; i++) {
                    TaxFeesData taxFeesData = insurances.get(i);
                    if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                        Map<String, Object> item_map = new HashMap<String, Object>();
                        TaxFeesData data = null;
                        switch (i) {
                            case 0:
                                data = taxFeesData.getDatas().get(insuranceData.getLiabilityInsuranceType());
                                item_map.put("subtitle", data.getDetail());
                                item_map.put("arrow_img", "1");
                                break;
                            case 3:
                                data = taxFeesData.getDatas().get(insuranceData.getClassInsuraceType());
                                item_map.put("subtitle", data.getDetail());
                                item_map.put("arrow_img", "1");
                                break;
                            case 8:
                                data = taxFeesData.getDatas().get(insuranceData.getScratchInsuranceType());
                                item_map.put("subtitle", data.getDetail());
                                item_map.put("arrow_img", "1");
                                break;
                            default:
                                data = taxFeesData.getDatas().get(0);
                                item_map.put("subtitle", "");
                                item_map.put("arrow_img", "0");
                                break;
                        }
                        item_map.put("title", data.getName());
                        item_map.put("value", data.getValue());
                        // selected_img and selected_enable_status are indexed by insurance index,
                        // so each must have at least INSURANCE_ITEM_NUM slots.
                        item_map.put("selected_img", insuranceData.selected_img[i]);
                        item_map.put("selected_enable_status", insuranceData.selected_enable_status[i]);
                        item_map.put("id", i);
                        data_list.add(item_map);
                    }
                }
            } catch (Exception e) {
                // A failure ends the loop, so rows after the failing index are missing; the rows
                // built so far are still returned.
                e.printStackTrace();
                ToastUtil.showToast(mContext, "数据异常");
            }
        }
        return data_list;
    }

    /**
     * Creates the click listener and the adapter on the first call only. Later calls just pass the
     * rebuilt rows to refresh, so the ListView is bound to an adapter once.
     */
    void refreshListView() {
        data_list = initListData();
        if (listViewaAdapter == null) {
            listClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    doVechilePriceSelected(position);
                }
            };

            listViewaAdapter = new VehicleCalcCommInsuraAdapter(this, data_list, R.layout.vehiclecalc_comm_insur_list_item, listClickListener);
            getVehicleCalcListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(data_list);
        }
    }

    /**
     * Maps a clicked position to the option dialog for insurance index 0, 3 or 8; any other
     * position does nothing.
     */
    void doVechilePriceSelected(int position) {
        switch (position) {
            case 0:
                changeLiabilityInsurance();
                break;
            case 3:
                changeClassInsurance();
                break;
            case 8:
                changeScratchInsurance();
                break;
            default:
                break;
        }
    }

    /**
     * Adds up the values of every item that is both enabled and selected. Indices 0, 3 and 8 use
     * the chosen variant, and other indices use the first entry. The sum is stored on
     * insuranceData as an int: for example, selected values "950.5" and "1200" give 2150.5, stored
     * as 2150.
     */
    private void vehicleCalcCommInsura() {
        if (listFinancialTaxFeesResponse.getInsurances() != null) {
            List<TaxFeesData> insurances = listFinancialTaxFeesResponse.getInsurances();
            double commercialInsuranceTotal = 0;
            try {
                for (int i = 0; i < INSURANCE_ITEM_NUM; i++) {
                    if (insuranceData.selected_enable_status[i] && insuranceData.selected_img[i]) {
                        TaxFeesData taxFeesData = insurances.get(i);
                        if (taxFeesData.getDatas() != null && taxFeesData.getDatas().size() > 0) {
                            switch (i) {
                                case 0:
                                    commercialInsuranceTotal += Double.parseDouble(taxFeesData.getDatas().get(insuranceData.getLiabilityInsuranceType()).getValue());
                                    break;
                                case 3:
                                    commercialInsuranceTotal += Double.parseDouble(taxFeesData.getDatas().get(insuranceData.getClassInsuraceType()).getValue());
                                    break;
                                case 8:
                                    commercialInsuranceTotal += Double.parseDouble(taxFeesData.getDatas().get(insuranceData.getScratchInsuranceType()).getValue());
                                    break;
                                default:
                                    commercialInsuranceTotal += Double.parseDouble(taxFeesData.getDatas().get(0).getValue());
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A parse or index failure ends the summing, and the partial sum reached so far is
                // still stored below.
                e.printStackTrace();
            }
            // The int cast drops the fractional part instead of rounding.
            insuranceData.setCommercialInsuranceTotal((int) commercialInsuranceTotal);
        }
    }

    /**
     * Shows the liability options with the current index checked. On a choice it updates the
     * Insurance, then rebuilds the rows and then the total, so that both use the new index.
     */
    private void changeLiabilityInsurance() {
        SingleCheckDialog scd = new SingleCheckDialog();
        scd.setTitle(getString(R.string.choosePayAmount));
        // The array is sized from the list, so toArray fills it in place.
        String[] array = new String[insuranceData.getVEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS().size()];
        insuranceData.getVEHICLE_LIABILITY_INSURANCE_TYPE_STRINGS().toArray(array);
        scd.setItems(array);
        scd.setChecked(insuranceData.liabilityInsuranceType);
        scd.setCheckedListener(new SingleCheckDialog.CheckedListener() {

            @Override
            public void onSelect(int which) {
                insuranceData.setLiabilityInsurance(which);
                refreshListView();
                vehicleCalcCommInsura();
            }
        });
        scd.show(getSupportFragmentManager(), "changeLiabilityInsurance");
    }

    /**
     * Follows the same flow as changeLiabilityInsurance, for the options of insurance index 3,
     * under its own dialog title.
     */
    private void changeClassInsurance() {
        SingleCheckDialog scd = new SingleCheckDialog();
        scd.setTitle(getString(R.string.chooseClassType));
        String[] array = new String[insuranceData.getVEHICLE_CLASS_INSURANCE_TYPE_STRINGS().size()];
        insuranceData.getVEHICLE_CLASS_INSURANCE_TYPE_STRINGS().toArray(array);
        scd.setItems(array);
        scd.setChecked(insuranceData.classInsuraceType);
        scd.setCheckedListener(new SingleCheckDialog.CheckedListener() {

            @Override
            public void onSelect(int which) {
                insuranceData.setClassInsurace(which);
                refreshListView();
                vehicleCalcCommInsura();
            }
        });
        scd.show(getSupportFragmentManager(), "changeClassInsurance");
    }

    /**
     * Follows the same flow for the options of insurance index 8, reusing the pay-amount title of
     * the liability dialog.
     */
    private void changeScratchInsurance() {
        SingleCheckDialog scd = new SingleCheckDialog();
        scd.setTitle(getString(R.string.choosePayAmount));
        String[] array = new String[insuranceData.getVEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS().size()];
        insuranceData.getVEHICLE_SCRATCH_INSURANCE_TYPE_STRINGS().toArray(array);
        scd.setItems(array);
        scd.setChecked(insuranceData.scratchInsuranceType);
        scd.setCheckedListener(new SingleCheckDialog.CheckedListener() {

            @Override
            public void onSelect(int which) {
                insuranceData.setScratchInsurance(which);
                refreshListView();
                vehicleCalcCommInsura();
            }
        });
        scd.show(getSupportFragmentManager(), "changeScratchInsurance");
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, because
        // Android delivers only a result that was set before finishing.
        backToForeActivity();
        super.onBackPressed();
    }

    /**
     * Puts the possibly edited Insurance back under the same "insuranceData" key it arrived with
     * and sets result code 702. It does not finish the activity itself.
     */
    private void backToForeActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("insuranceData", insuranceData);
        intent.putExtras(bundle);
        setResult(702, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies the selected and enabled flags from the given rows into insuranceData by list index,
     * then rebuilds the rows and the total. The list must hold at least INSURANCE_ITEM_NUM rows
     * whose flags are Booleans; otherwise the get or the cast throws. Because the list becomes the
     * field, the rebuild clears and refills the caller's own list object.
     */
    public void setActiveInsuranceItem(ArrayList<Map<String, Object>> data_list) {
        this.data_list = data_list;
        for (int i = 0; i < INSURANCE_ITEM_NUM; i++) {
            insuranceData.selected_img[i] = (Boolean) data_list.get(i).get("selected_img");
            insuranceData.selected_enable_status[i] = (Boolean) data_list.get(i).get("selected_enable_status");
        }
        refreshListView();
        vehicleCalcCommInsura();
    }
}
