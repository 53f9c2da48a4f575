/*
 * Downloads a URL into a directory on external storage and finds such files again. Each file is
 * named by the URL's last path segment. writ2SD and getBitmapFormSD build the same location, so a
 * file written by one is found by the other.
 */
package cn.melsavan.icfw.utils.asyload;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {
	static String TAG = "FileUtil";
	
	public static boolean writ2SD(String url, String dirPath) {
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream fos = null;
		File partial = null;
		try {
			String state = Environment.getExternalStorageState();
			if (!Environment.MEDIA_MOUNTED.equals(state)) {
				return false;
			}
			File file = new File(Environment.getExternalStorageDirectory()
					+ dirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(file,subStringAsName(url));
			if (!file.exists()) {
				// Before connecting, only a file created here counts as partial, so a failed
				// connection leaves an older file in place.
				partial = file.createNewFile() ? file : null;
			}
			URL downUrl = new URL(url);
			conn = (HttpURLConnection)downUrl.openConnection();
			conn.connect();
			in = conn.getInputStream();
			// From here the file is about to be overwritten, so any later failure deletes it.
			partial = file;
			fos = new FileOutputStream(file);
			// Copies the response in 1024-byte chunks until read returns -1 at end of stream.
			byte br[] = new byte[1024];
			int len = 0;
			while ((len = in.read(br)) != -1) {
				fos.write(br, 0, len);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			if (partial != null) {
				partial.delete();
			}
			return false;
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(fos != null){
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(conn != null){
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String subStringAsName(String url) {
		return url.substring(url.lastIndexOf("/"));
	}

	public static File getBitmapFormSD(String url, String dirPath) {
		String name = subStringAsName(url);

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			File file = new File(Environment.getExternalStorageDirectory()
					+ dirPath);
			// Returns null when storage is not mounted or the file is absent.
			String path = file + name;
			file = new File(path);
			if (file.exists()) {
				return file;
			}
		}

		return null;
	}

}
