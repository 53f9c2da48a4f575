/*
 * Holds the download queue and the URL-to-file cache as static shared state; FileDownloadThread
 * adopts both lists when its instance is built.
 */
package cn.melsavan.icfw.utils.asyload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FileManager {
	public static String TAG = "FileManager";
	public static final boolean D = true;

	public static List<FileDownloadItem> queue = new ArrayList<FileDownloadItem>();
	public static WeakHashMap<String, File> cache = new WeakHashMap<String, File>();

}
