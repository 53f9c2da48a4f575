/*
 * Holds the result of a merged track query: one track's id, begin and end address and time, score
 * and consumption figures, lists of driving actions, points and parkings, and a map from Integer
 * to Integer. Every field starts null and is filled through its setter, and each getter returns
 * the stored object as it is, without copying.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.domain.ParkingData;
import java.util.List;
import java.util.Map;

/**
 * QueryCarTrackMerge 请求的响应消息结构体.
 */
public class QueryCarTrackMergeResponse extends BaseResponse {

    /**
     * An explicit serialVersionUID keeps Java serialization from computing one from the field
     * list, so field changes do not by themselves alter the version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Addresses, times and all measured figures are stored as Strings exactly as given; no format,
     * range or ordering is checked here.
     */
    private String id;
    private String beginAddress;
    private String endAddress;
    private String beginTime;
    private String endTime;
    private String score;
    private String avgOil;
    private String mileage;
    private String totalOil;
    private String totalTime;
    /**
     * Keys and values are both Integer; the class puts no limit on which keys appear, and Map.get
     * on a missing key yields null rather than zero, so callers check before unboxing.
     */
    private Map<Integer, Integer> drivingActionMap;
    /**
     * The three lists below are kept by reference; a null list and an empty list are distinct
     * states that callers must both handle.
     */
    private List<DrivingActionData> drivingActions;
    private List<PointData> points;
    private List<ParkingData> parkings;
    /**
     * This field is what sets the class apart from QueryCarTrackResponse, which lacks it; the
     * value is stored and returned unchanged.
     */
    private String patternMatching;
    private String avgSpeed;
    private String oilCost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<ParkingData> getParkings() {
        return parkings;
    }

    public void setParkings(List<ParkingData> parkings) {
        this.parkings = parkings;
    }

    public String getPatternMatching() {
        return patternMatching;
    }

    public void setPatternMatching(String patternMatching) {
        this.patternMatching = patternMatching;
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
}
