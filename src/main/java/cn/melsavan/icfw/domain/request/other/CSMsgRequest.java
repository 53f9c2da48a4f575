/*
 * Request that carries a list of CSMsgData records, tagged with the method name "CSMsg" by its
 * constructor.
 */
package cn.melsavan.icfw.domain.request.other;

import cn.melsavan.icfw.domain.CSMsgData;
import cn.melsavan.icfw.domain.request.BaseRequest;

import java.util.List;

/**
* ClassName: CSMsgRequest         
* 描述: 短信上传
 */
public class CSMsgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setImmsg runs; the setter keeps the caller's list reference itself, not a
	 * copy.
	 */
	private List<CSMsgData> immsg;

	public CSMsgRequest() {
		this.setMethodName("CSMsg");
	}

	public List<CSMsgData> getImmsg() {
		return immsg;
	}

	public void setImmsg(List<CSMsgData> immsg) {
		this.immsg = immsg;
	}
}
