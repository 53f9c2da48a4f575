// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseChatMessageList: the list of one conversation's
// messages (a plain ListView of EaseChatRow views), read from the local chat store.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowBigExpression;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowLocation;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends RelativeLayout {
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /**
         * @return true when the click was handled
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view, EaseChatRow chatRow);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    protected ListView listView;
    protected EMConversation conversation;
    protected String toChatUsername;
    protected int chatType;
    protected MessageAdapter messageAdapter;
    protected EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        itemStyle.setShowUserNick(chatType != EaseConstant.CHATTYPE_SINGLE);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        messageAdapter = new MessageAdapter(customChatRowProvider);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.reload();
        }
    }

    public void refreshSelectLast() {
        refresh();
        if (messageAdapter != null && messageAdapter.getCount() > 0) {
            listView.setSelection(messageAdapter.getCount() - 1);
        }
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public ListView getListView() {
        return listView;
    }

    public EMMessage getItem(int position) {
        return messageAdapter.getItem(position);
    }

    public void setShowUserNick(boolean showUserNick) {
        itemStyle.setShowUserNick(showUserNick);
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        if (messageAdapter != null) {
            messageAdapter.itemClickListener = listener;
        }
    }

    protected class MessageAdapter extends BaseAdapter {
        private final EaseCustomChatRowProvider customRowProvider;
        private List<EMMessage> messages = new ArrayList<>();
        MessageListItemClickListener itemClickListener;

        MessageAdapter(EaseCustomChatRowProvider customRowProvider) {
            this.customRowProvider = customRowProvider;
        }

        void reload() {
            if (conversation == null) {
                conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            }
            messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new row on every call and ignores convertView, unlike EaseUI's message adapter,
         * which reports a view type for each message type and direction and reuses rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = null;
            if (customRowProvider != null) {
                row = customRowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = createChatRow(message, position);
            }
            row.setUpView(message, position, itemClickListener, itemStyle);
            return row;
        }

        private EaseChatRow createChatRow(EMMessage message, int position) {
            Context context = getContext();
            switch (message.getType()) {
                case IMAGE:
                    return new EaseChatRowImage(context, message, position, this);
                case VOICE:
                    return new EaseChatRowVoice(context, message, position, this);
                case VIDEO:
                    return new EaseChatRowVideo(context, message, position, this);
                case LOCATION:
                    return new EaseChatRowLocation(context, message, position, this);
                case FILE:
                    return new EaseChatRowFile(context, message, position, this);
                default:
                    if (message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) {
                        return new EaseChatRowBigExpression(context, message, position, this);
                    }
                    return new EaseChatRowText(context, message, position, this);
            }
        }
    }
}
