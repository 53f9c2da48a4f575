// Stand-in for the Baidu map SDK's RadarNearbyInfo: one user found near the search centre.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

import java.util.Date;

public class RadarNearbyInfo {
    public String userID;
    public LatLng pt;
    public int distance;
    public String comments;
    public Date timeStamp;
}
