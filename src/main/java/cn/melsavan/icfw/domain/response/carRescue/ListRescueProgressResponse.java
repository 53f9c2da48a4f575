/*
 * Response carrying a list of rescue progress entries.
 */
package cn.melsavan.icfw.domain.response.carRescue;

import cn.melsavan.icfw.domain.RescueProgressData;
import cn.melsavan.icfw.domain.response.BaseResponse;

import java.util.List;

/**
 * 车辆救援记录列表
 */

public class ListRescueProgressResponse extends BaseResponse {
	 
	 	private static final long serialVersionUID = 1L;
	 	
	 	/**
	 	 * This package-private field has no initial value, so getRescueProgress returns null until
	 	 * the setter runs. The setter keeps the caller's list by reference.
	 	 */
	 	List<RescueProgressData> rescueProgress;

		public List<RescueProgressData> getRescueProgress() {
			return rescueProgress;
		}

		public void setRescueProgress(List<RescueProgressData> rescueProgress) {
			this.rescueProgress = rescueProgress;
		}
	 
}
