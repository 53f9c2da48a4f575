/*
 * Wraps a SocketClient from the socketclient library. It configures the client's address from a
 * ServerAddr and relays the client's connect, disconnect and response events to registered
 * listener lists. The client is created lazily by getLocalSocketClient, which also sets the
 * address and registers the delegate. The ServerAddr must therefore be set before any call that
 * reaches the client, and changing it later does not reconfigure an existing client. connect
 * checks the address first and reports problems through onError instead of throwing.
 */
package com.obnoria.lmkj_808x;

import android.support.annotation.NonNull;

import com.obnoria.tool.Tools;
import com.vilyever.socketclient.SocketClient;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.util.ArrayList;

public class SocketHelper {
    ServerAddr mServerAddr;

    public SocketHelper(ServerAddr server) {
        setServerAddr(server);
    }

    public void setServerAddr(ServerAddr serverAddr) {
        this.mServerAddr = serverAddr;
    }

    public ServerAddr getServerAddr() {
        return mServerAddr;
    }

    /**
     * The on connect status listeners.
     *
     */
    private ArrayList<OnConnectStatusListener> mOnConnectStatusListeners;
    /**
     * The list is created on first access. Registration checks contains, which uses equals, so a
     * listener registered twice is notified only once.
     */
    protected ArrayList<OnConnectStatusListener> getOnConnectStatusListeners() {
        if (mOnConnectStatusListeners == null) {
            mOnConnectStatusListeners = new ArrayList<>();
        }
        return mOnConnectStatusListeners;
    }
    public SocketHelper registerOnConnectStatusListener(OnConnectStatusListener listener) {
        if (!getOnConnectStatusListeners().contains(listener)) {
            getOnConnectStatusListeners().add(listener);
        }
        return this;
    }
    public SocketHelper removeOnConnectStatusListener(OnConnectStatusListener listener) {
        getOnConnectStatusListeners().remove(listener);
        return this;
    }
    /**
     * The on data receive listeners.
     *
     */
    private ArrayList<OnDataReciveListener> mOnDataReciveListeners;
    /**
     * Same lazy creation and duplicate check as the status listener list, applied to data
     * listeners.
     */
    protected ArrayList<OnDataReciveListener> getOnDataReciveListeners() {
        if (mOnDataReciveListeners == null) {
            mOnDataReciveListeners = new ArrayList<>();
        }
        return mOnDataReciveListeners;
    }
    public SocketHelper registerOnDataReciveListener(OnDataReciveListener listener) {
        if (!getOnDataReciveListeners().contains(listener)) {
            getOnDataReciveListeners().add(listener);
        }
        return this;
    }
    public SocketHelper removeOnDataReciveListener(OnDataReciveListener listener) {
        getOnDataReciveListeners().remove(listener);
        return this;
    }

    /**
     * The status codes.
     *
     */
    public final static int SOCKET_IP_INVAILD = 1;
    public final static int TERMINAL_ID_INVAILD = 2;
    public final static int CLIENT_AUTH_FAILT = 3;
    public final static int INCOMPLETE_PARAMETER = 4;
    /**
     * These values match codes 0 to 4 in IcarServerClientTypes.
     */
    public final static int OK = 0;

    /**
     * The Socket client.
     *
     */
    private SocketClient localSocketClient;
    /**
     * Sets a connection timeout of 15 * 1000 = 15000 ms. This runs once, when the client is
     * created, and reads mServerAddr, so the address must be non-null by then.
     */
    private void _setupAddress(SocketClient client) {
        client.getAddress().setRemoteIP(mServerAddr.getServerIP());
        client.getAddress().setRemotePort(mServerAddr.getServerPort());
        client.getAddress().setConnectionTimeout(15 * 1000);
    }

    /**
     * Each callback reads the listener list at event time, so listeners registered after setup
     * also receive events. onResponse passes the same byte array to every data listener.
     */
    private void _setupDelegate(SocketClient client) {
        client.registerSocketClientDelegate(new SocketClientDelegate() {
            @Override
            public void onConnected(SocketClient client) {
                if (SocketHelper.this.getOnConnectStatusListeners().size() > 0) {
                     int size = SocketHelper.this.getOnConnectStatusListeners().size();
                     for (int i = 0 ; i < size ; i++) {
                         OnConnectStatusListener listener = SocketHelper.this.getOnConnectStatusListeners().get(i);
                         listener.onConnected();
                     }
                }
            }

            @Override
            public void onDisconnected(SocketClient client) {
                if (SocketHelper.this.getOnConnectStatusListeners().size() > 0) {
                    int size = SocketHelper.this.getOnConnectStatusListeners().size();
                    for (int i = 0 ; i < size ; i++) {
                        OnConnectStatusListener listener = SocketHelper.this.getOnConnectStatusListeners().get(i);
                        listener.onDisconnected();
                    }
                }
            }

            @Override
            public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                if (SocketHelper.this.getOnDataReciveListeners().size() > 0) {
                    int size = SocketHelper.this.getOnDataReciveListeners().size();
                    for (int i = 0 ; i < size ; i++) {
                        OnDataReciveListener listener = SocketHelper.this.getOnDataReciveListeners().get(i);
                        listener.onReceive(responsePacket.getData());
                    }
                }
            }
        });
    }

    /**
     * Each SocketHelper owns at most one client. IcarServerClientConnection builds a fresh
     * SocketHelper to reconnect after a disconnect.
     */
    protected SocketClient getLocalSocketClient() {
        if (localSocketClient == null) {
            localSocketClient = new SocketClient();
            _setupAddress(localSocketClient);
            _setupDelegate(localSocketClient);
        }
        return localSocketClient;
    }

    public void sendData(byte[] stringData) {
        getLocalSocketClient().sendData(stringData);
    }

    /**
     * Even these status queries create and configure the client if it does not exist yet.
     */
    public boolean isDisconnected() { return getLocalSocketClient().isDisconnected(); }

    public boolean isConnected() {
        return getLocalSocketClient().isConnected();
    }

    public boolean isConnecting() {
        return getLocalSocketClient().isConnecting();
    }

    /**
     * 连接至服务器
     */
    public void connect() {
        // With no address set, every status listener gets INCOMPLETE_PARAMETER (4), and no
        // connection is attempted.
        if (mServerAddr == null) {
            if (this.getOnConnectStatusListeners().size() > 0) {
                int size = this.getOnConnectStatusListeners().size();
                for (int i = 0 ; i < size ; i++) {
                    OnConnectStatusListener listener = this.getOnConnectStatusListeners().get(i);
                    listener.onError(INCOMPLETE_PARAMETER);
                }
            }
            return;
        }

        // The IP must be non-null, non-empty and pass Tools.checkIP; otherwise listeners get
        // SOCKET_IP_INVAILD (1). The port is not checked here.
        if (mServerAddr.getServerIP() != null && !mServerAddr.getServerIP().isEmpty() && Tools.checkIP(mServerAddr.getServerIP())) {
            getLocalSocketClient().connect();
            return;
        }
        if (this.getOnConnectStatusListeners().size() > 0) {
            int size = this.getOnConnectStatusListeners().size();
                for (int i = 0 ; i < size ; i++) {
                    OnConnectStatusListener listener = this.getOnConnectStatusListeners().get(i);
                    listener.onError(SOCKET_IP_INVAILD);
            }
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Only a client that reports connected is disconnected; a client that is still connecting
        // is left alone.
        if (getLocalSocketClient().isConnected()) {
            if (getLocalSocketClient() != null) {
                getLocalSocketClient().disconnect();
            }
        }
    }
}
