/*
 * Request tagged with the method name "CreateSpaceSupport" that carries only a space identifier.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: CreateSpaceSupportRequest         
* 描述: 创建空间点赞
 */
public class CreateSpaceSupportRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setSpaceId is called; the class does not check the value.
	 */
	private String spaceId;
	
	public CreateSpaceSupportRequest(){
		this.setMethodName("CreateSpaceSupport");
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}
}
