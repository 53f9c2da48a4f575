// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMMessageListener: told of messages added to the local store.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
