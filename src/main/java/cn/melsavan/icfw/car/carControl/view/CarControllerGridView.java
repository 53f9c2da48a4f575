/*
 * Hosts the vehicle-control grid: it inflates the layout, builds a presenter that hands itself
 * back through setPresenter, and fills a four-column GridView from the presenter's initial state
 * list. Taps on a cell either open another screen or send a control command, which goes over the
 * network when connected and through the stored Bluetooth address when not. The presenter calls
 * back into setUpGridView with refreshed states, and that method resizes the grid and tells the
 * registered OnStateChangedListener. The progress dialog is shown and cancelled only by the
 * presenter through the contract methods.
 */
package cn.melsavan.icfw.car.carControl.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.FireAppointmentActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.car.car.Presenter.CarCheckUtils;
import cn.melsavan.icfw.car.carControl.CarControllerContract;
import cn.melsavan.icfw.car.carControl.adapter.CarControllerGridAdapter;
import cn.melsavan.icfw.car.carControl.dataSource.CarControlDataRepository;
import cn.melsavan.icfw.car.carControl.presenter.CarControllerPresenter;
import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.JSWebUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import java.util.List;

public class CarControllerGridView extends LinearLayout implements CarControllerGridAdapter.OnGridItemClickListener,CarControllerContract.ICarControllerView
{
    public final static String TAG = "CarControllerView";
    Context mContext;
    public CarControllerGridAdapter adapter;
    /** 单车ID */
    public  String carId;
    private LinearLayout ll_controllerView;
    public  GridView gv_controller;

    public  View controllerView;
    private CarControllerContract.ICarControllerPresenter presenter;
    protected ProgressDialog progressDialog;
    /**
     * Starts empty and is replaced only by setBleMacAddress; it is the only address handed to the
     * presenter for offline commands.
     */
    String currentBleMacAddress = "";

    public CarControllerGridView(Context context)
    {
        super(context);
        init(context);
    }

    public CarControllerGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CarControllerGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBleMacAddress(String address){
        currentBleMacAddress = address;
    }

    private void init(Context context)
    {
        mContext = context;
        controllerView = LayoutInflater.from(context).inflate(R.layout.car_controller_gridview, this);
        // The presenter field is assigned only in setPresenter, and getInitList below dereferences
        // it, so the presenter must have been delivered by the time this constructor call returns.
        new CarControllerPresenter(CarControlDataRepository.getInstance(),this);
        ll_controllerView = (LinearLayout) controllerView.findViewById(R.id.ll_controllerView);
        gv_controller = (GridView)controllerView.findViewById(R.id.gv_controller);
        adapter = new CarControllerGridAdapter(mContext, presenter.getInitList());
        adapter.setOnGridItemClickListener(this);
        gv_controller.setAdapter(adapter);
        // Must run after setAdapter, because the height calculation reads the adapter back from
        // the grid and returns early when there is none.
        setListViewHeightBasedOnChildren(gv_controller);
        initDialog();
    }


    public void initDialog(){
        // The dialog is not cancelable, so the user cannot dismiss it while a command is pending;
        // only cancelLoadingDialog closes it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("指令已经下发，请稍候！");
        progressDialog.setCancelable(false);
        progressDialog.cancel();
    }

    public  void initStateData(){
        // Remote state is requested only when a car has been set through setData and the network
        // is up; otherwise nothing is loaded and the grid keeps its current data.
        if (!TextUtils.isEmpty(carId) && CommonUitl.isNetWorkConnected(mContext)) {
            presenter.initCarBodyStates(carId);
        }
    }
    public  void initOfflineBodyStates(List<BodyState> bodtStates){
       presenter.getOfflineBodyStates(bodtStates);
    }

    /**
     * 获取车辆能力
     */
    public void getCarAbilities()
    {
        presenter.getCarAbilities(carId);
    }

    public void changeBgToWhite(){
        ll_controllerView.setBackgroundColor(0xffffffff);
    }

    public interface OnStateChangedListener
    {

        void OnStateChanged(boolean success, String carId, List<BodyState> remoteList);
    }

    public  void setUpGridView(List<BodyState> mConvertedList ,List<BodyState> mRemoteList){
        // init always creates the adapter, so in practice this refreshes the existing one in
        // place.
        if (adapter == null)
        {
            adapter = new CarControllerGridAdapter(mContext, mConvertedList);
        }
        else
        {
            adapter.refreshData(mConvertedList);
        }
        setListViewHeightBasedOnChildren(gv_controller);
        if (onStateChangedListener != null)
        {
            // Success is always reported as true here; the listener receives the raw remote list,
            // while the grid shows the converted list.
            onStateChangedListener.OnStateChanged(true, carId,mRemoteList);
        }
    }

    public void setData(String carId)
    {
        this.carId = carId;
    }

    @Override
    public void onGridItemClick(int position)
    {
        // 判断设备是否可用
        if (adapter.getItem(position).getValue().equals("2"))
        {
            ToastUtil.showToast(mContext,"当前设备不可用！");
            return;
        }
        switch (position)
        {
        case 7:
           // The cast requires the hosting context to be a BaseActivity; the check uses the
           // terminals the presenter reports for this car.
           CarCheckUtils mCarcheckUtls = new CarCheckUtils((BaseActivity)mContext);
           mCarcheckUtls.startCheckCarTrouble(carId,presenter.getTerminals(carId));
            break;
        case 8:
            Intent dataFlowIntent = new Intent(mContext, JsBaseActivity.class);
            dataFlowIntent.putExtra("type", JSWebUtil.JS_TYPE.JS_DATA_FLOW);
            dataFlowIntent.putExtra("carid",carId);
            this.mContext.startActivity(dataFlowIntent);
            break;
        case 2:
            Intent intent = new Intent(mContext, FireAppointmentActivity.class);
            intent.putExtra("carId", carId);
            mContext.startActivity(intent);
            break;
        // Position 10 is deliberately inert, so it never reaches the command path in default.
        case 10:
            break;
        default:
            // Without network the command is sent offline by grid position and Bluetooth address
            // only, with no car ID; with network it goes by car ID and position.
            if (!CommonUitl.isNetWorkConnected(mContext)){
                presenter.carControlOffline(position,currentBleMacAddress);
            }else {
                presenter.carControl(carId, position);
            }
            break;
        }
    }

    /**
     * 监听状态接口，指令下发结果监听
     */
    private OnStateChangedListener onStateChangedListener;

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener)
    {
        this.onStateChangedListener = onStateChangedListener;
    }

    /**
     * 动态设置listview的高度
     * 
     * @param listView
     *            网格视图
     */
    public void setListViewHeightBasedOnChildren(GridView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
        // Only the first cell of each row is measured, assuming four columns and equal row
        // heights; for example 9 items give i = 0, 4, 8, so three rows.
        int col = 4;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i+=col)
        {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        totalHeight = totalHeight + (10);
        // Continuing the example, three rows of 90 px give 270 + 10 = 280, and 280 * 2 / 3 = 186
        // with integer division.
        totalHeight = totalHeight * 2 / 3 ;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;

        ((MarginLayoutParams) params).setMargins(12, 0, 12, 0);
        listView.setLayoutParams(params);

    }


    @Override
    public void showErrorMessage(String resultCode, String ErrorMessage) {
        ErrorPrompt.showErrorPrompt(resultCode, ErrorMessage);
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        if (presenter != null){
            // A null presenter is ignored, so an earlier assignment stays in place.
            this.presenter = (CarControllerContract.ICarControllerPresenter) presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (progressDialog != null){
            progressDialog.cancel();
        }
    }
}
