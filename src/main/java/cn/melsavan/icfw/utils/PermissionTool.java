/*
 * Tests camera availability by briefly opening the camera. Separately, it offers a dialog whose
 * positive button opens this app's details page in system settings so the permission can be
 * granted there.
 */
package cn.melsavan.icfw.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;

/**
 * 相机权限检查: 打不开相机时提示用户去设置里开启
 */
public class PermissionTool {

    /**
     * @return 能否打开相机(未授权或被占用时为 false)
     */
    @SuppressWarnings("deprecation")
    public boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open takes the first back-facing camera and returns null if the device has
            // none. A refused permission or a camera held by another client throws a
            // RuntimeException, which is caught below.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on every path, so the test never leaves the
            // camera held.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 提示相机不可用, 可跳到本应用的设置页开启权限
     */
    public void showUnableDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("无法使用相机, 请在设置中开启相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI selects this app's entry within the application details
                        // settings.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
