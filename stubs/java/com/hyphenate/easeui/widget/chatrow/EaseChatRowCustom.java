// Stand-in for EaseUI's com.hyphenate.easeui.widget.chatrow.EaseChatRowCustom: a row for a custom text message, showing its text.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMMessage;

public class EaseChatRowCustom extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowCustom(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        com.hyphenate.chat.messageBody.EMTextMessageBody body = (com.hyphenate.chat.messageBody.EMTextMessageBody) message.getBody();
        contentView.setText(body == null ? "" : body.getMessage());
        showSendStatus();
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
