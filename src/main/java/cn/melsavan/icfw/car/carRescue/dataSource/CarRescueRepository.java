/*
 * Hands every rescue request to the remote data source and keeps one shared instance. getInstance
 * builds the repository on its first call and returns that same object afterwards. It ignores the
 * arguments of later calls until destroyInstance clears the field. The local source is required at
 * construction, but no method reads it. Each data method passes its arguments and callback
 * straight to the remote source, so results, errors and loading hooks all come from there.
 */
package cn.melsavan.icfw.car.carRescue.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.car.carRescue.dataSource.localData.CarRescueLocalDataSource;
import cn.melsavan.icfw.car.carRescue.dataSource.remoteData.CarRescueRemoteDataSource;
import cn.melsavan.icfw.domain.ContentData;
import cn.melsavan.icfw.domain.MemberRescueRecordData;
import cn.melsavan.icfw.domain.MemberServiceRefuseData;
import cn.melsavan.icfw.domain.response.CreateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.CreateMemberServiceRefuseResponse;
import cn.melsavan.icfw.domain.response.ListMemberRescueReasonResponse;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.UpdateMemberRescueRecordResponse;
import cn.melsavan.icfw.domain.response.carRescue.ExchangeRescueGPSResponse;
import cn.melsavan.icfw.domain.response.carRescue.ListRescueProgressResponse;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarRescueRepository implements CarRescueDataSource {
    /**
     * Stays set until destroyInstance clears it. While it is set, getInstance returns it
     * unchanged.
     */
    private static CarRescueRepository INSTANCE = null;

    private final CarRescueRemoteDataSource mRescueRemoteDataSource;

    private final CarRescueLocalDataSource mRescueLocalDataSource;

    //消息list
    public Map<String,List<MessageData>> messageMap = new HashMap<String,List<MessageData>>();

    /**
     * Private, so instances come only from getInstance. checkNotNull throws NullPointerException
     * at once if either source is null, so a bad setup fails here and not at the first request.
     */
    private CarRescueRepository(@NonNull CarRescueRemoteDataSource tasksRemoteDataSource,
                               CarRescueLocalDataSource tasksLocalDataSource) {
        mRescueRemoteDataSource = Preconditions.checkNotNull(tasksRemoteDataSource);
        mRescueLocalDataSource = Preconditions.checkNotNull(tasksLocalDataSource);
    }
    /**
     * Example: getInstance(a, la) and then getInstance(b, lb) both return the repository built on
     * a. Source b is used only if destroyInstance runs between the two calls.
     */
    public static CarRescueRepository getInstance(CarRescueRemoteDataSource tasksRemoteDataSource,
                                                  CarRescueLocalDataSource tasksLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new CarRescueRepository(tasksRemoteDataSource, tasksLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Lets the next getInstance build a fresh repository from new sources. Code still holding the
     * old instance keeps using it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void CreateMemberServiceRefuse(MemberServiceRefuseData memberServiceRefuseData, @NonNull LoadDataCallback<CreateMemberServiceRefuseResponse> callback) {
        // The constructor already rejects a null remote source, so this branch is always taken and
        // the callback goes along untouched.
        if(mRescueRemoteDataSource != null){
            mRescueRemoteDataSource.CreateMemberServiceRefuse(memberServiceRefuseData,callback);
        }
    }

    @Override
    public void ListMemberRescueReason(@NonNull LoadDataCallback<ListMemberRescueReasonResponse> callback) {
        if(mRescueRemoteDataSource != null){
            mRescueRemoteDataSource.ListMemberRescueReason(callback);
        }
    }

    @Override
    public void QueryMemberRescueRecord(String id,@NonNull LoadDataCallback<QueryMemberRescueRecordResponse> callback) {
        if(mRescueRemoteDataSource != null){
            mRescueRemoteDataSource.QueryMemberRescueRecord(id,callback);
        }
    }

    @Override
    public void CreateMemberRescueRecord(MemberRescueRecordData record, @NonNull LoadDataCallback<CreateMemberRescueRecordResponse> callback) {
        if(mRescueRemoteDataSource != null){
            mRescueRemoteDataSource.CreateMemberRescueRecord(record,callback);
        }
    }

    @Override
    public void ExchangeRescueGPS(String recordId, String baiduLat, String baiduLng, String direct, @NonNull LoadDataCallback<ExchangeRescueGPSResponse> callback) {
        if(mRescueRemoteDataSource != null){
            mRescueRemoteDataSource.ExchangeRescueGPS(recordId,baiduLat,baiduLng,direct,callback);
        }
    }

    @Override
    public void UpdateMemberRescueRecord(String recordId, String updateType, List<String> reasons,
                                         List<ContentData> contents, String state, String baiduLat,
                                         String baiduLng, String direct, String happenDate,
                                         String locationVisible,
                                         String location,
                                         @NonNull LoadDataCallback<UpdateMemberRescueRecordResponse> callback) {
        // All eleven fields are forwarded whatever the update type. The remote source decides
        // which of them go into the request.
        if(mRescueRemoteDataSource != null)
        {
            mRescueRemoteDataSource.UpdateMemberRescueRecord(recordId,updateType,reasons,
                    contents,state,baiduLat,baiduLng,direct,happenDate,locationVisible,location,callback);
        }
    }

    @Override
    public void ListRescueProgress(String rescueId, @NonNull LoadDataCallback<ListRescueProgressResponse> callback) {
        if(mRescueRemoteDataSource != null){
            // The rescue id and callback go to the remote source unchanged, like every other
            // method here.
            mRescueRemoteDataSource.ListRescueProgress(rescueId,callback);
        }
    }
}
