// Stand-in for the Baidu map SDK's RadarUploadInfo: what a user shares with the radar.
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarUploadInfo {
    public LatLng pt;
    public String comments;
}
