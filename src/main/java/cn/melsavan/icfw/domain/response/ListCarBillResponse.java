/*
 * Combines summary figures for a car's driving and spending with a consumption graph and a list of
 * individual CarBillData entries. The figures are held as strings and stay null until set. The
 * graph array and bill list start empty instead of null, so a caller can take their length or
 * iterate them before any setter runs.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.CarBillData;

import java.util.ArrayList;
import java.util.List;

public class ListCarBillResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * These seven summary values are strings with no initializer, so each getter returns null
	 * until its setter is called; nothing here parses or checks their format.
	 */
	private String driverTimes;
	private String totalMileage;
	private String avgOil;
	private String score;
	private String avgSpeed;
	private String totalOil;
	private String totalCost;
	/**
	 * Starts as a zero-length array, so consumeGraph.length is 0 rather than throwing on a fresh
	 * instance. getConsumeGraph returns the stored array itself, not a copy.
	 */
	private String[] consumeGraph = new String[0];
	/**
	 * Starts empty, so iterating getCarBills on a fresh response yields nothing instead of
	 * failing.
	 */
	private List<CarBillData> carBills = new ArrayList<CarBillData>();

	public ListCarBillResponse() {

	}

	public String getDriverTimes() {
		return driverTimes;
	}

	public void setDriverTimes(String driverTimes) {
		this.driverTimes = driverTimes;
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public String getAvgOil() {
		return avgOil;
	}

	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(String avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(String totalOil) {
		this.totalOil = totalOil;
	}

	public String getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public String[] getConsumeGraph() {
		return consumeGraph;
	}

	public void setConsumeGraph(String[] consumeGraph) {
		this.consumeGraph = consumeGraph;
	}

	public List<CarBillData> getCarBills() {
		return carBills;
	}

	public void setCarBills(List<CarBillData> carBills) {
		this.carBills = carBills;
	}

	
}
