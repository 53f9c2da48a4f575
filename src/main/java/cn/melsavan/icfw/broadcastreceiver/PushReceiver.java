package cn.melsavan.icfw.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import utils.LogUtils;

/**
 * Routes JPush broadcasts by action string. Only the message-received, notification-received and
 * notification-opened actions reach PushHandler; the rest are just logged.
 */
public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushInterface";
	PushHandler pHandler;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh handler is created for each broadcast, so PushHandler's type, category and msgId
		// fields never carry over from earlier pushes.
		pHandler = new PushHandler(context);
		Bundle bundle = intent.getExtras();
		LogUtils.e(TAG, "extras =" + bundle.getString("cn.jpush.android.EXTRA"));
		LogUtils.e(TAG, "intent.getAction() =" + intent.getAction());
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			// The registration id is only logged and is not stored.
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			LogUtils.e(TAG, "[Receiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			LogUtils.e(TAG, "#[Receiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			pHandler.handleMessage(PushHandler.JPushInterfaceAction.MESSAGE_RECEIVED, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			LogUtils.e(TAG, "[#PushReceiver] 接收到推送下来的通知");
			LogUtils.e(TAG, "[#MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
			pHandler.handleMessage(PushHandler.JPushInterfaceAction.NOTIFICATION_RECEIVED, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			LogUtils.e(TAG, "[PushReceiver] 用户点击打开了通知");
			LogUtils.e("PushReceiver", "ACTION_NOTIFICATION_OPENED");
			pHandler.handleMessage(PushHandler.JPushInterfaceAction.NOTIFICATION_OPENED, bundle);

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			LogUtils.e(TAG, "[PushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Read from the intent extra; it defaults to false when absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			LogUtils.e(TAG, "[PushReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			LogUtils.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

	}
}
