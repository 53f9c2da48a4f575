/*
 * Chat row for a call record sent as a text message. The layout follows the message direction, and
 * set-up puts a voice or video call label in front of the body text, chosen from a boolean
 * attribute.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.messageBody.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 语音/视频通话记录的聊天行 (扩展属性 is_voice_call / is_video_call 的文本消息),
 * 显示 VoiceCallActivity 结束通话时写入的通话结果.
 */
public class ChatRowVoiceCall extends EaseChatRow {

    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // A missing is_video_call attribute counts as false, so the voice label is the default.
        String prefix = message.getBooleanAttribute("is_video_call", false)
                ? context.getString(R.string.social_video_call) : context.getString(R.string.social_voice_call);
        // The space is added only when there is body text: "00:35" gives the label, a space, then
        // "00:35", while a null body or text leaves just the label.
        contentView.setText(prefix + (txtBody == null || txtBody.getMessage() == null ? "" : " " + txtBody.getMessage()));
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
