/*
 * Wraps a SocketRescueMessageDao bound to one conversation id and exposes load, count, clear,
 * delete-by-time and replace operations on its stored messages. Every read goes to the DAO.
 * messageList only holds the result of the latest full load.
 */
package cn.melsavan.icfw.service;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

import java.util.List;

import utils.LogUtils;

/**
 *
 * 消息管理类
 *
 */
public class SocketConversation {

	SocketRescueMessageDao rescueMessageDao;
	List<EMMessage> messageList;
	public static final String TAG = "SocketConversation";

    public SocketConversation(Context context, String conversationId) {
    	rescueMessageDao = new SocketRescueMessageDao(context, conversationId);
        // Loads all messages once at construction. getAllMessages reloads them on every call.
        messageList = rescueMessageDao.getAllMessage();
    }

	public List<EMMessage> getAllMessages(){
		messageList = rescueMessageDao.getAllMessage();
		return messageList;
	}
	public int getAllMsgCount(){
		return  rescueMessageDao.getAllCount();
	}

	// paging arguments are ignored; all stored messages are returned
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count){
		List<EMMessage> alMessages = getAllMessages();
		return alMessages;
	}
	
	/***
	 * 删除当前会话的所有message
	 */
	public void clearAllMessages() {
		rescueMessageDao.clearDB();
	}

	/***
	 * 删除指定的 message
	 * @param msgTime
	 */
	public synchronized void removeMessage(long msgTime){
		LogUtils.e(TAG, "removeMessage msgTime = " + msgTime);
		rescueMessageDao.deleteMessage(msgTime);
	}
    
    /***
     * 替换一条记录
     * @param msg
     * @return
     */
    public synchronized long replaceMessage(EMMessage msg) {
    	// Returns the DAO's status value unchanged.
    	long status = rescueMessageDao.replaceMessage(msg);
    	return status;
    }

}
