// Stand-in for the Baidu map SDK's RoutePlanSearch: a driving search answers one route, from the
// start through the points of the setting "baidu.route.driving" ("lat,lon;lat,lon;...", may be
// empty) to the end; when the setting is absent it answers RESULT_NOT_FOUND. The answer comes on
// the main thread.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.DeviceSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SettingsSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        String via = DeviceSettings.get("baidu.route.driving");
        if (via != null) {
            List<LatLng> points = new ArrayList<>();
            points.add(option.from.location);
            points.addAll(DeviceSettings.points(via));
            points.add(option.to.location);
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.wayPointsOf(points);
            step.entrance = RouteNode.location(option.from.location);
            step.exit = RouteNode.location(option.to.location);
            DrivingRouteLine line = new DrivingRouteLine();
            line.setRoute(RouteNode.location(option.from.location), RouteNode.location(option.to.location),
                    Collections.singletonList(step), step.getDistance());
            result.routeLines = Collections.singletonList(line);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        SettingsSearch.answer(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
