package com.hyphenate.chat.messageBody;

/**
 * The message body class, the base class for 
 * {@link EMTextMessageBody}, {@link EMFileMessageBody},{@link EMImageMessageBody},{@link EMVideoMessageBody} and {@link EMVoiceMessageBody}.
 *
 */
public abstract class EMMessageBody {
}
