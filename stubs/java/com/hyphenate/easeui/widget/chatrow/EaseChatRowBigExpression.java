// Stand-in for EaseUI's com.hyphenate.easeui.widget.chatrow.EaseChatRowBigExpression: a big-expression row showing the expression's image, found by its identity code through the app's EaseEmojiconInfoProvider.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMMessage;

public class EaseChatRowBigExpression extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
        String id = message.getStringAttribute(com.hyphenate.easeui.EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, null);
        com.hyphenate.easeui.EaseUI.EaseEmojiconInfoProvider provider = com.hyphenate.easeui.EaseUI.getInstance().getEmojiconInfoProvider();
        com.hyphenate.easeui.domain.EaseEmojicon emojicon = provider == null || id == null ? null : provider.getEmojiconInfo(id);
        // Shows the expression's name as text with its big icon resource above it, or the raw id
        // when no info is found, unlike EaseUI's row, which loads the big image into an image
        // view.
        contentView.setText(emojicon == null ? (id == null ? "" : id) : (emojicon.getName() == null ? "" : emojicon.getName()));
        contentView.setCompoundDrawablesWithIntrinsicBounds(0, emojicon == null ? 0 : emojicon.getBigIcon(), 0, 0);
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
