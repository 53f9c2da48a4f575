/*
 * Starts WorkService each time this receiver is handed a broadcast, after logging a line; the
 * intent's action is never checked, so any delivered broadcast starts it.
 */
package com.obnoria.servicemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obnoria.lmkj_808x.WorkService;

public class BootBroadcastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, android.content.Intent intent) {
		//启动服务
		Log.i("BootBroadcastReceiver", "BootBroadcastReceiver");
		Intent serviceIntent = new Intent(context, WorkService.class);
		context.startService(serviceIntent);
	}
}
