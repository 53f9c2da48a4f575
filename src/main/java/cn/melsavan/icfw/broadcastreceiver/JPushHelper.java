package cn.melsavan.icfw.broadcastreceiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import utils.LogUtils;

/**
 * Singleton wrapper around the JPush SDK. init is static and does not depend on getInstance, so
 * the two can be called in either order.
 */
public class JPushHelper {
	/**
	 * Set only by init. setAlias and setAliasNull pass it to the SDK, so init must run before
	 * either of them.
	 */
	static Context appContext;
	protected static final String TAG = "ImHelpController";

	private static JPushHelper instance;

	public static synchronized JPushHelper getInstance() {
		if (instance == null) {
			instance = new JPushHelper();
		}
		return instance;
	}

	/**
	 * Initializes the JPush SDK and keeps the application context.
	 */

	public synchronized static void init(Context context) {
		appContext = context;
		JPushInterface.setDebugMode(false); 	// 关闭调试
		JPushInterface.init(appContext);     		// 初始化 JPush
		
		// Keeps at most the 5 most recent JPush notifications in the notification bar.
		JPushInterface.setLatestNotificationNumber(appContext, 5); 
	}


	public void setAlias(String userId){

		JPushInterface.setAlias(appContext, userId, new TagAliasCallback() {

			@Override
			public void gotResult(int statusCode, String alias, Set<String> tags) {
				String  logs = null ;
				switch (statusCode) {
					case 0:
						logs = "Set tag and alias success";
						LogUtils.i("JPushInterface", logs);
						break;

					case 6002:
						// Each 6002 result calls setAlias again right away with the alias the
						// callback returned. Retries continue until some other code comes back.
						setAlias(alias);
						logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
						LogUtils.e("JPushInterface", logs);
						break;

					default:
						logs = "Failed with errorCode = " + statusCode;
						LogUtils.e("JPushInterface", logs);
				}

				LogUtils.e("JPushInterface",
						"[code = " + statusCode + "][alias ="+ alias+"][ log ="+ logs+"]");
			}
		});

	}
	public void setAliasNull(){
		// Sends an empty string as the alias, with the same retry-on-6002 handling as setAlias.
		final String  userId  ="";
		JPushInterface.setAlias(appContext, userId, new TagAliasCallback() {

			@Override
			public void gotResult(int statusCode, String alias, Set<String> tags) {
				String  logs = null ;
				switch (statusCode) {
					case 0:
						logs = "Set tag and alias success";
						LogUtils.i("JPushInterface", logs);
						break;

					case 6002:
						logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
						LogUtils.e("JPushInterface", logs);
						setAliasNull();
						break;

					default:
						logs = "Failed with errorCode = " + statusCode;
						LogUtils.e("JPushInterface", logs);
				}

				LogUtils.e("JPushInterface",
						"[code = " + statusCode + "][alias ="+ alias+"][ log ="+ logs+"]");
			}
		});

	}
}
