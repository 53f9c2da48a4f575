/*
 * Response carrying a user id and the showroom contents. The showroom can be set directly or built
 * from a plain brand list.
 */
package cn.melsavan.icfw.domain.response.showroom;

import cn.melsavan.icfw.domain.response.BaseResponse;

import java.util.List;

/**
 * 查询品牌响应
 */

public class QueryShowRoomResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private ShowRoomData showRoom;

	public ShowRoomData getShowRoom() {
		return showRoom;
	}

	public void setShowRoom(ShowRoomData showRoom) {
		this.showRoom = showRoom;
	}

	/**
	 * Always replaces any existing showroom with a new ShowRoomData, so a previously set shopId
	 * falls back to "". The new object is assigned before the copy, so a null lbs leaves a fresh
	 * showroom without brands and then throws.
	 */
	public void setData(List<BrandData> lbs) {
		this.showRoom = new ShowRoomData();
		this.showRoom.setData(lbs);
	}
}
