/*
 * Extends LMResponse with a single FleetActivityData and a list of FleetActivityAttendData. Both
 * fields are package-private with no initializer, so each getter returns null until its setter or
 * same-package code assigns a value.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.FleetActivityAttendData;
import icfw.melsavan.cn.communitylib.entity.FleetActivityData;

import java.util.List;

public class QueryFleetActivityResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
	FleetActivityData fleetActivityData;
	/**
	 * Kept apart from fleetActivityData, so the single record and the list are set and read
	 * independently, and one may be present while the other is still null.
	 */
	List<FleetActivityAttendData> fleetActivityAttendDatas;
	public FleetActivityData getFleetActivityData() {
		return fleetActivityData;
	}

	public void setFleetActivityData(FleetActivityData fleetActivityData) {
		this.fleetActivityData = fleetActivityData;
	}

	public List<FleetActivityAttendData> getFleetActivityAttendDatas() {
		return fleetActivityAttendDatas;
	}

	public void setFleetActivityAttendDatas(List<FleetActivityAttendData> fleetActivityAttendDatas) {
		this.fleetActivityAttendDatas = fleetActivityAttendDatas;
	}
}
