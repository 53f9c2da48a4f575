/*
 * Callback contract with separate hooks for failure, success and completion.
 */
package com.obnoria.lmkj_808x.protocol;

public interface implementCallback
{
	/*
	 * 失败时回调
	 * */
	void onError();
	/*
	 * 成功时回调
	 * */
	void onSuccess();
	/*
	 * 结束时回调
	 * */
	void onFinish();
}
