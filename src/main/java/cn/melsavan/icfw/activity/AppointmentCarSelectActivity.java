/*
 * Lists the signed-in user's own cars, fetched from the server on every resume, and turns a tap on
 * one car into either a new activity start or a result for the caller, depending on the integer
 * "from" extra. onCreate reads the user id and the extras, builds the progress dialog and binds
 * the single-select adapter to mCarList. onResume then posts a ListCarRequest whose callback swaps
 * the adapter data and stretches the list to fit all its rows. A tap goes through
 * jumpToNextActivity(int), which packs the chosen car's id into an Intent and sets carSelectType
 * to 1. jumpToNextActivity(Intent) then routes on the same "from" value and finishes the activity.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.MyCarListSingleSelectAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;
import utils.LogUtils;

public class AppointmentCarSelectActivity extends BaseActivity {

    private String TAG = AppointmentCarSelectActivity.class.getSimpleName();
    private ListView listView;
    private ListView carListView;
    private ListView myCarList;
    private TextView addButton;
    private  MyCarListSingleSelectAdapter carAdapter;

    private String currentUserId = "";
    /**
     * Backing list shared with carAdapter. loadDataMyCar replaces its contents, and
     * jumpToNextActivity(int) indexes it by the tapped row, so list positions map directly onto
     * this list.
     */
    private List<CarData> mCarList = new ArrayList<>();
    private int chooseType=0;
    /**
     * Stays 0 until a car is tapped, then becomes 1; the Intent router copies "carId" only when it
     * is 1.
     */
    private int carSelectType = 0;
    /**
     * Taken from the "from" extra, or 0 when there are no extras. Values 313, 314 and 326 have
     * branches in both jumpToNextActivity overloads; any other value only finishes the screen.
     */
    private int jumpToActivityID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_car_select);
        // This user id is sent with every car-list request.
        currentUserId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // The dialog starts hidden; loadDataMyCar shows it when a request begins.
        mProgDialog.cancel();
        initFromActivity();
        initView();
        initMyCarListView();
    }

  @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including the return from CarInfoEditActivity started
        // by the add button, so a newly added car shows up.
        loadDataMyCar();
    }

    void initView() {
        // myCarList and carListView look up the same view id; the adapter and the click listener
        // are attached through carListView.
        myCarList = (ListView) findViewById(R.id.myCarList);
        initTitleView();
        initAddButton();
        refreshMineView();
    }

    private void initFromActivity() {
        // getExtras is null when the activity is started without extras, and both fields then keep
        // their default of 0.
        if(null != getIntent().getExtras()) {
            jumpToActivityID = getIntent().getExtras().getInt("from");
            chooseType=getIntent().getExtras().getInt("chooseType");
        }
    }

    void initAddButton() {
        addButton = (TextView) $(R.id.addButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                // Opens the edit screen in add mode, with "from" set to 31 and request code 31.
                intent.putExtra("from", 31);
                intent.putExtra("isAdd",true);
                intent.putExtra("iscreator", true);
                startActivityForResult(intent, 31);
            }
        });
    }

    void initTitleView() {
        setLeftBack();
        setTitle(mContext.getString(R.string.carSelect));
    }

    private void initMyCarListView(){
        carListView = (ListView) findViewById(R.id.myCarList);
        carAdapter = new MyCarListSingleSelectAdapter(mContext,mCarList);
        carListView.setAdapter(carAdapter);
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("SDFGH","/"+position);
                jumpToNextActivity(position);
            }
        });
    }


    private void loadDataMyCar() {

        ListCarRequest request = new ListCarRequest();
        request.setUserId(currentUserId);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The dialog is shown only if it is not already visible, so a request started
                // while one is showing does not show it twice.
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()){
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML page returned in place of JSON is treated as a server error and is not
                // parsed.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext,mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + result);
                ListCarResponse response = ProjectionApplication.getGson().fromJson(result, ListCarResponse.class);
                // Only result code "100" updates the list; any other code is passed to ErrorPrompt
                // together with the server's message.
                if ("100".equals(response.getResultCode())) {
                    List<CarData> ownCars = response.getOwnCars();
                    // The list is cleared first, so a null ownCars leaves it empty rather than
                    // stale; otherwise the field is pointed at the server's list.
                    mCarList.clear();
                    if(null!=ownCars){
                        mCarList = ownCars;
                    }
                    carAdapter.setData(mCarList);
                    // The height is recomputed after the adapter gets new data, so the row count
                    // it measures is current.
                    getTotalHeightofListView(carListView);

                } else {
                    ErrorPrompt.showErrorPrompt(response.getResultCode(),response.getErrorMessage());
                }
            }
        });
    }

    private void refreshMineView() {
    }

    /**
     * Sums the measured height of every adapter row plus the dividers between rows, and sets that
     * as the list's height so all rows show at once. For example, 3 rows of 120px with a 2px
     * divider give 360 + 2*2 = 364px.
     */
    public void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is inflated fresh, with a null convertView, only so that it can be
            // measured.
            View mView = mAdapter.getView(i, null, listView);

            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Measuring with UNSPECIFIED on both axes lets each row report its natural height.
            mView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();
            LogUtils.w("HEIGHT" + i,
                    String.valueOf(totalHeight));

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With n rows there are n-1 dividers. Math.max stops an empty adapter from giving -1
        // dividers, so the height becomes 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * For 313 and 314 this starts JsBaseActivity with different JS types; for 326 it returns a
     * result to the caller. "carId" is copied only when carSelectType is 1, and finish runs in
     * every case.
     */
    void jumpToNextActivity(Intent data) {
        switch (jumpToActivityID) {
            case 313:
                Intent intent1 = new Intent(mContext, JsBaseActivity.class);
                intent1.putExtra("type", JSWebUtil.JS_TYPE.JS_PROTECT);
                intent1.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType) {
                    intent1.putExtra("carId", data.getExtras().getString("carId"));
                }
                mContext.startActivity(intent1);
                break;
            case 314:
                Intent intent2 = new Intent(mContext, JsBaseActivity.class);
                intent2.putExtra("type", JSWebUtil.JS_TYPE.JS_REPAIR);
                intent2.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType) {
                    intent2.putExtra("carId", data.getExtras().getString("carId"));
                }
                mContext.startActivity(intent2);
                break;
            case 326:
                Intent intent = new Intent();
                intent.putExtra("carSelectType", carSelectType);
                if(1 == carSelectType) {
                    intent.putExtra("carId", data.getExtras().getString("carId"));
                }
                // The result code itself is 326, not RESULT_OK, so the caller has to match on that
                // value.
                setResult(326,intent);
                break;
        }
        finish();
    }

    /**
     * For 313 the Intent also gets "carSelectType" and "PlateNumber", but the router forwards only
     * "carId". For any other "from" value data stays null, and the router then matches no case and
     * does not read it.
     */
    private void jumpToNextActivity(int position) {
        Intent data = null;
        switch (jumpToActivityID) {
            case 313:
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                data.putExtra("carSelectType", 1);

                data.putExtra("PlateNumber", mCarList.get(position).getPlateNumber());
                carSelectType = 1;
                break;
            case 314:
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                carSelectType = 1;
                break;
            case 326:
                data = new Intent();
                data.putExtra("carId", mCarList.get(position).getId());
                carSelectType = 1;
                break;
        }

        jumpToNextActivity(data);

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not outlive the activity's
        // window.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }
}
