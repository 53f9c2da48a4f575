package com.hyphenate.chat.messageBody;

import java.io.File;

/**
 * The voice message body
 *
 */
public class EMVoiceMessageBody extends EMFileMessageBody {
	private long duration;

	/**
	 * A constructor.
	 * @param	voice  The voice file path
	 * @param	duration	The voice duration
	 */
	public EMVoiceMessageBody(File voice, long duration) {
		// Delegates to the String constructor with the absolute path, then sets the duration; a
		// null file throws NullPointerException.
		this(voice.getAbsolutePath());
		this.duration = duration;
	}
	
	/**
	 * The duration stays 0 until setDuration is called.
	 */
	public EMVoiceMessageBody(String localUrl) {
		super(localUrl);
	}

	/**
	 * Voice duration
	 * @return	The voice duration
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * Set up the voice duration
	 * @param	duration	Voice duration
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}
}
