// Stand-in for the Baidu map SDK's DrivingRouteLine: a driving route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    void setRoute(RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int distance) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
        this.distance = distance;
    }

    public static class DrivingStep extends RouteStep {
        RouteNode entrance;
        RouteNode exit;
        int direction;

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public int getDirection() {
            return direction;
        }

        /**
         * Distance here sums straight lines between way points, rounded to metres, not the road
         * distance the SDK's server gives.
         */
        void wayPointsOf(List<LatLng> points) {
            wayPoints = points;
            double metres = 0;
            for (int i = 1; i < points.size(); i++) {
                metres += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
            }
            distance = (int) Math.round(metres);
        }
    }
}
