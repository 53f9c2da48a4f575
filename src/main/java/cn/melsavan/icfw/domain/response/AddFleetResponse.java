/*
 * Response holding the ID of an added fleet. setData forwards a plain string payload to
 * setFleetId, and fleetId starts empty.
 */
package cn.melsavan.icfw.domain.response;

/**
 * 添加车队响应类定义
 */
public class AddFleetResponse  extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String fleetId="";

	public String getFleetId() {
		return fleetId;
	}

	public void setFleetId(String fleetId) {
		this.fleetId = fleetId;
	}

	public void setData(String data)
	{
		 setFleetId(data);
	}
}
