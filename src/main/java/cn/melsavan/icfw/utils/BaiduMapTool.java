/*
 * Converts a single coordinate from GPS to Baidu's map coordinate system with the SDK's
 * CoordinateConverter, creating a new converter on each call.
 */
package cn.melsavan.icfw.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 百度地图坐标工具: 终端上报的是 GPS(WGS-84) 坐标, 显示在百度地图前要转成 BD-09
 */
public class BaiduMapTool {

    /**
     * GPS 坐标转百度坐标
     */
    public static LatLng gpsToBaidu(LatLng gps) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(gps);
        return converter.convert();
    }
}
