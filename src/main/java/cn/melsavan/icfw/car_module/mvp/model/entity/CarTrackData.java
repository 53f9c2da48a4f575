/*
 * Holds one recorded trip: its addresses, times, score, fuel and speed figures, plus its points,
 * parkings and driving actions. It is filled either field by field through setters or in one step
 * from a QueryCarTrackMergeResponse or a QueryCarTrackResponse. Both constructors copy the same
 * values, except that only the merge variant also copies patternMatching. stopTime is copied by
 * neither constructor and keeps "" until setStopTime.
 */
package cn.melsavan.icfw.car_module.mvp.model.entity;

import cn.melsavan.icfw.domain.ParkingData;
import cn.melsavan.icfw.domain.response.DrivingActionData;
import cn.melsavan.icfw.domain.response.PointData;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用于车辆轨迹信息实体数据缓存
 */
public class CarTrackData implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * All String fields start as "" so a default-constructed instance reads back non-null text;
	 * the constructors may replace them with null.
	 */
	private String id = "";
	
	private String beginAddress = "";
	
	private String endAddress = "";
	
	private String beginTime = "";
	
	private String endTime = "";

	private String score = "";
	
	private String avgOil = "";
	
	private String mileage = "";
	
	private String totalOil = "";
	
	private String totalTime = "";
	
	private String stopTime = "";
	
	private String avgSpeed = "";

	private String oilCost = "";
	
	/**
	 * Null by default, like the three lists below; unlike the String fields these have no empty
	 * fallback, so callers must null-check before iterating.
	 */
	private Map<Integer,Integer> drivingActionMap = null;
	
	private List<DrivingActionData> drivingActions = null;
	
	private List<PointData> points = null;

	private List<ParkingData> parkings = null;
	
	private String patternMatching = "";
	
	/**
	 * Empty constructor for setter-based filling; the collection fields stay null.
	 */
	public CarTrackData()
	{
		
	}
	
	/**
	 * Copies each value straight from the response getters. A null mergeObj throws
	 * NullPointerException at the first call, and any null a getter returns overwrites the ""
	 * default. The lists and the map are stored as the references the getters return, with no copy
	 * made here, so later changes to them are visible through this object.
	 */
	public CarTrackData(QueryCarTrackMergeResponse mergeObj)
	{
		id = mergeObj.getId();
		beginAddress = mergeObj.getBeginAddress();
		endAddress = mergeObj.getEndAddress();
		beginTime = mergeObj.getBeginTime();
		endTime = mergeObj.getEndTime();
		score = mergeObj.getScore();
		avgOil = mergeObj.getAvgOil();
		mileage = mergeObj.getMileage();
		totalOil = mergeObj.getTotalOil();
		totalTime = mergeObj.getTotalTime();
		drivingActionMap = mergeObj.getDrivingActionMap();
		drivingActions = mergeObj.getDrivingActions();
		points = mergeObj.getPoints();
		parkings = mergeObj.getParkings();
		// Copied only in this constructor; the QueryCarTrackResponse constructor leaves
		// patternMatching at "".
		patternMatching = mergeObj.getPatternMatching();
		avgSpeed = mergeObj.getAvgSpeed();
		oilCost = mergeObj.getOilCost();
	}
	
	/**
	 * Mirrors the merge constructor's copy and null behaviour, minus patternMatching.
	 */
	public CarTrackData(QueryCarTrackResponse mergeObj)
	{
		id = mergeObj.getId();
		beginAddress = mergeObj.getBeginAddress();
		endAddress = mergeObj.getEndAddress();
		beginTime = mergeObj.getBeginTime();
		endTime = mergeObj.getEndTime();
		score = mergeObj.getScore();
		avgOil = mergeObj.getAvgOil();
		mileage = mergeObj.getMileage();
		totalOil = mergeObj.getTotalOil();
		totalTime = mergeObj.getTotalTime();
		drivingActionMap = mergeObj.getDrivingActionMap();
		drivingActions = mergeObj.getDrivingActions();
		points = mergeObj.getPoints();
		parkings = mergeObj.getParkings();
		avgSpeed = mergeObj.getAvgSpeed();
		oilCost = mergeObj.getOilCost();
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

	public Map<Integer, Integer> getDrivingActionMap() {
		return drivingActionMap;
	}

	public void setDrivingActionMap(Map<Integer, Integer> drivingActionMap) {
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

	public List<DrivingActionData> getDrivingActions() {
		return drivingActions;
	}

	public void setDrivingActions(List<DrivingActionData> drivingActions) {
		this.drivingActions = drivingActions;
	}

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
