/*
 * One queued download: source URL, directory under external storage, and optional callback.
 */
package cn.melsavan.icfw.utils.asyload;

public class FileDownloadItem {
	public String fileUrl;
	public String dirPath;
	public FileDownloadCallback callback;
	public String keyposition;
}
