/*
 * Carries a user id and a car id alongside three separate lists of CarApplyData, split as
 * authorized, unauthorized and becoming-owner applications. Each getter returns exactly what its
 * setter stored, and every field is null until set. The class does not check how the three lists
 * relate to each other.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class ListCarApplyResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;
	
	private String carId;
	
	/**
	 * These three lists are package-private, so classes in this package can read or replace them
	 * directly as well as through the accessors. A direct write and a setter call have the same
	 * effect.
	 */
	List<CarApplyData> authorizedCarApplyDatas;
	
	List<CarApplyData> unauthorizedCarApplyDatas;
	
	List<CarApplyData> beCarOwnerCarApplyDatas;

	public ListCarApplyResponse() {

	}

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
