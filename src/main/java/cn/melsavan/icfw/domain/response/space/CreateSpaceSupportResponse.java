package cn.melsavan.icfw.domain.response.space;

import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.space.SpaceSupportData;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞成功返回实体
 */

public class CreateSpaceSupportResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;


	/**
	 * 当前车主是否支持了这条说说，为0时说明 未点过赞，1 说明 点赞过
	 */
	private String isSupport = "";


	/**
	 * 说说支持数量
	 */
	private String supportCount = "";

	/**
	 * 支持过这条说说的人的信息
	 */
	private List<SpaceSupportData> spaceSupportDatas = new ArrayList<SpaceSupportData>();


	/**
	 * 获得 当前车主是否支持了这条说说，为0时说明 未点过赞，1 说明 点赞过
	 * @return 是否支持了
	 */
	public String getIsSupport() {
		return isSupport;
	}


	/**
	 * 设置当前车主是否支持了这条说说，为0时说明 未点过赞，1 说明 点赞过
	 * @param isSupport 是否支持了
	 */
	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}

	/**
	 * 获得说说支持数量
	 * @return 支持数量
	 */
	public String getSupportCount() {
		return supportCount;
	}

	/**
	 * 设置说说支持数量
	 * @param supportCount 支持数量
	 */
	public void setSupportCount(String supportCount) {
		this.supportCount = supportCount;
	}

	/**
	 * 获得支持过这条说说的人的信息
	 * @return 支持的人的信息
	 */
	public List<SpaceSupportData> getSpaceSupportDatas() {
		return spaceSupportDatas;
	}

	/**
	 * 设置支持过这条说说的人的信息
	 * @param spaceSupportDatas 支持的人的信息
	 */
	public void setSpaceSupportDatas(List<SpaceSupportData> spaceSupportDatas) {
		// Stores the caller's list itself, replacing the starting empty list.
		this.spaceSupportDatas = spaceSupportDatas;
	}
}
