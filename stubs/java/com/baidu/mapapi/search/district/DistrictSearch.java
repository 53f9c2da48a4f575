// Stand-in for the Baidu map SDK's DistrictSearch: answers from the settings
// "baidu.district.<name>.outline" (outlines "lat,lon;lat,lon;..." separated by '|'), <name> being
// the district name asked for, else the city name; RESULT_NOT_FOUND when no outline is set.
// Answers come on the main thread.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.DeviceSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SettingsSearch;

import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        String name = option.districtName != null ? option.districtName : option.cityName;
        DistrictResult result = new DistrictResult();
        String outline = name == null ? null : DeviceSettings.get("baidu.district." + name + ".outline");
        if (outline != null && !outline.trim().isEmpty()) {
            List<List<LatLng>> polylines = new ArrayList<>();
            for (String part : outline.split("\\|")) {
                polylines.add(DeviceSettings.points(part));
            }
            result.polylines = polylines;
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        SettingsSearch.answer(() -> {
            if (listener != null) {
                listener.onGetDistrictResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
