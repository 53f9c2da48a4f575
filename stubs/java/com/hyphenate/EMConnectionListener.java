// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMConnectionListener: told when the local chat client logs in or out.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
