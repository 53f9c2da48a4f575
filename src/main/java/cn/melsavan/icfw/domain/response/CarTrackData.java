/*
 * Describes one driving trip for a response: start and end place and time, score, fuel use,
 * mileage, durations, speed and cost as text, plus the trip's driving actions, per-action counts,
 * track points and parking stops. It is filled either field by field through setters or in one
 * step by a constructor that copies from a QueryCarTrackMergeResponse or a QueryCarTrackResponse.
 * The copying constructors take the response's list and map references as they are, so this object
 * and the response share those collections.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ParkingData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CarTrackData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String		  id			 = "";      // 程序id
	private String		  beginAddress	 = "";		// 开始地点
	private String		  endAddress	 = "";		// 结束地点
	private String		  beginTime		 = "";		// 开始时间
	private String		  endTime		 = "";		// 结束时间
	private String		  score			 = "";		// 行车评分
	private String		  avgOil		 = "";		// 平均油耗
	private String		  mileage		 = "";		// 里程
	private String		  totalOil		 = "";		// 总油耗
	private String		  totalTime		 = "";		// 行驶时长
	private String		  stopTime		 = "";		// 停车时长
	private String		  avgSpeed		 = "";      // 平均速度
	private String		  oilCost		 = "";      // 预估油费
	//行车行为
	private Map<Integer,Integer>        drivingActionMap  = null;
	private List<DrivingActionData>       drivingActions    = null; // 行车行为(包括点) 	
	private List<PointData>       points            = null; // 点信息
	private List<ParkingData> parkings = null; //所有停车点
	/**
	 * Only the QueryCarTrackMergeResponse constructor copies this; the other constructor leaves it
	 * as the empty string.
	 */
	private String patternMatching  = ""; // 是否成功匹配

	/**
	 * Leaves every text field as the empty string and every list and the map as null until setters
	 * run.
	 */
	public CarTrackData(){}
	
	// 根据QueryCarTrackMergeResponse生成CarTrackData
	public CarTrackData(QueryCarTrackMergeResponse response) {
		// A null response throws NullPointerException at the first getter call, and null values
		// returned by the getters replace the empty-string defaults. stopTime is never copied, so
		// it stays empty unless setStopTime is called.
		this.id				 = response.getId();
		this.beginAddress	 = response.getBeginAddress();
		this.endAddress		 = response.getEndAddress();
		this.beginTime		 = response.getBeginTime();
		this.endTime		 = response.getEndTime();
		this.score			 = response.getScore();
		this.avgOil			 = response.getAvgOil();
		this.mileage		 = response.getMileage();
		this.totalOil		 = response.getTotalOil();
		this.totalTime		 = response.getTotalTime();
		this.drivingActionMap= response.getDrivingActionMap();
		this.drivingActions  = response.getDrivingActions();
		this.points          = response.getPoints();
		this.parkings        = response.getParkings();
		this.patternMatching = response.getPatternMatching();
		this.avgSpeed		 = response.getAvgSpeed();
		this.oilCost		 = response.getOilCost();
	}
	
	// 根据QueryCarTrackResponse生成CarTrackData
	public CarTrackData(QueryCarTrackResponse response) {
		// Copies the same fields as the merge constructor except patternMatching, which keeps its
		// empty default; stopTime is likewise left empty.
		this.id				 = response.getId();
		this.beginAddress	 = response.getBeginAddress();
		this.endAddress		 = response.getEndAddress();
		this.beginTime		 = response.getBeginTime();
		this.endTime		 = response.getEndTime();
		this.score			 = response.getScore();
		this.avgOil			 = response.getAvgOil();
		this.mileage		 = response.getMileage();
		this.totalOil		 = response.getTotalOil();
		this.totalTime		 = response.getTotalTime();
		this.drivingActionMap= response.getDrivingActionMap();
		this.drivingActions  = response.getDrivingActions();
		this.points          = response.getPoints();
		this.parkings        = response.getParkings();
		this.avgSpeed		 = response.getAvgSpeed();
		this.oilCost		 = response.getOilCost();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getAvgOil() {
		return avgOil;
	}

	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(String totalOil) {
		this.totalOil = totalOil;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * Returns the stored map itself, which may be the one shared with the source response, so
	 * edits reach both.
	 */
	public Map<Integer,Integer> getDrivingActionMap() {
		return drivingActionMap;
	}

	public void setDrivingActionMap(Map<Integer,Integer> drivingActionMap) {
		this.drivingActionMap = drivingActionMap;
	}

	public String getBeginAddress() {
		return beginAddress;
	}

	public void setBeginAddress(String beginAddress) {
		this.beginAddress = beginAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored list reference; like points and parkings, it may be shared with the
	 * response it was copied from.
	 */
	public List<DrivingActionData> getDrivingActions() {
		return drivingActions;
	}

	public void setDrivingActions(List<DrivingActionData> drivingActions) {
		this.drivingActions = drivingActions;
	}

	/**
	 * Null on objects built with the no-argument constructor until setPoints runs, so callers must
	 * check before iterating.
	 */
	public List<PointData> getPoints() {
		return points;
	}

	public void setPoints(List<PointData> points) {
		this.points = points;
	}

	public String getPatternMatching() {
		return patternMatching;
	}

	public void setPatternMatching(String patternMatching) {
		this.patternMatching = patternMatching;
	}

	public List<ParkingData> getParkings() {
		return parkings;
	}

	public void setParkings(List<ParkingData> parkings) {
		this.parkings = parkings;
	}

	/**
	 * Only set through this setter; neither copying constructor fills it.
	 */
	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public String getOilCost() {
		return oilCost;
	}

	public void setOilCost(String oilCost) {
		this.oilCost = oilCost;
	}

	

	
}
