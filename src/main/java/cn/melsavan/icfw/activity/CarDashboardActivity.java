/*
 * Shows a car's live instrument readings: a large speed gauge, a smaller engine-speed gauge and a
 * six-tile grid of fuel, mileage, voltage and coolant values. The car and user ids arrive as
 * intent extras and are sent with every CarMeterRequest. onCreate posts one request at once, and
 * from onResume a Timer repeats the request every five seconds through MyTask. Each reply with
 * result code 100 replaces carMeterData and sends message 1 to MyHandler, whose refreshView
 * redraws the grid and both gauges. The title bar and the detail link open the HUD and detail-list
 * screens with the same two ids.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarDashboardViewAdapter;
import cn.melsavan.icfw.domain.request.carControl.CarMeterRequest;
import cn.melsavan.icfw.domain.response.CarMeterData;
import cn.melsavan.icfw.domain.response.CarMeterResponse;
import cn.melsavan.icfw.ui.CarDashboardBigView;
import cn.melsavan.icfw.ui.CarDashboardSmallView;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import utils.LogUtils;

/**
 * 车辆仪表界面
 */
public class CarDashboardActivity extends BaseActivity {
    private String                      TAG               = CarDashboardActivity.class
            .getSimpleName();
    /**
     * Last parsed reply; the polling path writes it in the HTTP callback and reads it again inside
     * the runOnUiThread runnable.
     */
    private CarMeterResponse            mCarMeterResponse;
    private CarDashboardViewAdapter grideViewaAdapter = null;
    private GridView carDsahboardDetailView     = null;

    private String                 currentUserId           = "";
    private String                 currentCarId            = "";
    /**
     * Starts as an empty object so the grid can be built in onCreate before any reply; afterwards
     * it is whatever getCarMeterData returned, and if that is null the grid falls back to "0"
     * tiles.
     */
    private CarMeterData carMeterData    = new CarMeterData();
    CarDashboardBigView            speedView               = null;
    CarDashboardSmallView rotation                = null;
    
    
    /**
     * Created in onResume and cancelled only in onDestroy, so polling continues while the screen
     * is in the background.
     */
    Timer                             timer                   = null;
    MyTask                            task                    = null;
    
    /**
     * Set to null in onDestroy, which is why every sender checks it before posting.
     */
    MyHandler                            mHandler            = new MyHandler(this);;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dashboard);

        // Order matters: the ids must be read before loadData builds its request, and initView
        // must bind speedView and rotation before any refreshView reaches them; refreshGridView
        // draws the placeholder tiles until a reply arrives.
        initDataFromActivity();
        initTitlebar();
        initView();
        loadData();
        refreshGridView();
        
        
        // The dialog is created after loadData has started, so that request's onPreStart shows it
        // only if mProgDialog is already non-null at that moment.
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
        // Leaves the new dialog hidden; loadData's onPreStart and onFinish show and cancel it
        // around each request.
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a repeated onResume from starting a second timer, so only one
        // polling schedule exists at a time.
        if (timer == null){
            
            timer = new Timer();
            if (task == null) task = new MyTask();
            // First run after 1 ms, then every 5 * 1000 = 5000 ms; with fixed-rate scheduling,
            // runs delayed by a busy timer thread are caught up.
            timer.scheduleAtFixedRate(task, 1, 5*1000); 
        }
        
    }

    @Override
    protected void onDestroy() {
        // Stopping the task and timer first means no new poll starts; replies already in flight
        // are still guarded by the mHandler null checks below.
        if (task != null) {  
            task.cancel();  
            task = null;  
        }  
        if (timer != null) {  
            timer.cancel();  
            timer = null;  
        } 

        // Drops any queued message 1, so refreshView is not run for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 从Activity中获取数据
     */
    private void initDataFromActivity() {
        // Without extras both ids stay "" and are still sent in each request.
        if (getIntent().getExtras() != null) {
            currentCarId = getIntent().getExtras().getString("carid");
            currentUserId = getIntent().getExtras().getString("userid");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitlebar() {
        // 标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(mContext.getString(R.string.car_instrument));

        // title-left
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // title-right
        TextView tv_right1 = (TextView) findViewById(R.id.tv_right1);
        tv_right1.setVisibility(View.VISIBLE);
        tv_right1.setText(mContext.getString(R.string.HUDMode));
        tv_right1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CarDashboardHUDActivity.class);
                intent.putExtra("carid", currentCarId);
                intent.putExtra("userid", currentUserId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 详细信息
        TextView detailInfo_tv = (TextView) findViewById(R.id.detailInfo_tv);
        detailInfo_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CarDashboardDetailListActivity.class);
                intent.putExtra("carid", currentCarId);
                intent.putExtra("userid", currentUserId);
                mContext.startActivity(intent);
            }
        });

        speedView = (CarDashboardBigView) findViewById(R.id.carDashboardBigView);
        rotation = (CarDashboardSmallView) findViewById(R.id.carDashboardSmallView);

    }

    /**
     * Looks the GridView up once and caches it for later calls.
     */
    GridView getVehicleCalcLoanDetailView() {
        if (carDsahboardDetailView == null) {
            carDsahboardDetailView = (GridView) findViewById(R.id.carDsahboardDetailView);
        }
        return carDsahboardDetailView;
    }

    /**
     * The grid is always rebuilt; the gauges move only when carMeterData is non-null and otherwise
     * keep their last angles.
     */
    void refreshView() {
        refreshGridView();
        if (carMeterData != null) {
            speedView.refreshAngel(carMeterData.getSpeed());
            rotation.refreshAngel(carMeterData.getRotatedSpeed());
        }
    }

    /**
     * 刷新VIEW
     */
    void refreshGridView() {
        ArrayList<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        // Placeholder shown for every tile when there is no data yet.
        String[] value = {"0","0","0","0","0","0"} ;
        if (carMeterData != null) {
            value[0] = carMeterData.getOil();
            value[1] = carMeterData.getAvgOil();
            value[2] = carMeterData.getTotalOil();
            value[3] = carMeterData.getTotalMiles();
            value[4] = carMeterData.getVoltage();
            value[5] = carMeterData.getEngineWaterTemperature();
        }
        
        String[] title = {mContext.getString(R.string.instantaneousFuelConsumption),
                               mContext.getString(R.string.drawFuelConsumption),
                               mContext.getString(R.string.fuelConsumption),
                               mContext.getString(R.string.currentMileage),
                               mContext.getString(R.string.batteryVoltage),
                               mContext.getString(R.string.coolantTemperature)};
        // title, value and unit are matched by index, so all three arrays must keep the same order
        // and length of six.
        String[] unit = {"(L/100km)",
                "(L/100km)",
                "(L)",
                "(km)",
                "(v)",
                "(℃)"};

        // Example: i = 4 yields a tile with the battery-voltage title, getVoltage() as value and
        // "(v)" as unit.
        for(int i = 0; i < title.length;i++){
            map = new HashMap<String, Object>();
            map.put("title", title[i]);
            map.put("value", value[i]);
            map.put("unit",  unit[i]);
            
            data_list.add(map);
        }

        // The adapter is created and attached only on the first call; later calls hand the new
        // list to refresh.
        if (grideViewaAdapter == null) {
            grideViewaAdapter = new CarDashboardViewAdapter(this, data_list,
                    R.layout.car_dashboard_item);

            getVehicleCalcLoanDetailView().setAdapter(grideViewaAdapter);
        } else {
            grideViewaAdapter.refresh(data_list);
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
                // An HTML page in place of JSON is reported as a service error and not parsed.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(
                            mContext,
                            mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + content);
                    mCarMeterResponse = ProjectionApplication.getGson()
                            .fromJson(content, CarMeterResponse.class);
                    // Gson returns null for an empty body, which lands here.
                    if (mCarMeterResponse == null) {
                        ToastUtil.showToast(
                                mContext,
                                mContext.getString(R.string.Common_service_error));
                    } else if ("100".equals(mCarMeterResponse.getResultCode())) {
                        carMeterData = mCarMeterResponse.getCarMeterData();
                        
                        // what = 1 is the only value MyHandler acts on; it leads to refreshView.
                        Message message = new Message();
                        message.what = 1;
                        if (mHandler != null) mHandler.sendMessage(message);
                    } else {
                        ErrorPrompt.showErrorPrompt(mCarMeterResponse.getResultCode(),mCarMeterResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Failures are only logged; the screen keeps showing the last readings.
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
                // Skipped when the dialog does not exist yet, as on the first request from
                // onCreate.
                if (mProgDialog != null) {
                    mProgDialog.setMessage(mContext
                            .getString(R.string.submitIng));
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null) {
                    mProgDialog.cancel();
                }
            }
        });
    }

    /**
     * Called from MyTask on the Timer thread. It differs from loadData in two ways: it shows no
     * progress dialog, and it handles the parsed reply inside runOnUiThread.
     */
    void loadDataOnOtherThread() {
        CarMeterRequest mCarMeterRequest = new CarMeterRequest();

        mCarMeterRequest.setUserId(currentUserId);
        mCarMeterRequest.setCarId(currentCarId);

        LmkjHttpUtil.post(mCarMeterRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(
                            mContext,
                            mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + content);
                    mCarMeterResponse = ProjectionApplication.getGson()
                            .fromJson(content, CarMeterResponse.class);
                    
                    // The null check, the code check and ErrorPrompt run on the UI thread, as in
                    // loadData; only the parsing happens before.
                    runOnUiThread(new Runnable(){
                        public void run() {
                            if (mCarMeterResponse == null) {
                                ToastUtil.showToast(
                                        mContext,
                                        mContext.getString(R.string.Common_service_error));
                            } else if ("100".equals(mCarMeterResponse.getResultCode())) {
                                carMeterData = mCarMeterResponse.getCarMeterData();
                                
                                Message message = new Message();
                                message.what = 1;
                                if (mHandler != null) mHandler.sendMessage(message);
                            } else {
                                ErrorPrompt.showErrorPrompt(mCarMeterResponse.getResultCode(),mCarMeterResponse.getErrorMessage());
                            } 
                        }
                    });

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                LogUtils.d(TAG, "onFailure = " + strMsg);
            }

            // Left empty so the five-second polls do not show the progress dialog.
            @Override
            public void onPreStart() {
                super.onPreStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
    
    
    /**
     * Static with only a weak reference, so queued messages do not keep the activity alive.
     */
    private static class MyHandler extends Handler {  
        private final WeakReference<CarDashboardActivity> mActivity;  
  
        public MyHandler(CarDashboardActivity activity) {  
            mActivity = new WeakReference<CarDashboardActivity>(activity);  
        }  
  
        @Override  
        public void handleMessage(Message msg) {  
            // Only message 1 is handled; any other value is ignored.
            switch (msg.what) {  
            case 1: 
                mActivity.get().refreshView();
              break;  
            default:  
              break;  
            }  
        }  
    }  
    
    

    /**
     * Inner class so run can reach the activity's loadDataOnOtherThread; each timer tick sends one
     * request.
     */
    private class MyTask extends TimerTask {  

        @Override  
        public void run() {  
                loadDataOnOtherThread();
        }  
    } 
}
