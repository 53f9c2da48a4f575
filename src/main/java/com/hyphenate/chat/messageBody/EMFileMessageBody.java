package com.hyphenate.chat.messageBody;

/**
 * The file message body, the base class for <em>image</em>, <em>voice</em> and <em>video</em> attachments sending.
 *
 */
public class EMFileMessageBody extends EMMessageBody {
	/**
	 * Download state of the attachment, as set through setDownloadStatus.
	 */
	public enum EMDownloadStatus {
		DOWNLOADING,
		SUCCESSED,
		FAILED,
        PENDING
	};

	protected String displayName;
	protected String localUrl;
	protected String remoteUrl;
	protected long fileLength;
    /**
     * No initializer, so downloadStatus() returns null until setDownloadStatus is called.
     */
    EMDownloadStatus mdownloadStatus; 
	/**
	 * Constructor with the local URL.
	 * @param localUrl The local route.
	 */
	public EMFileMessageBody(String localUrl) {
		// Only the local path is set here; the name and remote URL stay null and the length stays
		// 0 until their setters run.
		setLocalUrl(localUrl);
	}
	
	

	/**
	 * Set up the file name.
	 * @param displayName   The file name
	 */
	public void setFileName(String displayName){
	        this.displayName = displayName;
	    }
	    /**
	     * Get the file name.
	     * @return The file name
	     */
    public String getFileName() {
            return displayName;
        }
	
	
	/**
	 * The download status of the file message.
	 * @return The file download status.
	 */
	public EMDownloadStatus downloadStatus() {
		return mdownloadStatus;
	}
	
	/**
     * set download status of the file message
     */
	void setDownloadStatus(EMDownloadStatus downloadStatus) {
	    mdownloadStatus = downloadStatus;
	}

	/**
	 * The route of the local URL.
	 * @return The local route.
	 */
	public String getLocalUrl() {
		return localUrl;
	}

	/**
	 * Set up the local URL.
	 * @param localUrl The local url.
	 */
	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	/**
	 * The remote URL of the message.
	 * @return The remote URL.
	 */
	public String getRemoteUrl() {
		return remoteUrl;
	}

	/**
	 * Set up the remote URL of the file.
	 * @param remoteUrl The remote URL.
	 */
	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	/**
	 * The length of the file.
	 * @return fileLength The length of the file.
	 */
	public long getFileLength() {
		return fileLength;
	}

	/**
	 * Set up the size of the file.
	 * @param fileLength The file size.
	 */
	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

}
