// Stand-in for AndroidSocketClient (com.vilyever.socketclient.helper.SocketClientAddress), not served here.
package com.vilyever.socketclient.helper;

/** Where the client connects to, and how long it waits for the connection (ms). */
public class SocketClientAddress {
    private String remoteIP;
    private int remotePort;
    private int connectionTimeout = 15 * 1000;

    public String getRemoteIP() {
        return remoteIP;
    }

    public SocketClientAddress setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
        return this;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public SocketClientAddress setRemotePort(int remotePort) {
        this.remotePort = remotePort;
        return this;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public SocketClientAddress setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }
}
