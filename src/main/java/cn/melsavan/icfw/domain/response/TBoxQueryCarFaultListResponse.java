/*
 * Extends the car fault list response with a list of TBoxCheckData, reachable only from within
 * this package.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.tboxdata.TBoxCheckData;

import java.util.List;

public class TBoxQueryCarFaultListResponse extends QueryCarFaultListResponse {

	private static final long serialVersionUID = 1L;
	
	List<TBoxCheckData> listTboxDatas;
}
