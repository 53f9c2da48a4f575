// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. WeChat cannot be reached here, so
// the API it makes is a payment stand-in: a pay request is never paid. Its answer (a PayResp with
// ERR_USER_CANCEL) is posted on the EventBus, where the app's pay screens (JsBaseActivity) wait for the
// BaseResp that WeChat's pay-result activity would post; the app then asks its backend for the order's
// state. Only a test's own call to setNextPayAnswerForTest changes the error code of the next answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

public class WXAPIFactory {
    private static Integer nextPayErrCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    /**
     * Test hook: the error code the next pay answer carries (used once).
     */
    public static synchronized void setNextPayAnswerForTest(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized int takePayErrCode() {
        Integer code = nextPayErrCode;
        nextPayErrCode = null;
        return code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : code;
    }

    private static class LocalWXAPI implements IWXAPI {
        private final Context context;
        private String appId;

        LocalWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            PayResp resp = new PayResp();
            resp.errCode = takePayErrCode();
            resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "not paid";
            resp.prepayId = payReq.prepayId;
            resp.extData = payReq.extData;
            resp.transaction = payReq.transaction;
            EventBus.getDefault().post(resp);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }

        @Override
        public void detach() {
        }
    }
}
