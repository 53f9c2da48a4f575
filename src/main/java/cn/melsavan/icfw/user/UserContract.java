/*
 * Declares the presenter and view contracts for the chat, friend, group, account and mine screens,
 * with one presenter interface and one view interface per screen. Presenter methods start loads or
 * changes, and some hold screen state through getters and setters. The paired view's methods,
 * mostly named on...Finished, receive the outcomes. Every view except MineFragmentView reports
 * failures through showErrorMessage with an error code and a message.
 */
package cn.melsavan.icfw.user;

import android.content.Intent;
import android.net.Uri;

import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.domain.ReceiverData;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.SignForPlatformResponse;
import cn.melsavan.icfw.base.BaseView;
import cn.melsavan.icfw.domain.FleetMemberProfileInfo;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.request.friends.SearchFriendRequest;
import cn.melsavan.icfw.domain.response.CarBrandData;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.MessageContentData;

import java.io.File;
import java.util.List;

public interface UserContract {
    /**
     * Chat screen presenter: fetches fleet data by owner id or by IM group id, fetches the newest
     * notice, and exposes the current FleetData through a getter and a setter.
     */
    interface IChatFrgtPresenter extends BasePresenter{
        void getFleetInfo(String ownerId, boolean showProgress);
        void getLatestFleetNotice(String fleetId);
        /**
         * The isGroup and showProgress flags reappear as parameters of
         * onGetFleetInfoByImGroupIdFinished, so the view receives values matching those the
         * request took.
         */
        void getFleetInfoByImGroupId(String ownerId, boolean isGroup, boolean showProgress);

        public FleetData getFleetData();
        public void setFleetData(FleetData fleetData);
    }

    interface IChatFrgtView extends BaseView{
        void onGetFleetInfoFinished(FleetData fleetData, boolean showProgress);
        void onGetLatestFleetNoticeFinished(String noticeString);
        void onGetFleetInfoByImGroupIdFinished(FleetData fleetData, boolean isGroup, boolean showProgress);
        void makeRightLayoutGone();

        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Friend list presenter: loads the list and exposes the loaded members through getFriendList.
     */
    interface IFriendFrgtPresenter extends BasePresenter{
        void loadFriendList();

        public List<MemberData> getFriendList() ;

    }

    interface IFriendFrgtView extends BaseView{
        void setUpFriendListView(List<MemberData> friendList);
        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Announcement presenter: initWithIntent takes the launching Intent, create and edit take a
     * fleet id, and delete and edit take an announcement id.
     */
    interface IGroupAnnoAtyPresenter extends BasePresenter{
        void initWithIntent(Intent intent);
        void loadGroupAnnouncement();
        void createGroupAnnouncement(String fleetId, String text);
        void deleteGroupAnnouncement(String announcementId);
        void editGroupAnnouncement(String fleetId, String text, String announcementId);

        public List<MessageContentData> getList();
        public FleetData getFleetData() ;
    }

    /**
     * Only deletion and loading have callbacks here; creation and editing report nothing beyond
     * showErrorMessage.
     */
    interface IGroupAnnoAtyView extends BaseView{
        void showErrorMessage(String errorCode, String message);
        void onDeleteGroupAnnouncementSuccess();

        void onLoadGroupAnnouncementFinished(List<MessageContentData> announcementList);
    }

    /**
     * Text-entry presenter covering four inputs: a friend remark, a fleet member remark, a friend
     * verification message and a fleet join application.
     */
    interface IEditTextAtyPresenter extends BasePresenter{
        void updateFriendRemark(String friendId, String newRemark);
        void setFleetMemberRemark(String fleetMemberId, String fleetId, String newRemark);
        void verifyFriend(String friendId, String content);
        void joinFleetApply(String fleetId, String content);
    }

    interface IEditTextAtyView extends BaseView{
        /**
         * The remark callbacks carry the new remark text, while the verify and join callbacks
         * carry nothing.
         */
        void onUpdateFriendRemarkFinished(String newRemark);
        void onSetFleetMemberRemarkFinished(String newRemark);
        void onVerifyFriendFinished();
        void onJoinFleetApplyFinished();

        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Friend profile presenter: loads, remarks, toggles alerts, hides messages, adds and deletes
     * one friend, and holds the shown MemberData through getUserData and setUserData.
     */
    interface IFriendInfoPresenter extends BasePresenter{
        void saveUserInfo(String userId, String newRemark, String headerFileId);
        void getFriendMemberInfo(String friendId, String fleetId);
        void deleteFriendEntity(String friendId);
        void updateFriendRemark(String friendId, String newRemark);
        /**
         * The alert setting is passed as a String flag, not a boolean.
         */
        void updateFriendNewMessageAlert(String friendId, String openFlag);
        void setHiddeMessage(String friendId);
        void addFriend(String friendId);

        public MemberData getUserData();
        public void setUserData(MemberData userData);

    }

    interface IFriendInfoView extends BaseView{
        void onUpdateFriendNewMessageAlertFinished();
        void onAddFriendFinished();
        void onDeleteFriendEntityFinished();
        void onUpdateFriendRemarkFinished(String newRemark);
        /**
         * Profile results arrive with a separate list of image strings alongside the
         * MemberProfileInfo.
         */
        void onGetFriendMemberInfoFinished(MemberProfileInfo memberInfo, List<String> images);

        void showErrorMessage(String errorCode, String message);

    }

    /**
     * Search presenter: covers car brand, series and model lookups and runs the friend search.
     * loadSeries takes a brand id, while loadModels takes brand, model and year strings.
     */
    interface ISearchUserOrGroupAtyPresenter extends BasePresenter{
        void loadModels(String brand, String model, String year);
        void loadBrands();
        void loadSeries(String brand_id);
        void searchFriend( SearchFriendRequest request, String fleetId);
        void getFleetInfo(String fleetId);

    }

    interface ISearchUserOrGroupAtyView extends BaseView{
        void onLoadModelsFinished(List<String> models);
        void onLoadBrandsFinished(List<CarBrandData> brandlist);
        void onLoadSeriesFinished(List<String> series);
        /**
         * Takes a fleet id alongside the results, matching the fleetId parameter of searchFriend.
         */
        void onSearchFriendFinished(List<MemberData> result, String fleetID);
        void onGetFleetInfoFinished(FleetData fleetData);

        void showErrorMessage(String errorCode, String message);
        void showNoData();
    }

    /**
     * Presenter for a friend seen from inside a group. It handles fleet membership, member
     * removal, group dismissal, leaving, friend management and alert settings. Profile state is
     * held as a MemberData and FleetMemberProfileInfo pair.
     */
    interface IFriendInGroupSimpleInfoAtyPresenter extends BasePresenter{
        void saveUserInfo(String userId, String newRemark, String headerFileId);
        void getFriendFleetInfo(String friendId, String newMessagefalg);
        void removeMember(String memberId, String fleetId);
        void dismissGroup(String memberId, String fleetId);
        void quitGroup(String memberId, String fleetId);
        void removeFriend(String friendId);
        void updateFriendNewMessageAlert(String friendId, String newMessageflg);
        void setHiddeMessage(String friendId);
        void addFriend(String friendId);


        public FleetMemberProfileInfo getFleetMemberProfileInfo();
        public MemberData getUserData() ;
        /**
         * Both halves of the profile state are set together in one call.
         */
        public void setUserData(MemberData userData, FleetMemberProfileInfo info) ;
    }

    interface IFriendInGroupSimpleInfoAtyView extends BaseView{
        void onGetFriendFleetInfoFinished(List<String> fleetList);
        void onRemoveMemberFinished();
        void onDismissGroupFinished();
        void onQuitGroupFinished();
        void onRemoveFriendFinished();
        void onUpdateFriendNewMessageAlertFinished();
        void onAddFriendFinished();

        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Group info presenter: holds the group id, block state, fleet data, members, and two boolean
     * flags for loading and updating. It performs invite, exit, disable, dismiss, file upload and
     * image resize.
     */
    interface IGroupInfoAtyPresenter extends BasePresenter{
        public void setLoadDataflg(boolean data);
        public boolean getLoadDataflg();
        public void setUpdateDataflg(boolean data);
        public boolean getUpdateDataflg();

        void loadFleetData();
        void inviteFleetMembers(List<String> userIDs);
        void exitFleet();
        void setGroupDisabled(boolean isDisable);
        void dismissGroup();
        void setGroupId(String data);
        void uploadFile(File file);
        /**
         * resizeImage takes an image Uri while uploadFile takes a File.
         */
        void resizeImage(Uri uri);
        void saveIm();

        public String getGroupId();
        public boolean getIsGroupBlock();
        public FleetData getFleetData();
        public void setFleetData(FleetData fleetData);
        public List<MemberData> getMemberDatas();
        public void updateFleet();
    }

    interface IGroupInfoAtyView extends BaseView{
        /**
         * Receives the fleet and its member list together, so both can refresh in one call.
         */
        void updateDisplayInfo(FleetData fleetListData, List<MemberData> memberList);
        void uploadPicFinished();
        void onInviteFleetMembersFinished();
        void onExitFleetFinished();
        void onDismissGroupFinished();
        void updateOnActivityResultFlag();

        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Account settings presenter: loads, updates and saves the user profile, and fetches shipping
     * addresses.
     */
    interface IAccountSettingAtyPresenter extends BasePresenter {
        void loadUserInfo();

        void updateUserInfo(UpdateUserRequest updateUserInfoRequest);

        void saveUserInfo();

        void getShippingAddress();
    }

    interface IAccountSettingAtyView extends BaseView {
        void onLoadUserInfoFinished(QueryUserInfoResponse queryUserInfoResponse);

        void onUpdateUserInfoFinished();

        void onGetShippingAddressFinished(List<ReceiverData> receiverDatas);

        void loadDataForPerson();

        void updateList();

        void showErrorMessage(String errorCode, String message);
    }

    /**
     * Mine tab presenter: loads user info, signs for the platform with a member position string,
     * and loads the manage-order data.
     */
    interface MineFragmentPresenter extends BasePresenter {
        void loadUserInfo();

        void signForPlatform(String memberPosition);

        void loadManageOrder();
    }

    /**
     * Unlike the other views here, failures arrive through per-operation Failed callbacks carrying
     * a result code and a message. The manage-order load has a success callback only.
     */
    interface MineFragmentView extends BaseView {
        void onLoadUserInfoSuccess(QueryUserInfoResponse response);

        void onLoadUserInfoFailed(String resultCode, String resultMessage);

        void signForPlatformSuccess(SignForPlatformResponse response);

        void signForPlatformFailed(String resultCode, String resultMessage);

        void loadManageOrderSuccess(ManageOrderResponse response);
    }
}
