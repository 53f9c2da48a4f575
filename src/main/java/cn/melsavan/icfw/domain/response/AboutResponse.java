/*
 * Response that adds one list of HtmlPathData entries to BaseResponse; the list is null until
 * setHtmlPaths stores one.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.HtmlPathData;

import java.util.List;

public class AboutResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private List<HtmlPathData> htmlPaths;

	public List<HtmlPathData> getHtmlPaths() {
		return htmlPaths;
	}

	public void setHtmlPaths(List<HtmlPathData> htmlPaths) {
		this.htmlPaths = htmlPaths;
	}

	
}
