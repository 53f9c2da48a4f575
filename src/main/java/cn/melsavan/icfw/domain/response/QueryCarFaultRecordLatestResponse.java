/*
 * Summarises a car's latest diagnosis on top of BaseResponse: car id, date, score, fault count and
 * unhandled warning count. Every value is a string passed through plain getters and setters.
 */
package cn.melsavan.icfw.domain.response;

public  class QueryCarFaultRecordLatestResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String carId;
	private String happenDate;//新近诊断时间
	private String score;//新近诊断分数
	private String count;//新近诊断故障数量
	/**
	 * warnsCount and count are independent strings, and neither is derived from the other. Both
	 * start null and must be parsed before numeric use.
	 */
	private String warnsCount;//未处理预警故障数目
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getHappenDate() {
		return happenDate;
	}
	public void setHappenDate(String happenDate) {
		this.happenDate = happenDate;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getWarnsCount() {
		return warnsCount;
	}
	public void setWarnsCount(String warnsCount) {
		this.warnsCount = warnsCount;
	}
	

}
