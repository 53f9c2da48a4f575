package com.hyphenate.chat.messageBody;

import java.io.File;

/**
 * The image message body
 */
public class EMImageMessageBody extends EMFileMessageBody {
	/**
	 * The thumbnail paths are kept apart from the inherited local and remote URLs of the full
	 * image.
	 */
	private String thumbnailRemotePath;
	private String thumbnailLocalPath;
	/**
	 * Defaults to false, so the original image is not sent unless this is set.
	 */
	private boolean sendOriginalImage;
	/**
	 * Width and height stay 0 until set; no range or unit is checked here.
	 */
	private int width;
	private int height;

	/**
	 * Constructor with the shared local URL.
	 * @param  localUrl  The shared local URL.
	 */
	public EMImageMessageBody(String localUrl) {
		super(localUrl);
	}
	
	/**
	 * to send a new picture
	 * @param file
	 */
	public EMImageMessageBody(File file){
	    // Stores the absolute path, so a relative File is resolved against the working directory;
	    // a null file throws NullPointerException.
	    super(file.getAbsolutePath());
	}

	/**
	 * If <em>true</em>, the original picture will be sent; otherwise, the original picture is not sent.
	 * @return True or false.	
	 */
	public boolean isSendOriginalImage() {
		return sendOriginalImage;
	}

	/**
	 * Set up to send the picture to the original status.
	 * @param sendOriginalImage
	 */
	public void setSendOriginalImage(boolean sendOriginalImage) {
		this.sendOriginalImage = sendOriginalImage;
	}

	/**
	 * Get the thumbnail remote URL
	 * @return  The thumbnail URL
	 */
	public String getThumbnailRemotePath() {
		return thumbnailRemotePath;
	}

	/**
	 * Set up the thumbnail remote URL.
	 * @param thumbnailRemotePath   The thumbnail URL
	 */
	public void setThumbnailRemotePath(String thumbnailRemotePath) {
		this.thumbnailRemotePath = thumbnailRemotePath;
	}

	/**
	 * Get the thumbnail local route
	 * @return  The thumbnail local route
	 */
	public String getThumbnailLocalPath() {
		return thumbnailLocalPath;
	}

	/**
	 * Set up the thumbnail local route
	 * @param thumbnailLocalPath    The thumbnail local route
	 */
	public void setThumbnailLocalPath(String thumbnailLocalPath) {
		this.thumbnailLocalPath = thumbnailLocalPath;
	}

	/**
	 *  Get the picture width
	 *  @return The width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 *  Set up the picture width
	 *  @param width    The picture width
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 *  Get the picture height
	 *  @return The picture height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 *  Set up the picture height
	 *  @param height The picture height
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
