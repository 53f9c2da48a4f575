// Stand-in for the Baidu map SDK's PoiSearch: answers from the POIs the settings hold
// (SettingsSearch), or RESULT_NOT_FOUND, through the listener on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SettingsSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo info : SettingsSearch.pois()) {
            if (SettingsSearch.matches(info, option.keyword)
                    && (option.location == null || DistanceUtil.getDistance(option.location, info.location) <= option.radius)) {
                found.add(info);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far && option.location != null) {
            found.sort(Comparator.comparingDouble(i -> DistanceUtil.getDistance(option.location, i.location)));
        }
        PoiResult result = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        if (from < found.size()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.pois = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        }
        SettingsSearch.answer(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult result = new PoiDetailResult();
        for (PoiInfo info : SettingsSearch.pois()) {
            if (info.uid.equals(option.uid)) {
                result.info = info;
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        SettingsSearch.answer(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
