/*
 * Keeps pending requests in a key-to-RequestHelper map so responses can be matched and overdue
 * requests found for resending. add stores entries, get and remove take them back out, and
 * getRetryKey lists the keys whose response time has run out.
 */
package com.obnoria.handler;

import android.util.Log;

import com.obnoria.lmkj_808x.IcarServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

//请求队列帮助类
public class CacheRequestHelper {
	
	Map<String, RequestHelper> RequestHashMap = new HashMap<String, RequestHelper>();
	
	private Timer timer;
	private IcarServiceClient clinet;
	
	public CacheRequestHelper(IcarServiceClient clinet){
		this.clinet = clinet;
	}
	
	/**
	 * Read-only scan; a key is listed only while retryCount < retryLimit and time + responseLimit
	 * × (retryCount + 1) has already passed, that is, its response is overdue.
	 */
	public List<String> getRetryKey(){
		List<String> list = new ArrayList<String>();
		Iterator<Map.Entry<String,RequestHelper>> it = RequestHashMap.entrySet().iterator(); 
		while(it.hasNext()){  
			Map.Entry<String,RequestHelper> entry = it.next();   
			String key = entry.getKey(); 
			RequestHelper request = entry.getValue();
			if(System.currentTimeMillis() - request.getTime() > 0){
				if(request.getRetryLimit() > request.getRetryCount()){
					request.getRetryCount();
					request.getResponseLimit();
					// For time 1000, responseLimit 3000 and retryCount 1, the deadline is 1000 +
					// 3000 × 2 = 7000, so the key is listed only once the clock passes 7000 ms.
					if( request.getTime() + request.getResponseLimit() * (request.getRetryCount() + 1) < System.currentTimeMillis()
							&& request.getRetryCount() < request.getRetryLimit()){
						list.add(key);			
					}
				}
			}
		}
		
		return list;
	}
	
	public void add(String key, RequestHelper q){
		// Once the map holds 11 or more entries, adding another first drops every pending entry,
		// so the map then holds just the new one.
		if(RequestHashMap.size() > 10){
			RequestHashMap.clear();
		}
		Log.e("RequestHelper put key",key);
		RequestHashMap.put(key, q);
	}
	
	public RequestHelper get(String key){
		if(key == null)return null;
		RequestHelper ins =  RequestHashMap.get(key);
		Log.e("RequestHelper get key",key);
		// entries older than 5 seconds are dropped
		if(ins != null && (System.currentTimeMillis() - ins.getTime() > 5000)){
			// Removing here means a later get for the same key also returns null.
			RequestHashMap.remove(key);
			ins = null;
		}
		return ins;
	}
	
	public RequestHelper remove(String key){
		if(key == null)return null;
		return RequestHashMap.remove(key);
		
	}
}
