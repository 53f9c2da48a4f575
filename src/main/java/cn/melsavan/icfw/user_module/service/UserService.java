/*
 * Keeps the push alias and the cached messages in step with the login state. Each start command
 * asks the login service, looked up by its ARouter path, whether a user is logged in and records
 * the answer. It then either sets the push alias to the user's uuid or clears the alias and all
 * cached messages. Login change events delivered on the main thread repeat the same actions, but
 * only when the new state differs from the recorded one.
 */
package cn.melsavan.icfw.user_module.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.melsavan.icfw.broadcastreceiver.JPushHelper;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.BaseService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @module  用户模块  统一服务
 *
 */
public class UserService extends BaseService {

    /**
     * Holds the last login state that was acted on; it is set in onStartCommand and updated in
     * onReceiveLoginState.
     */
    Boolean currentLoginState ;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LoginService loginService = (LoginService)ARouter.getInstance().build("/login/service/LoginInfoService").navigation();
        currentLoginState = loginService.isLogin();
        if (currentLoginState){
            loginOtherMoudle(loginService.getUserInfo());
        }else {
            logoutOtherMoudle();
        }



        // The return value comes from BaseService, so that class decides the restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void init() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginState(UserChangeEvent Event) {
        // Only transitions trigger work: for two login events in a row, the second one is skipped.
        if (currentLoginState != Event.islogin()){
            if (Event.islogin()){
                loginOtherMoudle(Event.getData());
            }else {
                logoutOtherMoudle();
            }
            // The state is recorded after acting on it, so the next event is compared against the
            // state just applied.
            currentLoginState = Event.islogin();
        }

    }

    /**
     * The alias is the account's uuid, so pushes can be addressed to this user.
     */
    void loginOtherMoudle(AccountData accountData){
        //设置极光id
        JPushHelper.getInstance().setAlias(accountData.getUserUuid());
    }

    /**
     * Logging out clears the alias and drops every cached message, so nothing from the previous
     * account remains.
     */
    void logoutOtherMoudle(){
        JPushHelper.getInstance().setAliasNull();
        MessageDataHelper.getInstance().clearAllMessage();

    }
}
