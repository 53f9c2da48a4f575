/*
 * Shows one day's driving tracks for a car as a left-side panel, with summary figures for mileage,
 * time, fuel and cost, and returns the chosen track to the calling screen as an activity result. A
 * presenter, wired in through setPresenter, loads the day's list from showDateStr plus
 * mStartTime/mEndTime and sends results back through showTrackInfo or showMerageTrackInfo.
 * Changing the date (arrows or picker) resets the time window and reloads. Choosing a time range
 * in the pop-up asks the presenter for a merged track instead. Every selection path ends in
 * switchToCarTrackOnMap, which sets the result and finishes.
 */
package cn.melsavan.icfw.activity.car.carTrack;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.adapter.HistoryRouteAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.carFence.view.TimePopUpWindow;
import cn.melsavan.icfw.car.carTrack.contract.CarTrackDataContract;
import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackDataRepository;
import cn.melsavan.icfw.car.carTrack.dataSource.remoteData.CarTrackRemoteDataSource;
import cn.melsavan.icfw.car.carTrack.presenter.CarTrackListPresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;
import cn.melsavan.icfw.domain.DrivingActionType;
import cn.melsavan.icfw.ui.CustomerDatePickerDialog;
import cn.melsavan.icfw.ui.DatePickerRedDialog;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.LogUtils;

@Route(path = "/app/CarTrackListActivity")
public class CarTrackListActivity extends BaseActivity implements HistoryRouteAdapter.OnDrivingActionTypeClickListener,
        CarTrackDataContract.ICarTrackListView, View.OnClickListener{
    private HistoryRouteAdapter historyRouteAdapter;
    LinearLayout linearLayout;
    DatePickerDialog mDateDialog;
    /**
     * Time of day as "HH:mm", combined with showDateStr by getEndTime; reset to "23:59" on each
     * date change.
     */
    private String mEndTime;
    CarTrackDataContract.ICarTrackListPresenter mPresenter;
    ProgressDialog mProgDialog;
    /**
     * Time of day as "HH:mm", reset to "00:00" on each date change and overwritten by the time
     * pop-up.
     */
    private String mStartTime;

    private TextView monthTextView;
    /**
     * Currently shown day in "yyyy-MM-dd" form; the date picker parses it and the start/end query
     * strings are built from it.
     */
    private String showDateStr;

    TimePopUpWindow timePopUpWindow;
    private TextView tv_avgOil;
    private TextView tv_avg_price;
    private TextView tv_avg_speed;
    private TextView tv_mileage;
    private TextView tv_totalOil;
    private TextView tv_totalTime;
    String deviceInfo =  Build.BRAND + Build.MODEL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_route_list);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizes the window to five sixths of the screen width, pinned to the left, so it shows as
        // a side panel; e.g. 1080 px wide gives a 900 px window.
        getWindow().setLayout(metrics.widthPixels * 5 / 6, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);

        initView();

        initPresenter();
    }

    private void initView() {
        initProgress();

        $(R.id.ib_back).setVisibility(View.GONE);
        setTitle(mContext.getString(R.string.track));
        ImageView img_right = $(R.id.iv_right1);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.button_selector_fault_history);
        img_right.setOnClickListener(this);
        linearLayout = $(R.id.linearLayout);

        // Only for this exact brand+model string, the content layout gets an extra 24 dp top
        // margin.
        if(deviceInfo.equals("samsungSM-G9550")){
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams(); //取控件当前的布局参数
            linearParams.setMargins(0,DensityUtil.dip2px(24),0,0);
            linearLayout.setLayoutParams(linearParams);
        }
        tv_avgOil =  (TextView) $(R.id.tv_avg_oil);
        tv_mileage =(TextView) $(R.id.tv_mileage);
        tv_totalOil = (TextView)$(R.id.tv_totaloil);
        tv_totalTime = (TextView) $(R.id.tv_totaltime);

        tv_avg_speed = (TextView)$(R.id.tv_avg_speed);
        tv_avg_price = (TextView)$(R.id.tv_avg_price);


        ((ImageView) $(R.id.preMonth)).setOnClickListener(this);
        ((ImageView) $(R.id.nextMonth)).setOnClickListener(this);
        // showDateStr must be set before intStartTimeAndEndTime and before the month label is
        // filled; a non-empty "date" extra wins, otherwise today's date is used.
        if(getIntent()!=null && getIntent().getExtras()!=null &&!TextUtils.isEmpty(getIntent().getExtras().getString("date"))){
            showDateStr=getIntent().getExtras().getString("date");
        }else{
            showDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }


        intStartTimeAndEndTime();

        monthTextView= $(R.id.month);
        monthTextView.setOnClickListener(this);
        monthTextView.setText(showDateStr);
        ListView lv_list = (ListView) $(R.id.mListView);
        historyRouteAdapter = new HistoryRouteAdapter(new ArrayList<CarTrackData>(), this);
        lv_list.setAdapter(historyRouteAdapter);
        // Tapping a row returns that track as "normaltrack" with driveBehavior -1, meaning no
        // specific behaviour icon was chosen.
        lv_list.setOnItemClickListener((parent, itemView, position, rowId) -> switchToCarTrackOnMap(historyRouteAdapter.getItem(position), "normaltrack" ,-1));
    }

    private void initProgress() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    void initPresenter() {
        // mPresenter is assigned only in setPresenter, so this construction must lead to that
        // callback before the next line uses mPresenter; initWithIntent also runs before the first
        // load.
        new CarTrackListPresenter(new CarTrackDataRepository(CarTrackRemoteDataSource.getInstance(),null),this);
        mPresenter.initWithIntent(getIntent());
        //初始化数据
        mPresenter.loadCarTrackList(getStartTime(),getEndTime());
    }

    @Override
    public void enterCarTrackActivity(DrivingActionType type, int position) {
        LogUtils.d(this.getClass().toString(),"enterCarTrackActivity  position= "+position+"type :"+type.toString());
        // Tapping a behaviour icon in a row returns that row's track as "icontrack", passing the
        // enum ordinal as driveBehavior.
        switchToCarTrackOnMap(historyRouteAdapter.getItem(position), "icontrack", type.ordinal());
    }

    @Override
    public void setPresenter(String url, BasePresenter presenter) {
        mPresenter= (CarTrackDataContract.ICarTrackListPresenter) presenter;
    }

    @Override
    public void showTrackInfo(List<CarTrackData> items,CarTrackData carTrackData) {
        historyRouteAdapter.setData(items);
        setDispinfo(tv_avgOil,carTrackData.getAvgOil(),"");//油耗
        setDispinfo(tv_totalOil,carTrackData.getTotalOil(),"L");//总油耗
        setDispinfo(tv_avg_speed,carTrackData.getAvgSpeed(),"km/h");
        setDispinfo(tv_avg_price,carTrackData.getOilCost(),"元");
        setMileDispinfo(tv_mileage,carTrackData.getMileage(),"");
        setMileDispinfo(tv_totalTime,carTrackData.getTotalTime(),"h");
    }
    private void setDispinfo(TextView textView, String value,String units) {
        // Null or empty values show as "--" followed by the unit, e.g. an empty total fuel gives
        // "--L".
        value = TextUtils.isEmpty(value) ? "--" : value;
        textView.setText(value + units);
    }
    private void setMileDispinfo(TextView textView, String value,String units) {
        if(!TextUtils.isEmpty(value)){
            // A value of exactly "0" shows as "<1", so a short trip reads "<1" or "<1h" instead of
            // zero; an empty value shows as "--".
            value = value.equals("0") ? "<1" : value;
        }else{
            value = TextUtils.isEmpty(value) ? "--" : value;
        }

        textView.setText(value + units);
    }

    @Override
    protected void onPause() {
        //关闭掉动画效果
        overridePendingTransition(0,0);
        super.onPause();
    }

    @Override
    public void showMerageTrackInfo(CarTrackData carTrackData) {

        setDispinfo(tv_avgOil,carTrackData.getAvgOil(),"");//油耗
        setDispinfo(tv_totalOil,carTrackData.getTotalOil(),"L");//总油耗
        setDispinfo(tv_avg_speed,carTrackData.getAvgSpeed(),"km/h");
        setDispinfo(tv_avg_price,carTrackData.getOilCost(),"元");
        setMileDispinfo(tv_mileage,carTrackData.getMileage(),"");
        setMileDispinfo(tv_totalTime,carTrackData.getTotalTime(),"h");

        // Fills the summary with the merged figures and then hands the merged track straight back
        // as "mergetrack", which closes this screen.
        switchToCarTrackOnMap(carTrackData, "mergetrack" ,-1);
    }
    /**
     * Packs the track, its type ("normaltrack", "icontrack" or "mergetrack"), the current car id
     * and the behaviour index (-1 when none) into the result Intent, then finishes, so the caller
     * receives it in its result callback.
     */
    void switchToCarTrackOnMap(CarTrackData data, String type,int driveBehavior) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PatternMatching",data.getPatternMatching());
        bundle.putString("type", type);
        bundle.putSerializable("data",data);
        bundle.putString("carId",mPresenter.getCurrentCarId());
        bundle.putInt("driveBehavior",driveBehavior);
        intent.putExtras(bundle);
        setResult(BaseActivity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Publishes the last shown day through a static field on CarMapActivity, so the map screen
        // can pick up the date chosen here.
        CarMapActivity.currentTrackDate =showDateStr;
    }

    @Override
    public void showErrMessage(String msg) {
        ErrorPrompt.showMessage(msg);
    }

    @Override
    public void showNoMerageTrackInfo() {
        ToastUtil.showToast(mContext,"所选择的时间范围没有行车轨迹，请重新选择！");
    }

    @Override
    public void showLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.setMessage(getString(R.string.updateDataIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            mProgDialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preMonth:
                selectDate(-1);
                break;
            case R.id.nextMonth:
                selectDate(1);
                break;
            case R.id.month:
                //选择日期
                showCustomDataPicker();
                break;
            case R.id.iv_right1:
                showDatetimePopWindow(mStartTime,mEndTime);
                break;
        }
    }
    /**
     * duration is -1 for the previous arrow and +1 for the next arrow; the shifted date goes
     * through the same checks as a picked date.
     */
    void selectDate(int duration) {
        String data= DateTimeUtils.getLastMonth(showDateStr,"yyyy-MM-dd",duration);
        selectData(data);
    }
    /**
     * whoEarly result 2 means the chosen date is after today and only shows a warning. Result 1
     * always reloads. Result 0 reloads only when showDateStr is not already today's date. The
     * picker may supply unpadded parts such as month 3 and day 5, so the date is reformatted to
     * "yyyy-MM-dd" (03, 05) before it is stored.
     */
    int selectData(String data) {
        String current = DateTimeUtils.getStringByDate(new Date(),"yyyy-M-d");
        int compares= DateTimeUtils.whoEarly(data,current, "yyyy-MM-dd");
        if(compares == 2) {//所选择的时间晚于当前时间，则做提示
            ToastUtil.showToast(mContext, mContext.getString(R.string.late_than_now_warning));
        } else if((compares == 1) || (compares == 0 && !showDateStr.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())))) {
            showDateStr = DateTimeUtils.getStringByString(data,"yyyy-M-d", "yyyy-MM-dd");
            monthTextView.setText(showDateStr);
            //重新加载数据
            intStartTimeAndEndTime();
            mPresenter.loadCarTrackList(getStartTime(),getEndTime());
        }
        return compares;
    }
    /**
     * Splits showDateStr into year, month and day. The month is reduced by one because the picker
     * counts months from zero, and the callback adds the one back.
     */
    void showCustomDataPicker() {
        String[] datas=showDateStr.split("-");
        int year=Integer.parseInt(datas[0]);
        int month=Integer.parseInt(datas[1]) -1;
        int day=Integer.parseInt(datas[2]);

        CustomerDatePickerDialog dialog = new CustomerDatePickerDialog(mContext,
                new DatePickerRedDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth, int millseconds, int millseconds_check_end) {
                        String data=year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        selectData(data);

                    }

                }, year, month, day, 1,false,0,0,"选择日期");

        dialog.myShow();
    }


    /**
     * The parameters shadow the fields and are only used to preset the pop-up. The pop-up is
     * created once and reused, and its callback writes the fields and then requests a merged track
     * for that range on showDateStr.
     */
    protected void showDatetimePopWindow(String mStartTime, String mEndTime) {


        if (timePopUpWindow == null) {
            timePopUpWindow = new TimePopUpWindow((BaseActivity)mContext,
                    new TimePopUpWindow.TimePopWindowCallBack() {
                        @Override
                        public void saveTime(String cb_start_time, String cb_end_time) {
                            CarTrackListActivity.this.mStartTime = cb_start_time;
                            CarTrackListActivity.this.mEndTime = cb_end_time;
                            mPresenter.queryCarMerge(getStartTime(),getEndTime());
                        }
                    });
        }
        timePopUpWindow.showDatetimePopWindow(this,mStartTime,mEndTime);
    }


    /**
     * Resets the query window to the full day, 00:00 to 23:59.
     */
    void intStartTimeAndEndTime() {
        mStartTime= "00:00";
        mEndTime="23:59";

    }
    /**
     * Joins the day and time into "yyyy-MM-dd HH:mm:ss" with zero seconds, e.g. the shown day plus
     * "00:00" gives that day at "00:00:00".
     */
    String getStartTime() {
        String data=showDateStr +" " + mStartTime + ":00";
        return data;

    }

    /**
     * Uses the same format as getStartTime, so the default window ends at "23:59:00".
     */
    String getEndTime() {
        String data=showDateStr +" " + mEndTime + ":00";
        return data;
    }

}
