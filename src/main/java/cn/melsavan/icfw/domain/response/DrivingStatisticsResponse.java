/*
 * Carries a driving summary for display: each headline figure exists twice, as a preformatted
 * String and as a raw double in the matching Original field, alongside other figures held as
 * Strings, history series held as arrays, a map keyed by Integer, and identifying text such as
 * plateNumber and fleetName. Every member is a plain getter or setter, so no method computes or
 * checks anything, and keeping a String and its double counterpart in agreement is up to whoever
 * fills the object. Collections start empty rather than null, while Strings start null and doubles
 * start at zero.
 */
package cn.melsavan.icfw.domain.response;

import java.util.HashMap;
import java.util.Map;

/**
 * 驾驶统计响应
 */
public class DrivingStatisticsResponse extends BaseResponse {


    /**
     * Version id for Java serialization; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 行驶里程
     */
    private String totalMiles;

    /**
     * 行驶里程 原值
     */
    private double totalMilesOriginal;

    /**
     * 行驶时间 原值
     */
    private double driveTimesOriginal;

    /**
     * 总耗油 原值
     */
    private double totalOilOriginal;

    /**
     * 怠速耗油 原值
     */
    private double idleOilOriginal;

    /**
     * 实际耗油 原值
     */
    private double actualOilOriginal;

    /**
     * 平均百公里耗油 原值
     */
    private double avgOilOriginal;

    /**
     * 平均车速 原值
     */
    private double avgSpeedOriginal;

    /**
     * The double beside the String oilCost; like every Original field it defaults to 0.0, which
     * cannot be told apart from a real zero.
     */
    private double oilCostOriginal;

    /**
     * 行驶时间
     */
    private String driveTimes;

    /**
     * 总耗油
     */
    private String totalOil;

    /**
     * 怠速耗油
     */
    private String idleOil;

    /**
     * 实际耗油
     */
    private String actualOil;

    /**
     * 平均百公里耗油
     */
    private String avgOil;

    /**
     * 平均车速
     */
    private String avgSpeed;

    /**
     * 耗油金额
     */
    private String oilCost;

    /**
     * 围栏进入提醒
     */
    private String fenceinReminder;

    /**
     * 围栏出去提醒
     */
    private String fenceoutReminder;

    /**
     * patternMatching, pluginDevice and plugoutDevice are uncommented Strings; the class imposes
     * no format on them, and each stays null until its setter runs.
     */
    private String patternMatching;

    /**
     * 故障
     */
    private String faultTimes;

    private String pluginDevice;

    private String plugoutDevice;

    /**
     * 电压超限
     */
    private String underVoltage;

    /**
     * 点火次数
     */
    private String ignitionTimes;

    /**
     * 熄火次数
     */
    private String flameoutTimes;

    /**
     * 温度
     */
    private String highTemperature;

    /**
     * 车辆风险
     */
    private Map<Integer, Integer> drivingActionMap = new HashMap<>();

    /**
     * 驾驶行为
     */
    private Integer[] drivingActionCount = new Integer[0];

    /**
     * 百公里耗油历史记录
     */
    private String[] hundredConsumption = new String[0];

    /**
     * 行驶历史记录
     */
    private String[] driveRange = new String[0];

    /**
     * 行驶时间历史记录
     */
    private String[] driveTime = new String[0];

    /**
     * avgOilShort is kept apart from avgOil, avgOilRanking and avgOilLevel; nothing here derives
     * one from another, so each must be filled separately.
     */
    private String avgOilShort;

    /**
     * 平均排名
     */
    private String avgOilRanking;

    /**
     * 级别
     */
    private String avgOilLevel;

    /**
     * 碰撞提醒
     */
    private String collision;

    /**
     * 拖走提醒
     */
    private String towaway;

    /**
     * date is free text; no parsing or format check happens in this class.
     */
    private String date;

    private String plateNumber;

    private String fleetName;

    /**
     * totalScore is a String like the other display values, so any numeric comparison needs
     * parsing by the caller.
     */
    private String totalScore;


    /**
     * Returns the preformatted text; the raw number lives in totalMilesOriginal and may differ if
     * only one of the two was set.
     */
    public String getTotalMiles() {
        return totalMiles;
    }

    public void setTotalMiles(String totalMiles) {
        this.totalMiles = totalMiles;
    }

    /**
     * driveTimes is text; its numeric twin driveTimesOriginal is a separate field set by its own
     * setter.
     */
    public String getDriveTimes() {
        return driveTimes;
    }

    public void setDriveTimes(String driveTimes) {
        this.driveTimes = driveTimes;
    }

    public String getTotalOil() {
        return totalOil;
    }

    public void setTotalOil(String totalOil) {
        this.totalOil = totalOil;
    }

    public String getIdleOil() {
        return idleOil;
    }

    public void setIdleOil(String idleOil) {
        this.idleOil = idleOil;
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

    public String getFenceinReminder() {
        return fenceinReminder;
    }

    public void setFenceinReminder(String fenceinReminder) {
        this.fenceinReminder = fenceinReminder;
    }

    public String getFenceoutReminder() {
        return fenceoutReminder;
    }

    public void setFenceoutReminder(String fenceoutReminder) {
        this.fenceoutReminder = fenceoutReminder;
    }

    public String getFaultTimes() {
        return faultTimes;
    }

    public void setFaultTimes(String faultTimes) {
        this.faultTimes = faultTimes;
    }

    public String getPluginDevice() {
        return pluginDevice;
    }

    public void setPluginDevice(String pluginDevice) {
        this.pluginDevice = pluginDevice;
    }

    public String getPlugoutDevice() {
        return plugoutDevice;
    }

    public void setPlugoutDevice(String plugoutDevice) {
        this.plugoutDevice = plugoutDevice;
    }

    public String getUnderVoltage() {
        return underVoltage;
    }

    public void setUnderVoltage(String underVoltage) {
        this.underVoltage = underVoltage;
    }

    public String getIgnitionTimes() {
        return ignitionTimes;
    }

    public void setIgnitionTimes(String ignitionTimes) {
        this.ignitionTimes = ignitionTimes;
    }

    public String getFlameoutTimes() {
        return flameoutTimes;
    }

    public void setFlameoutTimes(String flameoutTimes) {
        this.flameoutTimes = flameoutTimes;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    /**
     * Returns the live map itself, so entries added or removed by the caller change this response.
     */
    public Map<Integer, Integer> getDrivingActionMap() {
        return drivingActionMap;
    }

    /**
     * Keeps the given reference; passing null replaces the empty default and makes the getter
     * return null.
     */
    public void setDrivingActionMap(Map<Integer, Integer> drivingActionMap) {
        this.drivingActionMap = drivingActionMap;
    }

    /**
     * Returns the backing array, not a copy; writes into it change this object's data.
     */
    public String[] getHundredConsumption() {
        return hundredConsumption;
    }

    /**
     * Stores the array by reference; the empty default array is discarded.
     */
    public void setHundredConsumption(String[] hundredConsumption) {
        this.hundredConsumption = hundredConsumption;
    }

    public String[] getDriveRange() {
        return driveRange;
    }

    public void setDriveRange(String[] driveRange) {
        this.driveRange = driveRange;
    }

    /**
     * driveTime is the history array, distinct from the String driveTimes; the two names differ by
     * a single letter.
     */
    public String[] getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String[] driveTime) {
        this.driveTime = driveTime;
    }

    public String getPatternMatching() {
        return patternMatching;
    }

    public void setPatternMatching(String patternMatching) {
        this.patternMatching = patternMatching;
    }

    public String getAvgOilShort() {
        return avgOilShort;
    }

    public void setAvgOilShort(String avgOilShort) {
        this.avgOilShort = avgOilShort;
    }

    public String getAvgOilRanking() {
        return avgOilRanking;
    }

    public void setAvgOilRanking(String avgOilRanking) {
        this.avgOilRanking = avgOilRanking;
    }

    public String getAvgOilLevel() {
        return avgOilLevel;
    }

    public void setAvgOilLevel(String avgOilLevel) {
        this.avgOilLevel = avgOilLevel;
    }

    public String getCollision() {
        return collision;
    }

    public void setCollision(String collision) {
        this.collision = collision;
    }

    public String getTowaway() {
        return towaway;
    }

    public void setTowaway(String towaway) {
        this.towaway = towaway;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    /**
     * Elements are boxed Integers, so an entry can be null and unboxing it would throw
     * NullPointerException.
     */
    public Integer[] getDrivingActionCount() {
        return drivingActionCount;
    }

    /**
     * Keeps the caller's array directly; later changes to it show through the getter.
     */
    public void setDrivingActionCount(Integer[] drivingActionCount) {
        this.drivingActionCount = drivingActionCount;
    }

    /**
     * Reads speed, which is declared after these accessors; field order in Java does not matter
     * here, and the value starts null.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }


    private String speed;

    public String getActualOil() {
        return actualOil;
    }

    public void setActualOil(String actualOil) {
        this.actualOil = actualOil;
    }

    /**
     * Returns a primitive double, so unlike the String getters there is no null to signal an
     * absent value.
     */
    public double getTotalMilesOriginal() {
        return totalMilesOriginal;
    }

    /**
     * Takes a primitive, so the value cannot be cleared back to an unset state; zero is the
     * closest.
     */
    public void setTotalMilesOriginal(double totalMilesOriginal) {
        this.totalMilesOriginal = totalMilesOriginal;
    }

    public double getDriveTimesOriginal() {
        return driveTimesOriginal;
    }

    public void setDriveTimesOriginal(double driveTimesOriginal) {
        this.driveTimesOriginal = driveTimesOriginal;
    }

    public double getTotalOilOriginal() {
        return totalOilOriginal;
    }

    public void setTotalOilOriginal(double totalOilOriginal) {
        this.totalOilOriginal = totalOilOriginal;
    }

    public double getIdleOilOriginal() {
        return idleOilOriginal;
    }

    public void setIdleOilOriginal(double idleOilOriginal) {
        this.idleOilOriginal = idleOilOriginal;
    }

    public double getActualOilOriginal() {
        return actualOilOriginal;
    }

    public void setActualOilOriginal(double actualOilOriginal) {
        this.actualOilOriginal = actualOilOriginal;
    }

    public double getAvgOilOriginal() {
        return avgOilOriginal;
    }

    public void setAvgOilOriginal(double avgOilOriginal) {
        this.avgOilOriginal = avgOilOriginal;
    }

    public double getAvgSpeedOriginal() {
        return avgSpeedOriginal;
    }

    public void setAvgSpeedOriginal(double avgSpeedOriginal) {
        this.avgSpeedOriginal = avgSpeedOriginal;
    }

    public double getOilCostOriginal() {
        return oilCostOriginal;
    }

    public void setOilCostOriginal(double oilCostOriginal) {
        this.oilCostOriginal = oilCostOriginal;
    }

    /**
     * Returns whatever String was stored; no score is calculated from the other fields.
     */
    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
