/*
 * Extends LMResponse with a list of FleetActivityData. The list has no initializer, so
 * getActivityList returns null until setActivityList or same-package code assigns it.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.FleetActivityData;

import java.util.List;

public class ListFleetActivityResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
	List<FleetActivityData> activityList;

	public List<FleetActivityData> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<FleetActivityData> activityList) {
		this.activityList = activityList;
	}

}
