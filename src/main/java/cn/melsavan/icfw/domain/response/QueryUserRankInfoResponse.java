/*
 * Carries a user's profile and ranking details. Every string starts empty and the sign-in list
 * starts as an empty ArrayList, so a fresh response yields no null from its getters unless a
 * setter is given null.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.SignDetailData;

import java.util.ArrayList;
import java.util.List;

public class QueryUserRankInfoResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	private String name;//用户名
	private String gemder;//性别
	private String headerUrl;//用户头像路径
	private String rank;//用户排名信息
	private String point;
	private String ingegralDesc;//当前用户积分描述
	private String bean;
	private String beanDesc;//当前用户能量描述
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly.
	 * The setter replaces the whole list rather than copying into it.
	 */
	List<SignDetailData> signDetail;//累计签到信息
	
	/**
	 * Assigns empty defaults so callers can read a partly filled response without null checks.
	 * point and bean are strings too, so numeric values are held as text.
	 */
	public QueryUserRankInfoResponse() {
		name = "";
		gemder = "";
		headerUrl = "";
		rank = "";
		point = "";
		ingegralDesc = "";
		bean = "";
		beanDesc = "";
		signDetail = new ArrayList<SignDetailData>();
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGemder() {
		return gemder;
	}
	public void setGemder(String gemder) {
		this.gemder = gemder;
	}
	public String getHeaderUrl() {
		return headerUrl;
	}
	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getIngegralDesc() {
		return ingegralDesc;
	}
	public void setIngegralDesc(String ingegralDesc) {
		this.ingegralDesc = ingegralDesc;
	}
	public String getBeanDesc() {
		return beanDesc;
	}
	public void setBeanDesc(String beanDesc) {
		this.beanDesc = beanDesc;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getBean() {
		return bean;
	}
	public void setBean(String bean) {
		this.bean = bean;
	}
	public List<SignDetailData> getSignDetail() {
		return signDetail;
	}
	public void setSignDetail(List<SignDetailData> signDetail) {
		this.signDetail = signDetail;
	}
}
