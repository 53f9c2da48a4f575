// Stand-in for AndroidSocketClient (com.vilyever.socketclient.helper.SocketClientDelegate), not served here.
package com.vilyever.socketclient.helper;

import android.support.annotation.NonNull;

import com.vilyever.socketclient.SocketClient;

/** Connection events and received data, delivered on the main thread. */
public interface SocketClientDelegate {
    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket);
}
