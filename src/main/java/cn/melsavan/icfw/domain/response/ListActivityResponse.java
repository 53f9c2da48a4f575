/*
 * Holds a list of ActivityData entries. It is null until setActivityDatas runs, and the getter
 * hands back the stored reference.
 */
package cn.melsavan.icfw.domain.response;

import java.util.List;

public class ListActivityResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ActivityData> activityDatas;

	public ListActivityResponse() {

	}

	public List<ActivityData> getActivityDatas() {
		return activityDatas;
	}

	public void setActivityDatas(List<ActivityData> activityDatas) {
		this.activityDatas = activityDatas;
	}

	
}
