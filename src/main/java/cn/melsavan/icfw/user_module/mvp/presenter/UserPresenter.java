/*
 * Backs the user profile screen: it loads orders and profile info, signs in at a store, uploads a
 * head image, edits profile fields and lists receiver addresses, showing loading and error
 * messages through the view. Each field edit changes currentUserInfo in place, then updateUserInfo
 * validates the whole object with checkInput and sends it. On success the view gets the local copy
 * and a UserChangeEvent goes out on EventBus. The service and app fields are set by member
 * injection after construction, so nothing may use them before that has run.
 */
package cn.melsavan.icfw.user_module.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.BaseResponse;
import cn.melsavan.icfw.domain.response.ListReceiverResponse;
import cn.melsavan.icfw.domain.response.ManageOrderResponse;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;
import cn.melsavan.icfw.domain.response.UpdateUserInfoResponse;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.api.Response.CreateStoreSignResponse;
import cn.melsavan.icfw.utils.CheckInputUtil;
import cn.melsavan.icfw.utils.DateTimeUtils;
import cn.melsavan.icfw.utils.EmojiUtil;

import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.scope.ActivityScope;
import com.melsavan.frame.http.exception.ApiException;
import com.melsavan.frame.http.subsciber.BaseSubscriber;
import com.melsavan.frame.mvp.BasePresenter;
import com.melsavan.frame.utils.RxLifecycleUtils;

import entity.FileData;

import http.response.UploadResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.MineView> {

    @Inject
    LoginService service;
    @Inject
    protected Application app;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.MineView rootView) {
        super(model, rootView);
    }

    /**
     * Local profile that every edit modifies and every update sends; loadData replaces it with the
     * server's copy, and until then it is an empty QueryUserInfoResponse.
     */
    QueryUserInfoResponse currentUserInfo =new QueryUserInfoResponse();
    /**
     * Set when an update fails: the local copy then holds values the server did not take, so the
     * next edit is sent even if it matches the copy.
     */
    boolean unsent;
    /**
     * Runs the order and profile queries together with merge, so replies arrive in either order
     * and are told apart by type; the loading indicator hides once both finish, and an error from
     * either ends the merged stream and shows its message.
     */
    public void loadData(){
        Observable<? extends BaseResponse> orderObservable =mModel.loadManageOrder();
        Observable<? extends BaseResponse> infoObservable =mModel.queryUserInfo();
        Observable.<BaseResponse>merge(orderObservable,infoObservable)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示上拉刷新的进度条
                })
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse model) {
                        if(model instanceof ManageOrderResponse){
                            mRootView.updateOrder((ManageOrderResponse) model);
                        }

                        if (model instanceof QueryUserInfoResponse){
                            QueryUserInfoResponse infoResponse = (QueryUserInfoResponse) model;
                            // Later field edits start from this server copy.
                            currentUserInfo = infoResponse;
                            mRootView.updateUserInfo((QueryUserInfoResponse) model);
                        }
                    }
                });
    }

    //签到
    public void signForPlateForm(String position){
        // Only forwards the reply to the view; the position string goes to the model unchanged.
        mModel.signForPlatform(position).doOnSubscribe(disposable -> {
            mRootView.showLoading();//显示上拉刷新的进度条
        })
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.<CreateStoreSignResponse>bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<CreateStoreSignResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(CreateStoreSignResponse response) {
                       mRootView.updateSignData(response);
                    }
                });

    }

    /**
     * Uploads one image path, then on success saves the first returned file URL as the head image
     * and sends the full profile; an empty or missing file list shows a failure message and
     * changes nothing.
     */
    public void updateHead(String path){
        List<String> list =new ArrayList();
        list.add(path);
        mModel.uploadUserHead("0",list).doOnSubscribe(disposable -> {
            mRootView.showLoading();//显示上拉刷新的进度条
        })
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.<UploadResponse>bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<UploadResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(UploadResponse uploadResponse) {
                        //现在只上传一个图片
                        List<FileData> datas = uploadResponse.getFis();
                        if(datas!=null&&datas.size()>0){
                            FileData data = datas.get(0);
                            currentUserInfo.setHeaderUrl(data.getUrl());
                            updateUserInfo();
                        }else{
                            mRootView.showMessage("图片" + "上传失败");
                        }
                    }
                });



    }

    public void updateName(String name){
        // An empty name is rejected before the format check, each with its own message.
        if(TextUtils.isEmpty(name)){
            mRootView.showMessage(app.getString(R.string.userName_null_waring));
            return;
        }else if(!CheckInputUtil.validateKey(name)){
            mRootView.showMessage(app.getString(R.string.account_format_warning));
            return;
        }

        // An unchanged name makes no request, unless the last update failed.
        if(unsent||!name.equals(currentUserInfo.getUserName())){
            currentUserInfo.setUserName(name);
            updateUserInfo();
        }


    }

    public void updateRealName(String realName){
        // There is no empty or format check here. A null realName fails at equals while the last
        // update went through.
        if(unsent||!realName.equals(currentUserInfo.getRealName())){
            currentUserInfo.setRealName(realName);
            updateUserInfo();
        }
    }

    /**
     * Rejects an empty nickname up front, though checkInput tests the same rule again on every
     * update.
     */
    public void updateNickName(String nickName){
        if(TextUtils.isEmpty(nickName)){
            mRootView.showMessage(app.getString(R.string.Nick_name_null_warning));
            return;
        }

        if(unsent||!nickName.equals(currentUserInfo.getUserNickname())){
            currentUserInfo.setUserNickname(nickName);
            updateUserInfo();
        }
    }

    /**
     * Compares birthday with today's date, both in yyyy-MM-dd form; a whoEarly result of 2 shows
     * the late-than-now warning and sends nothing.
     */
    public void updateBirthday(String birthday){
        Date date = new Date();
        String currentDate = DateTimeUtils.getStringByDate(date,"yyyy-MM-dd");
        int who =  DateTimeUtils.whoEarly(birthday,currentDate,"yyyy-MM-dd");
        if(who==2){
            mRootView.showMessage(app.getString(R.string.late_than_now_warning));
            return;
        }
        // A null birthday is ignored, as is an unchanged one while the last update went through.
        if(birthday!=null&&(unsent||!birthday.equals( currentUserInfo.getBirthday()))){
            currentUserInfo.setBirthday(birthday);
            updateUserInfo();
        }
    }
    public void updateGender(String gender){
        // A null gender makes no request, nor does an unchanged one while the last update went
        // through.
        if(gender!=null&&(unsent||!gender.equals(currentUserInfo.getGender()))){
            currentUserInfo.setGender(gender);
            updateUserInfo();
        }
    }

    /**
     * Unlike the other setters, this one always sends, even when the location is unchanged, and it
     * stores "--" as an empty string.
     */
    public void updateLoaction(String address){
        if(address.equals("--")){
            address ="";
        }
        currentUserInfo.setLocation(address);
        updateUserInfo();
    }

    /**
     * Checks run after the caller has already changed currentUserInfo, so a value that fails
     * checkInput stays in the local copy with no request sent and unsent left untouched.
     */
    public void updateUserInfo(){
        if(!checkInput()){
            return;
        }
        mModel.updateUserInfo(currentUserInfo)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.<UpdateUserInfoResponse>bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<UpdateUserInfoResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        // Example: the name goes from A to B and the send fails; the copy already
                        // holds B and unsent is true, so entering B again still sends.
                        unsent = true;
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(UpdateUserInfoResponse updateUserInfoResponse) {
                        unsent = false;
                        // The view is refreshed from the local copy, not from the reply, which is
                        // ignored.
                        mRootView.updateUserInfo(currentUserInfo);

                        // Tells other listeners that the user changed, carrying the login
                        // service's user info rather than currentUserInfo.
                        UserChangeEvent event =new UserChangeEvent(true,"scuess",service.getUserInfo());
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Rules run in order, and the first failure shows its message and returns false. A null
     * nickname counts as empty.
     */
    private boolean checkInput(){
        // The real name is checked for emoji here, but never for emptiness.
        if (EmojiUtil.containsEmoji(currentUserInfo.getRealName())) {
            //真实姓名不能包含表情
            mRootView.showMessage(app.getString(R.string.Expression_contained_warning));
            return false;
        }

        if( TextUtils.isEmpty(currentUserInfo.getUserNickname())){
            mRootView.showMessage(app.getString(R.string.Nick_name_null_warning));
            return false;
        }

        if (EmojiUtil.containsEmoji(currentUserInfo.getUserNickname())) {
            //昵称不能包含表情
            mRootView.showMessage(app.getString(R.string.Expression_contained_warning));
            return false;
        }
        if (EmojiUtil.containsEmoji(currentUserInfo.getQq())) {
            //qq不能包含表情
            mRootView.showMessage(app.getString(R.string.Expression_contained_warning));
            return false;
        }
        if (EmojiUtil.containsEmoji(currentUserInfo.getWchat())) {
            //微信号不能包含表情
            mRootView.showMessage(app.getString(R.string.Expression_contained_warning));
            return false;
        }

        //判断邮箱
        if (!TextUtils.isEmpty(currentUserInfo.getEmail())) {
            // An email only has to contain @ when it is non-empty.
            if (!currentUserInfo.getEmail().contains("@")) {
                //邮箱名不正确
                mRootView.showMessage(app.getString(R.string.Mail_name_null_warning));
                return false;
            }
        }
        //判断邮箱是否有中文
        if (!CheckInputUtil.validateChineseKey(currentUserInfo.getEmail())) {
            //邮箱名有中文
            mRootView.showMessage(app.getString(R.string.Chinese_name_null_warning));
            return false;
        }
        //邮箱不能有表情
        if (EmojiUtil.containsEmoji(currentUserInfo.getEmail())) {
            mRootView.showMessage(app.getString(R.string.Expression_contained_warning));
            return false;
        }

        return true;
    }


    /**
     * Loads receiver addresses without a loading indicator, passing the list or the error message
     * to the view.
     */
    public void queryReceiverAddress() {

        mModel.queryReceiverAddress()
                .compose(RxLifecycleUtils.<ListReceiverResponse>bindToLifecycle(mRootView))
                .subscribeWith(new BaseSubscriber<ListReceiverResponse>() {

                    @Override
                    public void onError(ApiException e) {
                        mRootView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(ListReceiverResponse listReceiverResponse) {
                        mRootView.updateReciveAddress(listReceiverResponse);
                    }
                });
    }

    /**
     * Answers from the injected login service, so it must not run before member injection.
     */
    public boolean isLogIn(){
        return service.isLogin();
    }
}
