// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMCallStateChangeListener: the state of an
// audio/video call as the call manager (EMCallManager) reports it.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED }

    enum CallError { ERROR_NONE, ERROR_TRANSPORT, ERROR_UNAVAILABLE, REJECTED, ERROR_NORESPONSE, ERROR_BUSY }

    void onCallStateChanged(CallState callState, CallError error);
}
