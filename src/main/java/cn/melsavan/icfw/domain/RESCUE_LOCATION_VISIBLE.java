/*
 * Pairs a location visibility flag with a rescue id, and here the id field and its accessors are
 * named rescue_id rather than rescueId.
 */
package cn.melsavan.icfw.domain;

public class RESCUE_LOCATION_VISIBLE {
	
	private String locationVisible;
    private String rescue_id;
	public String getLocationVisible() {
		return locationVisible;
	}
	
	public void setLocationVisible(String locationVisible) {
		this.locationVisible = locationVisible;
	}
	
	public String getRescue_id() {
		return rescue_id;
	}
	public void setRescue_id(String rescue_id) {
		this.rescue_id = rescue_id;
	}
	
}
