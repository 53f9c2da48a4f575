/*
 * Request that passes "CreateContentShare" to setMethodName and carries the share type, share
 * target, content name, an OAuth flag and a URL. Every field is a String and null until set, so
 * numeric codes such as share type 9 or target 0 are passed as text, for example
 * setShareType("9").
 */
package cn.melsavan.icfw.domain.request.share;

import cn.melsavan.icfw.domain.request.BaseRequest;

public class CreateContentShareRequest extends BaseRequest {

	//共享方式(ShareType) 我的仪表盘9:   故障码10；    地图11;    维修,保养,保险12,   体检报告13,   驾驶评分14.
	//共享对象(shareTarget)     微信0
	
	private String shareType;
	
	private String shareTarget;
	
	private String shareContentName;
	
	private String needOAuth;
	
	private String url;
	
	public CreateContentShareRequest() {

		setMethodName("CreateContentShare");
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getShareTarget() {
		return shareTarget;
	}

	public void setShareTarget(String shareTarget) {
		this.shareTarget = shareTarget;
	}

	public String getShareContentName() {
		return shareContentName;
	}

	public void setShareContentName(String shareContentName) {
		this.shareContentName = shareContentName;
	}

	public String getNeedOAuth() {
		return needOAuth;
	}

	public void setNeedOAuth(String needOAuth) {
		this.needOAuth = needOAuth;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
