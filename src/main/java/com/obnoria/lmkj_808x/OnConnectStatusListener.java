package com.obnoria.lmkj_808x;

/**
 * SocketHelper calls these on every registered listener in registration order.
 */
public interface OnConnectStatusListener {
    /**
     * 连接成功回调函数
     */
    void onConnected();

    /**
     * 断开连接回调函数
     */
    void onDisconnected();

    /**
     * 错误回调函数
     * @param errcode
     * 0：登陆成功
     * 1：Socket地址错误
     * 2：终端ID错误
     * 3：终端鉴权失败，请检查车架号等车身码信息
     * 4：客户端关键参数不完整
     */
    void onError(int errcode);

}
