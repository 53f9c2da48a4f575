/*
 * Request tagged with the method name "QueryRemindServiceSetting" that carries only a car id,
 * whereas UpdateRemindServiceSettingRequest carries a whole RemindServiceSettingData, which also
 * holds a carId.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: QueryRemindServiceSettingRequest         
* 描述: 获取提醒服务设置Setting
 */
public class QueryRemindServiceSettingRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String carId;
	
	public QueryRemindServiceSettingRequest(){
		this.setMethodName("QueryRemindServiceSetting");
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}
	
	
}
