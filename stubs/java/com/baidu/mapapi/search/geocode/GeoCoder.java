// Stand-in for the Baidu map SDK's GeoCoder: a reverse geocode answers with the settings' POIs
// within 1000 m of the point, nearest first, the nearest one's address as the address; with none
// there it answers RESULT_NOT_FOUND. Answers come through the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SettingsSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Comparator;

public class GeoCoder {
    static final int NEARBY_METRES = 1000;
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        for (PoiInfo info : SettingsSearch.pois()) {
            if (DistanceUtil.getDistance(option.location, info.location) <= NEARBY_METRES) {
                result.poiList.add(info);
            }
        }
        result.poiList.sort(Comparator.comparingDouble(i -> DistanceUtil.getDistance(option.location, i.location)));
        if (!result.poiList.isEmpty()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = result.poiList.get(0).address;
        }
        SettingsSearch.answer(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
