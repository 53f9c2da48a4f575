/*
 * Runs the car-condition check flow for one screen. startCheckCarTrouble chooses a terminal type
 * from the car's terminal list and posts a StartCarCheckRequest. The HTTP callback then routes the
 * server's result code to a dialog, a resend or the detection screen. The steps share state
 * through fields: the current car id, the chosen terminal type, the last parsed response, the
 * progress dialog and the alert dialog. The constructor registers the object on the default
 * EventBus, so the owner must call onDestory to unregister it, drop the Activity and release the
 * dialogs.
 */
package cn.melsavan.icfw.car_module.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melsavan.icfw.ActivityManager;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarTroubleCheckActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.car_module.mvp.model.entity.TerminalAbilityData;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.request.ternimal.StartCarCheckRequest;
import cn.melsavan.icfw.domain.response.StartCarCheckResponse;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;

/*
* 车辆检测
* */
public class CarCheckUtil {
    //蓝牙终端管理器
    BtTerminalManager btTerminalManager = null;
    //当前选中的用户ID
    private String mUserId;
    final static String TAG = "CarCheckUtils";
    Activity mContext;
    private String mCurrentCarId;
    private Intent termainalIntent = null;
    //蓝牙拒绝的次数
    private int bluetootHFailCount = 0;

    private StartCarCheckResponse mStartCarCheckResponse;
    ProgressDialog mProgDialog;
    CommonTextAlertDialog commonTextAlertDialog;
    /**
     * Stays -1 unless startCheckCarTrouble finds an entry with type id 12; showDetect compares it
     * with 12 to choose between the JavaScript-based screen and the native check screen.
     */
    private long currentTerainalType = -1;//当前的终端类型

    public CarCheckUtil(Activity context) {
        this.mContext = context;
        // This registration pairs with the unregister in onDestory; until that runs, the EventBus
        // keeps a reference to this object and so to its Activity.
        EventBus.getDefault().register(this);
        // One progress dialog is created here and reused for every request; it cannot be cancelled
        // by the user and is shown and hidden only by the request callbacks.
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void startCheckCarTrouble(String carId, List<TerminalAbilityData> list) {
        // The car id is kept for the request that startCheck builds, and the terminal type is
        // reset so a previous car's choice does not carry over.
        mCurrentCarId = carId;
        LogUtils.e(TAG, "'startCheckCarTrouble =" + (list == null ? 0 : list.size()));
        currentTerainalType = -1;
        TerminalAbilityData bean = null;
        try {
            // A null or empty list only shows a toast, and no request is sent.
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.noUserableTermianlInfo));
            } else {
                // The whole list is scanned, so when several entries have type id 12 the last one
                // is kept; entries with other ids are only logged.
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.e(TAG, "list.get(i).getTerminaltypeId()=" + list.get(i).getTerminaltypeId());
                    if (list.get(i).getTerminaltypeId() == 12) {
                        bean = list.get(i);
                    }
                }
                // Both branches send the same request with type "0"; the only difference is
                // whether currentTerainalType is now 12, which later decides the screen that
                // showDetect opens.
                if (bean != null) {
                    currentTerainalType = bean.getTerminaltypeId();
                    LogUtils.e(TAG, "'currentTerainalType111 =" + currentTerainalType);
                    startCheck(mCurrentCarId, "0");
                } else {
                    LogUtils.e(TAG, "'currentTerainalType = OBD");
                    startCheck(mCurrentCarId, "0");
                }
            }

        } catch (Exception e) {
            // Any exception, such as one from a null list entry, is printed and swallowed, and the
            // caller receives no signal.
            e.printStackTrace();
        }
    }

    /**
     * 对蓝牙操作的结果事件
     *
     * @param code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BtTerminalManager.ManagerStateCode code) {
        // Every registered instance receives each event, so comparing with the foreground Activity
        // keeps toasts from showing over another screen.
        if (ActivityManager.getInstance().getCurrentActivity() != mContext) {
            return;
        }
        switch (code) {
            case BT_DISABLE:
                ToastUtil.showToast(mContext, "蓝牙未使能");
                break;
            case CNT_LOST:
                ToastUtil.showToast(mContext, mContext.getString(R.string.connectBreak));
                break;
            case REG_REGISTERED:
                ToastUtil.showToast(mContext, "已经有设备注册");
                break;
            case REG_PARAMS_ERROR:
                ToastUtil.showToast(mContext, "注册设备参数错误");
                break;
            default:
                break;

        }
    }

    /*
* 更多功能------->车况检测------单独诊断
* */
    void showDetect(String currentCarId, String stateCode) {
        // Type id 12 opens JsBaseActivity with the JS_CAR_TEST page type and the car id under both
        // "carid" and "carId"; any other value, including the reset value -1, opens
        // CarTroubleCheckActivity.
        if (currentTerainalType == 12) {
            Intent intent = new Intent(mContext, JsBaseActivity.class);
            intent.putExtra("carid", currentCarId);
            intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CAR_TEST);
            intent.putExtra("stateCode", stateCode);
            intent.putExtra("carId", currentCarId);
            mContext.startActivity(intent);
        } else {

            Intent intent = new Intent(mContext, CarTroubleCheckActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("carid", currentCarId);
            // The user id is read from the app component's user service at the moment the screen
            // is launched.
            bundle.putString("userid", ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId());
            bundle.putString("from", "map");
            bundle.putString("stateCode", stateCode);
            intent.putExtras(bundle);

            mContext.startActivity(intent);
        }
    }

    /*
* 更多功能------->车况检测------被单独诊断
* */
    void startCheck(String carId, String type) {
        // The request takes its car id from mCurrentCarId, while the carId argument is passed on
        // to the dialogs and showDetect; type "0" starts a check and "1" is sent by the continue
        // button of the already-running dialog.
        StartCarCheckRequest startCarCheckRequest = new StartCarCheckRequest();
        startCarCheckRequest.setCarId(mCurrentCarId);
        startCarCheckRequest.setType(type);
        LmkjHttpUtil.post(startCarCheckRequest, 10000, new LmkjHttpCallBack() {

            public void onPreStart() {
                super.onPreStart();
                // The isShowing checks here and in onFinish keep the shared dialog from being
                // shown twice or cancelled when it is already hidden.
                if (mProgDialog != null && !mProgDialog.isShowing()) {
                    mProgDialog.show();
                }
            }

            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing()) {
                    mProgDialog.cancel();
                }
            }

            public void onFailure(int errorCode, String strMsg) {
                super.onFailure(errorCode, strMsg);
                LogUtils.d("CMjuns", "onFailure = " + strMsg);
                // On failure, the message text from the HTTP layer is shown as a toast.
                ToastUtil.showToast(mContext, strMsg);
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // mContext becomes null once onDestory has run, so a response that arrives after
                // the screen is gone is dropped here.
                if (mContext == null) {
                    return;
                }

                LogUtils.e("CMjun", "content=" + content);
                // A body containing an HTML doctype is treated as a server error page and is not
                // parsed as JSON.
                if (content.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                // The response is kept in a field because the ACC dialog's button reads its result
                // code later, after this callback has returned.
                mStartCarCheckResponse = ProjectionApplication.getGson().fromJson(content, StartCarCheckResponse.class);
                LogUtils.e("ASD", mStartCarCheckResponse.getResultCode());
                if ("281".equals(mStartCarCheckResponse.getResultCode())) {//车辆已在检测按钮显示弹窗提示用户是否取消检测再开始新的检测(服务器返回码)
                    ShowCheckDialog(carId);
                } else if ("202".equals(mStartCarCheckResponse.getResultCode())) {//车辆未处于点火(ACC-ON)状态(服务器返回码)
                    ShowACCCheckDialog(carId);
                } else if ("100".equals(mStartCarCheckResponse.getResultCode())) {//单独诊断
                    showDetect(carId, mStartCarCheckResponse.getResultCode());
                } else {
                    // Any code other than the three above goes to ErrorPrompt together with the
                    // server's error message.
                    ErrorPrompt.showErrorPrompt(mStartCarCheckResponse.getResultCode(), mStartCarCheckResponse.getErrorMessage());
                }
            }
        });
    }

    void ShowACCCheckDialog(String carId) {
        if (mContext != null) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
            commonTextAlertDialog.setTitle(R.string.visitor_title);
            commonTextAlertDialog.setMessage(R.string.car_acc_on);
            // The OK button closes the dialog and then opens the detection screen with the stored
            // result code, which is "202" when this dialog was built.
            commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), (View view) -> {
                commonTextAlertDialog.dismiss();
                showDetect(carId, mStartCarCheckResponse.getResultCode());
            });
        }
    }


    /*
     *  开始车况检测弹窗
     * */
    void ShowCheckDialog(String carId) {

        if (mContext != null) {
            commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
            commonTextAlertDialog.setTitle(R.string.visitor_title);//标题
            commonTextAlertDialog.setMessage(R.string.selectCheckMessage);//内容
            // Aborting only closes the dialog; no request is sent.
            commonTextAlertDialog.setNegativeButton(mContext.getString(R.string.abortCheck), (View view) -> {
                commonTextAlertDialog.dismiss();
            });
            commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.continueCheck), (View view) -> {
                // The request is resent with type "1", and its response goes through the same
                // onSuccess routing, so it can end in showDetect, a dialog or an error prompt.
                startCheck(carId, "1");//继续检测
                commonTextAlertDialog.dismiss();
            });
        }
    }

    public void onDestory() {
        // Clearing mContext first makes any late HTTP callback return early and makes the null
        // checks in both dialog methods fail.
        mContext = null;
        EventBus.getDefault().unregister(this);
        if (mProgDialog != null && mProgDialog.isShowing()) {
            mProgDialog.dismiss();
        }
        mProgDialog = null;
        commonTextAlertDialog = null;
    }


}
