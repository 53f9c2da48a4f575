/*
 * Base for map points that ClusterManager can cluster. Subclasses supply the position and icon,
 * while the title and anchor have defaults that ClusterManager applies when the point is drawn
 * alone.
 */
package icfw.melsavan.cn.maplib.baiduHelper.clusterItem;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering.ClusterItem;

/**
 * 地图上可聚合显示的一个点: 子类给出位置和图标, 锚点默认在图标底部中间
 */
public abstract class MapClusterItem implements ClusterItem {

    /**
     * Empty by default; ClusterManager uses it as the marker title.
     */
    protected String title = "";

    public String getTitle() {
        return title;
    }

    @Override
    public abstract LatLng getPosition();

    @Override
    public abstract BitmapDescriptor getBitmapDescriptor();

    public float getAnchorX() {
        return 0.5f;
    }

    /**
     * Together with x at 0.5, this places the icon's bottom centre on the position.
     */
    public float getAnchorY() {
        return 1.0f;
    }
}
