/*
 * Keeps the logged-in member, cloud center, shop and role data through LoginDataHelper, and builds
 * the server URLs from the cached cloud domain. getInstance must run first, because it captures
 * the application context and initializes LoginDataHelper, which every other method reads. logIn
 * saves each part of a login response. Its call to saveCloudData may rebuild the HTTP and socket
 * setup through resetHttpUrl; it then pushes an AccountData built by conertMemberToAccount to
 * ProjectionApplication and calls ImHelpController.initIm. The update methods edit the cached
 * member, save it and push a fresh AccountData the same way; logout clears the helper, the
 * application copy and the EMClient session.
 */
package cn.melsavan.module_login.mvp.model.catche;

import android.content.Context;
import android.text.TextUtils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.module_login.mvp.model.catche.sp.LoginDataHelper;
import cn.melsavan.module_login.mvp.model.entity.user.MemberData;
import cn.melsavan.module_login.mvp.model.entity.user.RoleData;
import cn.melsavan.module_login.mvp.model.response.LoginResponse;
import cn.melsavan.module_login.mvp.model.response.QueryUserInfoResponse;

import com.hyphenate.chat.EMClient;
import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.commonservice.login.bean.shop.ShopData;
import com.melsavan.frame.http.EasyHttp;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.socket.client.IO;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * ClassName: LoginDataManager.java
 * Description: 数据缓存管理器
 *
 */
public class LoginDataManager {

    /**
     * Scheme prefix put in front of every URL built by the init methods.
     */
    public static String  HTTP = "https://";
    private static Context mContext;
    /**
     * SERVER_URL, DOWNLOAD_URL and QR_CODE_HEAD are static caches built on first read and rebuilt
     * only by resetHttpUrl, so a new cloud domain reaches them only through that call.
     */
    private static String SERVER_URL;
    /**
     * Fallback domains and IPs used when no cloud data is cached; the two domains also select the
     * certificate asset in getCertificatesPath.
     */
    final String TEST_SERVER_DOMAIN_NAME = "dev-server.example";
    final String SERVER_DOMAIN_NAME = "prod-server.example";
    final String TEST_SERVER_IP = "203.0.113.10";
    final String SERVER_IP = "203.0.113.20";
    private static String DOWNLOAD_URL;
    private static String QR_CODE_HEAD;

    private static LoginDataManager instance;

    private LoginDataManager() {

    }

    /**
     * The first call captures the context and initializes LoginDataHelper before creating the
     * instance; later calls return that instance without touching either.
     */
    public static LoginDataManager getInstance() {
        if (instance == null) {
            mContext = ContextHolder.getContext();
            LoginDataHelper.init(mContext);
            instance = new LoginDataManager();
        }
        return instance;
    }

    public AccountData getUserInfo() {
        // Built from the cached current user on each call, so every caller gets a new AccountData.
        AccountData user = conertMemberToAccount(LoginDataHelper.getInstance().getCurrentUser());
        return user;
    }

    public String getShopId() {
        String id;

        // When no shop is cached, the id is an empty string rather than null.
        if (LoginDataHelper.getInstance().getShopData() != null) {
            id = LoginDataHelper.getInstance().getShopData().getId();
        } else {
            id = "";
        }
        return id;
    }

    public String getBaseUrl() {
        if (SERVER_URL == null) {
            initBaseUrl();
        }
        return SERVER_URL;
    }

    public String getCertificatesPath() {
        // Checked in order: a base URL containing the test domain gets the dev certificate, one
        // containing the production domain gets the production one, and any other host, such as a
        // cloud domain, gets the third file.
        return getBaseUrl().contains(TEST_SERVER_DOMAIN_NAME) ? "android_dev_ssl.pem" :
               (getBaseUrl().contains(SERVER_DOMAIN_NAME) ? "android_pro_ssl.pem" :
                "android_zz_ssl.pem");
    }

    public String getDefaultIP() {
        String defaultIP;
        CloudData cloudData = LoginDataHelper.getInstance().getCloudData();
        // A cached cloud center's domain name is returned first; only without cloud data does
        // productFlavors() choose between SERVER_IP and TEST_SERVER_IP.
        if (null != cloudData) {
            defaultIP = cloudData.getDomainName();
        } else {
            defaultIP =
                    ArmsUtils.obtainAppComponentFromContext(mContext).productFlavors() ? SERVER_IP : TEST_SERVER_IP;
        }
        return defaultIP;
    }

    public String getDownloadUrl() {
        if (DOWNLOAD_URL == null) {
            initDownUrl();
        }
        return DOWNLOAD_URL;
    }

    public String getQRCode() {
        if (QR_CODE_HEAD == null) {
            initQRCode();
        }
        return QR_CODE_HEAD;
    }
    public String getDefaultUrl() {
        String defaultUrl;
        CloudData cloudData = LoginDataHelper.getInstance().getCloudData();
        // Same choice as getDefaultIP, but the fallback is a domain name; all three cached URLs
        // are built from this value.
        if (null != cloudData) {
            defaultUrl = cloudData.getDomainName();
        } else {
            defaultUrl = ArmsUtils.obtainAppComponentFromContext(mContext).productFlavors() ? SERVER_DOMAIN_NAME :
                         TEST_SERVER_DOMAIN_NAME;

        }
        return defaultUrl;
    }

    private void initQRCode() {
        QR_CODE_HEAD = HTTP + getDefaultUrl() + "/index.html";
    }

    private void initDownUrl() {
        DOWNLOAD_URL = HTTP + getDefaultUrl();
    }

    private void initBaseUrl() {
        SERVER_URL = HTTP + getDefaultUrl() + "/rest/";
    }

    public void resetHttpUrl() {
        // All three URLs are rebuilt here, because the getters only build them while they are
        // still null.
        initQRCode();

        initDownUrl();

        initBaseUrl();
        // The certificate asset is chosen from the newly built base URL. If opening it throws
        // IOException, the trace is printed and setBaseUrl is skipped as well, since both calls
        // share this try.
        try {
            ArmsUtils.obtainAppComponentFromContext(mContext).LmkjHttpUtil().getHttpConfig()
                    .setCertificates(mContext.getAssets().open(getCertificatesPath()));
            ArmsUtils.obtainAppComponentFromContext(mContext).LmkjHttpUtil().getHttpConfig().setBaseUrl(
                    getBaseUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArmsUtils.obtainAppComponentFromContext(mContext).LmkjHttpUtil().getHttpConfig();

        // Points the socket.io client defaults at EasyHttp's OkHttpClient for both WebSocket and
        // call creation.
        final OkHttpClient okHttpClient = EasyHttp.getOkHttpClient();
        IO.setDefaultOkHttpWebSocketFactory(okHttpClient);
        IO.setDefaultOkHttpCallFactory(okHttpClient);

    }

    public void logIn(LoginResponse loginresult) {
        // A null response is ignored; a non-null one must carry a member, because getMember() is
        // dereferenced without a check.
        if (loginresult != null) {
            // The helper is marked as logged in only when the member has a non-empty id.
            if (!TextUtils.isEmpty(loginresult.getMember().getId())) {
                LoginDataHelper.getInstance().login();
            }

            MemberData memberData = loginresult.getMember();
            MemberData CurrentUserData = LoginDataHelper.getInstance().getCurrentUser();

            // When the same member id logs in again, the cached default car is copied onto the
            // incoming member before it overwrites the cache.
            if (!TextUtils.isEmpty(CurrentUserData.getId()) && !TextUtils.isEmpty(loginresult.getMember().getId())) {
                if (CurrentUserData.getId().equals(loginresult.getMember().getId())) {
                    memberData.setDefaultCar(CurrentUserData.getDefaultCar());
                }
            }

            // The member, cloud, shop and role data are all saved before getUserInfo runs, because
            // getUserInfo reads them back from the helper; saveCloudData may also call
            // resetHttpUrl here.
            LoginDataHelper.getInstance().saveUserData(memberData);

            saveCloudData(loginresult.getCloudCenter());

            saveShopData(loginresult.getShop());

            LoginDataHelper.getInstance().saveRoleData(loginresult.getRole());

            // 旧版页面读的用户数据与 IM 登录, 如旧版登录所做
            ProjectionApplication.getInstance().setAccountData(getUserInfo());
            ImHelpController.getInstance().initIm(memberData.getImid());
        }
    }

    public void logout() {

        // Clears the cached login first, then the application's account copy, then logs out of
        // EMClient.
        LoginDataHelper.getInstance().logOut();
        ProjectionApplication.getInstance().clearAccountData();
        EMClient.getInstance().logout(true);

    }

    /**
     * @Description : 保存云中心数据
     */
    public void saveCloudData(CloudData cloudData) {
        if (null != cloudData) {

            CloudData DataCaChe = LoginDataHelper.getInstance().getCloudData();
            /*如果云中心域名一样则直接保存，否则更新服务器地址*/
            if (DataCaChe != null && DataCaChe.getDomainName().equals(cloudData.getDomainName())) {

                LoginDataHelper.getInstance().saveCloudData(cloudData);

            } else {
                // Saving before resetHttpUrl is required, because getDefaultUrl reads the domain
                // back from the helper.
                LoginDataHelper.getInstance().saveCloudData(cloudData);
                resetHttpUrl();

            }

        }
    }

    public void saveShopData(ShopData shop) {

        LoginDataHelper.getInstance().saveShopData(shop);
    }

    public String getUserId() {
        return LoginDataHelper.getInstance().getCurrentUserId();
    }

    public boolean isLogin() {

        return LoginDataHelper.getInstance().isLogin();

    }

    public String getDefaultCarId() {

        return LoginDataHelper.getInstance().getCurrentUser().getDefaultCar();
    }

    /* 在各个界面会修改账户信息 */
    public void updateAccountData(AccountData accountData) {
        // A non-empty default car id replaces the cached one, while gender, head, mobile and name
        // are copied even when empty or null.
        MemberData CurrentUser = LoginDataHelper.getInstance().getCurrentUser();
        if (!TextUtils.isEmpty(accountData.getDefaultCarId())) {
            CurrentUser.setDefaultCar(accountData.getDefaultCarId());
        }
        CurrentUser.setGender(accountData.getGender());

        CurrentUser.setHead(accountData.getHeadUrl());
        CurrentUser.setMobile(accountData.getMobile());
        CurrentUser.setName(accountData.getRealName());
        LoginDataHelper.getInstance().saveUserData(CurrentUser);
        // Refreshes the application's account copy from the saved member, so later reads through
        // ProjectionApplication see the change.
        ProjectionApplication.getInstance().setAccountData(getUserInfo());

    }

    /**
     * Same update as the AccountData overload, reading the fields under QueryUserInfoResponse's
     * getter names.
     */
    public void updateAccountData(QueryUserInfoResponse accountData) {

        MemberData CurrentUser = LoginDataHelper.getInstance().getCurrentUser();
        if (!TextUtils.isEmpty(accountData.getDefaultCarId())) {
            CurrentUser.setDefaultCar(accountData.getDefaultCarId());
        }
        CurrentUser.setGender(accountData.getGender());

        CurrentUser.setHead(accountData.getHeaderUrl());
        CurrentUser.setMobile(accountData.getUserMobile());
        CurrentUser.setName(accountData.getRealName());
        LoginDataHelper.getInstance().saveUserData(CurrentUser);
        ProjectionApplication.getInstance().setAccountData(getUserInfo());

    }

    public void updateDefaultCarID(String defaultCarId) {
        // Only null is rejected here, so an empty id does replace the cached default car, unlike
        // in updateAccountData.
        if (defaultCarId != null) {

            MemberData CurrentUser = LoginDataHelper.getInstance().getCurrentUser();
            CurrentUser.setDefaultCar(defaultCarId);

            LoginDataHelper.getInstance().saveUserData(CurrentUser);
            ProjectionApplication.getInstance().setAccountData(getUserInfo());
        }
    }

    public ShopData getShopData() {

        return LoginDataHelper.getInstance().getShopData();
    }

    public AccountData getLastUser() {
        MemberData memberData;
        AccountData accountData;
        memberData = LoginDataHelper.getInstance().getLastLoginUser();
        // With no last user saved, an empty MemberData is converted, so the result is never null.
        if (memberData == null) {
            memberData = new MemberData();
        }
        accountData = conertMemberToAccount(memberData);
        return accountData;
    }

    /**
     * Copies member fields into AccountData, but the default car id always comes from the current
     * user through getDefaultCarId, even when converting the last user.
     */
    private AccountData conertMemberToAccount(MemberData memberData) {
        AccountData data = new AccountData();
        data.setUserId(memberData.getId());
        data.setUserUuid(memberData.getUuid());
        data.setUserImid(memberData.getImid());
        data.setNickname(memberData.getNickname());
        data.setRealName(memberData.getName());
        data.setUserName(memberData.getUserName());
        data.setHeadUrl(memberData.getHead());
        data.setGender(memberData.getGender());
        data.setDefaultCarId(getDefaultCarId());
        data.setMobile(memberData.getMobile());
        // Role data is serialized to JSON with the app component's Gson only while logged in;
        // otherwise role is left unset.
        if (LoginDataHelper.getInstance().isLogin()) {
            List<RoleData> roleData = LoginDataHelper.getInstance().getRoleData();
            data.setRole(ArmsUtils.obtainAppComponentFromContext(mContext).gson().toJson(roleData));
        }

        return data;
    }
    /**
     *
     * @Description : 保存上次登录成功的输入框登录名
    */
    public void saveLastLoginName(String username){
        LoginDataHelper.getInstance().saveLastLoginName(username);
    }
    /**
     *
     * @Description : 获取上次登录成功的输入框登录名
     */
    public String getLastLoginName() {
        return LoginDataHelper.getInstance().getLastLoginName();
    }
}
