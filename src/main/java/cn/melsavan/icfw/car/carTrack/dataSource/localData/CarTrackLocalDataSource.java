/*
 * Implements CarTrackDataSource with five empty methods: none sends a request, reads storage or
 * calls its callback. A caller using this source therefore gets no onDataGetPre, success, failure
 * or finished notification. CarTrackRepository creates one with new and keeps it alongside the
 * remote source.
 */
package cn.melsavan.icfw.car.carTrack.dataSource.localData;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carTrack.dataSource.CarTrackDataSource;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;

public class CarTrackLocalDataSource implements CarTrackDataSource {
    @Override
    public void loadCarTrackList(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackListResponse> callback) {

    }

    @Override
    public void getMergedCarTrack(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackMergeResponse> callback) {

    }

    @Override
    public void getCarTrackInfo(String trackId, String timeType, @NonNull LoadDataCallback<QueryCarTrackResponse> callback) {

    }

    @Override
    public void shareCarTrack(String id, String type, @NonNull LoadDataCallback<QueryCarTrackShareResponse> callback) {

    }

    @Override
    public void loadLatestCarTrack(String carId, @NonNull LoadDataCallback<QueryLatestCarTrackResponse> callback) {

    }
}
