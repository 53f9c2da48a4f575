/*
 * Runs a single background worker that downloads files to external storage and remembers their
 * locations by URL. Callers use downloadWithCache, which returns an already known file at once or
 * queues the item and wakes the worker. The worker takes items in order and saves each through
 * FileUtil. It records successes in the cache it shares with FileManager. Items that carry a
 * callback are posted to a Handler, which looks the file up again and calls back on the looper
 * thread that built the instance.
 */
package cn.melsavan.icfw.utils.asyload;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

public class FileDownloadThread extends Thread {
	public static String TAG = "FileDownloadThread";
	public static final boolean D = true;

	public List<FileDownloadItem> queue;
	public static WeakHashMap<String, File> cache;

	Context mContext = null;
	private static FileDownloadThread fileDownloadThread;

	private FileDownloadThread(Context context) {
		mContext = context;
		queue = FileManager.queue;
		cache = FileManager.cache;
	}

	/**
	 * The first call fixes the context and the thread whose looper the handler uses; later calls
	 * ignore their argument and return the same running worker.
	 */
	public static FileDownloadThread getInstance(Context context) {
		if (fileDownloadThread == null) {
			fileDownloadThread = new FileDownloadThread(context);
			fileDownloadThread.start();
		}
		return fileDownloadThread;
	}

	public boolean isDownload(String url) {
		synchronized (cache) {
			return cache.containsKey(url);
		}
	}

	public File downloadWithCache(FileDownloadItem item) {
		synchronized (cache) {
			if (cache.containsKey(item.fileUrl)) {
				File file = cache.get(item.fileUrl);
				return file;
			}
		}

		addDownloadItem(item);
		return null;
	}

	/**
	 * Locks the worker itself so that adding and notify pair with the locked take and wait in run.
	 */
	private synchronized void addDownloadItem(FileDownloadItem item) {
		queue.add(item);
		notify();
	}

	@Override
	public void run() {
		while (true) {
			FileDownloadItem item = null;
			// Only the take is locked; the download runs outside the lock so callers can keep
			// queueing.
			synchronized (this) {
				if (queue.size() > 0) {
					item = queue.remove(0);
				}
			}
			if (item != null) {
				File file = downloadImage(item.fileUrl, item.dirPath);
				// A failed download stores nothing, so a later downloadWithCache queues the item
				// again.
				if (file != null) {
					synchronized (cache) {
						cache.put(item.fileUrl, file);
					}
				}

				if (item.callback != null) {
					Message msg = handler.obtainMessage();
					msg.obj = item;
					handler.sendMessage(msg);
				}
			} else {
				try {
					synchronized (this) {
						// Re-checking the size under the lock keeps an item added since the take
						// above from being missed before waiting.
						if (queue.size() == 0) {
							wait();
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Handler() binds to the looper of the thread that constructs this object. The callback
	 * receives null when the download failed, because nothing was cached.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			FileDownloadItem item = (FileDownloadItem) msg.obj;
			Object file;
			synchronized (cache) {
				file = cache.get(item.fileUrl);
			}
			item.callback.update((File) file, item.fileUrl);
		}
	};

	private File downloadImage(String imgUrl, String dirPath) {
		String name = FileUtil.subStringAsName(imgUrl);
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return null;
		}
		File file = new File(Environment.getExternalStorageDirectory()
				+ dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The name starts with "/", so plain concatenation yields dir/name; an existing file is
		// reused without downloading.
		String path = file + name;

		File saveFile = new File(path);
		if (saveFile.exists()) {
			return saveFile;
		} else {
			if (FileUtil.writ2SD(imgUrl, dirPath)) {
				return new File(path);
			}
		}
		return null;
	}

}
