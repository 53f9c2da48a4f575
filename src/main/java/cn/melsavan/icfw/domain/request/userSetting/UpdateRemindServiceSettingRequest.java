/*
 * Request tagged with the method name "UpdateRemindServiceSetting" that wraps a whole
 * RemindServiceSettingData object instead of flat fields.
 */
package cn.melsavan.icfw.domain.request.userSetting;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: UpdateRemindServiceSettingRequest         
* 描述: 更新提醒服务设置
 */
public class UpdateRemindServiceSettingRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; the setter stores the caller's object itself, so later changes to that
	 * object show through this request.
	 */
	private RemindServiceSettingData remindServiceSettingData;
	
	public UpdateRemindServiceSettingRequest(){
		this.setMethodName("UpdateRemindServiceSetting");
	}

	public RemindServiceSettingData getRemindServiceSettingData() {
		return remindServiceSettingData;
	}

	public void setRemindServiceSettingData(
			RemindServiceSettingData remindServiceSettingData) {
		this.remindServiceSettingData = remindServiceSettingData;
	}

}
