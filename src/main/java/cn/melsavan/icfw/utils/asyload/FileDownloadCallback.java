/*
 * Receives a downloaded file, or null, together with its source URL.
 */
package cn.melsavan.icfw.utils.asyload;

import java.io.File;

public interface FileDownloadCallback {
	public void update(File file, String url);
}
