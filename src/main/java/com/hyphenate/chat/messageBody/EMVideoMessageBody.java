package com.hyphenate.chat.messageBody;

/**
 * The video message body
 * 
 */
public class EMVideoMessageBody extends EMFileMessageBody {
	private String thumbnailRemotePath;
	private String thumbnaillocalPath;
	private long duration;
    
    /**
     * 
     * @param localUrl   The local URL
     * @param thumbnailPath   The thumbnail local URL
     * @param fileLength  The video file size
     * @param videoFileLength The video duration
     */
     public EMVideoMessageBody(String localUrl, String thumbnailPath, long fileLength, long videoFileLength){
         // thumbnailPath is stored as the local thumbnail path that getThumbnaillocalPath returns.
         this(localUrl);
         setThumbnaillocalPath(thumbnailPath);
         setFileLength(fileLength);
         // videoFileLength is stored as the duration that getDuration returns; the file size goes
         // through setFileLength.
         setVideoFileLength(videoFileLength);
     }
     
    /**
     * constructor by file path
     * @param localUrl
     */
	public EMVideoMessageBody(String localUrl) {
		super(localUrl);
	}

	/**
	 * Get the thumbnail remote URL
	 * @return The thumbnail remote URL
	 */
	public String getThumbnailRemotePath() {
		return thumbnailRemotePath;
	}

	/**
	 * Set up the thumbnail remote URL
	 * @param thumbnailRemotePath  The thumbnail remote URL
	 */
	public void setThumbnailUrl(String thumbnailRemotePath) {
		// Fills thumbnailRemotePath, the value that getThumbnailRemotePath returns.
		this.thumbnailRemotePath = thumbnailRemotePath;
	}

	/**
	 * Get the local thumbnail URL
	 * @return The thumbnail local URL
	 */
	public String getThumbnaillocalPath() {
		return thumbnaillocalPath;
	}

	/**
	 * Set up the local thumbnail URL
	 * @param thumbnaillocalPath The thumbnail local URL
	 */
	public void setThumbnaillocalPath(String thumbnaillocalPath) {
		this.thumbnaillocalPath = thumbnaillocalPath;
	}
	
	/**
	 * Get the video duration
	 * @return The video duration
	 */
	public long getDuration() {
	    return duration;
	}
	
	/**
	 * Set up the video duration
	 * @param duration The video duration
	 */
	public void setVideoFileLength(long duration) {
		// Writes duration despite the name; getDuration reads it back.
		this.duration = duration;
	}

}
