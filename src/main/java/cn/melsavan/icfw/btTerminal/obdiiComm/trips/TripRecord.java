/*
 * Holds the values of one trip. The constructor stamps the start time, the id stays null until
 * TripLog assigns the row id, and the two maximum fields only grow. Most setters store what they
 * get; the maximum setters and setEngineRuntime filter their input.
 */
package cn.melsavan.icfw.btTerminal.obdiiComm.trips;

import com.obnoria.lmkj_808x.model.TravelData;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次行程: 开始/结束时间, 最高车速与转速 (只升不降), 距离, 油耗, 怠速时长.
 * 距离以 0.1 km、车速以 0.1 km/h、油耗以 ml、怠速时长以秒保存 (由 ObdiiTerminal 换算).
 */
public class TripRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until the record is inserted; TripLog then uses it as the row key for updates.
     */
    private Integer id;
    private Date startDate;
    /**
     * Null while the trip has no end, and TripLog then stores NULL.
     */
    private Date endDate;
    private Integer engineRpmMax = 0;
    private Integer speedMax = 0;
    private String engineRuntime;
    private Integer distanceTraveled = 0;
    private Double fuelConsumption = 0d;
    private Double drivingFuelConsumption = 0d;
    private Double idlingFuelConsumption = 0d;
    private Long idlingDuration = 0L;
    /**
     * Default state for a new record; TripLog saves it as its ordinal.
     */
    private TravelData.TravelStateType travleState = TravelData.TravelStateType.LOW_SPEED;
    /**
     * A primitive int, so unlike the boxed fields it can never be null.
     */
    private int originalConsumption = 0;

    public TripRecord() {
        startDate = new Date();
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public Integer getEngineRpmMax() {
        return engineRpmMax;
    }

    /** 只保留较大的值 */
    public void setEngineRpmMax(Integer value) {
        // Example: with 3000 stored, 2500 leaves 3000 and 3200 replaces it. Since the start value
        // is 0, a negative value is never kept.
        if (this.engineRpmMax < value) {
            engineRpmMax = value;
        }
    }

    public Integer getSpeedMax() {
        return speedMax;
    }

    /** 只保留较大的值 */
    public void setSpeedMax(int value) {
        // Follows the same rule: with 80 stored, 60 is dropped and 95 is kept.
        if (this.speedMax < value) {
            speedMax = value;
        }
    }

    public String getEngineRuntime() {
        return engineRuntime;
    }

    public void setEngineRuntime(String value) {
        // Once a runtime is set it cannot be cleared, and it stays null until a text other than
        // "00:00:00" arrives.
        if (value != null && !value.equals("00:00:00")) {
            engineRuntime = value;
        }
    }

    public Integer getDistanceTraveled() {
        return distanceTraveled;
    }

    public void setDistanceTraveled(Integer distanceTraveled) {
        this.distanceTraveled = distanceTraveled;
    }

    public Double getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Double fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public Double getDrivingFuelConsumption() {
        return drivingFuelConsumption;
    }

    public void setDrivingFuelConsumption(Double drivingFuelConsumption) {
        this.drivingFuelConsumption = drivingFuelConsumption;
    }

    public Double getIdlingFuelConsumption() {
        return idlingFuelConsumption;
    }

    public void setIdlingFuelConsumption(Double idlingFuelConsumption) {
        this.idlingFuelConsumption = idlingFuelConsumption;
    }

    public Long getIdlingDuration() {
        return idlingDuration;
    }

    public void setIdlingDuration(Long idlingDuration) {
        this.idlingDuration = idlingDuration;
    }

    public TravelData.TravelStateType getTravleState() {
        return travleState;
    }

    public void setTravleState(TravelData.TravelStateType travleState) {
        this.travleState = travleState;
    }

    public int getOriginalConsumption() {
        return originalConsumption;
    }

    public void setOriginalConsumption(int originalConsumption) {
        this.originalConsumption = originalConsumption;
    }
}
