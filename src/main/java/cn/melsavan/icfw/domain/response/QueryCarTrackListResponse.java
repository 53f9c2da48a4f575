/*
 * Carries the result of a track-list query: a list of CarTrackData entries plus summary figures
 * for oil, speed, score, mileage, time, cost and pattern matching, each held as a String.
 */
package cn.melsavan.icfw.domain.response;

import cn.melsavan.icfw.car_module.mvp.model.entity.CarTrackData;

import java.util.List;

/**
 * QueryCarTrackList 请求的响应消息结构体.
 */
public class QueryCarTrackListResponse extends BaseResponse {

    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape, so adding or removing a field does not by itself change the version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the setter is called; the getter hands back the same list object that was
     * set, so changes made to it show through this response.
     */
    private List<CarTrackData> carTracks;
    /**
     * All summary figures from here on are plain Strings with no parsing or unit check, so callers
     * convert them before doing any arithmetic.
     */
    private String avgOil;
    private String avgSpeed;
    private String score;
    private String mileage;
    private String totalOil;
    private String totalTime;
    private String oilCost;
    private String patternMatching;

    public List<CarTrackData> getCarTracks() {
        return carTracks;
    }

    public void setCarTracks(List<CarTrackData> carTracks) {
        this.carTracks = carTracks;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getOilCost() {
        return oilCost;
    }

    public void setOilCost(String oilCost) {
        this.oilCost = oilCost;
    }

    public String getPatternMatching() {
        return patternMatching;
    }

    public void setPatternMatching(String patternMatching) {
        this.patternMatching = patternMatching;
    }
}
