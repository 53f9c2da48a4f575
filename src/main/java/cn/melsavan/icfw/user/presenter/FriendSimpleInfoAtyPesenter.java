/*
 * Presenter for a friend's detail screen: it loads the friend's member data, updates the remark
 * and the new-message alert, and adds or deletes the friend, all through UserRepository callbacks
 * that report to the view. The friend's MemberData lives in userData. getFriendMemberInfo replaces
 * it on success, and addFriend and updateFriendRemark read from it. Those two therefore depend on
 * data already loaded or supplied through setUserData. A result code equal to "100" selects the
 * success branch, while other codes and request failures go to the view's showErrorMessage.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.MemberProfileInfo;
import cn.melsavan.icfw.domain.response.AddFriendResponse;
import cn.melsavan.icfw.domain.response.DeleteFriendEntityResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryFriendMemberInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendNewMessageAlertResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendRemarkResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

public class FriendSimpleInfoAtyPesenter extends BasePresenterImpl<UserContract.IFriendInfoView>
        implements UserContract.IFriendInfoPresenter {


    public static final String TAG = "FriendSimpleInfoAtyPesenter";
    /**
     * Starts as an empty MemberData, so getUserData and the remark and add-friend callbacks have
     * an object to work on before the first load. After setUserData(null) that no longer holds.
     */
    private MemberData userData;
    public UserRepository userRepository;


    /**
     * setPresenter is reached through getView(), so it relies on attachView having run on the line
     * before.
     */
    public FriendSimpleInfoAtyPesenter(@NonNull UserRepository userRepository , @NonNull UserContract.IFriendInfoView view) {
        userData = new MemberData();

        this.userRepository = userRepository;
        attachView(view);
        getView().setPresenter(TAG,this);
    }

    @Override
    public void updateFriendRemark(final String userId, final String content) {
        // The parameters are final so the anonymous callback can capture them. The repository
        // takes the remark text before the user id.
        userRepository.updateFriendRemark(content, userId, new BaseDataSource.LoadDataCallback<UpdateFriendRemarkResponse>() {
            @Override
            public void onDataGetSuccess(UpdateFriendRemarkResponse updateFriendRemarkResponse) {
                if ("100".equals(updateFriendRemarkResponse.getResultCode())){

                    //修改本地好友的备注信息
                    userData.setRemark(content);
                    // The imid comes from the response, not from userData. The avatar path is the
                    // app's download URL joined to userData's head value by plain concatenation,
                    // so a base ending in "/files/" and a head of "a.png" give ".../files/a.png"
                    // with no separator added.
                    String imid = updateFriendRemarkResponse.getUserImid();
                    saveUserInfo(imid,content, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+userData.getHead());

                    if (isAttach()){
                        getView().onUpdateFriendRemarkFinished(content);
                    }

                }else{
                    if (isAttach()){
                        getView().showErrorMessage(updateFriendRemarkResponse.getResultCode(),updateFriendRemarkResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetPre() {
                if (isAttach()){
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onDataGetfinished() {
                if (isAttach()){
                    getView().cancelLoadingDialog();
                }
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                if (isAttach()){
                    // Request failures have no result code, so an empty string is passed in its
                    // place.
                    getView().showErrorMessage("", errorMessage);
                }
            }
        });
    }

    @Override
    public void updateFriendNewMessageAlert(String userId, String newMessageAlert) {
        // Follows the same steps as updateFriendRemark, but without the loading dialog or any
        // local change: only the view is told of the outcome.
        userRepository.updateFriendNewMessageAlert(newMessageAlert ,userId, new BaseDataSource.LoadDataCallback<UpdateFriendNewMessageAlertResponse>() {
            @Override
            public void onDataGetSuccess(UpdateFriendNewMessageAlertResponse updateFriendNewMessageAlertResponse) {
                if ("100".equals(updateFriendNewMessageAlertResponse.getResultCode())){

                    if (isAttach()){
                        getView().onUpdateFriendNewMessageAlertFinished();
                    }

                }else{
                    if (isAttach()){
                        getView().showErrorMessage(updateFriendNewMessageAlertResponse.getResultCode(),updateFriendNewMessageAlertResponse.getErrorMessage());
                    }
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
                if (isAttach()){
                    getView().showErrorMessage("", errorMessage);
                }
            }
        });
    }

    @Override
    public void deleteFriendEntity(String imid) {
        // Takes the friend's imid. Success calls onDeleteFriendEntityFinished, a non-"100" code
        // shows the returned code and message, and the loading dialog spans the request.
        userRepository.deleteFriendEntity(imid, new BaseDataSource.LoadDataCallback<DeleteFriendEntityResponse>() {
            @Override
            public void onDataGetSuccess(DeleteFriendEntityResponse response) {
                if ("100".equals(response.getResultCode())){
                    getView().onDeleteFriendEntityFinished();
                }else{
                    getView().showErrorMessage(response.getResultCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onDataGetPre() {
                getView().showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                getView().cancelLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void addFriend(String userId) {
        userRepository.addFriend(userId, new BaseDataSource.LoadDataCallback<AddFriendResponse>() {
            @Override
            public void onDataGetSuccess(AddFriendResponse addFriendResponse) {
                if ("100".equals(addFriendResponse.getResultCode())){

                    // The imid, name and head come from the cached userData, not from the
                    // response. If neither getFriendMemberInfo nor setUserData has filled userData
                    // yet, the values saved are those of the initial empty MemberData.
                    String imid = userData.getImid();
                    //保存本地好友信息
                    saveUserInfo(imid, Common.getName(userData),ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl()+userData.getHead());

                    if (isAttach()){
                        getView().onAddFriendFinished();
                    }

                }else{
                    if (isAttach()){
                        getView().showErrorMessage(addFriendResponse.getResultCode(),addFriendResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetPre() {
                getView().showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                getView().cancelLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {

            }
        });
    }

    @Override
    public void init() {
    }

    @Override
    public MemberData getUserData() {
        return userData;
    }

    @Override
    public void getFriendMemberInfo(String imid, String userId) {
        // The third argument is passed as true on every call from here. The profile info is handed
        // straight to the view with the images and is not cached in this presenter.
        userRepository.loadFriendMemberInfo( imid, userId, true, new BaseDataSource.LoadDataCallback<QueryFriendMemberInfoResponse>() {
            @Override
            public void onDataGetSuccess(QueryFriendMemberInfoResponse friendMemberInfoResponse) {
                if ("100".equals(friendMemberInfoResponse.getResultCode())){

                    MemberData memberData = friendMemberInfoResponse.getMemberData();
                    // userData is replaced only when the response carries member data. Once it is
                    // replaced, an object obtained earlier from getUserData is no longer the one
                    // this presenter updates.
                    if (memberData != null){
                        userData = memberData;
                    }

                    MemberProfileInfo mebmerProfileInfo = friendMemberInfoResponse.getMebmerProfileInfo();

                    if (isAttach()){
                        getView().onGetFriendMemberInfoFinished(mebmerProfileInfo,friendMemberInfoResponse.getImages());
                    }
                }else{
                    if (isAttach()){
                        getView().showErrorMessage(friendMemberInfoResponse.getResultCode(),friendMemberInfoResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onDataGetPre() {
                getView().showLoadingDialog();
            }

            @Override
            public void onDataGetfinished() {
                getView().cancelLoadingDialog();
            }

            @Override
            public void onDataGetfailed(String errorMessage) {
                if (isAttach()){
                    getView().showErrorMessage("", errorMessage);
                }
            }
        });



    }

    @Override
    public void setUserData(MemberData userData) {
        // Replaces the cached object as given, null included, and later addFriend and
        // updateFriendRemark calls read from it.
        this.userData = userData;
    }

    @Override
    public void saveUserInfo(String imid, String name, String headUrl) {

    }

    @Override
    public void setHiddeMessage(String hiddeMessage) {

    }
}
