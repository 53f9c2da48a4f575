// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager: conversations and messages kept
// locally in memory. A sent message is stored in its conversation and succeeds while a user is logged in;
// without one it fails with USER_NOT_LOGIN. No message leaves this machine.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new Hashtable<>();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();

    EMChatManager() {
    }

    public EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /**
     * Does nothing in this stub, as conversations live only in memory; in the SDK it loads the
     * stored conversations from the local database.
     */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(username);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : new ArrayList<>(conversations.values())) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Runs synchronously: the status and the callback are settled on the caller's thread before
     * this returns, unlike the SDK, which sends in the background and calls back later.
     */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.GroupChat;
        getConversation(message.getTo(), type, true).appendMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMCallBack callBack = message.getMessageStatusCallback();
        if (client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.SUCCESS);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } else {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) {
                callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
        }
    }

    /**
     * Stores a received message in its conversation and tells the message listeners.
     */
    public void saveMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat;
        getConversation(message.getUserName(), type, true).appendMessage(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            List<EMMessageListener> listeners;
            synchronized (messageListeners) {
                listeners = new ArrayList<>(messageListeners);
            }
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        synchronized (messageListeners) {
            if (!messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        synchronized (messageListeners) {
            messageListeners.remove(listener);
        }
    }
}
