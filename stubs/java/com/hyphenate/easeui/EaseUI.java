// Stand-in for EaseUI's com.hyphenate.easeui.EaseUI (Hyphenate's chat UI kit): sets up the local chat client
// (EMClient) and holds the app's user-profile and settings providers and the chat activities on screen.
package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private boolean sdkInited;
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;
    private final List<Activity> activityList = new ArrayList<>();

    public interface EaseUserProfileProvider {
        /**
         * @param type 1 for a contact, 2 for a group member
         */
        EaseUser getUser(String username, int type);
    }

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);
    }

    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * This stub always returns true and only starts EMClient: it does not check which process
     * calls it, and it sets up no notifier, no message listener and no default settings provider.
     * EaseUI's own init returns false when it is not called from the app's main process, and it
     * installs a default settings provider when none has been set.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (sdkInited) {
            return true;
        }
        appContext = context;
        EMClient.getInstance().init(context, options == null ? new EMOptions() : options);
        sdkInited = true;
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }
}
