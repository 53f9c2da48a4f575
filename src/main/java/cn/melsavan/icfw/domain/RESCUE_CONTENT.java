/*
 * Holds just one rescue id string, and it is null until set.
 */
package cn.melsavan.icfw.domain;

public class RESCUE_CONTENT {
	
	 private String rescueId;

	public String getRescueId() {
		return rescueId;
	}

	public void setRescueId(String rescueId) {
		this.rescueId = rescueId;
	}
	

}
