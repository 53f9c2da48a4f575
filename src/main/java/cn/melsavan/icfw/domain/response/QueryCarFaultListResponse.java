/*
 * Carries one diagnosis record on top of BaseResponse: its id, score, date, fault count, carbon
 * emission figure, car id and the list of CarFaultData. All numbers are kept as strings, and
 * getters and setters pass values through untouched.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarFaultData;

import java.util.List;

public class QueryCarFaultListResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	protected String id;  //诊断记录主键
	protected String score;	//当前检测得分
	protected String happenDate;//发生时期
	/**
	 * count is set separately from carFaults, and nothing makes it equal carFaults.size(). Parse
	 * it before any numeric comparison.
	 */
	protected String count;//总故障数目
	protected String carbonEmission;//碳排放量
	/**
	 * carFaults has package-private access, unlike the protected fields beside it. It starts null,
	 * so getCarFaults returns null until setCarFaults is called.
	 */
	List<CarFaultData> carFaults;
	protected String carId;
	
	
	public String getScore() {
		return score;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getCarbonEmission() {
		return carbonEmission;
	}
	public void setCarbonEmission(String carbonEmission) {
		this.carbonEmission = carbonEmission;
	}
	public List<CarFaultData> getCarFaults() {
		return carFaults;
	}
	public void setCarFaults(List<CarFaultData> carFaults) {
		this.carFaults = carFaults;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}

}
