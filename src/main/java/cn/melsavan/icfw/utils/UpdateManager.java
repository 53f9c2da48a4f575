/*
 * Checks a server for a newer app version and, if the user agrees, downloads and installs it. init
 * starts a background thread that fetches a version XML and copies its name, url, description and
 * manner values into the application's shared version info. It then posts GETVERSION_FINISH, so
 * checkUpdate runs on the handler's thread, compares version names and shows the matching dialog.
 * Accepting the update opens a progress dialog and starts a second thread that streams the APK to
 * external storage. That thread posts progress, finish or error messages, and on finish the
 * handler launches the installer. The threads and the UI share progress, cancelUpdate, mApkUrl and
 * mSavePath, and the dialog methods cast mContext to Activity, so the context must be one.
 */
package cn.melsavan.icfw.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

import utils.LogUtils;

/**
 * 更新管理
 * 
 */
public class UpdateManager {
	/** 手动 */
	public static final int Manual_type = 0;
	/** 自动 */
	public static final int Auto_type = 1;

	/* 下载中 */
	private final int DOWNLOAD = 1;
	/* 下载结束 */
	private final int DOWNLOAD_FINISH = 2;
	/* 获取版本结束 */
	private final int GETVERSION_FINISH = 3;
	/* 下载失败 */
	private final int DOWNLOAD_ERROR = 4;

	/**
	 * Message code posted when external storage is not mounted, so nothing can be written.
	 */
	private final int WIRTE_SD_FAILE = 5;

	/* 保存解析的XML信息 */
	private ProjectionApplication mApp;
	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	private int progress;
	/* 是否取消更新 */
	private boolean cancelUpdate = false;

	private Context mContext;
	/* 更新进度条 */
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	private Timer mTimer;

	/**
	 * Kept in a field so each new prompt can dismiss the one before it.
	 */
	CommonTextAlertDialog textAlertDialog;
	TextView alertCancel;
	private Button cancelBtn;

	/**
	 * Defaults to 1, the Auto_type value; it is read both by checkUpdate and by the version
	 * thread's failure path.
	 */
	private int type = 1;

	/**
	 * save the name of the new apk
	 * 
	 */
	private final String filename = "dzhy.apk";
	/**
	 * Field initializers run before the constructor body, so the constructor overwrites this
	 * value, and a url tag in the version XML overwrites it again.
	 */
	private String mApkUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + "/upload/app/vhome/acfw.apk";
	private String mVerUrl = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getDownloadUrl() + "/upload/app/vhome/version.xml";

	private String description = "";

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 设置进度条位置
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			case GETVERSION_FINISH:
				// Runs only after the version thread has finished parsing into the shared version
				// info.
				checkUpdate();
				break;
			case DOWNLOAD_ERROR:
				Toast.makeText(mContext, "下载新版本失败", Toast.LENGTH_LONG).show();
				break;
			case WIRTE_SD_FAILE:
				// SD写入出错
				Toast.makeText(mContext, "SD卡无法写入", Toast.LENGTH_LONG).show();
				break;
			}
		};
	};

	public UpdateManager(Context context) {
		mContext = context;
		mApp = ProjectionApplication.getInstance();

		// Seeds the URL and description from whatever version info the application already holds.
		mApkUrl=mApp.getVerInfo().getURL();
		description = mApp.getVerInfo().getDescription();
	}

	// 检查更新
	private boolean checkUpdate() {
		boolean flag = false;
		String v = getVersionName(mContext);
		String sv = mApp.getVerInfo().getVersion();
		LogUtils.e("更新", "本地版本=" + v);
		LogUtils.e("更新", "服务版本=" + sv);
		if (compareVersion(v,sv)) {
			flag = true;

			// Automatic checks respect an earlier "later" choice. 259200000 ms is 3 × 24 × 3600 ×
			// 1000, which is three days. If the user ignored the update two days ago, no dialog
			// appears, but setNeedUpdate(true) is still recorded.
			if (type == 1) {
				boolean isIgnore = mApp.getDataPreferences().isIgnoreUpdate();
				long lastIgnoreTime = mApp.getDataPreferences().getLastIgnoreTime();
				long currentTime = System.currentTimeMillis();
				if (!isIgnore) {
					showNoticeDialog(mApp.getVerInfo().isForce());
				} else {

					// 忽略超过三天后再次提示
					if (currentTime - lastIgnoreTime > 259200000) {
						showNoticeDialog(mApp.getVerInfo().isForce());
					}
				}
			} else {
				showNoticeDialog(mApp.getVerInfo().isForce());
			}
		} else {
			// Only a manual check tells the user they already have the latest version.
			if (type == 0) {
				this.showLastVersionDialog();
			}
		}

		mApp.setNeedUpdate(flag);
		return flag;
	}

	private boolean compareVersion(String version1,String version2){
		try{
			//去掉两个字符串中可能有的前缀和后缀
			version1 = version1.replaceAll("v", "").replaceAll("V", "");
			version2 = version2.replaceAll("v","").replaceAll("V","");
			//按"."分割字符串
			String[] v1=version1.split("\\.");
			String[] v2=version2.split("\\.");
			if(v1.length >= 3 && v2.length >= 3
					&&  Integer.parseInt(v1[v1.length -3])<=Integer.parseInt(v2[v2.length - 3])){
				if(Integer.parseInt(v1[v1.length -3])<Integer.parseInt(v2[v2.length - 3])){
					return true;
				}else{
					//v1[v1.length -3]==v2[v2.length - 3]情况下
					if(Integer.parseInt(v1[v1.length -2])<=Integer.parseInt(v2[v2.length - 2])){
						if(Integer.parseInt(v1[v1.length -2])<Integer.parseInt(v2[v2.length - 2])){
							return true;
						}else{
							//说明v1[v1.length -2]==v2[v2.length - 2]情况下
							if(Integer.parseInt(v1[v1.length -1])<Integer.parseInt(v2[v2.length - 1])){
								return true;
							}
						}
					}
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Does the same comparison as checkUpdate but shows no dialog, and still records the result on
	 * the application.
	 */
	public boolean isNeedUpdate() {
		boolean isNeed = false;
		String v = getVersionName(mContext);
		String sv = mApp.getVerInfo().getVersion();
		if(compareVersion(v,sv))
			isNeed=true;
		mApp.setNeedUpdate(isNeed);
		return isNeed;
	}

	/**
	 * Starts the only path that loads version info; dialogs appear later and asynchronously
	 * through the handler.
	 */
	public void init() {
		new downloadVersionThread().start();
	}

	/**
	 * If the package is not found, it returns "" and posts DOWNLOAD_ERROR. "" splits into a single
	 * part, so compareVersion then returns false.
	 */
	private String getVersionName(Context context){
		String versionName = "";
		// 获取packagemanager的实例
		try {
			// 读取当前应用包的版本名
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 弹出更新提示对话框
	 */
	public void showNoticeDialog(boolean isForce) {
		if (((Activity) mContext).isFinishing()) {
			return;
		}

		if (textAlertDialog != null) {
			textAlertDialog.dismiss();
		}
		// A forced update builds the dialog with false and adds no "later" button, so updating is
		// the only choice offered.
		if (isForce) {
			textAlertDialog = new CommonTextAlertDialog(mContext, false);
			textAlertDialog.setTitle(R.string.soft_update_title);
			textAlertDialog.setMessage(mContext.getString(R.string.soft_update_info) + mApp.getVerInfo().getVersionName());
			textAlertDialog.setSubTitle(mApp.getVerInfo().getDescription());
		} else {
			textAlertDialog = new CommonTextAlertDialog(mContext);
			textAlertDialog.setTitle(R.string.soft_update_title);
			String s = mContext.getString(R.string.soft_update_info);
			textAlertDialog.setMessage(s + mApp.getVerInfo().getVersionName());
			textAlertDialog.setSubTitle(mApp.getVerInfo().getDescription());
			textAlertDialog.setNegativeButton(mContext.getString(R.string.soft_update_later), v -> {
				// Stores the ignore flag and its timestamp, which checkUpdate reads to hold back
				// prompts for three days.
				textAlertDialog.dismiss();
				mApp.getDataPreferences().setIsIgnoreUpdate(true);
				mApp.getDataPreferences().setLastIgnoreTime(System.currentTimeMillis());
			});
		}
		textAlertDialog.setPositiveButton(mContext.getString(R.string.soft_update_updatebtn), v -> {
			textAlertDialog.dismiss();
			// 显示下载对话框
			showDownloadDialog(isForce);

			// Clears the ignore state so the next automatic check prompts again right away.
			mApp.getDataPreferences().setIsIgnoreUpdate(false);
			mApp.getDataPreferences().setLastIgnoreTime(0);
		});
	}

	/**
	 * 弹出已经是新版本对话框
	 */
	public void showLastVersionDialog() {
		if (((Activity) mContext).isFinishing()) {
			return;
		}

		if (textAlertDialog != null) {
			textAlertDialog.dismiss();
		}
		textAlertDialog = new CommonTextAlertDialog(mContext);
		textAlertDialog.setTitle(R.string.soft_update_title);
		textAlertDialog.setMessage(R.string.soft_update_no);
		textAlertDialog.setNegativeButton(null, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				textAlertDialog.dismiss();

			}

		});
	}

	/**
	 * 显示软件下载对话框
	 */
	public void showDownloadDialog(boolean isForce) {
		// Returns early on a finishing Activity so no dialog is attached to a window that is going
		// away.
		if (((Activity) mContext).isFinishing()) {
			return;
		}

		// 构造软件下载对话框

		// 给下载对话框增加进度条
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);

		// 构造softupdate_progress.xml布局
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);

		// 取消更新
		alertCancel = (TextView) v.findViewById(R.id.alert_cancel);
		if (isForce) {
			// When the update is forced, the cancel control is hidden, and with the dialog not
			// cancelable the download cannot be stopped.
			alertCancel.setVisibility(View.GONE);
		} else {
			alertCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 设置取消状态
					cancelUpdate = true;
					// The download loop checks this flag after each chunk, so it stops after at
					// most one more write. No finish message is sent, so install is not triggered,
					// and the partly written file stays in place.
					mDownloadDialog.dismiss();
				}
			});
		}

		// The dialog is created and shown before the download thread starts, because that thread
		// dismisses it when it ends.
		mDownloadDialog = builder.create();
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.setCanceledOnTouchOutside(false);
		mDownloadDialog.show();

		// 下载文件

		downloadApk();
	}

	/**
	 * 下载apk文件
	 */
	private void downloadApk() {
		// 启动新线程下载软件
		new downloadApkThread().start();
	}

	/**
	 * 下载文件线程
	 * 
	 * 
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					// Set here and read later by installApk, so installing relies on this thread
					// having run first.
					mSavePath = sdpath + "download";
					URL url = new URL(mApkUrl);
					// 创建链接
					conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					is = conn.getInputStream();

					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdirs();
					}

					File apkFile = new File(mSavePath, filename);
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// read returns -1 at end of stream. Progress is computed from count over
						// the reported length, so 512000 of 1024000 bytes gives 50.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);

						// A DOWNLOAD progress message is posted before this check, so the finish
						// message always follows a final progress update.
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					// The streams are closed explicitly here and again through closeQuietly in the
					// finally block.
					fos.close();
					is.close();
				} else {
					mHandler.sendEmptyMessage(WIRTE_SD_FAILE);
				}
			} catch (Exception e) {
				// Any network or file error ends the download with an error toast and no install.
				mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				e.printStackTrace();
			} finally {
				FileUtil.closeQuietly(fos);
				FileUtil.closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			// 取消下载对话框显示

			mDownloadDialog.dismiss();

		}
	};

	/**
	 * 从服务器下载版本
	 * 
	 * 
	 */
	private class downloadVersionThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;

			try {
				// Resets the flag so a cancel from an earlier download cannot stop the next one.
				cancelUpdate = false;
				LogUtils.d("Version", mVerUrl);
				URL url = new URL(mVerUrl);
				// 创建链接
				conn = (HttpURLConnection) url.openConnection();
				// Only the connect step is limited, to 5 seconds.
				conn.setConnectTimeout(5000);

				is = conn.getInputStream();

				XmlPullParser xmlParser = Xml.newPullParser();
				xmlParser.setInput(is, "utf-8");

				int evtType = xmlParser.getEventType();
				while (evtType != XmlPullParser.END_DOCUMENT) {

					if (evtType == XmlPullParser.START_TAG) {
						LogUtils.d("Version", "Common name=" + xmlParser.getName());
						for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
							LogUtils.d("Version", "Common name=" + xmlParser.getAttributeName(i));
						}
						// The name text, stripped of all whitespace, becomes both the compared
						// version and the displayed version name.
						if ("name".equals(xmlParser.getName())) {
							String tv = xmlParser.nextText();

							tv = replaceBlank(tv);

							mApp.getVerInfo().setVersion(tv);
							mApp.getVerInfo().setVersionName(tv);

						} else if ("url".equals(xmlParser.getName())) {
							mApkUrl = xmlParser.nextText();

							mApp.getVerInfo().setURL(mApkUrl);

						} else if ("description".equals(xmlParser.getName())) {

							description = xmlParser.nextText();

							mApp.getVerInfo().setDescription(description);

						} else if ("manner".equals(xmlParser.getName())) {

							String tt = xmlParser.nextText();

							// Only the exact text "force" makes the update forced; any other value
							// makes it optional.
							if (tt != null && tt.equals("force")) {
								mApp.getVerInfo().setForce(true);
							} else {
								mApp.getVerInfo().setForce(false);
							}

						}

					}

					evtType = xmlParser.next();

				}
				// Posted only after the whole document has been parsed, so checkUpdate sees every
				// field.
				mHandler.sendEmptyMessage(GETVERSION_FINISH);

				LogUtils.e("升级", ProjectionApplication.getGson().toJson(mApp.getVerInfo()));

			} catch (Exception e) {
				// Clearing the version makes later comparisons return false. The error toast is
				// shown only for manual checks, so automatic checks fail silently.
				mApp.getVerInfo().setVersion("");
				e.printStackTrace();
				if (type == Manual_type) {
					mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
				}
			} finally {
				FileUtil.closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	};

	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// Uses the path set by the download thread and returns silently if no file was written
		// there.
		File apkfile = new File(mSavePath, filename);
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a non-Activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}

	/**
	 * Call this before init, because both the handler and the version thread read type.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void dismiss() {
		if (mDownloadDialog != null)
			mDownloadDialog.dismiss();
		if (textAlertDialog != null)
			textAlertDialog.dismiss();

		if (mTimer != null)
			mTimer.cancel();
	}

	/**
	 * The pattern removes all whitespace, so " 1.2.3\n" becomes "1.2.3", and null becomes "".
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
}
