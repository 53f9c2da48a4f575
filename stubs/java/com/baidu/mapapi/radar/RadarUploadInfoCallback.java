// Stand-in for the Baidu map SDK's RadarUploadInfoCallback.
package com.baidu.mapapi.radar;

public interface RadarUploadInfoCallback {
    RadarUploadInfo onUploadInfoCallback();
}
