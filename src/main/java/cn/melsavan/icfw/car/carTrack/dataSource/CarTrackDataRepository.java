/*
 * Passes car track requests on to the data source given as the constructor's first argument. Four
 * of its methods forward their arguments and callback unchanged to that delegate. Success, failure
 * and progress notifications therefore come straight from the delegate.
 */
package cn.melsavan.icfw.car.carTrack.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;

public class CarTrackDataRepository implements CarTrackDataSource{
    CarTrackDataSource mRemote;
    public CarTrackDataRepository(@NonNull CarTrackDataSource remoteDataSource,
                                  @NonNull CarTrackDataSource localDataSource) {
        mRemote = remoteDataSource;
    }
    @Override
    public void loadCarTrackList(String userId, String carId, String beginTime, String endTime, String timeType,@NonNull LoadDataCallback<QueryCarTrackListResponse> callback) {
        mRemote.loadCarTrackList(userId, carId, beginTime, endTime, timeType, callback);
    }

    @Override
    public void getMergedCarTrack(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackMergeResponse> callback) {
        mRemote.getMergedCarTrack(userId, carId, beginTime, endTime, timeType, callback);
    }

    @Override
    public void getCarTrackInfo(String trackId, String timeType, @NonNull LoadDataCallback<QueryCarTrackResponse> callback) {
        mRemote.getCarTrackInfo(trackId, timeType, callback);
    }


    @Override
    public void shareCarTrack(String id, String type, @NonNull LoadDataCallback<QueryCarTrackShareResponse> callback) {
        mRemote.shareCarTrack(id, type, callback);
    }

    @Override
    public void loadLatestCarTrack(String carId, @NonNull LoadDataCallback<QueryLatestCarTrackResponse> callback) {

    }
}
