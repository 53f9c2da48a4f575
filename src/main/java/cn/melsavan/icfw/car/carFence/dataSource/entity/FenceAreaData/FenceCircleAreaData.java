/*
 * Holds a circular fence as a centre point and a radius, both kept as strings; it is filled from a
 * FenceData or FenceInfo and written back into a FenceData.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

public class FenceCircleAreaData extends FenceAreaData {
    PositionInfo info;
    private String radius;

    public FenceCircleAreaData() { }

    public FenceCircleAreaData(FenceData fenceData) {
        setInfo(fenceData.getCircleLng(), fenceData.getCircleLat());
        setRadius(fenceData.getRadius());
    }

    @Override
    public FenceCommonDataDefine.FenceAreaDataType getType() {
        return FenceCommonDataDefine.FenceAreaDataType.FenceCircleType;
    }

    public PositionInfo getInfo() {
        return info;
    }

    public void setInfo(String lon, String lat) {
        info = new PositionInfo(lon, lat);
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Turns the FenceData into a circle record: the rectangle corners are blanked and AreaData is
     * replaced with a fresh instance, so no other shape's data remains, and the type is stored as
     * the enum ordinal in decimal text. Needs info to be set by a constructor or initWithFenceInfo
     * first, since info is read directly.
     */
    @Override
    public FenceData convertToFenceData(FenceData old) {
        old.setRectLat1("");
        old.setRectLat2("");
        old.setRectLat3("");
        old.setRectLat4("");

        old.setRectLng1("");
        old.setRectLng2("");
        old.setRectLng3("");
        old.setRectLng4("");

        old.setAreaData(new AreaData());

        old.setRadius(radius);
        old.setCircleLng(info.lon);
        old.setCircleLat(info.lat);
        old.setType(String.valueOf(getType().ordinal()));
        return old;
    }

    @Override
    public void initWithFenceInfo(FenceInfo data) {
        radius = data.getRadius();
        setInfo(data.getCircleLng(),data.getCircleLat());
    }
}
