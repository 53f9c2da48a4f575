/*
 * Starts the app process. attachBaseContext creates the framework delegate. onCreate then records
 * the singleton, installs the crash handler, registers route tables by reflection and initialises
 * the router, and lets the delegate build the AppComponent before starting background services and
 * helpers. The static accessors hand out this instance and the component's Gson, so each works
 * only after onCreate has reached the matching step. The rest of the class is in-memory state for
 * legacy screens: per-feature new-content flags and server timestamps, version info, the update
 * flag and a lazily created AccountData that mirrors the login module's user.
 */
package cn.melsavan.icfw;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.event.UserChangeEvent;
import com.melsavan.frame.base.App;
import com.melsavan.frame.base.delegate.AppDelegate;
import com.melsavan.frame.base.delegate.AppLifecycles;
import com.melsavan.frame.di.component.AppComponent;
import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import cn.melsavan.icfw.broadcastreceiver.JPushHelper;
import cn.melsavan.icfw.constant.DataPreferences;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.db.NewAlarm;
import cn.melsavan.icfw.domain.AccountData;
import cn.melsavan.icfw.domain.request.userSetting.LogoutRequest;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.user_module.service.UserService;
import cn.melsavan.icfw.utils.ImageLoaderUtils;
import cn.melsavan.icfw.utils.UnCeHandler;
import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;
import icfw.melsavan.cn.maplib.MaplibService;

/**
 * 应用入口: 框架的 {@link AppDelegate} 读取清单里的 ConfigModule 并建立 {@link AppComponent},
 * 路由在它之前初始化(GlobalConfiguration 通过路由取得登录服务)。
 */
public class ProjectionApplication extends Application implements App {

    /**
     * 编译期由 arouter-compiler 生成的路由表(本应用一个模块 "app", 加上 arouter-api 自带的)。
     * ARouter 平时扫描 dex 找到它们; JVM 上没有 dex, 所以像 ARouter 的注册插件那样逐个注册。
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};

    /**
     * Set in onCreate and null before that, so getInstance and getGson must not be used from code
     * that runs earlier, such as attachBaseContext.
     */
    private static ProjectionApplication instance;
    private AppLifecycles mAppDelegate;

    public static ProjectionApplication getInstance() {
        return instance;
    }

    /**
     * Goes through the delegate's AppComponent on each call, so it works only after
     * mAppDelegate.onCreate has built the component.
     */
    public static Gson getGson() {
        return instance.getAppComponent().gson();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate is created here and already
        // exists when onCreate uses it; the null check keeps a single delegate if this runs again.
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance works for everything the following steps start,
        // including the services and helpers below.
        instance = this;
        // Installed before the remaining initialisation, so crashes during those steps also reach
        // UnCeHandler.
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
        initRouter();
        // Builds the AppComponent; getGson and ActivityManager's AppManager lookup both depend on
        // this having run.
        mAppDelegate.onCreate(this);
        startService(new Intent(this, MaplibService.class));
        startService(new Intent(this, UserService.class));
        ImHelpController.getInstance();
        ImageLoaderUtils.getInstance();
        JPushHelper.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    private void initRouter() {
        try {
            // register is not public on LogisticsCenter, so it is looked up by name with a String
            // parameter and made accessible.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // It is a static method, so the receiver is null; each table's class name reaches
                // the router's registry before ARouter.init runs.
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including an exception thrown inside register, aborts
            // startup instead of leaving routing partly set up.
            throw new IllegalStateException("ARouter route tables", e);
        }
        ARouter.init(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // mAppDelegate is null before attachBaseContext, so this must not be called earlier.
        return ((App) mAppDelegate).getAppComponent();
    }

    // ---------- 旧版页面使用的: 用户数据、偏好、新内容提示、版本信息、退出登录 ----------

    /**
     * 新内容提示的数据库(服务页面创建时设置)
     */
    private NewAlarm newAlarmDB;
    /**
     * 服务端各功能的最新时间戳, key 为功能标题
     */
    private final Map<String, String> serviceNewAlarm = new HashMap<>();
    /**
     * 各功能是否有新内容, key 为功能标题
     */
    private final Map<String, Boolean> newAlarm = new HashMap<>();
    private final VerInfo verInfo = new VerInfo();
    private boolean needUpdate;

    public DataPreferences getDataPreferences() {
        return DataPreferences.getInstance(this);
    }

    public NewAlarm getDB() {
        return newAlarmDB;
    }

    public void setDB(NewAlarm db) {
        this.newAlarmDB = db;
    }

    /**
     * @return 服务端给出的该功能最新时间戳
     */
    public String getServicesNewAlarm(String key) {
        // Returns null for a feature whose timestamp was never set.
        return serviceNewAlarm.get(key);
    }

    public void setServiceNewAlarm(String key, String timeStamp) {
        serviceNewAlarm.put(key, timeStamp);
    }

    public void setNewAlarm(String key, boolean hasNew) {
        newAlarm.put(key, hasNew);
    }

    /**
     * @return 该功能是否有新内容
     */
    public boolean hasNewAlarm(String key) {
        // A feature that was never flagged reads as false, because get returns null and
        // TRUE.equals(null) is false.
        return Boolean.TRUE.equals(newAlarm.get(key));
    }

    /**
     * @return 服务器上的最新版本信息(由 UpdateManager 填写)
     */
    public VerInfo getVerInfo() {
        // The same VerInfo object is returned every time, so updates made through its setters are
        // seen by every reader.
        return verInfo;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * 向服务器注销登录, 结果交给 callBack
     */
    public void logout(LmkjHttpCallBack callBack) {
        // No local state is changed here; the outcome goes only to callBack.
        LmkjHttpUtil.post(new LogoutRequest(), callBack);
    }

    /**
     * 旧版页面退出登录后, 让登录组件也退出, 并通知订阅了登录状态的组件
     */
    public void logoutOtherModule() {
        LoginDataManager.getInstance().logout();
        // The event carries the login module's user info as read after that module's logout has
        // run.
        EventBus.getDefault().post(new UserChangeEvent(false, "logout", LoginDataManager.getInstance().getUserInfo()));
    }

    /**
     * 版本信息: 版本号、版本名、下载地址、更新说明、是否强制更新
     */
    public static class VerInfo {
        private String version;
        private String versionName;
        private String URL;
        private String description;
        private boolean force;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }

    private AccountData accountData;

    public AccountData getAccountData() {
        // Created on first use and reused afterwards, so all callers share one AccountData until
        // clearAccountData replaces it.
        if (accountData == null) {
            accountData = new AccountData(this);
        }
        return accountData;
    }

    /**
     * 登录组件保存或更新了当前用户(密码登录、快捷登录、设备登录、用户资料)后, 旧版页面读的用户数据随之更新;
     * 没有用户 id 的是游客
     */
    public void setAccountData(com.melsavan.commonservice.login.bean.AccountData user) {
        AccountData data = getAccountData();
        // A user with a null or empty id becomes a visitor; any other id makes a normal user.
        data.setRoleType(TextUtils.isEmpty(user.getUserId()) ? RoleManager.ROLE_ENUM.Vistor : RoleManager.ROLE_ENUM.Normal);
        data.setUserId(user.getUserId());
        data.setUserUuid(user.getUserUuid());
        data.setUserImid(user.getUserImid());
        data.setUserName(user.getUserName());
        data.setNickName(user.getNickname());
        data.setRealName(user.getRealName());
        data.setHeaderUrl(user.getHeadUrl());
        data.setGender(user.getGender());
        data.setMobile(user.getMobile());
        data.setDefaultCarId(user.getDefaultCarId());
        data.setRole(user.getRole());
    }

    public void clearAccountData() {
        getAccountData().clearData();
        // A fresh object replaces the cleared one, so later getAccountData calls return the new
        // instance instead of the old one.
        accountData = new AccountData(this);
    }
}
