/*
 * Adds the list of CarImgData named icons to BaseResponse. The list is null until setIcons is
 * called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarImgData;

import java.util.List;

public class QueryCarIconResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<CarImgData> icons;
	
	public List<CarImgData> getIcons() {
		return icons;
	}

	public void setIcons(List<CarImgData> icons) {
		this.icons = icons;
	} 

}
