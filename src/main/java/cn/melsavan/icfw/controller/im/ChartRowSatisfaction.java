/*
 * Chat row for a customer service rating invitation. The base row drives inflate, view lookup and
 * set-up in turn, and set-up reads the text body and a weichat JSON attribute, appending an
 * evaluated label when the invitation has already been answered.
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
 * 在线客服发来的满意度评价邀请 (ImHelpController.isEvalMessage) 的聊天行: 显示邀请文字,
 * 已评价过的 (扩展属性 weichat 里 enquiryDetail 存在) 显示 "已评价".
 */
public class ChartRowSatisfaction extends EaseChatRow {

    private TextView contentView;

    public ChartRowSatisfaction(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Always uses the received-message layout, whatever direction the message has.
        inflater.inflate(R.layout.ease_row_received_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String text = txtBody == null || txtBody.getMessage() == null ? "" : txtBody.getMessage();
        boolean evaluated = false;
        try {
            // A missing attribute or any read error lands in the catch and leaves evaluated false,
            // so only the plain text is shown.
            evaluated = message.getJSONObjectAttribute("weichat").has("enquiryDetail");
        } catch (Exception e) {
            // 没有评价结果
        }
        // For example, text "Please rate" with enquiryDetail present shows "Please rate", a
        // newline, then the evaluated string.
        contentView.setText(evaluated ? text + "\n" + context.getString(R.string.social_evaluated) : text);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
