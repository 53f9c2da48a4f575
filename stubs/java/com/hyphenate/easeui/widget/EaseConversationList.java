// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseConversationList: a plain ListView of conversations
// (name, last message, time, unread count) from the local chat store.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    protected Context context;
    protected List<EMConversation> conversations = new ArrayList<>();
    protected ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init(List<EMConversation> conversationList) {
        conversations.clear();
        conversations.addAll(conversationList);
        adapter = new ConversationAdapter(context, conversations);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected class ConversationAdapter extends ArrayAdapter<EMConversation> {
        ConversationAdapter(Context context, List<EMConversation> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            }
            EMConversation conversation = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            EaseUserUtils.setUserNick(conversation.conversationId(), conversation.isGroup() ? 2 : 1, name);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                // A non-text message shows only its type in brackets in this stub, while EaseUI
                // shows a localized digest for each message type.
                String text = last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]";
                message.setText(EaseSmileUtils.getSmiledText(getContext(), text), TextView.BufferType.SPANNABLE);
                // The time uses a fixed pattern here, while EaseUI formats it with its own
                // relative timestamp helper.
                time.setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            } else {
                message.setText("");
                time.setText("");
            }
            return convertView;
        }
    }
}
