/*
 * Response reporting a user id and a car id together with three lists of CarApplyData. None of the
 * fields has a default, so every getter returns null until its setter runs.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class RejectCarApplyResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;

	private String carId;

	/**
	 * The three lists are package-private rather than private, so code in this package can reach
	 * them without the accessors; each setter stores the caller's list as is.
	 */
	List<CarApplyData> authorizedCarApplyDatas;

	List<CarApplyData> unauthorizedCarApplyDatas;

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
