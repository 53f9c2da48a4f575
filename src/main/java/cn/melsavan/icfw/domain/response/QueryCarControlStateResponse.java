/*
 * Holds a list of BodyState entries on top of BaseResponse. The list starts empty.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.BodyState;

import java.util.ArrayList;
import java.util.List;

public class QueryCarControlStateResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	private List<BodyState> bodyStates = new ArrayList();

	public List<BodyState> getStates() {
		return bodyStates;
	}

	public void setStates(List<BodyState> bodyStates) {
		this.bodyStates = bodyStates;
	}
	/**
	 * setData writes the same bodyStates field as setStates, so whichever runs last wins.
	 * getStates reads that field in either case.
	 */
	public void setData(List <BodyState> data){
		this.bodyStates=data;
	}
			

}
