/*
 * Gives the app one shared entry point for user, friend, fleet, fleet-notice, shipping-address,
 * sign-up and order operations. Each method marked @Override hands its arguments and callback
 * unchanged to the remote data source, so results arrive only through that callback, with whatever
 * timing and thread the remote source uses; this class adds no caching, retry or transformation.
 * The three methods without @Override (saveMemberInfo, getUser, saveUserInfo) use the local data
 * source instead, and nothing here connects the two sides. The instance is process-wide:
 * getInstance builds it once from the two sources, and destroyInstance clears it so that a later
 * getInstance can wire in different sources.
 */
package cn.melsavan.icfw.user.dataSource;

import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.friends.SearchFriendRequest;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.AddFriendResponse;
import cn.melsavan.icfw.domain.response.CheckUserNameOrTELResponse;
import cn.melsavan.icfw.domain.response.CreateFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.DeleteFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendEntityResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendResponse;
import cn.melsavan.icfw.domain.response.DismissFleetResponse;
import cn.melsavan.icfw.domain.response.ExitFleetResponse;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.GetFleetInfoByImGroupIdResponse;
import cn.melsavan.icfw.domain.response.GetFleetInfoResponse;
import cn.melsavan.icfw.domain.response.InviteFleetMembersResponse;
import cn.melsavan.icfw.domain.response.JoinFleetApplyResponse;
import cn.melsavan.icfw.domain.response.ListFleetMembersResponse;
import cn.melsavan.icfw.domain.response.ListMyFriendsResponse;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryFleetNoticeListResponse;
import cn.melsavan.icfw.domain.response.QueryFriendFleetInfoResponse;
import cn.melsavan.icfw.domain.response.QueryFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.QueryLatestFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.QueryNewFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryUserByNicknameResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.RemoveFriendFleetResponse;
import cn.melsavan.icfw.domain.response.SearchFriendResponse;
import cn.melsavan.icfw.domain.response.SetFleetMemberRemarkResponse;
import cn.melsavan.icfw.domain.response.SetFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.UpdateFleetResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendNewMessageAlertResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendRemarkResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.domain.response.VerifyFriendResponse;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;

import com.google.common.base.Preconditions;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Repository that forwards user, friend and fleet requests to the remote data source
 * and keeps user data in the local data source.
 * <p>
 * For simplicity, this implements Singleton design pattern.
 */

public class UserRepository implements UserDataSource {

    /**
     * Shared instance; it is null before the first getInstance call and again after
     * destroyInstance, and it is the only place the repository is kept.
     */
    private static UserRepository INSTANCE = null;

    /**
     * Receives every call this class overrides; it is assigned once in the constructor and never
     * replaced, so switching to another remote source needs destroyInstance followed by
     * getInstance.
     */
    private final UserRemoteDataSource mMessageUserRemoteDataSource;
    /**
     * Used by saveMemberInfo, getUser and saveUserInfo and by nothing else in this class.
     */
    private final UserLocalDataSource mMessageUserLocalDataSource;

    // Prevent direct instantiation.
    private UserRepository(@NonNull UserRemoteDataSource remoteDataSource,
                           @NonNull UserLocalDataSource localDataSource) {
        // checkNotNull throws NullPointerException here, so a null source fails inside getInstance
        // instead of at the first delegated call; the remote source is checked first, so if both
        // are null the error concerns the remote one.
        mMessageUserRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        mMessageUserLocalDataSource = Preconditions.checkNotNull(localDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param userRemoteDataSource the remote data source
     * @param userLocalDataSource the local data source
     * @return the user repository
     */
    public static UserRepository getInstance(UserRemoteDataSource userRemoteDataSource,
                                                 UserLocalDataSource userLocalDataSource) {
        // The arguments matter only when no instance exists. Later calls ignore them and return
        // the existing repository, so passing a different remote source to a second getInstance
        // call has no effect until destroyInstance has run.
        if (INSTANCE == null) {
            INSTANCE = new UserRepository(userRemoteDataSource, userLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(UserRemoteDataSource,UserLocalDataSource)} to create a new instance
     * next time it's called.
     */
    public static void destroyInstance() {
        // Only the static reference is dropped; the data sources are not touched, and any caller
        // still holding the old instance keeps using its old sources.
        INSTANCE = null;
    }

    /**
     * Loads the friends of the current user from the remote data source.
     */

    @Override
    public void loadMyFriends(final boolean forceUpdate, @NonNull final BaseDataSource.LoadDataCallback<ListMyFriendsResponse> callback) {

        // forceUpdate is not read here; what it changes depends entirely on the remote source's
        // handling.
        mMessageUserRemoteDataSource.loadMyFriends(forceUpdate, callback);

    }

    @Override
    public void loadFriendistByUser(final boolean forceUpdate, @NonNull final BaseDataSource.LoadDataCallback<QueryFriendListByUserResponse> callback) {
        // Same pass-through as loadMyFriends, but it yields a QueryFriendListByUserResponse, so
        // callers must pick the method whose response type they expect.
        mMessageUserRemoteDataSource.loadFriendistByUser(forceUpdate,callback);
    }

    @Override
    public void loadFriendMemberInfo(String userId, String friendId, boolean roughly, @NonNull BaseDataSource.LoadDataCallback<QueryFriendMemberInfoResponse> callback) {
        // roughly is passed through untouched; its effect on the returned
        // QueryFriendMemberInfoResponse is decided by the remote source.
        mMessageUserRemoteDataSource.loadFriendMemberInfo(userId,friendId,roughly,callback);
    }

    @Override
    public void deleteFriend(String id, @NonNull BaseDataSource.LoadDataCallback<DeleteFriendResponse> callback) {
        // deleteFriend and deleteFriendEntity both take a single id but call separate remote
        // methods; this class does not link them or call one from the other.
        mMessageUserRemoteDataSource.deleteFriend(id,callback);
    }

    @Override
    public void addFriend(String id, @NonNull BaseDataSource.LoadDataCallback<AddFriendResponse> callback) {
        mMessageUserRemoteDataSource.addFriend(id,callback);
    }

    @Override
    public void deleteFriendEntity(String id, @NonNull BaseDataSource.LoadDataCallback<DeleteFriendEntityResponse> callback) {
        mMessageUserRemoteDataSource.deleteFriendEntity(id,callback);
    }

    @Override
    public void checkUserNameOrTel(String nameOrTel, @NonNull BaseDataSource.LoadDataCallback<CheckUserNameOrTELResponse> callback) {
        // The single nameOrTel string goes to the remote source as is; no format check or trimming
        // happens here.
        mMessageUserRemoteDataSource.checkUserNameOrTel(nameOrTel,callback);
    }

    @Override
    public void loadNewFriendListByUser(@NonNull BaseDataSource.LoadDataCallback<QueryNewFriendListByUserResponse> callback) {
        // Takes no user or paging argument, so which user's list is returned is decided by the
        // remote source.
        mMessageUserRemoteDataSource.loadNewFriendListByUser(callback);
    }

    @Override
    public void queryUserByNickname(String nickname, @NonNull BaseDataSource.LoadDataCallback<QueryUserByNicknameResponse> callback) {
        mMessageUserRemoteDataSource.queryUserByNickname(nickname,callback);
    }

    @Override
    public void searchFriend(SearchFriendRequest request, @NonNull BaseDataSource.LoadDataCallback<SearchFriendResponse> callback) {
        // The request object is forwarded itself, so its fields must be filled in before this
        // call.
        mMessageUserRemoteDataSource.searchFriend(request,callback);
    }

    @Override
    public void setFriendMemberInfo(MemberProfileInfo memberProfileInfo, @NonNull BaseDataSource.LoadDataCallback<SetFriendMemberInfoResponse> callback) {
        // Remote update only; the local store is unchanged, so a cached copy read through getUser
        // stays as it was until saveMemberInfo is called.
        mMessageUserRemoteDataSource.setFriendMemberInfo(memberProfileInfo,callback);
    }

    @Override
    public void updateFriendNewMessageAlert(String friendId, String newMessageAlert, @NonNull BaseDataSource.LoadDataCallback<UpdateFriendNewMessageAlertResponse> callback) {
        // newMessageAlert is a String, not a boolean; the accepted values are whatever the remote
        // source sends on.
        mMessageUserRemoteDataSource.updateFriendNewMessageAlert(friendId,newMessageAlert,callback);
    }

    @Override
    public void updateFriendRemark(String friendId, String remark, @NonNull BaseDataSource.LoadDataCallback<UpdateFriendRemarkResponse> callback) {
        mMessageUserRemoteDataSource.updateFriendRemark(friendId,remark,callback);
    }

    @Override
    public void dismissFleet(String fleetId, String fleetType, @NonNull BaseDataSource.LoadDataCallback<DismissFleetResponse> callback) {
        // dismissFleet and exitFleet take the same fleetId and fleetType pair and differ only in
        // the remote method and response type they reach.
        mMessageUserRemoteDataSource.dismissFleet(fleetId,fleetType,callback);
    }

    @Override
    public void exitFleet(String fleetId, String fleetType, @NonNull BaseDataSource.LoadDataCallback<ExitFleetResponse> callback) {
        mMessageUserRemoteDataSource.exitFleet(fleetId,fleetType,callback);
    }

    @Override
    public void getFleetInfoByImGroupId(String imGroupId, @NonNull BaseDataSource.LoadDataCallback<GetFleetInfoByImGroupIdResponse> callback) {
        // Lets a caller that only has the chat group id fetch the fleet, as an alternative to
        // getFleetInfo, which needs the fleet id.
        mMessageUserRemoteDataSource.getFleetInfoByImGroupId(imGroupId,callback);
    }

    @Override
    public void getFleetInfo(String fleetId, @NonNull BaseDataSource.LoadDataCallback<GetFleetInfoResponse> callback) {
        mMessageUserRemoteDataSource.getFleetInfo(fleetId,callback);
    }

    @Override
    public void updateFleetInfo(String fleetId, FleetData fleetData, @NonNull BaseDataSource.LoadDataCallback<UpdateFleetResponse> callback) {
        // fleetId is passed separately from fleetData, so both must describe the same fleet;
        // nothing here checks that they do.
        mMessageUserRemoteDataSource.updateFleetInfo(fleetId,fleetData,callback);
    }

    @Override
    public void joinFleet(String fleetId, String fleetType, String reason, @NonNull BaseDataSource.LoadDataCallback<JoinFleetApplyResponse> callback) {
        // reason is forwarded unchanged together with fleetType; an empty or null reason is not
        // rejected here.
        mMessageUserRemoteDataSource.joinFleet(fleetId,fleetType,reason,callback);
    }

    @Override
    public void loadFleetMemberList(String fleetId, @NonNull BaseDataSource.LoadDataCallback<ListFleetMembersResponse> callback) {
        mMessageUserRemoteDataSource.loadFleetMemberList(fleetId,callback);
    }

    @Override
    public void queryFriendFleetInfo(String fleetId, String fleetType, @NonNull BaseDataSource.LoadDataCallback<QueryFriendFleetInfoResponse> callback) {
        mMessageUserRemoteDataSource.queryFriendFleetInfo(fleetId,fleetType,callback);
    }

    @Override
    public void getLatestFleetNotice(String beginTime, @NonNull BaseDataSource.LoadDataCallback<QueryLatestFleetNoticeResponse> callback) {
        // beginTime is a String forwarded without parsing, so its format must match what the
        // remote source expects.
        mMessageUserRemoteDataSource.getLatestFleetNotice(beginTime,callback);
    }

    @Override
    public void removeFriendInFleet(String fleetId, String memberId, @NonNull BaseDataSource.LoadDataCallback<RemoveFriendFleetResponse> callback) {
        mMessageUserRemoteDataSource.removeFriendInFleet(fleetId,memberId,callback);
    }

    @Override
    public void inviteFleetMembers(String fleetId, List<String> members, @NonNull BaseDataSource.LoadDataCallback<InviteFleetMembersResponse> callback) {
        // The caller's members list itself is handed over rather than a copy, so changing it
        // before the remote call finishes may affect the request.
        mMessageUserRemoteDataSource.inviteFleetMembers(fleetId,members,callback);
    }

    @Override
    public void loadFleetNoticeList(String fleetId, String beginTime, @NonNull BaseDataSource.LoadDataCallback<QueryFleetNoticeListResponse> callback) {
        // Takes the same beginTime string as getLatestFleetNotice, but scoped to one fleetId.
        mMessageUserRemoteDataSource.loadFleetNoticeList(fleetId,beginTime,callback);
    }

    @Override
    public void deleteFleetNotice(String fleetId, String noticeId, @NonNull BaseDataSource.LoadDataCallback<DeleteFleetNoticeResponse> callback) {
        mMessageUserRemoteDataSource.deleteFleetNotice(fleetId,noticeId,callback);
    }

    @Override
    public void editFleetNotice(String fleetId, String noticeId, String title, String content, @NonNull BaseDataSource.LoadDataCallback<UpdateFleetNoticeResponse> callback) {
        // Editing requires both fleetId and noticeId, while createFleetNotice takes only fleetId,
        // since the notice does not exist yet.
        mMessageUserRemoteDataSource.editFleetNotice(fleetId,noticeId,title,content,callback);
    }

    @Override
    public void createFleetNotice(String fleetId, String title, String content, @NonNull BaseDataSource.LoadDataCallback<CreateFleetNoticeResponse> callback) {
        mMessageUserRemoteDataSource.createFleetNotice(fleetId,title,content,callback);
    }

    @Override
    public void getShippingAddress(@NonNull BaseDataSource.LoadDataCallback<ListReceiverResponse> callback) {
        // The method name says shipping address, but the callback receives a ListReceiverResponse
        // from the remote source.
        mMessageUserRemoteDataSource.getShippingAddress(callback);
    }

    @Override
    public void updateUserInfo(UpdateUserRequest updateUserRequest, @NonNull BaseDataSource.LoadDataCallback<UpdateUserInfoResponse> callback) {
        // Only the remote side is updated; the copy held locally through saveUserInfo changes only
        // when a new response is saved there.
        mMessageUserRemoteDataSource.updateUserInfo(updateUserRequest,callback);
    }

    @Override
    public void verifyFriend(String id, String remark, @NonNull BaseDataSource.LoadDataCallback<VerifyFriendResponse> callback) {
        mMessageUserRemoteDataSource.verifyFriend(id,remark,callback);
    }

    @Override
    public void setFleetMemberRemark(String id, String memberId, String remark, @NonNull BaseDataSource.LoadDataCallback<SetFleetMemberRemarkResponse> callback) {
        // id and memberId are separate arguments, both forwarded together with remark in that
        // order.
        mMessageUserRemoteDataSource.setFleetMemberRemark(id,memberId,remark,callback);
    }

    /**
     * Writes to the local store only; nothing is sent to the server, so a remote change goes
     * through setFriendMemberInfo instead.
     */
    public void saveMemberInfo(MemberData info){
        mMessageUserLocalDataSource.saveFriendMemberInfo(info);
    }

    /**
     * Unlike the callback methods, this reads the local store synchronously and returns the result
     * directly; the meaning of type is defined by the local source.
     */
    public EaseUser getUser(String userName , int type){
        return mMessageUserLocalDataSource.getUser(userName ,type);
    }

    public void saveUserInfo(QueryUserInfoResponse response){
        // loadUserInfo does not store what it fetches, so the local user record changes only when
        // a caller passes a response here.
        mMessageUserLocalDataSource.saveUserInfo(response);
    }

    @Override
    public void loadUserInfo(boolean refresh, @NonNull BaseDataSource.LoadDataCallback<QueryUserInfoResponse> callback) {
        // refresh is forwarded as is, and the loaded response is not written to the local store by
        // this method.
        mMessageUserRemoteDataSource.loadUserInfo(refresh, callback);
    }

    @Override
    public void signForPlatform(String memberPosition, @NonNull BaseDataSource.LoadDataCallback<SignForPlatformResponse> callback) {
        // memberPosition is sent as a plain string; nothing here validates it.
        mMessageUserRemoteDataSource.signForPlatform(memberPosition, callback);
    }

    @Override
    public void loadManageOrder(@NonNull BaseDataSource.LoadDataCallback<ManageOrderResponse> callback) {
        // Takes no filter or paging argument; the content of the ManageOrderResponse is decided by
        // the remote source.
        mMessageUserRemoteDataSource.loadManageOrder(callback);
    }
}
