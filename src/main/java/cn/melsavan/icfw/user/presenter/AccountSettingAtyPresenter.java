/*
 * Presenter for the account-setting screen. It loads the user profile and shipping addresses
 * through UserRepository, updates the profile, and sends results to the attached view. The last
 * profile response is kept in mQueryUserInfoResponse, which saveUserInfo copies into the
 * application's account data. saveUserInfo therefore reflects server data only after a load
 * callback has run; before that it reads the default-constructed response. Every view call is
 * guarded by isAttach, so callbacks that arrive after the view detaches are dropped.
 */
package cn.melsavan.icfw.user.presenter;

import android.support.annotation.NonNull;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.base.BaseDataSource;
import cn.melsavan.icfw.base.impl.BasePresenterImpl;
import cn.melsavan.icfw.domain.ReceiverData;
import cn.melsavan.icfw.domain.request.userSetting.UpdateUserRequest;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;

import java.util.List;

public class AccountSettingAtyPresenter extends BasePresenterImpl<UserContract.IAccountSettingAtyView>
        implements UserContract.IAccountSettingAtyPresenter {

    public static final String TAG = "AccountSettingAtyPresenter";
    public UserRepository userRepository;
    /**
     * Replaced by every successful load callback, whatever its result code.
     */
    QueryUserInfoResponse mQueryUserInfoResponse = new QueryUserInfoResponse();

    public AccountSettingAtyPresenter(@NonNull UserRepository repository,
                                      @NonNull UserContract.IAccountSettingAtyView view) {
        this.userRepository = repository;
        // The view is attached and then given this presenter under TAG, so it can call back as
        // soon as construction finishes.
        attachView(view);
        view.setPresenter(TAG,this);
    }

    @Override
    public void loadUserInfo() {
        userRepository.loadUserInfo(true, new BaseDataSource.LoadDataCallback<QueryUserInfoResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(QueryUserInfoResponse data) {
                // This is stored before the code check, so an error response also replaces the
                // cached profile that saveUserInfo later reads.
                mQueryUserInfoResponse = data;
                // Only result code "100" counts as success. The view then gets the profile and
                // refreshes its list. Any other code is shown with the server's message.
                if ("100".equals(mQueryUserInfoResponse.getResultCode())) {
                    if(isAttach()){
                        getView().onLoadUserInfoFinished(mQueryUserInfoResponse);
                        getView().updateList();
                    }
                } else if (isAttach()) {
                    getView().showErrorMessage(data.getResultCode(),data.getErrorMessage());
                }
            }

            // Transport failures are ignored, and the view gets no message.
            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }




    @Override
    public void updateUserInfo(UpdateUserRequest updateUserInfoRequest) {

        // A loading dialog is shown before the request and hidden in onDataGetfinished. On a code
        // other than "100", the error is shown and the view's loadDataForPerson is called.
        userRepository.updateUserInfo(updateUserInfoRequest, new BaseDataSource.LoadDataCallback<UpdateUserInfoResponse>() {


            @Override
            public void onDataGetPre() {
                if(isAttach()){
                    getView().showLoadingDialog();
                }
            }

            @Override
            public void onDataGetSuccess(UpdateUserInfoResponse data) {
                if ("100".equals(data.getResultCode())) {
                    if(isAttach()){
                        getView().onUpdateUserInfoFinished();
                    }
                } else if (isAttach()) {
                        getView().showErrorMessage(data.getResultCode(),data.getErrorMessage());
                        getView().loadDataForPerson();
                }
            }

            @Override
            public void onDataGetfailed(String errmessage) {
                if(isAttach()){
                    // Transport failures carry no result code, so an empty code is passed with the
                    // message.
                    getView().showErrorMessage("",errmessage);
                }
            }

            @Override
            public void onDataGetfinished() {
                if(isAttach()){
                    getView().cancelLoadingDialog();
                }
            }
        });

    }

    @Override
    public void saveUserInfo() {
        //local cache

                        ProjectionApplication.getInstance().getAccountData().setRealName(mQueryUserInfoResponse.getRealName());
                        ProjectionApplication.getInstance().getAccountData().setNickName(mQueryUserInfoResponse.getUserNickName());
                        String adGender;
                        // A gender value equal to "男" maps to "0"; any other value maps to "1".
                        if (mQueryUserInfoResponse.getUserGender().equals("男")){
                            adGender="0";
                        }else {
                            adGender="1";
                        }
                        ProjectionApplication.getInstance().getAccountData().setGender(adGender);
    }


    @Override
    public void getShippingAddress(){
        userRepository.getShippingAddress(new BaseDataSource.LoadDataCallback<ListReceiverResponse>() {
            @Override
            public void onDataGetPre() {

            }

            @Override
            public void onDataGetSuccess(ListReceiverResponse data) {
                String code = data.getResultCode();
                if ("100".equals(code)) {
                    // If the response has code "100" but a null receiver list, the method returns
                    // without calling the view. An empty list still reaches the view and refreshes
                    // the list.
                    if(data.getReceivers() == null){
                        return;
                    }
                    List<ReceiverData> lisDatas = data.getReceivers();
                    if(isAttach()){
                        getView().onGetShippingAddressFinished(lisDatas);
                        getView().updateList();
                    }
                } else if (isAttach()) {
                    getView().showErrorMessage(data.getResultCode(),data.getErrorMessage());
                }
            }

            // Transport failures are ignored, and the view gets no message.
            @Override
            public void onDataGetfailed(String errmessage) {

            }

            @Override
            public void onDataGetfinished() {

            }
        });
    }


}
