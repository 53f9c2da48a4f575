// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMClient: the log-in state of the chat client,
// kept locally (no chat server is reached; any user name and password log in), and its chat manager.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private Context context;
    private EMOptions options;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
        PathUtil.getInstance().initDirs(options == null ? null : options.getAppKey(), currentUser, this.context);
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    /**
     * The callback and the connection listeners run at once on the caller's thread; the SDK checks
     * the login with its server and calls back asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "username or password is empty");
            }
            return;
        }
        currentUser = username;
        if (context != null) {
            PathUtil.getInstance().initDirs(options == null ? null : options.getAppKey(), username, context);
        }
        for (EMConnectionListener listener : listeners()) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * unbindToken is ignored here; the SDK uses it to unbind the device's push token.
     */
    public int logout(boolean unbindToken) {
        boolean wasIn = currentUser != null;
        currentUser = null;
        if (wasIn) {
            for (EMConnectionListener listener : listeners()) {
                listener.onDisconnected(EMError.USER_NOT_LOGIN);
            }
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Only mirrors the login state, since no server connection exists to lose.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null && !connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    private List<EMConnectionListener> listeners() {
        synchronized (connectionListeners) {
            return new ArrayList<>(connectionListeners);
        }
    }
}
