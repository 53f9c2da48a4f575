/*
 * Holds the 808 server host and port; the constructor and setServerIP both pass the host through
 * hostOf, so serverIP never keeps a single ":port" suffix.
 */
package com.obnoria.lmkj_808x;

/**
 * 808 服务器地址 (IP + 端口). 地址取自云中心域名, 域名带 ":端口" (那是 HTTP 接口的端口) 时只取主机部分.
 */
public class ServerAddr {
    private String serverIP;
    private int serverPort;

    public ServerAddr(String serverIP, int serverPort) {
        this.serverIP = hostOf(serverIP);
        this.serverPort = serverPort;
    }

    /**
     * Cuts at the colon only when there is exactly one colon and it is not the first character. So
     * "host:8080" becomes "host", while null or an address with two or more colons is returned
     * unchanged.
     */
    private static String hostOf(String address) {
        if (address != null && address.indexOf(':') > 0 && address.indexOf(':') == address.lastIndexOf(':')) {
            return address.substring(0, address.indexOf(':'));
        }
        return address;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = hostOf(serverIP);
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
}
