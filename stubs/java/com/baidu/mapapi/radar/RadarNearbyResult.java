// Stand-in for the Baidu map SDK's RadarNearbyResult: one page of users found.
package com.baidu.mapapi.radar;

import java.util.List;

public class RadarNearbyResult {
    public List<RadarNearbyInfo> infoList;
    public int totalNum;
    public int pageIndex;
    public int pageNum;
}
