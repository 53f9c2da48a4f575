// Stand-in for EaseUI's com.hyphenate.easeui.widget.chatrow.EaseChatRowImage: an image message row showing the picture from its local file (or thumbnail).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMMessage;

public class EaseChatRowImage extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Uses the text-message layouts; EaseUI gives picture rows their own layout.
     */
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
        com.hyphenate.chat.messageBody.EMImageMessageBody body = (com.hyphenate.chat.messageBody.EMImageMessageBody) message.getBody();
        String path = body == null ? null : (body.getThumbnailLocalPath() != null ? body.getThumbnailLocalPath() : body.getLocalUrl());
        android.graphics.Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        contentView.setText(bitmap == null && body != null ? body.getFileName() : "");
        contentView.setCompoundDrawablesWithIntrinsicBounds(null, bitmap == null ? null
                : new android.graphics.drawable.BitmapDrawable(getResources(), bitmap), null, null);
        showSendStatus();
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Tap does nothing here; EaseUI's picture row opens the full-size picture.
     */
    @Override
    protected void onBubbleClick() {
    }
}
