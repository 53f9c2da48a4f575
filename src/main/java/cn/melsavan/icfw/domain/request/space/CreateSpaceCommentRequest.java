/*
 * Request tagged with the method name "CreateSpaceComment" that carries three independent strings:
 * a space id, a comment id and the comment text, each set through its own setter.
 */
package cn.melsavan.icfw.domain.request.space;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
* ClassName: CreateSpaceCommentRequest         
* 描述: 创建空间留言  
 */
public class CreateSpaceCommentRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	/**
	 * All three fields start null; this class neither requires nor checks any of them.
	 */
	private String spaceId;
	private String spaceCommentId;
	private String content;
	
	public CreateSpaceCommentRequest(){
		this.setMethodName("CreateSpaceComment");
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}

	public String getSpaceCommentId() {
		return spaceCommentId;
	}

	public void setSpaceCommentId(String spaceCommentId) {
		this.spaceCommentId = spaceCommentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
