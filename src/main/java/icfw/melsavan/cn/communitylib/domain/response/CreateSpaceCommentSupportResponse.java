/*
 * Extends LMResponse with two strings, isSupport and supportCount, both empty by default, plus a
 * list of SpaceSupportData.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.SpaceSupportData;

import java.util.List;

public class CreateSpaceCommentSupportResponse extends LMResponse {
	/**
	 * The value is text, not a boolean, so callers compare strings to read it.
	 */
	private String isSupport = "";
	private String supportCount = "";
	/**
	 * No initializer, so getSpaceSupportDatas returns null until setSpaceSupportDatas is called,
	 * and callers must check for null before iterating.
	 */
	private List<SpaceSupportData> spaceSupportDatas;
	public String getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}

	public String getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}

	public List<SpaceSupportData> getSpaceSupportDatas() {
		return spaceSupportDatas;
	}

	public void setSpaceSupportDatas(List<SpaceSupportData> spaceSupportDatas) {
		this.spaceSupportDatas = spaceSupportDatas;
	}
}
