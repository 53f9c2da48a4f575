/*
 * Shows a city's vehicle restriction number in a TextView and keeps the last good result in the
 * restriction_data preferences. The constructor restores the cached restriction.
 * getVehicleRestriction swaps in a freshly looked-up restriction when the network is up.
 * showVehicleRestriction renders it, saving it again whenever it holds a number. A separate HTTP
 * path parses a raw response into the current restriction and renders it the same way.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.utils.ToastUtil;
import cn.melsavan.icfw.utils.VehicleRestriction;

import com.melsavan.frame.http.EasyHttp;
import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.model.LmkjApiService;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.obnoria.tool.NetWorkUtils;

import io.reactivex.annotations.NonNull;

import utils.LogUtils;

public class TrafficRestrictionViewController {

    final String xianxingurl = "http://apis.haoservice.com/carservice/xianxing/query";
    final String xianxingkey = "YOUR_API_KEY";

    private Context mContext;
    TextView dispView = null;
    private VehicleRestriction restriction = new VehicleRestriction();

    public TrafficRestrictionViewController(final Context context, TextView view){
        mContext = context;
        dispView = view;

        restriction.loadFrom(mContext.getSharedPreferences("restriction_data", Context.MODE_PRIVATE));
    }

    public void getVehicleRestriction(String cityname) {
        // Without a network the call returns early, so both the restriction and the displayed text
        // stay unchanged.
        if (!NetWorkUtils.isNetworkAvailable(mContext))
        {
            return;
        }
        VehicleRestriction.getCityIdByName(cityname);

        VehicleRestriction restriction = VehicleRestriction.get(cityname);
        this.restriction = restriction;

        showVehicleRestriction();
    }


    private void showVehicleRestriction() {
        String strdisp = restriction.getNum();
        // Only a non-empty number is persisted, so an empty result never overwrites the cached one
        // and is shown as "--" instead.
        if (strdisp!=null && !strdisp.isEmpty()) {
            restriction.saveTo(mContext.getSharedPreferences("restriction_data", Context.MODE_PRIVATE));
        }
        else {
            strdisp = "--";
        }

        if (dispView!=null && !TextUtils.isEmpty(strdisp)){
            dispView.setText(strdisp);
        }
    }

    private void requestVehicleRestriction(String cityid) {
        EasyHttp.get(xianxingurl)
                .params("cityid", cityid)
                .params("key", xianxingkey)
                .headers("baseUrl", xianxingurl)
                .execute(new CallClazzProxy<LmkjApiService<String>, String>(String.class) {

                }).subscribeWith((new BaseSubscriber<String>() {
            @Override
            public void onNext(@NonNull String data) {
                // An HTML page in place of data triggers a service-error toast and leaves the
                // restriction and the display untouched.
                if (data.contains("<!DOCTYPE html")){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                LogUtils.d("xianxing", data);
                restriction.loadFrom(data);
                showVehicleRestriction();
            }

            // Errors and completion are ignored, so a failed request leaves the current text as it
            // is.
            @Override
            public void onError(ApiException t) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

}
