/*
 * Serializable bean of seven String fields describing one sign record: id, car and member
 * positions, time, car number, brand logo and count. All start null, and each setter stores its
 * argument as given, with no parsing or checks.
 */
package cn.melsavan.icfw.domain.response;

import java.io.Serializable;

public class SignData implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String signId;
	private String carPosition;
	private String memberPosition;
	private String signTime;
	private String carNumber;
	private String carBrandLogo;
	/**
	 * Held as a String, so a count like "12" must be parsed by its reader, and an unset count is
	 * null, not zero.
	 */
	private String count;
	
	
	public String getSignId() {
		return signId;
	}
	public void setSignId(String signId) {
		this.signId = signId;
	}
	public String getCarPosition() {
		return carPosition;
	}
	public void setCarPosition(String carPosition) {
		this.carPosition = carPosition;
	}
	public String getMemberPosition() {
		return memberPosition;
	}
	public void setMemberPosition(String memberPosition) {
		this.memberPosition = memberPosition;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	public String getCarNumber() {
		return carNumber;
	}
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}
	public String getCarBrandLogo() {
		return carBrandLogo;
	}
	public void setCarBrandLogo(String carBrandLogo) {
		this.carBrandLogo = carBrandLogo;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
}
