/*
 * Holds one outgoing request: its package, callback, send time and retry settings.
 * CacheRequestHelper reads it to decide expiry and retries.
 */
package com.obnoria.handler;

import com.obnoria.lmkj_808x.protocol.L808xPackage;
import com.obnoria.lmkj_808x.protocol.implementCallback;

public class RequestHelper {
	private int responseLimit=0;//回应超时时间
	private int retryLimit=0;//重试次数
	private int retryCount=0;//当前重试次数
	/**
	 * Defaults to the creation time in milliseconds. CacheRequestHelper measures both the 5-second
	 * expiry and the retry deadlines from it.
	 */
	private long time=System.currentTimeMillis();//请求时间
	private L808xPackage pkg;
	private implementCallback callback;
	
	public int getResponseLimit() {
		return responseLimit;
	}
	/**
	 * Only this, setPkg and setCallback return this for chaining. setRetryLimit returns void and
	 * must be called separately.
	 */
	public RequestHelper setResponseLimit(int responseLimit) {
		this.responseLimit = responseLimit;
		return this;
	}
	public int getRetryLimit() {
		return retryLimit;
	}
	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}
	public int getRetryCount() {
		return retryCount;
	}
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public L808xPackage getPkg() {
		return pkg;
	}
	public RequestHelper setPkg(L808xPackage pkg) {
		this.pkg = pkg;
		return this;
	}
	public implementCallback getCallback() {
		return callback;
	}
	public RequestHelper setCallback(implementCallback callback) {
		this.callback = callback;
		return this;
	}
}
