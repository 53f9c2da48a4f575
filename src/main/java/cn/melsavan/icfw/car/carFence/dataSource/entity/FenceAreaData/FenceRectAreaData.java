/*
 * Holds a rectangular fence as four corner points in a list whose indices are the corner
 * constants. The list is filled from FenceData, FenceInfo or setPositionInfo and copied into a
 * FenceData's numbered rect fields.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.AreaData;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

import java.util.ArrayList;
import java.util.List;

public class FenceRectAreaData extends FenceAreaData {
    /**
     * List index of each corner; corner n in FenceData's rect fields maps to index n-1, running
     * clockwise from top left.
     */
    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int UNDER_RIGHT = 2;
    public static final int UNDER_LEFT = 3;

    List<PositionInfo> positionInfos = new ArrayList<>();

    public FenceRectAreaData() { }

    public FenceRectAreaData(FenceData fenceData) {
        setPositionInfo(new PositionInfo(fenceData.getRectLng1(),fenceData.getRectLat1())
        ,new PositionInfo(fenceData.getRectLng2(),fenceData.getRectLat2())
        ,new PositionInfo(fenceData.getRectLng3(),fenceData.getRectLat3())
        ,new PositionInfo(fenceData.getRectLng4(),fenceData.getRectLat4()));
    }

    @Override
    public FenceCommonDataDefine.FenceAreaDataType getType() {
        return FenceCommonDataDefine.FenceAreaDataType.FenceRectType;
    }

    /**
     * Clearing first is what lets add(index, ...) succeed: each insert lands at the current list
     * size, so the constants must stay 0 to 3 and be added in this order, or an
     * IndexOutOfBoundsException is thrown.
     */
    public void setPositionInfo(PositionInfo positionInfo1, PositionInfo positionInfo2, PositionInfo positionInfo3, PositionInfo positionInfo4) {
        positionInfos.clear();
        positionInfos.add(TOP_LEFT,positionInfo1);
        positionInfos.add(TOP_RIGHT,positionInfo2);
        positionInfos.add(UNDER_RIGHT,positionInfo3);
        positionInfos.add(UNDER_LEFT,positionInfo4);
    }

    public List<PositionInfo> getPositionInfos() {
        return positionInfos;
    }

    /**
     * Blanks the circle fields, replaces AreaData with a fresh instance and writes rect fields 1
     * to 4 from indices TOP_LEFT to UNDER_LEFT; the list must hold all four corners, otherwise get
     * throws.
     */
    @Override
    public FenceData convertToFenceData(FenceData old) {
        old.setAreaData(new AreaData());

        old.setRadius("");
        old.setCircleLng("");
        old.setCircleLat("");

        old.setRectLat1(positionInfos.get(TOP_LEFT).lat);
        old.setRectLat2(positionInfos.get(TOP_RIGHT).lat);
        old.setRectLat3(positionInfos.get(UNDER_RIGHT).lat);
        old.setRectLat4(positionInfos.get(UNDER_LEFT).lat);

        old.setRectLng1(positionInfos.get(TOP_LEFT).lon);
        old.setRectLng2(positionInfos.get(TOP_RIGHT).lon);
        old.setRectLng3(positionInfos.get(UNDER_RIGHT).lon);
        old.setRectLng4(positionInfos.get(UNDER_LEFT).lon);
        old.setType(String.valueOf(getType().ordinal()));
        return old;
    }

    @Override
    public void initWithFenceInfo(FenceInfo data) {
        // A null FenceInfo leaves the current corners untouched.
        if(data!=null){
            positionInfos.clear();
            positionInfos.add(TOP_LEFT,createPositionInfo(data.getRectLng1(),data.getRectLat1()));
            positionInfos.add(TOP_RIGHT,createPositionInfo(data.getRectLng2(),data.getRectLat2()));
            positionInfos.add(UNDER_RIGHT,createPositionInfo(data.getRectLng3(),data.getRectLat3()));
            positionInfos.add(UNDER_LEFT,createPositionInfo(data.getRectLng4(),data.getRectLat4()));
        }
    }

    /**
     * If either coordinate is null, the point gets empty strings for both, so points built here
     * never carry null coordinates.
     */
    PositionInfo createPositionInfo(String lon,String lat){
        if(lon != null && lat != null)
            return new PositionInfo(lon,lat);
        else
            return  new PositionInfo("","");
    }
}
