/*
 * Lists nine instrument readings for one car in a ListView. The car and user ids come from intent
 * extras, and onCreate sends a single CarMeterRequest with them. A reply with result code 100
 * replaces carMeterData and rebuilds the list through refreshListView. Until then the rows are
 * drawn from an empty CarMeterData. There is no polling timer here, so the data is fetched once
 * each time the screen is created.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.domain.request.carControl.CarMeterRequest;
import cn.melsavan.icfw.domain.response.CarMeterData;
import cn.melsavan.icfw.domain.response.CarMeterResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

/**
 * 车辆仪表详细信息
 */
public class CarDashboardDetailListActivity extends BaseActivity {
    private String                       TAG                               = CarDashboardDetailListActivity.class
            .getSimpleName();

    private CommonViewAdapter listViewaAdapter = null;
    private ListView          carDashboardDetailsListView     = null;

    private String                  currentUserId           = "";
    private String                  currentCarId            = "";
    /**
     * Empty at first so the list can be drawn before the reply; replaced by the reply's data, and
     * if that is null every row shows "0".
     */
    private CarMeterData carMeterData = new CarMeterData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dashboard_detail_list);

        // The ids must be set before loadData builds the request; the progress dialog is created
        // afterwards, so this first request shows it only if mProgDialog is already non-null.
        initDataFromActivity();
        loadData();
        initView();
        refreshListView();
        
        initProgress();
    }    

    private void initProgress() {
        // 创建ProgressDialog对象
        mProgDialog = new ProgressDialog(mContext);

        // 设置ProgressDialog 提示信息
        mProgDialog.setMessage(mContext
                .getString(R.string.Common_service_loading));

        // 设置ProgressDialog 是否可以按退回按键取消
        mProgDialog.setCancelable(false);
        // Leaves the dialog hidden until a request's onPreStart shows it.
        mProgDialog.cancel();
    }

    /**
     * 从Activity中获取数据
     */
    private void initDataFromActivity() {
        // Without extras the ids stay "" and are still sent.
        if (getIntent().getExtras() != null) {
            currentCarId = getIntent().getExtras().getString("carid");
            currentUserId = getIntent().getExtras().getString("userid");
        }
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        // 标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(mContext.getString(R.string.detailsInfo));

        // title-left
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back(v);
            }
        });
    }

    /**
     * Finds the ListView once and caches it.
     */
    ListView getVehicleCalcListView() {
        if (carDashboardDetailsListView == null) {
            carDashboardDetailsListView = (ListView) findViewById(R.id.ListView);
        }
        return carDashboardDetailsListView;
    }

    /**
     * Builds one map per row with the keys title, value and id; here the units are part of the
     * title strings and have no key of their own.
     */
    ArrayList<Map<String, Object>> initListData() {
        ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        
        String[] title = {mContext.getString(R.string.oilPerHundredKilometreUnit),
                mContext.getString(R.string.fuelConsumptionUnit),
                mContext.getString(R.string.driveMileageUnit),
                mContext.getString(R.string.remainingOilVolumeUnit),
                mContext.getString(R.string.batteryVoltageUnit),
                mContext.getString(R.string.currentSpeedUnit),
                mContext.getString(R.string.engineSpeedUnit),
                mContext.getString(R.string.engineTimeUnit),
                mContext.getString(R.string.engineWaterTempUnit)
                           };
        
       
        // Nine placeholders, one per title, used when there is no data.
        String[] value = {"0","0","0","0","0","0","0","0","0"} ;
        if (carMeterData != null) {
            value[0] = carMeterData.getAvgOil();
            value[1] = carMeterData.getTotalOil();
            value[2] = carMeterData.getTotalMiles();
            // The remaining oil value is shown as a percentage by appending "%" to the raw value;
            // a reading the terminal did not report ("") stays empty like the other rows.
            value[3] = TextUtils.isEmpty(carMeterData.getRemainingOil()) ? "" : carMeterData.getRemainingOil() + "%";
            value[4] = carMeterData.getVoltage();
            value[5] = carMeterData.getSpeed();
            value[6] = carMeterData.getRotatedSpeed();
            value[7] = carMeterData.getEngineRunningTime();
            value[8] = carMeterData.getEngineWaterTemperature();
        }
        // id is the row index; for example, the battery-voltage row gets id 4 and getVoltage() as
        // its value.
        for (int i = 0; i < title.length; i++) {
            map = new HashMap<String, Object>();
            map.put("title", title[i]);
            map.put("value", value[i]);
            map.put("id", i);
            data_list.add(map);
        }

        return data_list;
    }

    void refreshListView() {
        ArrayList<Map<String, Object>> data_list = initListData();

        // First call creates and attaches the adapter; later calls only pass it the rebuilt list.
        if (listViewaAdapter == null) {
            listViewaAdapter = new CommonViewAdapter(this, data_list,
                    R.layout.car_dashboard_detail_list_item, null);

            getVehicleCalcListView().setAdapter(listViewaAdapter);
        } else {
            listViewaAdapter.refresh(data_list);
        }
    }

    void doVechilePriceSelected(int itemId) {
        switch (itemId) {
        default:
            break;
        }
    }

    void loadData() {
        CarMeterRequest mCarMeterRequest = new CarMeterRequest();

        mCarMeterRequest.setUserId(currentUserId);
        mCarMeterRequest.setCarId(currentCarId);

        LmkjHttpUtil.post(mCarMeterRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // An HTML page in place of JSON is shown as a service error and not parsed.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(
                            mContext,
                            mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + content);
                    CarMeterResponse mCarMeterResponse = ProjectionApplication.getGson()
                            .fromJson(content, CarMeterResponse.class);
                    // Gson gives null for an empty body.
                    if (mCarMeterResponse == null) {
                        ToastUtil.showToast(
                                mContext,
                                mContext.getString(R.string.Common_service_error));
                    } else if ("100".equals(mCarMeterResponse.getResultCode())) {
                        carMeterData = mCarMeterResponse.getCarMeterData();
                        refreshListView();
                    } else {
                        ErrorPrompt.showErrorPrompt(mCarMeterResponse.getResultCode(),mCarMeterResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failure is only logged, so the rows keep their earlier values.
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null) {
                    mProgDialog.setMessage(mContext
                            .getString(R.string.Common_service_loading));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the dialog whether the request succeeded or failed.
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive the window it belongs to.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

}
