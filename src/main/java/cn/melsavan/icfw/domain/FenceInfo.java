/*
 * Holds one geofence as strings: id, type and name, a trigger method and active time window, four
 * rectangle corners or a circle centre with radius, and the cars, fleet and area it applies to,
 * plus enabled and overspeed flags. The FenceData constructor copies each value across one to one,
 * except the area, where it flattens FenceData's nested AreaData chain into a single areaId
 * string. The no-argument constructor leaves everything null, so setters fill it field by field.
 */
package cn.melsavan.icfw.domain;

import cn.melsavan.icfw.domain.response.FenceData;

import java.io.Serializable;
import java.util.List;

public class FenceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String type;
    private String name;//围栏名称
    private String triggerMethod;
    private String startTime;
    private String endTime;
    /**
     * The four corners of a rectangular fence, each kept as a longitude and latitude string pair
     * numbered 1 to 4.
     */
    private String rectLng1;//经度
    private String rectLat1;//纬度
    private String rectLng2;//经度
    private String rectLat2;//纬度
    private String rectLng3;//经度
    private String rectLat3;//纬度
    private String rectLng4;//经度
    private String rectLat4;//纬度
    /**
     * Centre and radius of a circular fence, kept alongside the rectangle fields; this class does
     * not choose between the two shapes.
     */
    private String circleLng;//圆点经度
    private String circleLat;//圆点纬度
    private String radius;//半径
    /**
     * setCarIds stores the given list itself, so later changes to that list show through this
     * object.
     */
    private List<String> carIds;
    private String category;
    private String fleetId;//车队id
    /**
     * Set only by setAreaId or by the fallback chain in the FenceData constructor.
     */
    private String areaId;//地区id
    private String isEnabled;//是否可用 true false
    private String overspeed;//是否设置为超速围栏  true false


    public FenceInfo() {
    }


    //由FenceData构造，地区id取最具体的一级非空id
    public FenceInfo(FenceData fenceData) {
        // fenceData must not be null, since its getters are called directly; each field is copied
        // through the matching setter.
        this.setId(fenceData.getId());
        this.setCarIds(fenceData.getCarIds());
        this.setCircleLat(fenceData.getCircleLat());
        this.setCircleLng(fenceData.getCircleLng());
        this.setEndTime(fenceData.getEndTime());
        this.setName(fenceData.getName());
        this.setRadius(fenceData.getRadius());
        this.setStartTime(fenceData.getStartTime());
        this.setTriggerMethod(fenceData.getTriggerMethod());
        this.setType(fenceData.getType());
        this.setRectLat1(fenceData.getRectLat1());
        this.setRectLat2(fenceData.getRectLat2());
        this.setRectLat3(fenceData.getRectLat3());
        this.setRectLat4(fenceData.getRectLat4());
        this.setRectLng1(fenceData.getRectLng1());
        this.setRectLng2(fenceData.getRectLng2());
        this.setRectLng3(fenceData.getRectLng3());
        this.setRectLng4(fenceData.getRectLng4());
        this.setFleetId(fenceData.getFleetId());
        this.setCategory(fenceData.getCategory());
        this.setOverspeed(fenceData.getOverspeed());
        // Tries the area's own id, then its parent's, then its grandparent's, taking the first
        // that is neither null nor empty. Example: own id "", parent "P1", grandparent "G1" gives
        // areaId "P1". If all three fail or the area itself is null, areaId stays null.
        if (fenceData.getAreaData() != null && fenceData.getAreaData().getId() != null && !fenceData.getAreaData().getId().equals("")) {
            this.setAreaId(fenceData.getAreaData().getId());
        } else if (fenceData.getAreaData() != null && fenceData.getAreaData().getParentAreaData() != null && fenceData.getAreaData().getParentAreaData().getId() != null && !fenceData.getAreaData().getParentAreaData().getId().equals("")) {
            this.setAreaId(fenceData.getAreaData().getParentAreaData().getId());
        } else if (fenceData.getAreaData() != null && fenceData.getAreaData().getParentParentAreaData() != null && fenceData.getAreaData().getParentParentAreaData().getId() != null && !fenceData.getAreaData().getParentParentAreaData().getId().equals("")) {
            this.setAreaId(fenceData.getAreaData().getParentParentAreaData().getId());
        }
        this.setIsEnabled(fenceData.getIsEnabled());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTriggerMethod() {
        return triggerMethod;
    }

    public void setTriggerMethod(String triggerMethod) {
        this.triggerMethod = triggerMethod;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRectLng1() {
        return rectLng1;
    }

    public void setRectLng1(String rectLng1) {
        this.rectLng1 = rectLng1;
    }

    public String getRectLat1() {
        return rectLat1;
    }

    public void setRectLat1(String rectLat1) {
        this.rectLat1 = rectLat1;
    }

    public String getRectLng2() {
        return rectLng2;
    }

    public void setRectLng2(String rectLng2) {
        this.rectLng2 = rectLng2;
    }

    public String getRectLat2() {
        return rectLat2;
    }

    public void setRectLat2(String rectLat2) {
        this.rectLat2 = rectLat2;
    }

    public String getRectLng3() {
        return rectLng3;
    }

    public void setRectLng3(String rectLng3) {
        this.rectLng3 = rectLng3;
    }

    public String getRectLat3() {
        return rectLat3;
    }

    public void setRectLat3(String rectLat3) {
        this.rectLat3 = rectLat3;
    }

    public String getRectLng4() {
        return rectLng4;
    }

    public void setRectLng4(String rectLng4) {
        this.rectLng4 = rectLng4;
    }

    public String getRectLat4() {
        return rectLat4;
    }

    public void setRectLat4(String rectLat4) {
        this.rectLat4 = rectLat4;
    }

    public String getCircleLng() {
        return circleLng;
    }

    public void setCircleLng(String circleLng) {
        this.circleLng = circleLng;
    }

    public String getCircleLat() {
        return circleLat;
    }

    public void setCircleLat(String circleLat) {
        this.circleLat = circleLat;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public List<String> getCarIds() {
        return carIds;
    }

    public void setCarIds(List<String> carIds) {
        this.carIds = carIds;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getOverspeed() {
        return overspeed;
    }

    public void setOverspeed(String overspeed) {
        this.overspeed = overspeed;
    }
}
