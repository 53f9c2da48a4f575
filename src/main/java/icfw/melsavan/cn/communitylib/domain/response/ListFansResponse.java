/*
 * Extends LMResponse with one package-private list of AuthorData, which is null until setDatas
 * assigns it.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.AuthorData;

import java.util.List;

public class ListFansResponse extends LMResponse {
	private static final long serialVersionUID = 1L;
    List<AuthorData> datas;

	public List<AuthorData> getDatas() {
		return datas;
	}

	public void setDatas(List<AuthorData> datas) {
		this.datas = datas;
	}
}
