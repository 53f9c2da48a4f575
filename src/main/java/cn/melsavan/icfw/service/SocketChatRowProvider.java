/*
 * Chooses custom chat row views and numeric row types for text messages that carry call,
 * satisfaction-survey, location-trace or share attributes. getCustomChatRow and
 * getCustomChatRowType test the same predicates in the same order: call, then evaluation, then
 * trace, then share. A message matching several is therefore classified by the first one. Non-text
 * or unmatched messages get null and type 0, which the adapter treats as not custom. setContext
 * supplies the context passed to every row constructor.
 */
package cn.melsavan.icfw.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import cn.melsavan.icfw.controller.im.ChartRowSatisfaction;
import cn.melsavan.icfw.controller.im.ChatRowShare;
import cn.melsavan.icfw.controller.im.ChatRowTraceLocation;
import cn.melsavan.icfw.controller.im.ChatRowVoiceCall;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketChatRowProvider implements EaseCustomChatRowProvider {

    /**
     * Types run from 1 to 9, and 0 is kept free because callers only treat values above 0 as
     * custom. That is why a received voice call uses 9. getCustomChatRowTypeCount must stay above
     * the largest value.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 9;
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_SATISFACTION = 4;
    private static final int MESSAGE_TYPE_SENT_TRACE = 5;
    private static final int MESSAGE_TYPE_RECV_TRACE = 6;
    private static final int MESSAGE_TYPE_SENT_SHARE = 7;
    private static final int MESSAGE_TYPE_RECV_SHARE = 8;

    /**
     * Stays null until setContext is called, and rows built before then receive a null context.
     */
    Context mContext = null;

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        // Voice and video calls share one row class here, and only getCustomChatRowType tells them
        // apart.
        if (message.getMessageType() == EMMessage.Type.TXT) {
            // voice call or video call
            if (message.getBooleanAttribute("is_voice_call", false) ||
                    message.getBooleanAttribute("is_video_call", false))
                return new ChatRowVoiceCall(mContext, message, position, adapter);
            else if (isEvalMessage(message))
                return new ChartRowSatisfaction(mContext, message, position, adapter);
            else if (isTraceMessage(message))
                return new ChatRowTraceLocation(mContext, message, position, adapter);
            else if (isSharesMessage(message))
                return new ChatRowShare(mContext, message, position, adapter);
        }

        return null;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        if (message.getMessageType() == EMMessage.Type.TXT) {
            // Voice is tested before video, so a message flagged as both gets a voice type.
            if (message.getBooleanAttribute("is_voice_call", false)) {
                return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL
                        : MESSAGE_TYPE_SENT_VOICE_CALL;
            } else if (message.getBooleanAttribute("is_video_call", false)) {
                return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL
                        : MESSAGE_TYPE_SENT_VIDEO_CALL;
            } else if (isEvalMessage(message)) {
                return MESSAGE_TYPE_SATISFACTION;
            } else if(isTraceMessage(message)){
                return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACE
                        : MESSAGE_TYPE_SENT_TRACE;
            } else if(isSharesMessage(message)){
                return message.getDirection() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SHARE
                        : MESSAGE_TYPE_SENT_SHARE;
            }
        }

        // A result of 0 means no custom type, so the adapter falls back to its built-in
        // classification.
        return 0;
    }

    /**
     * 判断是否是评价对象
     * @param message EMMessage
     * @return boolean
     */
    public boolean isEvalMessage(EMMessage message) {

        // A missing "weichat" attribute or a failed lookup ends in the outer catch and yields
        // false. Only a non-empty ctrlType equal to "inviteEnquiry" or "enquiry", ignoring case,
        // counts. For example, "ENQUIRY" is true and "" is false.
        try {
            JSONObject ctrl_message = message.getJSONObjectAttribute("weichat");
            if (ctrl_message.has("ctrlType")) {
                try {
                    String ctrType = ctrl_message.getString("ctrlType");
                    if (!TextUtils.isEmpty(ctrType)) {
                        return ctrType.equalsIgnoreCase("inviteEnquiry") ||
                                ctrType.equalsIgnoreCase("enquiry");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 判断是否是客户端提交的位置信息
     * @param message EMMessage
     * @return boolean
     */
    public boolean isTraceMessage(EMMessage message) {
        try {
            // Any non-empty traceID marks a trace message. A failed lookup is caught and yields
            // false.
            String traceId = message.getStringAttribute("traceID");
            if (!TextUtils.isEmpty(traceId))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isSharesMessage(EMMessage message) {
        boolean result = false;
        try {
            // The "" default means a message without isShare is not a share. Only the exact string
            // "0" matches, so "1" or "" give false.
            String share = message.getStringAttribute("isShare", "");
            result = share.equals("0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Is one more than the largest MESSAGE_TYPE_ constant above. Raise it when adding a type, or the adapter's
     * view type range will be too small.
     */
    @Override
    public int getCustomChatRowTypeCount() {
        //voice call, video call, eval, trace and share messages
        return 10;
    }

}
