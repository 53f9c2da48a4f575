/*
 * Raw-byte receive callback; SocketHelper hands each response packet's data to every registered
 * listener.
 */
package com.obnoria.lmkj_808x;

public interface OnDataReciveListener {
	 void onReceive(byte[] data);//数据接受回调函数
 }
