/*
 * Keeps one repository object for the process and hands each UserSpaceDataSource call straight to
 * the remote source with the same arguments and callback. Because nothing is cached or transformed
 * here, every callback fires exactly as the remote source fires it. The first getInstance call
 * fixes which sources are used, and destroyInstance is the only way to swap them.
 */
package cn.melsavan.icfw.space.dataSource;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.domain.response.DeleteSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.DeleteSpaceResponse;
import cn.melsavan.icfw.domain.response.QueryPersonalSpaceResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceMessageResponse;
import cn.melsavan.icfw.domain.response.QuerySpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceCommentResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceResponse;
import cn.melsavan.icfw.domain.response.space.CreateSpaceSupportResponse;
import cn.melsavan.icfw.domain.response.space.QueryRidersSpaceResponse;
import cn.melsavan.icfw.space.dataSource.localData.UserSpaceLocalDataSource;
import cn.melsavan.icfw.space.dataSource.remoteData.UserSpaceRemoteDataSource;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Repository for user space data; every request is forwarded to the remote data source.
 */
public class UserSpaceRepository implements UserSpaceDataSource {

    /**
     * Holds the shared instance. It stays null until getInstance runs and again after
     * destroyInstance.
     */
    private static UserSpaceRepository INSTANCE = null;

    /**
     * Every operation below is delegated to this source.
     */
    private final UserSpaceRemoteDataSource mUserSpaceRemoteDataSource;

    private final UserSpaceLocalDataSource mUserSpaceLocalDataSource;

    // Prevent direct instantiation.
    private UserSpaceRepository(@NonNull UserSpaceRemoteDataSource UserSpaceRemoteDataSource, @NonNull UserSpaceLocalDataSource UserSpaceLocalDataSource) {
        // Guava's checkNotNull throws NullPointerException on null, so a missing source fails here
        // at construction rather than on the first request.
        mUserSpaceRemoteDataSource = Preconditions.checkNotNull(UserSpaceRemoteDataSource);
        mUserSpaceLocalDataSource = Preconditions.checkNotNull(UserSpaceLocalDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param UserSpaceRemoteDataSource the backend data source
     * @param UserSpaceLocalDataSource  the device storage data source
     * @return the {@link UserSpaceRepository} instance
     */
    public static UserSpaceRepository getInstance(UserSpaceRemoteDataSource UserSpaceRemoteDataSource,
                                                UserSpaceLocalDataSource UserSpaceLocalDataSource) {
        // The arguments are used only when no instance exists. Later calls return the first
        // instance even if they pass different sources.
        if (INSTANCE == null) {
            INSTANCE = new UserSpaceRepository(UserSpaceRemoteDataSource, UserSpaceLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(UserSpaceRemoteDataSource, UserSpaceLocalDataSource)} to create a new instance
     * next time it's called.
     */
    public static void destroyInstance() {
        // Callers that already hold the old instance keep using it. Only later getInstance calls
        // build a new one.
        INSTANCE = null;
    }

    @Override
    public void createSpaceComment(String spaceId, String spaceCommentId, String content, @NonNull LoadDataCallback<CreateSpaceCommentResponse> callback) {

        // Passes the arguments through unchanged, so the caller's callback receives exactly what
        // the remote source reports.
        mUserSpaceRemoteDataSource.createSpaceComment(spaceId,spaceCommentId,content, callback);
    }

    @Override
    public void createSpace(String content, List<String> images, String position, String baiduLng, String baiduLat, String mobile, String address, @NonNull LoadDataCallback<CreateSpaceResponse> callback) {

        // All seven fields and the callback go to the remote source in the same order as the
        // interface declares them.
        mUserSpaceRemoteDataSource.createSpace(content,images,position,baiduLng,baiduLat,mobile,address, callback);
    }

    @Override
    public void createSpaceSupport(String spaceId, @NonNull LoadDataCallback<CreateSpaceSupportResponse> callback) {
        mUserSpaceRemoteDataSource.createSpaceSupport(spaceId, callback);
    }

    @Override
    public void deleteSpaceComment(List<String> ids, @NonNull LoadDataCallback<DeleteSpaceCommentResponse> callback) {

        // The id list is passed by reference, not copied here.
        mUserSpaceRemoteDataSource.deleteSpaceComment(ids,callback);

    }

    @Override
    public void deleteSpace(List<String> ids, @NonNull LoadDataCallback<DeleteSpaceResponse> callback) {

        mUserSpaceRemoteDataSource.deleteSpace(ids,callback);

    }

    @Override
    public void queryPersonalSpace(String personalId, String beginTime, String count, @NonNull LoadDataCallback<QueryPersonalSpaceResponse> callback) {

        // Paging values stay strings all the way to the request object.
        mUserSpaceRemoteDataSource.queryPersonalSpace(personalId,beginTime,count, callback);
    }

    @Override
    public void queryRidersSpace(String beginTime, String count, @NonNull LoadDataCallback<QueryRidersSpaceResponse> callback) {

        mUserSpaceRemoteDataSource.queryRidersSpace(beginTime,count, callback);
    }

    @Override
    public void querySpaceMessage(String lastTime, String beginTime, String count, @NonNull LoadDataCallback<QuerySpaceMessageResponse> callback) {

        mUserSpaceRemoteDataSource.querySpaceMessage(lastTime,beginTime,count, callback);
    }

    @Override
    public void querySpace(String spaceId, @NonNull LoadDataCallback<QuerySpaceResponse> callback) {

        // Like every method here, this returns at once, and the result arrives later through the
        // callback.
        mUserSpaceRemoteDataSource.querySpace(spaceId, callback);
    }

}
