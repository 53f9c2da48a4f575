package com.hyphenate.chat.messageBody;

/**
 * The text message body
 *
 */
public class EMTextMessageBody extends EMMessageBody {
	/**
	 * There is no setter, so outside this package the text is fixed once constructed.
	 */
	String messageText;

	/**
	 * Constructor with the text content
	 * @param	message	The text content
	 */
	public EMTextMessageBody(String message) {
		this.messageText = message;
	}

	/**
	 * The text content<br>
	 * @return	The text content
	 */
	public String getMessage() {
		return messageText;
	}
}
