/*
 * Holds the figures returned for a shared track: mileage, time, oil amounts, speed and cost as
 * Strings, a map from Integer to Integer, and lists of parkings, points and driving actions.
 * Compared with QueryCarTrackResponse it carries no id, addresses, begin or end times, or score.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ParkingData;
import java.util.List;
import java.util.Map;

/**
 * QueryCarTrackShare 请求的响应消息结构体.
 */
public class QueryCarTrackShareResponse extends BaseResponse {

    /**
     * An explicit serialVersionUID keeps Java serialization from computing one from the fields.
     */
    private static final long serialVersionUID = 1L;

    private String mileage;
    private String totalTime;
    private String totalOil;
    private String avgOil;
    private String avgSpeed;
    private String oilCost;
    /**
     * Stored by reference; Map.get on an absent key returns null, so counts read from it need a
     * null check before unboxing to int.
     */
    private Map<Integer, Integer> drivingActionMap;
    /**
     * Each list getter returns the exact object given to its setter, and each list is null until
     * set.
     */
    private List<ParkingData> parkings;
    private List<PointData> points;
    private List<DrivingActionData> drivingActions;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalOil() {
        return totalOil;
    }

    public void setTotalOil(String totalOil) {
        this.totalOil = totalOil;
    }

    public String getAvgOil() {
        return avgOil;
    }

    public void setAvgOil(String avgOil) {
        this.avgOil = avgOil;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getOilCost() {
        return oilCost;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public Map<Integer, Integer> getDrivingActionMap() {
        return drivingActionMap;
    }

    public void setDrivingActionMap(Map<Integer, Integer> drivingActionMap) {
        this.drivingActionMap = drivingActionMap;
    }

    public List<ParkingData> getParkings() {
        return parkings;
    }

    public void setParkings(List<ParkingData> parkings) {
        this.parkings = parkings;
    }

    public List<PointData> getPoints() {
        return points;
    }

    public void setPoints(List<PointData> points) {
        this.points = points;
    }

    public List<DrivingActionData> getDrivingActions() {
        return drivingActions;
    }

    public void setDrivingActions(List<DrivingActionData> drivingActions) {
        this.drivingActions = drivingActions;
    }
}
