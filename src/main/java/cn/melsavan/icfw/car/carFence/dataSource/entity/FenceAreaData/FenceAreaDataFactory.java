/*
 * Picks and builds the FenceAreaData subclass for the type string held in a FenceData.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.response.FenceData;

public class FenceAreaDataFactory {

    public static FenceAreaData createFenceAreaData(FenceData data){
        FenceCommonDataDefine.FenceAreaDataType type = FenceCommonDataDefine.FenceAreaDataType.getTypeByString(data.getType());
        FenceAreaData fenceAreaData = null;
        // The default branch handles the circle type and any type without its own case, so
        // unmatched types are read as circles.
        switch(type){
            default:
                fenceAreaData = new FenceCircleAreaData(data);
                break;
            case FenceRectType:
                fenceAreaData = new FenceRectAreaData(data);
                break;
            case FenceRegionType:
                // Region data is built empty and then filled by initSearchData, which only sets
                // the search city and district; its name, id and region type stay null.
                fenceAreaData = new FenceRegionAreaData();
                ((FenceRegionAreaData)fenceAreaData).initSearchData(data);
                break;
            case FencePolygonType:
                fenceAreaData =  new FencePolygonAreaData(data);
                break;
        }
        return fenceAreaData;
    }
}
