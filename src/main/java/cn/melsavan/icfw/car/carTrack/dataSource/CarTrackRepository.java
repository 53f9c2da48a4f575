/*
 * Provides one shared CarTrackDataSource that passes every request to the remote data source.
 * getInstance builds it on first use from CarTrackRemoteDataSource.getInstance() and a new local
 * source. Each of the five methods forwards its arguments and callback unchanged to the remote
 * source, so response handling and error messages are whatever that source delivers. Construction
 * goes only through getInstance because the constructor is private.
 */
package cn.melsavan.icfw.car.carTrack.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carTrack.dataSource.localData.CarTrackLocalDataSource;
import cn.melsavan.icfw.car.carTrack.dataSource.remoteData.CarTrackRemoteDataSource;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;

import com.google.common.base.Preconditions;

/**
 * Car track repository; all requests are forwarded to the remote data source.
 */
public class CarTrackRepository implements CarTrackDataSource {

    /**
     * Static, so every caller in the process shares the instance built by the first getInstance
     * call.
     */
    private static CarTrackRepository INSTANCE = null;

    private final CarTrackRemoteDataSource mRemoteDataSource;

    private final CarTrackLocalDataSource mLocalDataSource;

    /**
     * @param remoteDataSource the backend data source
     * @param localDataSource  the device storage data source
     */
    private CarTrackRepository(@NonNull CarTrackRemoteDataSource remoteDataSource,
                               @NonNull CarTrackLocalDataSource localDataSource) {
        // checkNotNull throws NullPointerException on a null argument, so a missing dependency
        // fails when the repository is built rather than on its first request.
        mRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        mLocalDataSource = Preconditions.checkNotNull(localDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @return the {@link CarTrackRepository} instance
     */
    public static CarTrackRepository getInstance() {
        if (INSTANCE == null) {
            // The remote source comes from its own getInstance, so this repository and any other
            // caller of that method share the same remote object.
            INSTANCE = new CarTrackRepository(CarTrackRemoteDataSource.getInstance(), new CarTrackLocalDataSource());
        }
        return INSTANCE;
    }

    @Override
    public void loadCarTrackList(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackListResponse> callback) {
        mRemoteDataSource.loadCarTrackList(userId, carId, beginTime, endTime, timeType, callback);
    }

    @Override
    public void getMergedCarTrack(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackMergeResponse> callback) {
        mRemoteDataSource.getMergedCarTrack(userId, carId, beginTime, endTime, timeType, callback);
    }

    @Override
    public void getCarTrackInfo(String trackId, String timeType, @NonNull LoadDataCallback<QueryCarTrackResponse> callback) {
        mRemoteDataSource.getCarTrackInfo(trackId, timeType, callback);
    }

    @Override
    public void shareCarTrack(String id, String type, @NonNull LoadDataCallback<QueryCarTrackShareResponse> callback) {
        mRemoteDataSource.shareCarTrack(id, type, callback);
    }

    @Override
    public void loadLatestCarTrack(String carId, @NonNull LoadDataCallback<QueryLatestCarTrackResponse> callback) {
        mRemoteDataSource.loadLatestCarTrack(carId, callback);
    }
}
