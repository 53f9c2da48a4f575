/*
 * Extends LMResponse with one TopicData list that is null until setDatas is called.
 */
package icfw.melsavan.cn.communitylib.domain.response;

import http.LMResponse;

import icfw.melsavan.cn.communitylib.entity.TopicData;

import java.util.List;

public class ListTopicResponse extends LMResponse {

	List<TopicData> datas;

	public List<TopicData> getDatas() {
		return datas;
	}

	public void setDatas(List<TopicData> datas) {
		this.datas = datas;
	}
}
