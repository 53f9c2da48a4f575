/*
 * Pair of raw-byte callbacks: one for outgoing data and one for incoming data.
 */
package com.obnoria.lmkj_808x;

public interface OnDataSendAndReceiveListener {
	 void onSend(byte[] data); //数据发送回调函数
	 void onReceive(byte[] data);//数据接受回调函数
 }
