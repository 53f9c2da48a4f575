/*
 * Declares the asynchronous fence operations: create, delete, edit, list by type and user, and
 * fetch one. Each operation reports through a LoadDataCallback instead of returning a value.
 */
package cn.melsavan.icfw.car.carFence.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.DeleteFenceResponse;
import cn.melsavan.icfw.domain.response.FenceData;

import java.util.List;

public interface CarFenceDataSource extends BaseDataSource {

    void createFence(final FenceInfo fenceInfo,@NonNull LoadDataCallback<FenceData> callback);

    void deleteFence(final String fenceId, @NonNull LoadDataCallback<DeleteFenceResponse> callback);

    void editFence(final FenceInfo fenceInfo, @NonNull LoadDataCallback<FenceData> callback);

    void getFenceList(final int type, final String userId, @NonNull LoadDataCallback<List<FenceData>> callback);

    void getFence(final String type, @NonNull LoadDataCallback<FenceData> callback);
}
