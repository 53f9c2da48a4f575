/*
 * ListView adapter that shows a SocketConversation's stored messages as EaseUI chat rows. Every
 * refresh is posted to an internal Handler: what 0 reloads the whole list into an array and
 * notifies the view, 1 selects the last row, and 2 selects arg1. A reload posted before a
 * selection runs first. View types 0 to 15 cover built-in message kinds, and types from an
 * optional EaseCustomChatRowProvider are shifted above them. Rows are created on first use and
 * rebound through setUpView when recycled.
 */
package cn.melsavan.icfw.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowBigExpression;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCustom;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowLocation;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

import utils.LogUtils;

public class SocketMessageAdapter extends BaseAdapter implements EaseChatRow.IMessageAdapter {



    private static final String TAG = "SocketMessageAdapter";

    /**
     * The built-in types occupy 0 to 15, so the base view type count is 16.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    private static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;
    private static final int MESSAGE_TYPE_SENT_CUSTOM_TXT = 14;
    private static final int MESSAGE_TYPE_RECV_CUSTOM_TXT = 15;

    /**
     * Snapshot of the conversation taken at the last reload. It is null before the first reload,
     * which makes getCount return 0.
     */
    EMMessage[] messages = null;
    private Context context;
    private ListView listView;
    private SocketConversation conversation;

    public int itemTypeCount;

    private boolean showUserNick = false;
    private boolean showAvatar;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;

    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private EaseMessageListItemStyle itemStyle;

    private EaseCustomChatRowProvider customRowProvider;

    private String toChatUsername;


    /**
     *
     * @param context
     * @param toChatUsername emgroup id or chat username
     * @param chatType
     * @param listView
     * @param chatConversationDb
     */
    public SocketMessageAdapter(Context context, String toChatUsername, int chatType, ListView listView, SocketConversation chatConversationDb) {
        this.context = context;
        this.listView = listView;
        this.toChatUsername = toChatUsername;
        this.conversation = chatConversationDb;
    }

    public void refresh() {
        // A reload already pending is not queued again, so bursts of refresh calls collapse into
        // one reload.
        if(handler.hasMessages(0)){
        	return;
        }

        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
    }

   public void refreshSelectLast(){
    	// Pending reloads and selections are cancelled and reposted with the same 100 ms delay.
    	// The reload (0) is queued before the selection (1), so the jump lands on the refreshed
    	// list's last row.
    	handler.removeMessages(0);
    	handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }
    
    public void refreshSeekTo(int position){
        // The reload is queued ahead of the seek, so the position applies to the refreshed list.
        // Unlike refresh, this posts a reload even if one is pending.
        handler.sendMessage(handler.obtainMessage(0));
        Message msg = handler.obtainMessage(2);
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public EMMessage getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public int getViewTypeCount() {
        // The provider's count is added on top of the 16 built-in types. With
        // SocketChatRowProvider that gives 10 + 16 = 26, which covers its shifted values 16 to 24.
        if (customRowProvider != null && customRowProvider.getCustomChatRowTypeCount() > 0)
            return customRowProvider.getCustomChatRowTypeCount()+16;
        return 16;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (message == null) {
        	// The value -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so such views are left out of
        	// recycling.
        	return -1;
        }
        
        // Only positive provider types count as custom. A provider result of 0 falls through to
        // the built-in classification.
        if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
            // Adds 15 so custom values 1..9 become 16..24, above the built-in range. A sent voice
            // call (1) becomes 16.
            return customRowProvider.getCustomChatRowType(message) + 15;
        } else {
            if (message.getMessageType() == EMMessage.Type.TXT) {
                // 表情
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
        		    // Big expressions are tested before isCustom, in the same order as
        		    // createChatRow, so the view type and row class agree.
        		    return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EXPRESSION : MESSAGE_TYPE_SENT_EXPRESSION;
        	    }
        	
                try {
                    // A failed isCustom lookup lands in the catch, which gives the plain text
                    // type. This matches createChatRow's fallback to a text row.
                    if (message.getBooleanAttribute("isCustom")) {
                        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CUSTOM_TXT : MESSAGE_TYPE_SENT_CUSTOM_TXT;
                    } else {
        		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
        	        }
                } catch (Exception e) {
                    Log.e("createChatRow", "HyphenateException");
                    return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
                }

    	    } else {
    		    if (message.getMessageType() == EMMessage.Type.IMAGE) {
    		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
    		    }
    		    if (message.getMessageType() == EMMessage.Type.LOCATION) {
    		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;
    	    	}
    		    if (message.getMessageType() == EMMessage.Type.VOICE) {
    		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
    	    	}
    		    if (message.getMessageType() == EMMessage.Type.VIDEO) {
    		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
    		    }
    		    if (message.getMessageType() == EMMessage.Type.FILE) {
    		        return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
    		    }
                // Any other message type gets -1, the ignored view type.
                return -1;
    	    }

        	
        }

    }

    protected EaseChatRow createChatRow(Context context, EMMessage message, final int position) {
        EaseChatRow chatRow = null;
        // A non-null row from the custom provider takes precedence over the built-in switch below.
        if (customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null) {
            return customRowProvider.getCustomChatRow(message, position, this);
        } else {
        	switch (message.getMessageType()) {
                case VOICE:
                    LogUtils.e(TAG, "createChatRow VOICE");
                    chatRow = new EaseChatRowVoice(context, message, position, this);
                    break;
                case IMAGE:
                    LogUtils.e(TAG, "createChatRow IMAGE");
                    chatRow = new EaseChatRowImage(context, message, position, this);
                    break;
                case LOCATION:
                    chatRow = new EaseChatRowLocation(context, message, position, this);
                    break;
                case VIDEO:
                    LogUtils.e(TAG, "createChatRow VIDEO");
                    chatRow = new EaseChatRowVideo(context, message, position, this);
                    break;
                case TXT:
                    LogUtils.e(TAG, "createChatRow txt");
                    try {
                        //表情
                        if (message.getBooleanAttribute("em_is_big_expression", false)) {
                            chatRow = new EaseChatRowBigExpression(context, message, position, this);
                        }else if (message.getBooleanAttribute("isCustom")) {
                            chatRow = new EaseChatRowCustom(context, message, position, this);
                        }else{
                            chatRow = new EaseChatRowText(context, message, position, this);
                        }
                    }catch (Exception e){
                        chatRow = new EaseChatRowText(context, message, position, this);
                    }
                    break;
                case FILE:
                    chatRow = new EaseChatRowFile(context, message, position, this);
                    break;
                // An unmatched message type leaves chatRow null.
                default:
                    break;
            }
        }

        return chatRow;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final EMMessage message = getItem(position);
        // A row is built only when there is no recycled view. A recycled view always has the same
        // view type, hence the same row class, so setUpView only rebinds it to this position's
        // message.
        if (convertView == null) {
            convertView = createChatRow(context, message, position);
        }
        ((EaseChatRow) convertView).setUpView(message, position, itemClickListener, itemStyle);
        return convertView;
    }

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * set your customize row provider
     *
     * @param rowProvider
     */
    public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
        customRowProvider = rowProvider;
    }

    /**
     * A Handler made with the no-argument constructor runs on the looper of the thread that builds
     * the adapter. notifyDataSetChanged and setSelection therefore run there.
     */
    Handler handler = new Handler() {
        private void refreshList() {
            List<EMMessage> messageStatics = conversation.getAllMessages();
            // Copying into an array gives getCount and getItem a fixed snapshot until the next
            // reload.
            messages = messageStatics.toArray(new EMMessage[messageStatics.size()]);
            
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    refreshList();
                    break;
                case 1:
                    // On an empty list no row is selected.
                    if (messages.length > 0) {
                        listView.setSelection(messages.length - 1);
                    }
                    break;
                case 2:
                    int position = message.arg1;
                    // The position from refreshSeekTo is passed to the ListView as given.
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isShowUserNick() {
        return showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    @Override
    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    @Override
    public Drawable getOtherBubbleBg() {
        return otherBuddleBg;
    }
}
