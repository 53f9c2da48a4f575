package com.obnoria.lmkj_808x;

/**
 * 808 服务器地址 (IP + 端口).
 */
public class ServerAddr {
    private String serverIP;
    private int serverPort;

    public ServerAddr(String serverIP, int serverPort) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
}
