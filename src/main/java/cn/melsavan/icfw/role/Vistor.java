/*
 * Handles function requests for a user who is not logged in. Nine user-only function types
 * redirect to the login screen and report false, while all others go to the base implementation.
 */
package cn.melsavan.icfw.role;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class Vistor  extends BaseRole
{
    public Vistor(Context mContext)
    {
        super(mContext);
    }
    @Override
    public boolean doFuction(FUNCTION_ENUM type, Bundle bundle)
    {
        boolean validvailable = false;
        switch (type)
        {
            case DriveBehaviourAnalysis:
            case CarTroubleCheck:
            case OnlineHelp:
            case PrivacySetting:
            case FeedBack:
            case AccountMaintenance:
            case MessageAlert:
            case MechanicalHelp:
            case VehicleMaintenance:
                showAlertDialog();
                break;
            default:
                validvailable = super.doFuction(type, bundle);
                break;
        }
        return validvailable;
    }
    void showAlertDialog()
    {
        // Despite its name, this navigates by route to the login activity rather than building a
        // dialog.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }
}
