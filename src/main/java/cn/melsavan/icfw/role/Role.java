/*
 * Handles function requests for a logged-in user by launching the matching screen. doFuction first
 * asks the inherited check whether the function is allowed and returns false at once if not. Six
 * function types are handled here, and every other type falls back to BaseRole.doFuction, whose
 * result is returned. The drive-analysis and trouble-check handlers start their activity only when
 * a bundle is supplied, passing that bundle on as extras; with a null bundle they build a binding
 * prompt instead. The remaining handlers start their activity with no input from the caller.
 */
package cn.melsavan.icfw.role;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.CarInfoEditActivity;
import cn.melsavan.icfw.activity.CarTroubleCheckActivity;
import cn.melsavan.icfw.activity.DriveStatisticalAnalysisActivity;
import cn.melsavan.icfw.activity.FeedBackActivity;
import cn.melsavan.icfw.activity.JsBaseActivity;
import cn.melsavan.icfw.activity.NewMessageNotificationActivity;
import cn.melsavan.icfw.activity.PrivacySettingListActivity;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;

import java.util.ArrayList;

import utils.JSWebUtil;

public class Role extends BaseRole {

    public Role(Context mContext) {
        super(mContext);
    }

    @Override
    public ArrayList<FUNCTION_ENUM> getGridFunction(int _id) {
        ArrayList<FUNCTION_ENUM> list = super.getGridFunction(_id);
        return list;
    }

    @Override
    public boolean doFuction(FUNCTION_ENUM type, final Bundle bundle) {
        // When the inherited check fails, nothing is launched and false goes back to the caller,
        // so the switch below only runs for allowed functions.
        boolean validvailable = checkBusinessFunctionValidvailable(type);
        if (validvailable == false) {
            return validvailable;
        }
        // Cases handled here leave validvailable true; only the default branch can change the
        // result, by taking whatever the base implementation returns.
        switch (type) {
            case DriveBehaviourAnalysis:
                doDriveBehaviourAnalysis(bundle);
                break;
            case CarTroubleCheck:
                doCarTroubleCheck(bundle);
                break;
            case OnlineHelp:
                doOnlineHelp();
                break;
            case PrivacySetting:
                doPrivacySetting();
                break;
            case FeedBack:
                doFeedBack();
                break;
            case MessageAlert:
                doMessageAlert();
                break;
            default:
                validvailable = super.doFuction(type, bundle);
                break;
        }
        return validvailable;
    }

    void doDriveBehaviourAnalysis(Bundle bundle) {
        // A non-null bundle is passed straight through as extras to the analysis screen; the early
        // return keeps the binding prompt from being built as well.
        if (bundle != null) {
            Intent intent = new Intent(mContext, DriveStatisticalAnalysisActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            return;
        }

        final CommonTextAlertDialog dialog = new CommonTextAlertDialog(mContext);
        dialog.setTitle(R.string.visitor_title);
        dialog.setMessage(R.string.bindingCarDriverRecordMessage);
        // The confirm action dismisses the prompt and opens the car editor in add mode, with from
        // set to 31 and both flags true; the trouble-check prompt uses the same extras.
        dialog.setPositiveButton(mContext.getString(R.string.bingdingEquipment), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("from", 31);
                intent.putExtra("isAdd", true);
                intent.putExtra("iscreator", true);
                mContext.startActivity(intent);
            }
        });
        dialog.setNegativeButton(mContext.getString(R.string.abortOperation), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    void doCarTroubleCheck(Bundle bundle) {
        // Works the same way as doDriveBehaviourAnalysis, differing only in the target activity
        // and in the message and button strings of the prompt.
        if (bundle != null) {
            Intent intent = new Intent(mContext, CarTroubleCheckActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            return;
        }

        final CommonTextAlertDialog dialog = new CommonTextAlertDialog(mContext);
        dialog.setTitle(R.string.visitor_title);
        dialog.setMessage(R.string.bindingCarTroubleMessage);
        dialog.setPositiveButton(mContext.getString(R.string.bingdingCar), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, CarInfoEditActivity.class);
                intent.putExtra("from", 31);
                intent.putExtra("isAdd", true);
                intent.putExtra("iscreator", true);
                mContext.startActivity(intent);
            }
        });
        dialog.setNegativeButton(mContext.getString(R.string.abortOperation), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    void doOnlineHelp() {
        Intent intent = new Intent(mContext, JsBaseActivity.class);
        // The type extra selects the customer-service page inside the shared web activity.
        intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CUSTOM_SERVICE);
        mContext.startActivity(intent);
    }

    void doPrivacySetting() {
        Intent intent = new Intent(mContext, PrivacySettingListActivity.class);
        mContext.startActivity(intent);
    }

    void doFeedBack() {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }

    void doMessageAlert() {
        Intent intent = new Intent(mContext, NewMessageNotificationActivity.class);
        mContext.startActivity(intent);
    }
}
