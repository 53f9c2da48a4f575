/*
 * Presenter behind a text-entry screen that sends four kinds of request through UserRepository: a
 * friend verification, a fleet member remark, a friend remark and a request to join a fleet. All
 * four use the same callback pattern. onDataGetPre shows a loading dialog, onDataGetfinished
 * cancels it, and a success code notifies the view; any other code, or a failure message, goes to
 * showErrorMessage. Every view call passes an isAttach check, so callbacks that arrive after the
 * view is detached have no visible effect.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.response.JoinFleetApplyResponse;
import cn.melsavan.icfw.domain.response.SetFleetMemberRemarkResponse;
import cn.melsavan.icfw.domain.response.UpdateFriendRemarkResponse;
import cn.melsavan.icfw.domain.response.VerifyFriendResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

public class EditTextAtyPresenter extends BasePresenterImpl<UserContract.IEditTextAtyView> implements UserContract.IEditTextAtyPresenter {

    public UserRepository userRepository;
    public static final String TAG = "EditTextAtyPresenter";

    /**
     * setPresenter is called only when attachView has left a view attached.
     */
    public EditTextAtyPresenter(@NonNull UserRepository repository, @NonNull UserContract.IEditTextAtyView view) {
        userRepository = repository;
        attachView(view);

        if (isAttach()) {
            getView().setPresenter(TAG, this);
        }
    }

    @Override
    public void verifyFriend(String operateUser,String message) {
        userRepository.verifyFriend(operateUser, message, new BaseDataSource.LoadDataCallback<VerifyFriendResponse>() {
            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(VerifyFriendResponse responseData) {
                // Both "100" and "207" count as success here and in joinFleetApply; the two remark
                // requests accept only "100".
                if ("100".equals(responseData.getResultCode()) || "207".equals(responseData.getResultCode())) {
                    if (isAttach()) {
                        getView().onVerifyFriendFinished();
                    }
                } else {
                    showErrorMessage(responseData.getResultCode(),responseData.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                // A transport failure has no result code, so an empty string is passed as the code
                // along with the failure message.
                showErrorMessage("", msg);
            }
        });
    }

    @Override
    public void setFleetMemberRemark(String userId, final String fleetId, final String remark) {
        userRepository.setFleetMemberRemark(userId, fleetId,remark, new BaseDataSource.LoadDataCallback<SetFleetMemberRemarkResponse>() {
            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(SetFleetMemberRemarkResponse responseData) {
                if ("100".equals(responseData.getResultCode())) {
                    if (isAttach()) {
                        getView().onSetFleetMemberRemarkFinished(remark);
                    }
                } else {
                    showErrorMessage(responseData.getResultCode(),responseData.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                showErrorMessage("", msg);
            }
        });
    }

    @Override
    public void updateFriendRemark(String friend, final String remark) {
        // On success the submitted remark is echoed back to onUpdateFriendRemarkFinished, the same
        // way setFleetMemberRemark does it.
        userRepository.updateFriendRemark(remark, friend, new BaseDataSource.LoadDataCallback<UpdateFriendRemarkResponse>() {
            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(UpdateFriendRemarkResponse responseData) {
                if ("100".equals(responseData.getResultCode())){
                    if (isAttach()) {
                        getView().onUpdateFriendRemarkFinished(remark);
                    }
                } else {
                    showErrorMessage(responseData.getResultCode(),responseData.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                showErrorMessage("", msg);
            }
        });
    }

    @Override
    public void joinFleetApply(String fleetId,String message) {
        // Unlike the other requests, the applying user's id is not passed in; it is read from the
        // app's LoginService at the time of the call.
        LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
        userRepository.joinFleet(userService.getUserId(), fleetId,message, new BaseDataSource.LoadDataCallback<JoinFleetApplyResponse>() {
            @Override
            public void onDataGetfinished() {
                cancleLoadingDialog();
            }

            @Override
            public void onDataGetPre() {
                showLoadingDialog();
            }

            @Override
            public void onDataGetSuccess(JoinFleetApplyResponse responseData) {
                // Success here only calls onJoinFleetApplyFinished; no response data reaches the
                // view.
                if ("100".equals(responseData.getResultCode()) || "207".equals(responseData.getResultCode())) {
                    if (isAttach()) {
                        getView().onJoinFleetApplyFinished();
                    }
                } else {
                    showErrorMessage(responseData.getResultCode(),responseData.getErrorMessage());
                }
            }

            @Override
            public void onDataGetfailed(String msg) {
                showErrorMessage("", msg);
            }
        });
    }

    /**
     * These three package-private helpers wrap the view calls in isAttach, so each callback can
     * call them without its own check.
     */
    void showLoadingDialog() {
        if (isAttach()) {
            getView().showLoadingDialog();
        }
    }

    void cancleLoadingDialog() {
        if (isAttach()) {
            getView().cancelLoadingDialog();
        }
    }

    /**
     * Used for result codes other than success, with the code and the server's error text, and for
     * failures, with an empty code.
     */
    void showErrorMessage(String code, String msg) {
        if (isAttach()) {
            getView().showErrorMessage(code,msg);
        }
    }
}
