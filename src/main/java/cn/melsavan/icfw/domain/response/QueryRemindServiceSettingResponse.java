/*
 * Returns a RemindServiceSettingData from the request-side userSetting package, so query results
 * reuse the settings type defined for requests. The field is null until
 * setRemindServiceSettingData is called.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.request.userSetting.RemindServiceSettingData;

public class QueryRemindServiceSettingResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;

	private RemindServiceSettingData remindServiceSettingData;

	public RemindServiceSettingData getRemindServiceSettingData() {
		return remindServiceSettingData;
	}

	public void setRemindServiceSettingData(RemindServiceSettingData remindServiceSettingData) {
		this.remindServiceSettingData = remindServiceSettingData;
	}

	
}
