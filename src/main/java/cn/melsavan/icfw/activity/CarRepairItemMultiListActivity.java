/*
 * Lets the user choose several repair items and returns the selection to the calling screen.
 * onCreate reads the ids already chosen and the product id from the extras, requests the shop's
 * item list for that product, and builds an initially empty list view. When the reply arrives,
 * setDetailListSelected marks the items whose ids were already chosen, and refreshListView turns
 * the items into row maps keyed "id", "title" and "selected_img". The select button collects the
 * selected rows into an AppointmentData plus a display string, sets them as result 323 and
 * finishes. data_list is the shared state between the response handler, the adapter and the result
 * builder.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarRepairItemMultiListAdapter;
import cn.melsavan.icfw.domain.request.carService.ListAppointmentItemRequest;
import cn.melsavan.icfw.domain.response.AppointmentData;
import cn.melsavan.icfw.domain.response.AppointmentItemData;
import cn.melsavan.icfw.domain.response.ListAppointmentItemResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class CarRepairItemMultiListActivity extends BaseActivity {
    private String TAG = CarRepairItemMultiListActivity.class.getSimpleName();
    private CarRepairItemMultiListAdapter listViewaAdapter = null;
    private FunctionExtendMenuItemClickListener listClickListener = null;
    private ListView carRepairItemListView = null;
    /**
     * Each row is a map with "id", "title" and "selected_img" entries; backToForeActivity reads
     * the same keys to build the result.
     */
    ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
    private Button selectButton;
    private String currentUserId = "";
    private String productId = "";
    private ListAppointmentItemResponse mListAppointmentItemResponse = null;
    private List<AppointmentItemData> mAppointmentItemDataList = null;
    /**
     * Holds the item ids that were selected earlier; it is matched against the server items once
     * they arrive.
     */
    private List<String> repairItemSelectedStr = new ArrayList<>();
    private static final int INSURANCE_ITEM_NUM = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_repair_item_list);

        currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();

        // This must run before the request below, which sends productId and whose reply is matched
        // against repairItemSelectedStr.
        initRepairAppointmentData();

        getRepairDetailItemData();

        selectButton = (Button) findViewById(R.id.selectButton);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToForeActivity();
                CarRepairItemMultiListActivity.this.finish();
            }
        });
        initView();

        // At this point the server list has not arrived, so this builds the adapter with an empty
        // list; the success callback calls refreshListView again to fill it.
        refreshListView();
    }


    private void initRepairAppointmentData(){
        if (getIntent().getSerializableExtra("repairAppointmentData") != null){
            repairItemSelectedStr = ((AppointmentData)getIntent().getSerializableExtra("repairAppointmentData")).getRepairItemIds();
        }

        if (getIntent().getStringExtra("productID") != null){
            productId = getIntent().getStringExtra("productID");
        }
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(mContext.getString(R.string.maintenanceList));
        View backView = findViewById(R.id.ib_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarRepairItemMultiListActivity.this.back(v);
            }
        });
    }

    /**
     * The ListView is looked up once and then reused from the field.
     */
    ListView getcarRepairItemListView(){
        if (carRepairItemListView == null){
            carRepairItemListView = (ListView) findViewById(R.id.ListView);
        }
        return carRepairItemListView;
    }

    //从服务器获取的数据，并转化为需要的数据格式
    ArrayList<Map<String, Object>> initListData(){

        // With no server items yet, data_list is returned unchanged; otherwise it is cleared and
        // rebuilt in place, so the list object held by the adapter gets the new rows.
        if ((mAppointmentItemDataList != null)){
            data_list.clear();
            for (int i = 0; i < mAppointmentItemDataList.size(); i++){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", mAppointmentItemDataList.get(i).getId());
                map.put("title", mAppointmentItemDataList.get(i).getName());
                // selected_img carries the item's selection flag, which setDetailListSelected may
                // have set to true beforehand.
                map.put("selected_img", mAppointmentItemDataList.get(i).getSelected());
                data_list.add(map);
            }
        }

        return data_list;
    }

    /**
     * The first call creates the adapter and attaches it; later calls only pass the rebuilt rows
     * to the adapter's refresh.
     */
    void refreshListView(){
        data_list=initListData();
        if(listViewaAdapter==null){
            listClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int position, View view) {

                }
            };
            listViewaAdapter = new CarRepairItemMultiListAdapter(this, data_list, R.layout.car_repair_detail_list_item, listClickListener);
            getcarRepairItemListView().setAdapter(listViewaAdapter);
        }
        else{
            listViewaAdapter.refresh(data_list);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void backToForeActivity() {
        AppointmentData repairDetailItem = new AppointmentData();

        List<String> repairItemIdList = new ArrayList<>();
        String repairItemSelectedString = "";
        for(int i = 0; i < data_list.size(); i++){
            // Only rows whose flag is true are returned; for example, with selected titles A and B
            // the display string becomes " A B", each title preceded by a space.
            if ((boolean)data_list.get(i).get("selected_img") == true){
                repairItemIdList.add((String)data_list.get(i).get("id"));
                repairItemSelectedString += " " + data_list.get(i).get("title");
            }
        }

        repairDetailItem.setRepairItemIds(repairItemIdList);

        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("repairDetailItem", repairDetailItem);
        bundle.putString("repairDetailItemStr", repairItemSelectedString);
        i.putExtras(bundle);
        // The result is only set here; the select button calls finish right after, so the caller
        // receives code 323 with the "repairDetailItem" and "repairDetailItemStr" extras.
        this.setResult(323, i);
    }

    private void getRepairDetailItemData(){
        ListAppointmentItemRequest listAppointmentItemRequest = new ListAppointmentItemRequest();
        listAppointmentItemRequest.setShopId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getShopId());
        listAppointmentItemRequest.setUserId(currentUserId);
        listAppointmentItemRequest.setProductId(productId);
        // The item list is requested with an empty car id, scoped only by shop, user and product.
        listAppointmentItemRequest.setCarId("");

        LmkjHttpUtil.post(listAppointmentItemRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                LogUtils.d(TAG, "onFailure = " + error_msg);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "onFinish");
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A body containing an HTML doctype is taken as a server error page and reported
                // with a toast instead of being parsed.
                if (content.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + content);

                mListAppointmentItemResponse = ProjectionApplication.getGson().fromJson(content, ListAppointmentItemResponse.class);
                // Only result code "100" updates the list; any other code goes to ErrorPrompt and
                // the list keeps its current rows.
                if("100".equals(mListAppointmentItemResponse.getResultCode())){
                    mAppointmentItemDataList = mListAppointmentItemResponse.getRepairItems();

                    // The earlier selection is applied to the server items before they are turned
                    // into rows, so those rows come up already selected.
                    setDetailListSelected();

                    refreshListView();
                }
                else {
                    ErrorPrompt.showErrorPrompt(mListAppointmentItemResponse.getResultCode(), mListAppointmentItemResponse.getErrorMessage());
                }

            }
        });
    }

    /**
     * Does nothing if either list is missing; otherwise each earlier id marks the first server
     * item with an equal id, and ids that match no item are ignored.
     */
    private void setDetailListSelected(){
        if ((repairItemSelectedStr == null) || (mAppointmentItemDataList == null)){
            return;
        }

        for (int i = 0; i < repairItemSelectedStr.size(); i++){
            for (int j = 0; j < mAppointmentItemDataList.size(); j++){
                if (repairItemSelectedStr.get(i).equals(mAppointmentItemDataList.get(j).getId())){
                    mAppointmentItemDataList.get(j).setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the list that refreshListView and backToForeActivity work on.
     */
    public void setRepairDetailListSelectItem(ArrayList<Map<String, Object>> data_list){
        this.data_list = data_list;
    }
}
