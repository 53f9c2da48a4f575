/*
 * Read-only view of a group of clustered points: its map position, its members and their count.
 */
package icfw.melsavan.cn.maplib.baiduHelper.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * 一组聚合在一起的点
 */
public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
