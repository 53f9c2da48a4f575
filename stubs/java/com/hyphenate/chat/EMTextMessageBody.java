// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMTextMessageBody, built on the app's own
// com.hyphenate.chat.messageBody.EMTextMessageBody so that both names hold the same text body.
package com.hyphenate.chat;

public class EMTextMessageBody extends com.hyphenate.chat.messageBody.EMTextMessageBody {
    public EMTextMessageBody(String message) {
        super(message);
    }
}
