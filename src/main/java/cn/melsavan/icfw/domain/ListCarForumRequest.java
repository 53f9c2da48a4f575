/*
 * Builds a BaseRequest whose method name is fixed to "ListCarForum" at construction; it adds no
 * fields of its own.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.domain.request.BaseRequest;

/**
 * 获取汽车论坛信息
 * 
 */
public class ListCarForumRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public ListCarForumRequest() {
		super();
		setMethodName("ListCarForum");
	}

}
