/*
 * Request that carries a list of AttentionCarMsgData entries under the operation name
 * "UpdateAttentionCarMsgList".
 */
package cn.melsavan.icfw.domain.request.message;

import cn.melsavan.icfw.domain.request.BaseRequest;
import cn.melsavan.icfw.domain.response.AttentionCarMsgData;

import java.util.List;

public class UpdateAttentionCarMsgListRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setCars is called; the setter stores the caller's list reference, so later
	 * changes to that list show through getCars.
	 */
	private List<AttentionCarMsgData> cars;
	
	public UpdateAttentionCarMsgListRequest(){
		super();
		setMethodName("UpdateAttentionCarMsgList");
	}

	public List<AttentionCarMsgData> getCars() {
		return cars;
	}

	public void setCars(List<AttentionCarMsgData> cars) {
		this.cars = cars;
	}
	
}
