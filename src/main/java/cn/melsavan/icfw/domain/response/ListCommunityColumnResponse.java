/*
 * Holds a list of TagData entries.
 */
package cn.melsavan.icfw.domain.response;

import entity.TagData;

import java.util.List;

public class ListCommunityColumnResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ListCommunityColumnResponse() {

	}

	/**
	 * The field is named datas but is only reached through getTags and setTags.
	 */
	List<TagData> datas;

	public List<TagData> getTags() {
		return datas;
	}

	public void setTags(List<TagData> datas) {
		this.datas = datas;
	}
}
