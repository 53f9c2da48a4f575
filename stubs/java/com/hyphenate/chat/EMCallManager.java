// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMCallManager: audio calls. No call service runs
// on this machine, so a call made while logged in connects to no one: it reports CONNECTING, then
// DISCONNECTED with ERROR_UNAVAILABLE (the other side cannot be reached). Without a login it throws, as the
// real SDK does. Ending a call reports DISCONNECTED with ERROR_NONE.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private String currentPeer;

    EMCallManager() {
    }

    public synchronized void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void makeVoiceCall(String username) throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        currentPeer = username;
        notifyState(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        currentPeer = null;
        notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE);
    }

    public void endCall() {
        if (currentPeer != null) {
            currentPeer = null;
            notifyState(EMCallStateChangeListener.CallState.DISCONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    }

    private void notifyState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        List<EMCallStateChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (EMCallStateChangeListener listener : copy) {
            listener.onCallStateChanged(state, error);
        }
    }
}
