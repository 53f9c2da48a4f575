/*
 * Pair of callbacks: one for login to the server and one for logout from it.
 */
package com.obnoria.lmkj_808x;

public interface OnLoginIcarServerListener {
	void onLogin();      //登陆服务器回调函数
	void onLogout();	//注销登陆回调函数
}
