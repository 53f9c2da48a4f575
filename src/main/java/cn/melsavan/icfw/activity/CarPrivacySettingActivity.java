/*
 * Lists the user's own cars and opens a per-car settings screen on tap. initView builds the title
 * bar, a non-cancelable progress dialog and the ListView with CarManagerListAdapter, then
 * loadDataForCar posts a ListCarRequest. The callback shows the dialog before the request starts
 * and cancels it when it finishes; a "100" result fills carDatas and the adapter, other codes go
 * to ErrorPrompt. carDatas is shared between the response callback and the item click handler,
 * which indexes it by list position.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CarManagerListAdapter;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.carInfoEdit.ListCarRequest;
import cn.melsavan.icfw.domain.response.ListCarResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 * 车辆隐私设置
 */
public class CarPrivacySettingActivity extends BaseActivity {

    private static final String TAG = "CarPrivacySettingActivity";

    private ListView listView;

    private CarManagerListAdapter carAdapter;

    /**
     * Stays null until a successful response arrives, and is then the same list object given to
     * the adapter.
     */
    private List<CarData> carDatas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_privacy_setting);
        initView();
        loadDataForCar();
    }

    private void initView(){
        TextView titleView = (TextView)$(R.id.tv_title);
        View backView = $(R.id.ib_back);
        final ImageView rightImageView = (ImageView) $(R.id.iv_right1);
        titleView.setText(R.string.vehiclePrivacy);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightImageView.setVisibility(View.GONE);

        /**
         * 网络加载框
         */
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();

        listView = (ListView) $(R.id.carPrivacyListView);
        carAdapter = new CarManagerListAdapter(mContext);
        listView.setAdapter(carAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CarSettingActivity.class);
                LogUtils.d(TAG, "position=" + position);
                // position indexes carDatas, the list last passed to carAdapter.setData, so a tap
                // lines up with the row shown; the chosen car travels under the "carinfo" key as a
                // Serializable.
                intent.putExtra("carinfo", (Serializable) carDatas.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        if (mProgDialog != null){
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    public void loadDataForCar() {
        ListCarRequest request = new ListCarRequest();
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();

                // The isShowing check keeps a dialog that is already up from being shown again.
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                // A body containing an HTML doctype is treated as a server error page, so it is
                // reported with a toast and never handed to Gson.
                if (content.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                ListCarResponse response = ProjectionApplication.getGson().fromJson(content, ListCarResponse.class);
                // Only result code "100" takes the data path; any other code passes its code and
                // message to ErrorPrompt and leaves the list as it was.
                if ("100".equals(response.getResultCode())) {
                    List<CarData> ownCars = response.getOwnCars();
                    // Starting from an empty list means a response without own cars still clears
                    // the adapter instead of passing it null.
                    carDatas = new ArrayList<CarData>();
                    if (ownCars != null) {
                        carDatas = ownCars;
                    }
                    carAdapter.setData(carDatas);
                } else {
                    String resultCode = response.getResultCode();
                    String errorMessage = response.getErrorMessage();
                    ErrorPrompt.showErrorPrompt(resultCode, errorMessage);
                }
            }
        });
    }
}
