/*
 * Hosts a chat screen that binds to IMService and embeds a SocketChatFragment, forwarding messages
 * the fragment sends to the bound service. onCreate hands the service the launching intent's
 * "role" plus a capped screen size, binds it, then adds the fragment with the same extras. The
 * connection callback stores the service reference, sendMessage drops messages while it is null,
 * and onDestroy unbinds.
 */
package cn.melsavan.icfw.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.BaseActivity;

import com.hyphenate.chat.EMMessage;

import utils.LogUtils;

public class SocketChatActivity extends BaseActivity
		implements SocketChatFragment.SocketListener {

	private SocketChatFragment chatFragment;
	private IMService imService = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		mContext = this;

		Intent intent = new Intent(this, IMService.class);
		intent.putExtra("role", getIntent().getStringExtra("role"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		// A height above 1280 px or a width above 720 px is replaced by two thirds of it. For
		// example, 1920x1080 becomes 1280x720, while 1280x720 passes through unchanged.
		if (dm.heightPixels > 1280) {
			screenHeight = dm.heightPixels * 2 / 3;
		}
		if (dm.widthPixels > 720) {
			screenWidth = dm.widthPixels * 2 / 3;
		}
		intent.putExtra("screenHeight", screenHeight);
		intent.putExtra("screenWidth", screenWidth);
		bindService(intent, imConnection, BIND_AUTO_CREATE);

        chatFragment = new SocketChatFragment();
		chatFragment.setArguments(getIntent().getExtras());
		// The activity is the fragment's listener, so messages the fragment sends arrive in
		// sendMessage below.
		chatFragment.setSocketListener(this);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	private ServiceConnection imConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			LogUtils.e(TAG, "onServiceConnected = " + className);
			// The service hands out a local binder, so it can be cast directly
			IMService.MyBinder binder = (IMService.MyBinder)service;
			imService = binder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
                LogUtils.e(TAG, "onServiceDisconnected = " + ProjectionApplication.getGson().toJson(className));
			imService = null;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(imConnection);
	}

	@Override
	public void onBackPressed() {
		// Back presses go to the fragment instead of finishing the activity directly.
		chatFragment.onBackPressed();
	}

	@Override
	public void sendMessage(EMMessage message) {
		if (imService == null) {
			LogUtils.e(TAG, "sendMessage: IMService is not bound");
			return;
		}
		// The recipient passed to the service is the message's own getTo() value.
		imService.sendMessage(message, message.getTo());
	}
}
