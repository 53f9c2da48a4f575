/*
 * Searches fleet members by name and location under the method name SearchFleetMember. Both values
 * are plain strings, null by default, and are stored unchanged; nothing here parses the location
 * or checks which filter is given.
 */
package cn.melsavan.icfw.domain.request.fleet;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 搜寻车队成员
 *
 */
public class SearchFleetMemberRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String fleetMemberName;
	private String location;

	public SearchFleetMemberRequest() {
		setMethodName("SearchFleetMember");
	}

	public String getFleetMemberName() {
		return fleetMemberName;
	}

	public void setFleetMemberName(String fleetMemberName) {
		this.fleetMemberName = fleetMemberName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
