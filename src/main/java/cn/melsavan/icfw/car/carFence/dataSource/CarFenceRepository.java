/*
 * Gives one shared access point for fence operations. getInstance lazily builds a single
 * repository around the remote data source. Every operation passes its arguments and callback
 * unchanged to that remote source, so callers get results and errors through whatever the remote
 * source reports to the callback.
 */
package cn.melsavan.icfw.car.carFence.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.car.dataSource.localData.CarLocalDataSource;
import cn.melsavan.icfw.car.carFence.dataSource.remoteData.CarFenceRemoteDataSource;
import cn.melsavan.icfw.domain.FenceInfo;
import cn.melsavan.icfw.domain.response.DeleteFenceResponse;
import cn.melsavan.icfw.domain.response.FenceData;

import com.bumptech.glide.util.Preconditions;

import java.util.List;

public class CarFenceRepository implements CarFenceDataSource {

    private static CarFenceRepository INSTANCE = null;

    /**
     * The only source the operations use. It is set once in the constructor and never replaced.
     */
    private CarFenceRemoteDataSource mRemote;

    private CarFenceRepository(@NonNull CarFenceRemoteDataSource remote, @NonNull CarLocalDataSource local) {
        // Glide's Preconditions.checkNotNull throws a NullPointerException for a null remote, so
        // mRemote is never null after construction.
        mRemote = Preconditions.checkNotNull(remote);
    }

    /**
     * The first call creates and caches the instance, and later calls return that same object.
     */
    public static CarFenceRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CarFenceRepository(CarFenceRemoteDataSource.getInstance(), null);
        }
        return INSTANCE;
    }



    @Override
    public void createFence(final FenceInfo fenceInfo, @NonNull final LoadDataCallback<FenceData> callback) {
        mRemote.createFence(fenceInfo, callback);
    }

    @Override
    public void deleteFence(final String fenceId, @NonNull final LoadDataCallback<DeleteFenceResponse> callback) {
        mRemote.deleteFence(fenceId, callback);
    }

    @Override
    public void editFence(final FenceInfo fenceInfo, @NonNull final LoadDataCallback<FenceData> callback) {
        mRemote.editFence(fenceInfo, callback);
    }

    @Override
    public void getFenceList(final int type, final String userId, @NonNull final LoadDataCallback<List<FenceData>> callback) {
        mRemote.getFenceList(type, userId, callback);
    }

    @Override
    public void getFence(final String type, @NonNull final LoadDataCallback<FenceData> callback) {
        mRemote.getFence(type, callback);
    }
}
