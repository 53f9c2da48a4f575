/*
 * Implements the user model by posting one request per operation through the repository manager's
 * HTTP utility and returning the typed response Observable. The profile read and the profile
 * update also copy profile fields into the login service's stored account, through
 * saveAccountData, as each response passes through the stream. The login service is injected
 * separately from the constructor, so it must be set before either of those two streams emits.
 */
package cn.melsavan.icfw.user_module.mvp.model;

import cn.melsavan.icfw.domain.request.friends.QueryUserInfoRequest;
import cn.melsavan.icfw.domain.request.userSetting.ListReceiverRequest;
import cn.melsavan.icfw.domain.request.userSetting.ManageOrderRequest;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.api.Response.CreateStoreSignResponse;
import cn.melsavan.icfw.user_module.mvp.model.api.request.CreateStoreSignRequest;
import cn.melsavan.icfw.user_module.mvp.model.api.request.UpdateUserRequest;
import cn.melsavan.icfw.user_module.mvp.model.apiResult.SignApiResult;

import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;

import http.response.UploadResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserModel extends BaseModel implements UserContract.Model {
    /**
     * Field-injected after construction by UserModel_Factory through
     * UserModel_MembersInjector.injectService; it is still null when the constructor returns.
     */
    @Inject
    LoginService service;
    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CreateStoreSignResponse> signForPlatform(String memberPosition) {
        CreateStoreSignRequest request = new CreateStoreSignRequest();
        request.setMemberPosition(memberPosition);
        // The empty braces make an anonymous subclass, so the type arguments
        // SignApiResult<CreateStoreSignResponse> and CreateStoreSignResponse stay in its
        // superclass signature where reflection can read them; unlike the other calls, this one
        // passes a proxy typed with the SignApiResult wrapper instead of a plain response class.
        return mRepositoryManager.obtainHttpUtil().post(request, new CallClazzProxy<SignApiResult<CreateStoreSignResponse>, CreateStoreSignResponse>(CreateStoreSignResponse.class) {
        });
    }

    @Override
    public Observable<ManageOrderResponse> loadManageOrder() {
        ManageOrderRequest request = new ManageOrderRequest();

        return mRepositoryManager.obtainHttpUtil().post(request, ManageOrderResponse.class);

    }

    @Override
    public Observable<QueryUserInfoResponse> queryUserInfo() {
        QueryUserInfoRequest request = new QueryUserInfoRequest();
        // doOnNext runs saveAccountData on each emitted response before it reaches the subscriber,
        // so the stored account is refreshed from the server's profile.
        return mRepositoryManager.obtainHttpUtil().post(request, QueryUserInfoResponse.class)
                .doOnNext(new Consumer<QueryUserInfoResponse>() {
                    @Override
                    public void accept(QueryUserInfoResponse response) throws Exception {
                        saveAccountData(response);
                    }
                });
    }

    @Override
    public Observable<UpdateUserInfoResponse> updateUserInfo(QueryUserInfoResponse userInfo) {
        UpdateUserRequest request = new UpdateUserRequest();
        // Field names differ between the two types: the nickname comes from getUserNickname, the
        // mobile from getUserMobile and the head from getHeaderUrl.
        request.setUserName(userInfo.getUserName());
        request.setRealName(userInfo.getRealName());
        request.setNickName(userInfo.getUserNickname());
        request.setGender(userInfo.getGender());
        request.setBirthday(userInfo.getBirthday());
        request.setMobile(userInfo.getUserMobile());
        request.setQq(userInfo.getQq());
        request.setWchat(userInfo.getWchat());
        request.setEmail(userInfo.getEmail());
        request.setPersonId(userInfo.getPersonId());
        request.setHead(userInfo.getHeaderUrl());
        request.setLocation(userInfo.getLocation());
        // On success the edited userInfo passed in, not the server's response, is written to the
        // stored account, so local data reflects what was sent.
        return mRepositoryManager.obtainHttpUtil().post(request, UpdateUserInfoResponse.class)
                .doOnNext(new Consumer<UpdateUserInfoResponse>() {
                    @Override
                    public void accept(UpdateUserInfoResponse response) throws Exception {
                        saveAccountData(userInfo);
                    }
                });
    }

    @Override
    public Observable<UploadResponse> uploadUserHead(String requestName, List<String> paths) {
        return mRepositoryManager.obtainHttpUtil().uploadFiles(requestName, paths, UploadResponse.class);
    }

    @Override
    public Observable<ListReceiverResponse> queryReceiverAddress() {
        ListReceiverRequest request = new ListReceiverRequest();
        return mRepositoryManager.obtainHttpUtil().post(request, ListReceiverResponse.class);
    }

    /**
     * Reads the account object from the login service, overwrites six fields (mobile, head URL,
     * user name, real name, nickname, gender) and hands it back through updateAccountData; other
     * account fields keep their values, and profile fields such as birthday, QQ or email are not
     * stored.
     */
    void saveAccountData(QueryUserInfoResponse response){
        AccountData user =  service.getUserInfo();
        user.setMobile(response.getUserMobile());
        user.setHeadUrl(response.getHeaderUrl());
        user.setUserName(response.getUserName());
        user.setRealName(response.getRealName());
        user.setNickname(response.getUserNickname());
        user.setGender(response.getGender());
        service.updateAccountData(user);
    }



}
