package icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可以被聚合的地图点
 */
public interface ClusterItem {

    /**
     * 点的位置
     */
    LatLng getPosition();

    /**
     * 单独显示时 Marker 的图标, 为 null 时使用默认图标
     */
    BitmapDescriptor getBitmapDescriptor();
}
