/*
 * Abstract base for fence shapes: each subclass reports its FenceAreaDataType, writes its own
 * geometry into a FenceData record, and can load itself from a FenceInfo; instances are
 * Serializable.
 */
package cn.melsavan.icfw.car.carFence.dataSource.entity.FenceAreaData;

import cn.melsavan.icfw.car.carFence.dataSource.entity.FenceCommonDataDefine;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.FenceData;

import java.io.Serializable;

public abstract class FenceAreaData implements Serializable {
    public abstract FenceCommonDataDefine.FenceAreaDataType getType();
    public abstract FenceData convertToFenceData(FenceData old);

    public abstract void initWithFenceInfo(FenceInfo data);
}
