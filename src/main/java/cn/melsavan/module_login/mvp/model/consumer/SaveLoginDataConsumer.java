/*
 * RxJava consumer that passes a login response to LoginDataManager and then, when a login name was
 * given, saves it as the last login name.
 */
package cn.melsavan.module_login.mvp.model.consumer;

import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;

import io.reactivex.functions.Consumer;

/**
 * 保存登录返回的数据
 */
public class SaveLoginDataConsumer implements Consumer<LoginResponse> {
    String loginName;

    public SaveLoginDataConsumer(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public void accept(LoginResponse response) {
        LoginDataManager.getInstance().logIn(response);
        // With a null name, no last-name call is made.
        if (loginName != null) {
            LoginDataManager.getInstance().saveLastLoginName(loginName);
        }
    }
}
