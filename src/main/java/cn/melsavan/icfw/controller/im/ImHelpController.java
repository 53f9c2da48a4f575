/*
 * Holds the app's single IM helper, created lazily and initialised with the application on first
 * access. init sets up the EaseUI library and attaches the profile and settings providers, and
 * later calls such as login, sound setting and service lookup go through them. The message checks
 * read extension attributes so chat rows can be chosen by type.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.role.RoleManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;

import org.json.JSONObject;

import utils.LogUtils;

/**
 * 即时通讯 (环信) 的入口: 初始化 EaseUI 并挂上本地的用户资料与消息提醒设置, 登录 IM,
 * 判断自定义消息的类型 (客服评价, 轨迹分享, 内容分享) 以选用 controller.im 里对应的聊天行.
 */
public class ImHelpController {
    private static final String TAG = "ImHelpController";
    private static ImHelpController instance;

    private Context appContext;
    private ChatUserProfileProvider userProfileProvider;
    private SettingProvider settingProvider;

    private ImHelpController() {
    }

    public static synchronized ImHelpController getInstance() {
        if (instance == null) {
            instance = new ImHelpController();
            // Initialises on creation, so any instance returned here already has its providers; a
            // later direct init call returns early.
            instance.init(ProjectionApplication.getInstance());
        }
        return instance;
    }

    /**
     * 初始化 EaseUI, 设置联系人资料与提醒设置的提供者
     */
    public synchronized void init(Context context) {
        // A set context marks initialisation as done, so repeated calls neither reinitialise
        // EaseUI nor replace the providers.
        if (appContext != null) {
            return;
        }
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMOptions options = new EMOptions();
        // Invitations are not accepted automatically.
        options.setAcceptInvitationAlways(false);
        EaseUI.getInstance().init(appContext, options);
        userProfileProvider = new ChatUserProfileProvider(appContext);
        settingProvider = new SettingProvider(appContext);
        EaseUI.getInstance().setUserProfileProvider(userProfileProvider);
        EaseUI.getInstance().setSettingsProvider(settingProvider);
    }

    /**
     * 登录 IM; 成功后记下自己的昵称 (聊天界面显示用) 和本账号已登录过
     */
    public void login_IM(final String userName, String password, final String nickName) {
        LogUtils.d(TAG, "login_IM userName=" + userName);
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "login_IM onSuccess");
                // Reached only after login succeeds; conversations are loaded before the user's
                // own nick and avatar are stored.
                EMClient.getInstance().chatManager().loadAllConversations();
                // The avatar comes from the current account data, not from a parameter.
                userProfileProvider.setChartUserinfo(userName, nickName,
                        ProjectionApplication.getInstance().getAccountData().getHeaderUrl());
                userProfileProvider.setUserhadLogged(userName);
            }

            @Override
            public void onError(int code, String error) {
                // Failure is only logged; nothing is stored and no retry is made.
                LogUtils.e(TAG, "login_IM onError code=" + code + " error=" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 登录后登录 IM: 游客不登录, 但提示音在任何情况下都打开
     */
    public void initIm(String imid) {
        if (ProjectionApplication.getInstance().getAccountData().getRoleType() != RoleManager.ROLE_ENUM.Vistor) {
            // The account's nickname is read here and later saved by the success callback.
            login_IM(imid, "123456", ProjectionApplication.getInstance().getAccountData().getNickName());
        }

        setSoundSetting(true);
    }

    /**
     * 客服账号的 IM id (当前门店的客服), 没有时为 null
     */
    public String getServiceID() {
        return userProfileProvider.getServiceID();
    }

    public void setSoundSetting(boolean flag) {
        // Stored as the string "true" or "false".
        settingProvider.setSoundSetting(String.valueOf(flag));
    }

    public void setChartUserinfo(String imId, String nickName, String avatar) {
        userProfileProvider.setChartUserinfo(imId, nickName, avatar);
    }

    public void setChartGroupUserinfo(String groupId, String imId, String nickName, String avatar) {
        userProfileProvider.setChartGroupUserinfo(groupId, imId, nickName, avatar);
    }

    /**
     * 客服发来的满意度评价邀请: 扩展属性 weichat 里 ctrlType 为 "inviteEnquiry"
     */
    public boolean isEvalMessage(EMMessage message) {
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            if (weichat != null && weichat.has("ctrlType")) {
                // Only an exact, case-sensitive "inviteEnquiry" counts; a missing attribute or any
                // read error falls through to false.
                return "inviteEnquiry".equals(weichat.getString("ctrlType"));
            }
        } catch (Exception e) {
            // 没有 weichat 扩展属性的普通消息
        }
        return false;
    }

    /**
     * 轨迹分享消息带 traceID 扩展属性 (ShareMemListActivity, ShareGroupListActivity 发出)
     */
    public boolean isTraceMessage(EMMessage message) {
        String traceID = message.getStringAttribute("traceID", null);
        // An empty traceID counts as no trace.
        return traceID != null && !traceID.isEmpty();
    }

    /**
     * 内容分享消息带 isShare 扩展属性
     */
    public boolean isSharesMessage(EMMessage message) {
        // Any isShare value, even an empty one, marks a share message.
        return message.getStringAttribute("isShare", null) != null;
    }

    public ChatUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public SettingProvider getSettingProvider() {
        return settingProvider;
    }
}
