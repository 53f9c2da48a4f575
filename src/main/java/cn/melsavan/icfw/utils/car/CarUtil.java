/*
 * Chooses a car marker icon from two state codes and pairs the drawable with its matching remote
 * file name, for example current "1" and running "2" giving car_orange with "/orange.png".
 */
package cn.melsavan.icfw.utils.car;

import android.text.TextUtils;

import cn.melsavan.icfw.R;

import java.util.HashMap;
import java.util.Map;

public class CarUtil {
    public static IconPath getDefaultIconResByCarState(String currentState, String runningState) {
        Map<Integer, String> defaultIcons = new HashMap<Integer, String>() {
            {
                put(R.drawable.car_grey, "/grey.png");
                put(R.drawable.car_orange, "/orange.png");
                put(R.drawable.car_green, "/green.png");
            }
        };

        int defaultIcon = R.drawable.car_grey;

        // 默认灰图标
        if (!TextUtils.isEmpty(currentState) && currentState.equals("1")) {
            // 当前状态为"1"时显示绿图标
            defaultIcon = R.drawable.car_green;
            if (!TextUtils.isEmpty(runningState) && runningState.equals("2")) {
                // 运行状态为"2"时显示橙图标
                defaultIcon = R.drawable.car_orange;
            }

        }

        // This lookup cannot miss, because each drawable chosen above is a key in the map.
        String remotePath = defaultIcons.get(defaultIcon);
        return new IconPath(remotePath, defaultIcon);
    }
}
