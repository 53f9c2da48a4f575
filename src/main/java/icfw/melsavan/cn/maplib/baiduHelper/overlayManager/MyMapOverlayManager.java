/*
 * Hands OverlayManager a list of overlay options set from outside, and reports marker and polyline
 * clicks as not handled.
 */
package icfw.melsavan.cn.maplib.baiduHelper.overlayManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;

import java.util.ArrayList;
import java.util.List;

import icfw.melsavan.cn.maplib.overlayutil.OverlayManager;

/**
 * MapLayout 使用的覆盖物管理器: 持有一组覆盖物选项, 点击 Marker 默认不处理
 */
public class MyMapOverlayManager extends OverlayManager {

    List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();

    public MyMapOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return optionsList;
    }

    public void setData(List<OverlayOptions> data) {
        // Keeps the caller's list itself, so later edits to that list show up on the next
        // addToMap. A null list makes addToMap add nothing.
        optionsList = data;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
