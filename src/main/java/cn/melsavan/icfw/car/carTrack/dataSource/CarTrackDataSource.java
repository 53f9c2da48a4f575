package cn.melsavan.icfw.car.carTrack.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.QueryCarTrackListResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackMergeResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackResponse;
import cn.melsavan.icfw.domain.response.QueryCarTrackShareResponse;
import cn.melsavan.icfw.domain.response.QueryLatestCarTrackResponse;

/**
 * Operations return nothing and results arrive only through LoadDataCallback. Time bounds and
 * timeType are plain strings with no checking at this level. The remote implementation copies them
 * onto the request unchanged, so callers must supply the format the server expects.
 */
public interface CarTrackDataSource extends BaseDataSource {

    /**
     * 概要信息
     * @param userId
     * @param carId
     * @param beginTime
     * @param endTime
     * @param timeType
     * @param callback
     */
    void loadCarTrackList(String userId, String carId, String beginTime, String endTime, String timeType, @NonNull LoadDataCallback<QueryCarTrackListResponse> callback);

    /**
     * 合并信息
     * @param userId
     * @param carId
     * @param beginTime
     * @param endTime
     * @param timeType
     * @param callback
     */
    void getMergedCarTrack(String userId,String carId, String beginTime, String endTime,String timeType, @NonNull LoadDataCallback<QueryCarTrackMergeResponse> callback);
    /**
     * 具体行程信息
     * @param trackId
     * @param timeType
     * @param callback
     */
    void getCarTrackInfo(String trackId, String timeType, @NonNull LoadDataCallback<QueryCarTrackResponse> callback);
    /**
     * 分享
     * @param id
     * @param type
     * @param callback
     */
    void shareCarTrack(String id, String type, @NonNull LoadDataCallback<QueryCarTrackShareResponse> callback);
    /**
     * 最后一次行程轨迹
     * @param carId
     * @param callback
     */
    void loadLatestCarTrack(String carId, @NonNull LoadDataCallback<QueryLatestCarTrackResponse> callback);


}
