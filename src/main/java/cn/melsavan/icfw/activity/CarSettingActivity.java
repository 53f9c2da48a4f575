/*
 * Shows the plate number, terminal number and brand logo of the car passed in the "carinfo" extra,
 * then refreshes them from the server, and opens PrivacyActivity for that car. onCreate reads the
 * car, initView fills the views from it, and loadData posts a QueryCarSettingRequest with the
 * current user id and the car id. On result "100", the returned car replaces carData when it is
 * not null, and updateDisplayInfo redraws the views and loads the logo. The progress dialog is
 * shown when the request starts and cancelled when it finishes.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.car_module.mvp.model.entity.CarData;
import cn.melsavan.icfw.domain.request.carInfoEdit.QueryCarSettingRequest;
import cn.melsavan.icfw.domain.response.QueryCarSettingResponse;
import cn.melsavan.icfw.utils.CommonUitl;
import cn.melsavan.icfw.utils.ToastUtil;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import utils.LogUtils;

public class CarSettingActivity extends BaseActivity {

    private static final String TAG = "CarSettingActivity";

    /**
     * Replaced by the intent extra in onCreate, and later by the server record in loadData.
     */
    private CarData carData = new CarData();

    private TextView carNumber;
    private TextView deviceNumber;
    private ImageView carIcon;
    private RelativeLayout share_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_setting);

        // Must run before initView, which reads carData to fill the views.
        carData = (CarData) getIntent().getSerializableExtra("carinfo");
        initView();
        // Runs after initView, because its callbacks use mProgDialog and the views created there.
        loadData();
    }

    private void initView() {
        View backButton = findViewById(R.id.ib_back);
        ImageView rightButton = (ImageView) findViewById(R.id.iv_right1);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(mContext.getString(R.string.vehiclePrivacy));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setVisibility(View.GONE);

        // Created not cancelable; loadData's callbacks show and cancel it around the request.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();

        carNumber = (TextView) this.findViewById(R.id.TextView0_1);
        carNumber.setText(carData.getPlateNumber());

        deviceNumber = (TextView) this.findViewById(R.id.TextView0_2);
        // The terminal number is passed through CommonUitl.convertKeyString and appended to the
        // equipment label.
        deviceNumber.setText(mContext.getString(R.string.equipmentNumber) + CommonUitl.
                convertKeyString(carData.getTerminalNumber()));
        carIcon = (ImageView) this.findViewById(R.id.ImageView0);

        share_rl = (RelativeLayout) this.findViewById(R.id.share_rl);
        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrivacyActivity.class);
                // Reads carData when clicked, so it uses the server-refreshed id once loadData has
                // replaced the record.
                intent.putExtra("carId", carData.getId());
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        QueryCarSettingRequest request = new QueryCarSettingRequest();
        // The current user's id is sent as the friend id together with the car id.
        request.setFriendId(ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
        request.setCarId(carData.getId());
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing())
                    mProgDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing())
                    mProgDialog.cancel();
            }

            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                // An HTML page in place of JSON gets the generic service error toast and is not
                // parsed.
                if (responseString.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d(TAG, "onSuccess = " + responseString);
                QueryCarSettingResponse queryCarSettingResponse = ProjectionApplication.getGson().fromJson(responseString, QueryCarSettingResponse.class);
                // Only result code "100" updates the screen; other codes leave it as it is, with
                // no message.
                if ("100".equals(queryCarSettingResponse.getResultCode())) {
                    CarData data = queryCarSettingResponse.getCarData();
                    // A null car in the response keeps the record from the intent, but the views
                    // are still redrawn from it.
                    if (data != null) {
                        carData = data;
                    }
                    updateDisplayInfo();
                }
            }
        });
    }

    private void updateDisplayInfo() {
        carNumber.setText(carData.getPlateNumber());
        deviceNumber.setText(mContext.getString(R.string.equipmentNumber) + CommonUitl.
                convertKeyString(carData.getTerminalNumber()));

        // The default logo is set first, so it stays when the car has no brand logo.
        carIcon.setImageResource(R.drawable.default_car_logo);

        if (carData.getBrandLogo() != null && !"".equals(carData.getBrandLogo())) {
            loadCarBrand(carData.getBrandLogo());
        }
    }

    /**
     * Loads the brand logo into carIcon; an empty or null path returns without loading.
     */
    public void loadCarBrand(String url) {
        if (url == null || "".equals(url)) {
            return;
        }
        // The error, placeholder and fallback images are all the default logo, so a failed or
        // missing image looks the same as no logo.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_car_logo)
                .placeholder(R.drawable.default_car_logo)
                .fallback(R.drawable.default_car_logo);
        // The logo path from the server is appended to the user service's download URL to form the
        // full image address.
        url = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + url;
        LMImageLoader.loadImage(mContext, url, options, carIcon);
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog is closed before the activity is destroyed.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }
}
