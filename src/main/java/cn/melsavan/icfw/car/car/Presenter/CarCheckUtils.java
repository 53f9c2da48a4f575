/*
 * Starts a remote car check for the activity that owns it. startCheckCarTrouble records the car id
 * and whether a terminal of type 12 is in the ability list, then startCheck posts a
 * StartCarCheckRequest. The response code decides the next step: a confirm dialog that resends the
 * request, an ACC warning dialog, opening the detection screen, or an error prompt. The detection
 * screen chosen depends on the recorded terminal type. The object registers with EventBus when
 * constructed, to toast Bluetooth manager states while its activity is in front, and onDestory
 * must be called to unregister it and release the activity and dialogs.
 */
package cn.melsavan.icfw.car.car.Presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melsavan.icfw.ActivityManager;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;
import cn.melsavan.icfw.activity.CarTroubleCheckActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.domain.request.ternimal.StartCarCheckRequest;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.JSWebUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.LogUtils;

/**
 * Shared state flows from startCheckCarTrouble to startCheck and showDetect, so those
 * package-level methods rely on startCheckCarTrouble having set the car id and terminal type.
 */
public class CarCheckUtils {



        static final String TAG = "CarCheckUtils";
        BtTerminalManager btTerminalManager = null;
        private Intent termainalIntent;
        private int bluetootHFailCount = 0;
        private StartCarCheckResponse mStartCarCheckResponse;
        CommonTextAlertDialog commonTextAlertDialog;


        BaseActivity mContext;
        ProgressDialog mProgDialog;
        private String mCurrentCarId;
        private String mUserId;
        /**
         * Holds either -1, when no type-12 terminal was found, or 12, and showDetect reads it to
         * pick the screen.
         */
        private   long currentTerainalType=-1;
        public CarCheckUtils(BaseActivity activity) {
            termainalIntent =null;
            mContext = activity;
            // Registering keeps a reference to this object, and so to the activity, until
            // onDestory unregisters it.
            EventBus.getDefault().register(this);
            mProgDialog = new ProgressDialog(mContext);
            mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
            mProgDialog.setCancelable(false);
            // The dialog is created hidden here; each request's onPreStart shows it and onFinish
            // cancels it.
            mProgDialog.cancel();
        }

        public void setUserId(String id){
            mUserId = id;
        }

        public void startCheckCarTrouble(String id, List<TerminalAbilityData> mCurrentCarTerminalAbilityList) {
            mCurrentCarId = id;
            LogUtils.e(TAG, "'startCheckCarTrouble ="+(mCurrentCarTerminalAbilityList == null ? 0 : mCurrentCarTerminalAbilityList.size()));
            // Reset on every call, so a type-12 terminal found for an earlier car does not carry
            // over.
            currentTerainalType=-1;
            try {
                TerminalAbilityData terAbilityData = null;
                if (mCurrentCarTerminalAbilityList != null && mCurrentCarTerminalAbilityList.size() != 0) {
                    for (int i = 0; i < mCurrentCarTerminalAbilityList.size(); i++) {
                        LogUtils.e(TAG, "list.get(i).getTerminaltypeId()=" + mCurrentCarTerminalAbilityList.get(i).getTerminaltypeId());
                        // If several entries have type 12, the last one wins, because the loop
                        // keeps overwriting.
                        if (mCurrentCarTerminalAbilityList.get(i).getTerminaltypeId() == 12L) {
                            terAbilityData = mCurrentCarTerminalAbilityList.get(i);
                        }
                    }
                    if (terAbilityData != null) {
                        currentTerainalType = terAbilityData.getTerminaltypeId();
                        LogUtils.e(TAG, "'currentTerainalType111 =" + currentTerainalType);
                        // Both branches send the same request with type "0". The only difference
                        // is currentTerainalType, which later decides which screen showDetect
                        // opens.
                        startCheck(mCurrentCarId, "0");

                    } else {
                        //未发现终端设备

                        LogUtils.e(TAG, "'currentTerainalType = OBD");
                        startCheck(mCurrentCarId, "0");

                    }

                } else {
                    // A null or empty ability list only shows a toast; no request is sent, and the
                    // car id has already been recorded.
                    ToastUtil.showToast(mContext,mContext.getString( R.string.noUserableTermianlInfo));
                    return;
                }
            } catch (Exception ee) {
                // Any exception during selection or sending is printed and dropped, so the caller
                // gets no signal that it happened.
                ee.printStackTrace();
            }
        }


        /**
         * Delivered on the main thread, so the toasts can touch the UI directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        //蓝牙
        public void onEventMainThread(final BtTerminalManager.ManagerStateCode states) {
            //只在当前页面提示
            ActivityManager activityManager = ActivityManager.getInstance();
            // Toasts only while the owning activity is the current one. States not listed in the
            // switch are ignored.
            if (activityManager.getCurrentActivity() == mContext) {
                switch (states) {
                    case CNT_LOST:
                        ToastUtil.showToast(mContext, mContext.getString(R.string.connectBreak));
                        break;
                    case REG_PARAMS_ERROR:
                        ToastUtil.showToast(mContext, "注册设备参数错误");
                        break;
                    case REG_REGISTERED:
                        ToastUtil.showToast(mContext, "已经有设备注册");
                        break;
                    case BT_DISABLE:
                        ToastUtil.showToast(mContext, "蓝牙未使能");
                        break;
                }
            }
        }


        //打开车辆检测页面
        void showDetect(String carId, String stateCode) {

            // A type-12 terminal opens the web page with the JS_CAR_TEST type. Otherwise
            // CarTroubleCheckActivity opens, with a user id taken from the application's account
            // data rather than from mUserId.
            if (currentTerainalType == 12L) {

                Intent intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("carid", carId);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CAR_TEST);
                intent.putExtra("stateCode",stateCode);

                mContext.startActivity(intent);

            } else {

                Intent intent = new Intent(mContext, CarTroubleCheckActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("carid", carId);
                bundle.putString("userid", ProjectionApplication.getInstance().getAccountData().getUserId());
                bundle.putString("from", "map");
                bundle.putString("stateCode",stateCode);
                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }


        }

        /**
         * The request's car id comes from mCurrentCarId; the carId parameter is only carried into
         * the follow-up dialogs and showDetect. The type is "0" for the first attempt and "1"
         * after the user confirms in ShowCheckDialog.
         */
        void startCheck(final String carId, String type) {
            StartCarCheckRequest mStartCarCheckRequest = new StartCarCheckRequest();
            mStartCarCheckRequest.setCarId(mCurrentCarId);
            mStartCarCheckRequest.setType(type);
            LmkjHttpUtil.post(mStartCarCheckRequest, 10000, new LmkjHttpCallBack() {
                @Override
                public void onPreStart() {
                    super.onPreStart();
                    // The null checks matter because onDestory sets mProgDialog to null while a
                    // request may still be in flight.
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
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    LogUtils.d("CMjuns", "onFailure = " + strMsg);
                    ToastUtil.showToast(mContext, strMsg);
                }

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    // mContext is null once onDestory has run, so a late response is dropped here.
                    if (mContext == null) {
                        return;
                    }

                    LogUtils.e("CMjun", "content=" + content);
                    // Looks for an HTML error page before parsing, so it is not handed to Gson as
                    // JSON.
                    if (content.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        return;
                    }
                    // Stored in a field because the ACC dialog's button later reads the result
                    // code from it. A newer response replaces it.
                    mStartCarCheckResponse = ProjectionApplication.getGson().fromJson(content, StartCarCheckResponse.class);
                    LogUtils.e("ASD", mStartCarCheckResponse.getResultCode());
                    // Routing by result code: "281" asks whether to continue, "202" warns about
                    // ACC and then opens detection, "100" opens detection at once, and any other
                    // code goes to ErrorPrompt with the server's message.
                    if ("281".equals(mStartCarCheckResponse.getResultCode())) {
                        ShowCheckDialog(carId);
                    } else if ("202".equals(mStartCarCheckResponse.getResultCode())) {

                        ShowACCCheckDialog(carId);
                    } else if ("100".equals(mStartCarCheckResponse.getResultCode())) {

                        showDetect(carId, mStartCarCheckResponse.getResultCode());
                    } else {
                        ErrorPrompt.showErrorPrompt(mStartCarCheckResponse.getResultCode(), mStartCarCheckResponse.getErrorMessage());

                    }

                }

            });
        }

        void ShowACCCheckDialog(final String carId) {
            if (mContext != null) {
                commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
                commonTextAlertDialog.setTitle(R.string.visitor_title);
                commonTextAlertDialog.setMessage(R.string.car_acc_on);
                commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonTextAlertDialog.dismiss();
                        // Passes the stored result code, which is "202" unless another response
                        // has replaced the field since the dialog was built.
                        showDetect(carId, mStartCarCheckResponse.getResultCode());
                    }
                });
            }
        }

        /**
         * Abort only dismisses the dialog. Continue resends the request with type "1", and that
         * response goes through the same onSuccess routing.
         */
        void ShowCheckDialog(final String carId) {
            if (mContext != null) {
                commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
                commonTextAlertDialog.setTitle(R.string.visitor_title);
                commonTextAlertDialog.setMessage(R.string.selectCheckMessage);
                commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.abortCheck), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonTextAlertDialog.dismiss();
                    }
                });
                commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.continueCheck), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCheck(carId, "1");
                        commonTextAlertDialog.dismiss();
                    }
                });
            }
        }

        public void onDestory() {
            // Clearing mContext first makes any pending onSuccess return early. The dialog fields
            // are then dropped so they no longer hold the activity.
            mContext = null;
            EventBus.getDefault().unregister(this);
            if (mProgDialog != null && mProgDialog.isShowing()) {
                mProgDialog.dismiss();
            }
            mProgDialog = null;
            commonTextAlertDialog = null;
        }
    }
