/*
 * Extends LMResponse with one AuthorData list, null until setDatas runs.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.AuthorData;

import java.util.List;

public class ListFollowResponse extends LMResponse {

	List<AuthorData> datas;

	public List<AuthorData> getDatas() {
		return datas;
	}

	public void setDatas(List<AuthorData> datas) {
		this.datas = datas;
	}
}
