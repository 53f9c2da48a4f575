/*
 * Presenter for the screen that shows one member of a fleet. Each user action (remove member,
 * dismiss, quit, add or delete friend, load details) is forwarded to UserRepository with a
 * LoadDataCallback, and that callback reports back to the attached view. A result code equal to
 * "100" selects the success branch, which calls the matching view method such as
 * onRemoveMemberFinished. Any other code goes to showErrorMessage with the returned code and
 * message. getFriendFleetInfo also caches the member data and profile info, and the getters hand
 * those back to the view.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.FleetMemberProfileInfo;
import cn.melsavan.icfw.domain.response.AddFriendResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendEntityResponse;
import cn.melsavan.icfw.domain.response.DismissFleetResponse;
import cn.melsavan.icfw.domain.response.ExitFleetResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryFriendFleetInfoResponse;
import cn.melsavan.icfw.domain.response.RemoveFriendFleetResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

public class FriendInGroupSimpleInfoAtyPresenter extends BasePresenterImpl<UserContract.IFriendInGroupSimpleInfoAtyView>
        implements UserContract.IFriendInGroupSimpleInfoAtyPresenter {

    public static final String TAG = "FriendInGroupSimpleInfoAtyPresenter";
    /**
     * Last known member data and profile for this screen, set by setUserData or by a successful
     * getFriendFleetInfo. Both are null until one of those runs, and both are public, so other
     * classes can read or replace them directly.
     */
    public MemberData userData;
    public FleetMemberProfileInfo profileInfo;
    public UserRepository userRepository;

    @Override
    public void saveUserInfo(String imid, String name, String headUrl) {

    }

    /**
     * The repository is assigned before the view is attached and given this presenter, so any call
     * the view makes from setPresenter already finds userRepository set.
     */
    public FriendInGroupSimpleInfoAtyPresenter(@NonNull UserRepository userRepository , @NonNull UserContract.IFriendInGroupSimpleInfoAtyView view) {
        this.userRepository = userRepository;
        attachView(view);
        view.setPresenter(TAG,this);
    }

    @Override
    public void removeMember(String userId , String fleetId) {
        // The repository takes the fleet id first, so the two parameters are passed in the reverse
        // of this method's order. The same swap appears in dismissGroup, quitGroup and
        // getFriendFleetInfo.
        userRepository.removeFriendInFleet(fleetId, userId, new BaseDataSource.LoadDataCallback<RemoveFriendFleetResponse>() {
            @Override
            public void onDataGetSuccess(RemoveFriendFleetResponse dataResult) {
                // A null result code also lands in the else branch, because equals is called on
                // the constant "100" and not on the returned value.
                if ("100".equals(dataResult.getResultCode())){
                    if (isAttach()){
                        getView().onRemoveMemberFinished();
                    }
                }else{
                    showErrorMessage(dataResult.getResultCode(),dataResult.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {
                // The loading dialog is shown when the request starts and hidden by
                // onDataGetfinished, so it follows this pair of callbacks whether the request
                // succeeds or fails.
                showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                // Request failures carry no result code, so the view receives null for the code
                // along with the failure message.
                showErrorMessage(null, errorMessage);
            }
        });
    }

    @Override
    public void dismissGroup(String userId, String fleetId) {
        userRepository.dismissFleet(fleetId, userId, new BaseDataSource.LoadDataCallback<DismissFleetResponse>() {
            @Override
            public void onDataGetSuccess(DismissFleetResponse dataResult) {
                // Dismissing and quitting follow the same steps as removeMember and differ only in
                // the repository call and the view method: onDismissGroupFinished here and
                // onQuitGroupFinished below.
                if ("100".equals(dataResult.getResultCode())){
                    if (isAttach()){
                        getView().onDismissGroupFinished();
                    }
                }else{
                    showErrorMessage(dataResult.getResultCode(),dataResult.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage(null, errorMessage);
            }
        });
    }

    @Override
    public void quitGroup(String userId, String fleetId) {
        userRepository.exitFleet(fleetId, userId, new BaseDataSource.LoadDataCallback<ExitFleetResponse>() {
            @Override
            public void onDataGetSuccess(ExitFleetResponse dataResult) {
                if ("100".equals(dataResult.getResultCode())){
                    if (isAttach()){
                        getView().onQuitGroupFinished();
                    }
                }else{
                    showErrorMessage(dataResult.getResultCode(),dataResult.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                showErrorMessage(null, errorMessage);
            }
        });
    }

    @Override
    public void getFriendFleetInfo(String userId , String fleetId) {
        userRepository.queryFriendFleetInfo(fleetId,userId, new BaseDataSource.LoadDataCallback<QueryFriendFleetInfoResponse>() {
            @Override
            public void onDataGetSuccess(QueryFriendFleetInfoResponse dataResult) {
                if ("100".equals(dataResult.getResultCode())){

                    // Each field is replaced only when the response carries a non-null value, so
                    // data from setUserData or an earlier load survives a response that omits it.
                    MemberData memberData = dataResult.getMemberData();
                    if (memberData != null){
                        userData = memberData;
                    }

                    FleetMemberProfileInfo fleetMemberProfileInfo = dataResult.getFleetMemberProfileInfo();
                    if (fleetMemberProfileInfo != null){
                        profileInfo = fleetMemberProfileInfo;
                    }

                    // The fields are updated before this call, so getUserData and
                    // getFleetMemberProfileInfo already return the new values while the view
                    // handles the images.
                    if (isAttach()){
                        getView().onGetFriendFleetInfoFinished(dataResult.getImages());
                    }

                }else{
                    showErrorMessage(dataResult.getResultCode(),dataResult.getErrorMessage());
                }
            }

            // This load shows no loading dialog, and the three callbacks below have empty bodies.
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }

    @Override
    public void addFriend(String userId) {
        // Adding a friend shows no loading dialog and changes no cached field. Only
        // onAddFriendFinished or a returned error code reaches the view.
        userRepository.addFriend(userId, new BaseDataSource.LoadDataCallback<AddFriendResponse>() {
            @Override
            public void onDataGetSuccess(AddFriendResponse addFriendResponse) {
                if ("100".equals(addFriendResponse.getResultCode())){
                    if (isAttach()){
                        getView().onAddFriendFinished();
                    }
                }else{
                    showErrorMessage(addFriendResponse.getResultCode(),addFriendResponse.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetfinished() {

            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void removeFriend(String userId) {
        // The friend is removed by passing userId to deleteFriendEntity. The loading dialog spans
        // the request, and a non-"100" code shows the returned code and message.
        userRepository.deleteFriendEntity(userId, new BaseDataSource.LoadDataCallback<DeleteFriendEntityResponse>() {
            @Override
            public void onDataGetSuccess(DeleteFriendEntityResponse response) {
                if ("100".equals(response.getResultCode())){
                    if (isAttach()){
                        getView().onRemoveFriendFinished();
                    }
                }else{
                    showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });

    }

    @Override
    public void updateFriendNewMessageAlert(String userId, String newMessageAlert) {
        // The alert value goes first and userId second, and null is given as the callback, so this
        // presenter receives no result and the view is not told of the outcome.
        userRepository.updateFriendNewMessageAlert(newMessageAlert,userId,null);
    }

    @Override
    public MemberData getUserData() {
        return userData;
    }

    @Override
    public void setUserData(MemberData memberData, FleetMemberProfileInfo profileInfo) {
        // Overwrites both cached values, null included, unlike getFriendFleetInfo, which replaces
        // each only when non-null.
        this.userData = memberData;
        this.profileInfo = profileInfo;
    }

    @Override
    public FleetMemberProfileInfo getFleetMemberProfileInfo() {
        return profileInfo;
    }


    /**
     * These three helpers wrap each view call in isAttach(), so callbacks that arrive while no
     * view is attached have no visible effect.
     */
    void showLoadingDialog(){
        if (isAttach()){
            getView().showLoadingDialog();
        }
    }

    void cancleLoadingDialog(){
        if (isAttach()){
            getView().cancelLoadingDialog();
        }
    }

    void showErrorMessage(String resultCode, String erroMessage){
        if (isAttach()){
            getView().showErrorMessage(resultCode,erroMessage);
        }
    }

    @Override
    public void setHiddeMessage(String hiddeMessage) {

    }
}
