/*
 * Declares the asynchronous operations of the user module: friends and friend requests, the
 * current user's profile, fleets with their members and notices, plus platform sign-in and order
 * counts. Every method returns void and hands its outcome to a non-null callback typed with its
 * own response class, so a caller receives data only through that callback. Some loaders also take
 * a boolean that the caller sets on each request. The interface fixes no order of calls between
 * its methods.
 */
package cn.melsavan.icfw.user.dataSource;

import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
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
import cn.melsavan.icfw.domain.response.QueryFleetNoticeListResponse;
import cn.melsavan.icfw.domain.response.QueryFriendFleetInfoResponse;
import cn.melsavan.icfw.domain.response.QueryFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.QueryLatestFleetNoticeResponse;
import cn.melsavan.icfw.domain.response.QueryNewFriendListByUserResponse;
import cn.melsavan.icfw.domain.response.QueryUserByNicknameResponse;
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

import java.util.List;

public interface UserDataSource extends BaseDataSource {

  /**
   * One of four loaders here that take a boolean chosen per call (forceUpdate or refresh); the
   * others are loadMyFriends, loadFriendMemberInfo and loadUserInfo.
   */
  void loadFriendistByUser(boolean forceUpdate, @NonNull LoadDataCallback<QueryFriendListByUserResponse> callback);

  /**
   * Keyword search by nickname; searchFriend below takes a request object instead of a single
   * string.
   */
  void queryUserByNickname(String keyword, @NonNull LoadDataCallback<QueryUserByNicknameResponse> callback);

  void loadNewFriendListByUser(@NonNull LoadDataCallback<QueryNewFriendListByUserResponse> callback);

  /**
   * addFriend, verifyFriend and deleteFriend identify the other user only by id; verifyFriend also
   * carries a free-text message.
   */
  void addFriend(String userId, @NonNull LoadDataCallback<AddFriendResponse> callback);

  void verifyFriend(String userId, String verifyMsg, @NonNull LoadDataCallback<VerifyFriendResponse> callback);

  void deleteFriend(String userId, @NonNull LoadDataCallback<DeleteFriendResponse> callback);

  /**
   * friendId names the friend whose remark changes; the new text travels in the parameter called
   * nickName.
   */
  void updateFriendRemark(String friendId, String nickName, @NonNull LoadDataCallback<UpdateFriendRemarkResponse> callback);

  /**
   * Takes nothing besides the callback; the answer arrives as a ListReceiverResponse.
   */
  void getShippingAddress(@NonNull LoadDataCallback<ListReceiverResponse> callback);

  void loadMyFriends(boolean forceUpdate, @NonNull LoadDataCallback<ListMyFriendsResponse> callback);

  void searchFriend(SearchFriendRequest request, @NonNull LoadDataCallback<SearchFriendResponse> callback);

  /**
   * Takes both a friend id and a fleet id along with the refresh flag.
   */
  void loadFriendMemberInfo(String friendId, String fleetId,boolean forceUpdate, @NonNull LoadDataCallback<QueryFriendMemberInfoResponse> callback);

  /**
   * Sends a whole MemberProfileInfo rather than single fields.
   */
  void setFriendMemberInfo(MemberProfileInfo memberInfo, @NonNull LoadDataCallback<SetFriendMemberInfoResponse> callback);

  void updateUserInfo(UpdateUserRequest request,@NonNull LoadDataCallback<UpdateUserInfoResponse> callback);

  /**
   * state is passed as a string, not a boolean; this interface fixes none of its values.
   */
  void updateFriendNewMessageAlert(String friendId,String state,@NonNull LoadDataCallback<UpdateFriendNewMessageAlertResponse> callback);

  void checkUserNameOrTel(String newName,@NonNull LoadDataCallback<CheckUserNameOrTELResponse> callback);

  /**
   * A separate operation from deleteFriend, with its own response type.
   */
  void deleteFriendEntity(String friendId, @NonNull LoadDataCallback<DeleteFriendEntityResponse> callback);

  /**
   * Most fleet operations below take fleetId first; queryFriendFleetInfo puts userId first, and
   * getFleetInfoByImGroupId uses an IM group id instead.
   */
  void updateFleetInfo(String fleetId,FleetData fleet,@NonNull LoadDataCallback<UpdateFleetResponse> callback);

  void setFleetMemberRemark(String fleetId,String userId,String remark,@NonNull LoadDataCallback<SetFleetMemberRemarkResponse> callback);

  /**
   * Invites several users in one call, passed as a list of user ids.
   */
  void inviteFleetMembers(String fleetId,List<String> userList,@NonNull LoadDataCallback<InviteFleetMembersResponse> callback);

  /**
   * Besides the fleet id, the caller supplies an apply reason and an identity string.
   */
  void joinFleet(String fleetId,String applyReason,String identity,@NonNull LoadDataCallback<JoinFleetApplyResponse> callback);

  void queryFriendFleetInfo(String userId,String fleetId,@NonNull LoadDataCallback<QueryFriendFleetInfoResponse> callback);

  void removeFriendInFleet(String fleetId,String userId,@NonNull LoadDataCallback<RemoveFriendFleetResponse> callback);

  void getFleetInfoByImGroupId(String imGroupId,@NonNull LoadDataCallback<GetFleetInfoByImGroupIdResponse> callback);

  void getFleetInfo(String fleetId,@NonNull LoadDataCallback<GetFleetInfoResponse> callback);

  void loadFleetMemberList(String fleetId,@NonNull LoadDataCallback<ListFleetMembersResponse> callback);

  void exitFleet(String fleetId,String depName,@NonNull LoadDataCallback<ExitFleetResponse> callback);

  /**
   * Takes a password along with the fleet id.
   */
  void dismissFleet(String fleetId,String password,@NonNull LoadDataCallback<DismissFleetResponse> callback);

  void getLatestFleetNotice(String fleetId,@NonNull LoadDataCallback<QueryLatestFleetNoticeResponse> callback);

  /**
   * Takes a notice id next to the fleet id; this interface does not say how that id is used.
   */
  void loadFleetNoticeList(String fleetId,String lastNoticeId,@NonNull LoadDataCallback<QueryFleetNoticeListResponse> callback);

  void deleteFleetNotice(String fleetId,String noticeId ,@NonNull LoadDataCallback<DeleteFleetNoticeResponse> callback);

  /**
   * Editing needs the notice id plus the full title and content, while createFleetNotice below
   * takes only title and content.
   */
  void editFleetNotice(String fleetId,String noticeId,String title,String content,@NonNull LoadDataCallback<UpdateFleetNoticeResponse> callback);

  void createFleetNotice(String fleetId,String title,String content,@NonNull LoadDataCallback<CreateFleetNoticeResponse> callback);

  /**
   * 查询当前用户的资料 (QueryUserInfo). refresh 为 true 时总是向服务端重新获取.
   */
  void loadUserInfo(boolean refresh, @NonNull LoadDataCallback<QueryUserInfoResponse> callback);

  /**
   * 平台签到 (CreateStoreSign), memberPosition 为签到时的位置
   */
  void signForPlatform(String memberPosition, @NonNull LoadDataCallback<SignForPlatformResponse> callback);

  /**
   * 订单各状态的数量 (ManageOrder)
   */
  void loadManageOrder(@NonNull LoadDataCallback<ManageOrderResponse> callback);
}
