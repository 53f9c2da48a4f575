/*
 * Declares every user space operation as a void method that reports through a callback instead of
 * returning a value. Callers build a LoadDataCallback typed to the matching response class, and
 * the implementation completes it later. UserSpaceRemoteDataSource completes it from an HTTP
 * reply, and UserSpaceRepository forwards each call to that remote source.
 */
package cn.melsavan.icfw.space.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.response.DeleteSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.DeleteSpaceResponse;
import cn.melsavan.icfw.domain.response.QueryPersonalSpaceResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceMessageResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceSupportResponse;
import cn.melsavan.icfw.domain.response.space.QueryRidersSpaceResponse;

import java.util.List;

/**
 * Main entry point for accessing user space data.
 */
public interface UserSpaceDataSource extends BaseDataSource {

    /**
     * The remote implementation copies spaceId, spaceCommentId and content unchanged into a single
     * request.
     */
    void createSpaceComment(String spaceId,
                      String spaceCommentId,
                      String content,
                      @NonNull LoadDataCallback<CreateSpaceCommentResponse> callback);

    /**
     * Position, coordinates, mobile and address are all strings, and the remote source sets them
     * on the request exactly as given, so callers must format them before the call.
     */
    void createSpace(String content,
                      List<String> images,
                      String position,
                     String baiduLng,
                     String baiduLat,
                     String mobile,
                     String address,
                      @NonNull LoadDataCallback<CreateSpaceResponse> callback);

    void createSpaceSupport(String spaceId,
                     @NonNull LoadDataCallback<CreateSpaceSupportResponse> callback);

    /**
     * Takes a list so that several ids go out in one request.
     */
    void deleteSpaceComment(List<String> ids,
                      @NonNull LoadDataCallback<DeleteSpaceCommentResponse> callback);

    void deleteSpace(List<String> ids,
                        @NonNull LoadDataCallback<DeleteSpaceResponse> callback);

    /**
     * beginTime and count are strings, and the remote source forwards them without parsing, so any
     * range checks must happen before this call.
     */
    void queryPersonalSpace(String  personalId,String  beginTime,String  count,
                     @NonNull LoadDataCallback<QueryPersonalSpaceResponse> callback);

    void queryRidersSpace(String  beginTime,String  count,
                @NonNull LoadDataCallback<QueryRidersSpaceResponse> callback);

    /**
     * lastTime, beginTime and count are copied as strings into one request.
     */
    void querySpaceMessage(String  lastTime,String  beginTime,String  count,
                           @NonNull LoadDataCallback<QuerySpaceMessageResponse> callback);

    void querySpace(String  spaceId,
                           @NonNull LoadDataCallback<QuerySpaceResponse> callback);

}
