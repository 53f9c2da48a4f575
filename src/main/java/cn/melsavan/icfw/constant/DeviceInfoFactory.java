/*
 * Thin wrapper over framework device utilities: the device id is read through the stored context,
 * while the model comes from a static call that needs no context.
 */
package cn.melsavan.icfw.constant;

import android.content.Context;

import com.melsavan.frame.utils.DeviceUtils;

/**
 * 设备信息(设备标识与机型), 与框架的 {@link DeviceUtils} 取值相同
 */
public class DeviceInfoFactory {
    private final Context mContext;

    public DeviceInfoFactory(Context context) {
        this.mContext = context;
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId(mContext);
    }

    public String getModel() {
        return DeviceUtils.getPhoneType();
    }
}
