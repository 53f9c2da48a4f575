/*
 * Request bean whose constructor passes "CreateSpace" to the inherited setMethodName and which
 * carries the fields for a new entry: text, media, topic, mention and column lists, coordinates,
 * an address and a mobile number. clientType defaults to "0" and shopId and userId to empty
 * strings; every other field stays null until its setter is called, and the accessors only store
 * and return values.
 */
package icfw.melsavan.cn.communitylib.domain.request;

import http.LMRequest;

import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import java.util.List;

public class CreateSpaceRequest extends LMRequest {
	private static final long serialVersionUID = 1L;
	private String clientType = "0";
	private String shopId = "";
	private String userId = "";
	private String title;
	private String content;
	/**
	 * Both media lists hold plain strings, and each setter keeps the caller's list itself, so
	 * later changes to that list are visible in this request.
	 */
	private List<String> images;
	private List<String> videos;
	private List<TopicData> topicList;
	private List<AuthorData> calls;
	private List<String> columns;
	/**
	 * The coordinates are stored as strings, so nothing here parses them or checks their range.
	 */
	private String baiduLat;
	private String baiduLng;
	private String address;
	private String mobile;

	public CreateSpaceRequest() {
		setMethodName("CreateSpace");
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<String> getVideos() {
		return videos;
	}

	public void setVideos(List<String> videos) {
		this.videos = videos;
	}

	public List<TopicData> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicData> topicList) {
		this.topicList = topicList;
	}

	public List<AuthorData> getCalls() {
		return calls;
	}

	public void setCalls(List<AuthorData> calls) {
		this.calls = calls;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	public String getBaiduLat() {
		return baiduLat;
	}

	public void setBaiduLat(String baiduLat) {
		this.baiduLat = baiduLat;
	}

	public String getBaiduLng() {
		return baiduLng;
	}

	public void setBaiduLng(String baiduLng) {
		this.baiduLng = baiduLng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
