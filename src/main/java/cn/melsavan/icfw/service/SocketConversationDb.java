/*
 * Same DAO wrapper as SocketConversation for one conversation id, with writes done through
 * addMessage. addMessage calls the DAO's replace operation and discards its status.
 * loadMoreMsgFromDB ignores its paging arguments and returns the full stored list.
 */
package cn.melsavan.icfw.service;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

/**
 *
 * 消息管理类
 *
 */
public class SocketConversationDb {
	SocketRescueMessageDao rescueMessageDao;
	List<EMMessage> messageList;
	public static final String TAG = "SocketConversation";

    public SocketConversationDb(Context context, String conversationId) {
    	rescueMessageDao = new SocketRescueMessageDao(context, conversationId);
        messageList = rescueMessageDao.getAllMessage();
    }

	public List<EMMessage> getAllMessages(){
		messageList = rescueMessageDao.getAllMessage();
		return messageList;
	}
	public int getAllMsgCount(){
		return  rescueMessageDao.getAllCount();
	}


	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count){
		List<EMMessage> results = new ArrayList<>();
		// The empty ArrayList created above is replaced by the DAO's full result.
		results = getAllMessages();
		return results;
	}

	public void clearAllMessages() {
		rescueMessageDao.clearDB();
	}

	public synchronized void removeMessage(long msgTime){
		LogUtils.e(TAG, "removeMessage msgTime = " + msgTime);
		rescueMessageDao.deleteMessage(msgTime);
	}

    public synchronized void addMessage(EMMessage msg) {
        // Delegates to the DAO's replace call, and its returned status is dropped.
        rescueMessageDao.replaceMessage(msg);
    }
    

}
