/*
 * Implements the login Model by building one request object per call, posting it through the
 * repository manager's HTTP utility and returning the resulting Observable. Several calls attach a
 * doOnNext step that stores part of the reply before downstream subscribers see it. Both login
 * paths and defaultLogin hand replies to a SaveLoginDataConsumer, updateDefaultShop saves cloud
 * data, queryStore saves shop data, logout calls LoginDataManager.logout(), and queryUserInfo
 * updates account data. The other calls return the server reply unchanged.
 */
package cn.melsavan.module_login.mvp.model;

import cn.melsavan.module_login.mvp.contract.LoginContract;
import cn.melsavan.module_login.mvp.model.api.AboutRequest;
import cn.melsavan.module_login.mvp.model.api.CheckUserNameOrTELRequest;
import cn.melsavan.module_login.mvp.model.api.LoginRequest;
import cn.melsavan.module_login.mvp.model.api.LogoutRequest;
import cn.melsavan.module_login.mvp.model.api.QueryHomePageRequest;
import cn.melsavan.module_login.mvp.model.api.QueryStoreRequest;
import cn.melsavan.module_login.mvp.model.api.QueryUserInfoRequest;
import cn.melsavan.module_login.mvp.model.api.QuickLoginRequest;
import cn.melsavan.module_login.mvp.model.api.SendValidateCodeRequest;
import cn.melsavan.module_login.mvp.model.api.UpdateDefaultShopRequest;
import cn.melsavan.module_login.mvp.model.api.UpdatePwdRequest;
import cn.melsavan.module_login.mvp.model.apiResult.LoginApiResult;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.consumer.SaveLoginDataConsumer;
import cn.melsavan.module_login.mvp.model.response.AboutResponse;
import cn.melsavan.module_login.mvp.model.response.CheckUserNameOrTELResponse;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.LogoutResponse;
import cn.melsavan.module_login.mvp.model.response.QueryHomePageResponse;
import cn.melsavan.module_login.mvp.model.response.QueryStoreResponse;
import cn.melsavan.module_login.mvp.model.response.QueryUserInfoResponse;
import cn.melsavan.module_login.mvp.model.response.SendValidateCodeResponse;
import cn.melsavan.module_login.mvp.model.response.UpdateDefaultShopResponse;
import cn.melsavan.module_login.mvp.model.response.UpdatePwdResponse;

import com.melsavan.frame.http.callback.CallClazzProxy;
import com.melsavan.frame.integration.IRepositoryManager;
import com.melsavan.frame.mvp.BaseModel;
import com.melsavan.frame.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Api对应的实现层
 */

//认证模块————LoginModel
public class LoginModel extends BaseModel implements LoginContract.Model {

    /**
     * Dagger builds this with the app's repository manager, which BaseModel exposes as
     * mRepositoryManager for every request below.
     */
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<LoginResponse> quickLogin(String phoneNumber, String validateCode) {
        QuickLoginRequest request = new QuickLoginRequest();
        //参数写到Request中
        request.setPhoneNumber(phoneNumber);
        request.setValidateCode(validateCode);

        // Unlike the other calls, the reply type pairs the LoginApiResult<LoginResponse> wrapper
        // with LoginResponse. It is created as an anonymous subclass ({}) so that its generic
        // arguments stay recorded in the class signature.
        Observable observable = mRepositoryManager.obtainHttpUtil().post(request,new CallClazzProxy<LoginApiResult<LoginResponse>, LoginResponse>(LoginResponse.class) {} );
        // The variable is raw, so both this assignment and the return as Observable<LoginResponse>
        // compile without type checks. The consumer is given the phone number, and each emitted
        // reply passes through it before reaching the subscriber.
        observable = observable.doOnNext(new SaveLoginDataConsumer(phoneNumber));

        return observable;
    }

    @Override
    public Observable<LoginResponse> login(String userName, String userPwd){
        LoginRequest request = new LoginRequest();
        request.setUserName(userName);
        request.setUserPwd(userPwd);

        Observable observable = mRepositoryManager.obtainHttpUtil().post(request,new CallClazzProxy<LoginApiResult<LoginResponse>, LoginResponse>(LoginResponse.class) {} );
        // Same flow as quickLogin, except that the consumer gets the user name in place of a phone
        // number.
        observable = observable.doOnNext(new SaveLoginDataConsumer(userName));


        return observable;
    }

    @Override
    public Observable<QueryHomePageResponse> defaultLogin(String shopId) {
        QueryHomePageRequest request = new QueryHomePageRequest();
        request.setImei(DeviceUtils.getDeviceId(mRepositoryManager.getContext()));

        // Spaces in the phone type become '+', e.g. "Model X 2" is sent as "Model+X+2".
        request.setMobileType(DeviceUtils.getPhoneType().replace(" ", "+"));
        // With a null shopId, the request's shop field is never set.
        if (shopId != null)
            request.setShopId(shopId);

        Observable observable = mRepositoryManager.obtainHttpUtil().post(request, QueryHomePageResponse.class);
        // null is passed because this call has no user name or phone number to attach.
        observable = observable.doOnNext(new SaveLoginDataConsumer(null));
        return observable;
    }

    @Override
    public Observable<CheckUserNameOrTELResponse> getValidCode(String account) {
        CheckUserNameOrTELRequest request = new CheckUserNameOrTELRequest();
        request.setAccount(account);
        // No doOnNext here, so nothing is stored locally.
        return mRepositoryManager.obtainHttpUtil().post(request,CheckUserNameOrTELResponse.class);
    }

    @Override
    public Observable<SendValidateCodeResponse> querySmsCheckcode(String phoneNumber, String captcha, String uid, String type, String Token) {
        SendValidateCodeRequest request = new SendValidateCodeRequest();
        request.setCaptcha(captcha);
        request.setPhoneNumber(phoneNumber);
        request.setType(type);
        request.setUid(uid);
        return mRepositoryManager.obtainHttpUtil().post(request,SendValidateCodeResponse.class,5000);
    }

    @Override
    public Observable<UpdatePwdResponse> changePassWord(String userId, String newPassword) {
        //这个是改变密码的
        UpdatePwdRequest request = new UpdatePwdRequest();
        request.setUserId(userId);
        request.setUserNewPwd(newPassword);
        // The current password is sent blank and the type is fixed at "0", so only userId and
        // newPassword come from the caller.
        request.setUserPwd("");
        request.setType("0");
        return mRepositoryManager.obtainHttpUtil().post(request,UpdatePwdResponse.class) ;
    }

    @Override
    public Observable<UpdateDefaultShopResponse> updateDefaultShop(String newShopID, String QrcttTxt) {//响应成功后保存cloud信息
        UpdateDefaultShopRequest request = new UpdateDefaultShopRequest();
        request.setQrCodeText(QrcttTxt);
        request.setShopId(newShopID);

        // The save runs inside doOnNext, so it finishes before the subscriber's onNext. If
        // saveCloudData throws, RxJava delivers that as onError instead of the response.
        return mRepositoryManager.obtainHttpUtil().post(request,UpdateDefaultShopResponse.class ).doOnNext(new Consumer<UpdateDefaultShopResponse>() {
            @Override
            public void accept(UpdateDefaultShopResponse response) throws Exception {
                LoginDataManager.getInstance().saveCloudData(response.getCloud());
            }
        }) ;
    }

    @Override
    public Observable<QueryStoreResponse> queryStore(String shopId) {
        QueryStoreRequest request = new QueryStoreRequest();
        request.setShopId(shopId);

        // Only the shop part of the reply is saved, not the whole response.
        return mRepositoryManager.obtainHttpUtil().post(request,QueryStoreResponse.class).doOnNext(new Consumer<QueryStoreResponse>() {
            @Override
            public void accept(QueryStoreResponse response) throws Exception {
                //doOnnext是传递数据前先进行一波操作,这里是将数据保存下来，且相应成功才保存
                LoginDataManager.getInstance().saveShopData(response.getShop());
            }
        }) ;
    }

    @Override
    public Observable<AboutResponse> queryUserAggreement() {
        // The AboutRequest is sent with no fields set.
        return mRepositoryManager.obtainHttpUtil().post(new AboutRequest(),AboutResponse.class) ;
    }





    @Override
    public Observable<LogoutResponse> logout() {
        // LoginDataManager.logout() is reached only when the server call emits a response, so a
        // failed request never touches it.
        return mRepositoryManager.obtainHttpUtil().post(new LogoutRequest(),LogoutResponse.class )
                .doOnNext(new Consumer<LogoutResponse>() {
                    @Override
                    public void accept(LogoutResponse response) throws Exception {
                        LoginDataManager.getInstance().logout();
                    }
                }) ;
    }

    @Override
    public Observable<QueryUserInfoResponse> queryUserInfo() {
        // The whole response is passed to updateAccountData, while the shop and cloud saves pass
        // one extracted field.
        return mRepositoryManager.obtainHttpUtil().post(new QueryUserInfoRequest(),QueryUserInfoResponse.class )
                .doOnNext(new Consumer<QueryUserInfoResponse>() {
                    @Override
                    public void accept(QueryUserInfoResponse response) throws Exception {
                        LoginDataManager.getInstance().updateAccountData(response);
                    }
                }) ;
    }
}
