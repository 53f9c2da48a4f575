/*
 * Response carrying a user id, a car id and three separate lists of CarApplyData. All five stay
 * null until set, and the setters keep the caller's list reference rather than copying it.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class AgreeCarApplyResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String carId;
	/**
	 * The three lists have package access, so classes in this package can read or replace them
	 * without the accessors.
	 */
	List<CarApplyData> authorizedCarApplyDatas;
	List<CarApplyData> unauthorizedCarApplyDatas;

	/**
	 * Held apart from the two lists above; each list is set independently.
	 */
	List<CarApplyData> beCarOwnerCarApplyDatas;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public List<CarApplyData> getAuthorizedCarApplyDatas() {
		return authorizedCarApplyDatas;
	}

	public void setAuthorizedCarApplyDatas(List<CarApplyData> authorizedCarApplyDatas) {
		this.authorizedCarApplyDatas = authorizedCarApplyDatas;
	}

	public List<CarApplyData> getUnauthorizedCarApplyDatas() {
		return unauthorizedCarApplyDatas;
	}

	public void setUnauthorizedCarApplyDatas(List<CarApplyData> unauthorizedCarApplyDatas) {
		this.unauthorizedCarApplyDatas = unauthorizedCarApplyDatas;
	}

	public List<CarApplyData> getBeCarOwnerCarApplyDatas() {
		return beCarOwnerCarApplyDatas;
	}

	public void setBeCarOwnerCarApplyDatas(List<CarApplyData> beCarOwnerCarApplyDatas) {
		this.beCarOwnerCarApplyDatas = beCarOwnerCarApplyDatas;
	}
	
	

}
