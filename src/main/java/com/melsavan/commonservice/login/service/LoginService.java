/*
 * Declares the login module's service contract, through which other modules read the stored
 * account, shop, default car and server address data and push updates back. It extends ARouter's
 * IProvider, so an implementation also supplies IProvider's init(Context) hook and can be obtained
 * as a provider service.
 */
package com.melsavan.commonservice.login.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.bean.shop.ShopData;

public interface LoginService extends IProvider {
    String getDownloadUrl();
    //获取上次登录用户信息
    AccountData getLastUserInfo();
    //获取登录用户ID
    String getUserId();
    //获取上次登录用户名
    String getLastLoginName();
    //重置服务器链接
    void resetHttpUrl();
    //是否登录
    boolean isLogin();
    //更新默认车
    void updateDefaultCarID(String defaultID);
    //更新默认商户结果回调
    interface OnUpdateDefaultShopResult{
        /**
         * Receives whether the default-shop update succeeded, because updateDefaultShop returns
         * nothing and reports its outcome only through this callback.
         */
        void onResult(boolean success);
    }
    //更新默认商户
    void updateDefaultShop(String shopID,String shopName, OnUpdateDefaultShopResult callback);
    //更新账号信息
    void updateAccountData(AccountData accountData);
    //更新广告数据
    void updateAdData();
    //获取二维码
    String getQRCode();
    //获取商户数据
    ShopData getShopData();
    //商户ID
    String getShopId();

    String getDefaultUrl();
    //图片加载地址
    String getBaseUrl();
    //默认车
    String getDefaultCarId();
    //默认IP
    String getDefaultIP();
    //根证书地址
    String getCertificatesPath();
    //登录用户
    AccountData getUserInfo();
    //当前账号权限是否存在
    boolean isFunctionValid(int cFunction);
}
