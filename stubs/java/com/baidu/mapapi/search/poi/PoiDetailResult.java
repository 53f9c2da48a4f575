// Stand-in for the Baidu map SDK's PoiDetailResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiInfo info;

    public String getName() {
        return info == null ? null : info.name;
    }

    public String getAddress() {
        return info == null ? null : info.address;
    }

    public String getTelephone() {
        return info == null ? null : info.phoneNum;
    }

    public String getUid() {
        return info == null ? null : info.uid;
    }

    public LatLng getLocation() {
        return info == null ? null : info.location;
    }
}
