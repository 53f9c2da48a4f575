/*
 * Parses a polygon fence from the FenceData polygon string into an ordered list of points.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

import java.util.ArrayList;
import java.util.List;

public class FencePolygonAreaData extends FenceAreaData {
    List<PositionInfo> positionInfos = new ArrayList<>();
    public FencePolygonAreaData( FenceData fenceData) {
        String polygon = fenceData.getPolygon();
        try{
            // Expected form is lon,lat pairs separated by semicolons, so "a,b;c,d" gives two
            // points. A pair missing its comma, or a null string, throws inside the try; the stack
            // trace is printed and the points parsed before it are kept.
            String[] infos = polygon.split(";");
            for(String info:infos){
                String[] point = info.split(",");
                // Only the first two comma-separated fields are used; any extra fields are
                // ignored.
                PositionInfo positionInfo = new PositionInfo(point[0],point[1]);
                positionInfos.add(positionInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public FenceCommonDataDefine.FenceAreaDataType getType() {
        return FenceCommonDataDefine.FenceAreaDataType.FencePolygonType;
    }

    public List<PositionInfo> getPositionInfos(){
        return positionInfos;
    }

    @Override
    public FenceData convertToFenceData(FenceData old) {
        return null;
    }

    @Override
    public void initWithFenceInfo(FenceInfo data) {

    }
}
