/*
 * Declares every rescue request the app can make. Each method takes its inputs and a non-null
 * LoadDataCallback typed to the matching response class. The repository and the remote source both
 * implement it, so callers can hold the interface while the repository passes each call on to the
 * remote source.
 */
package cn.melsavan.icfw.car.carRescue.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.response.CreateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateMemberServiceRefuseResponse;
import cn.melsavan.icfw.domain.response.ListMemberRescueReasonResponse;
import cn.melsavan.icfw.domain.response.QueryMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.icfw.domain.response.carRescue.ListRescueProgressResponse;

import java.util.List;

public interface CarRescueDataSource extends BaseDataSource {
    /**
     * 获取救援原因列表
     * @param callback
     */
    void ListMemberRescueReason(@NonNull LoadDataCallback<ListMemberRescueReasonResponse> callback);
    void QueryMemberRescueRecord(String id, @NonNull LoadDataCallback<QueryMemberRescueRecordResponse> callback);
    void CreateMemberRescueRecord(MemberRescueRecordData record,@NonNull LoadDataCallback<CreateMemberRescueRecordResponse> callback);
    /**
     * The record id and the coordinate and direction strings are passed through as given. The
     * latitude and longitude are strings, not numbers.
     */
    void ExchangeRescueGPS(String recordId,String baiduLat, String baiduLng,
                                      String direct,@NonNull LoadDataCallback<ExchangeRescueGPSResponse> callback);

    void CreateMemberServiceRefuse(MemberServiceRefuseData memberServiceRefuseData, @NonNull LoadDataCallback<CreateMemberServiceRefuseResponse> callback);

    /**
     * updateType picks which of the following fields the remote implementation puts into the
     * request; it ignores the rest.
     */
    void UpdateMemberRescueRecord(String recordId, String updateType, List<String>reasons, List<ContentData> contents,
                                  String state, String baiduLat, String baiduLng, String direct, String happenDate,
                                  String locationVisible,String location, @NonNull LoadDataCallback<UpdateMemberRescueRecordResponse> callback);

    /**
     * The rescue id is the only input. The whole response object comes back through the callback.
     */
    void ListRescueProgress(String rescueId, @NonNull LoadDataCallback<ListRescueProgressResponse> callback);
}
