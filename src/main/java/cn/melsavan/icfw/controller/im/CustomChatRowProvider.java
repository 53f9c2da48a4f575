/*
 * Tells the EaseUI chat adapter which messages need custom rows, and builds those rows. Both
 * methods test a text message in the same order: the voice call flag, the video call flag, then
 * the ImHelpController checks for evaluation, trace and share messages. The first test that
 * matches decides the row. getCustomChatRowType returns a view type id that also depends on
 * direction, and getCustomChatRow creates the matching row class. Each row receives the context
 * stored by setContext, which is null until setContext is called.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import utils.LogUtils;

public class CustomChatRowProvider implements EaseCustomChatRowProvider {
    /**
     * The ids 1 to 9 are all distinct and none of them is 0, the value returned for ordinary
     * messages.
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

    Context mContext = null;

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Must be greater than every value getCustomChatRowType returns (0 to 9), because the adapter
     * uses these as view type ids.
     */
    @Override
    public int getCustomChatRowTypeCount() {
        //number of different custom chat row types
        return 10;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        if(message.getType() == EMMessage.Type.TXT){
            // The call flags are checked before the helper checks, so a text message marked as a
            // call gets a call row even if it would also pass isEvalMessage.
            if(message.getBooleanAttribute("is_voice_call", false)){
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    return MESSAGE_TYPE_RECV_VOICE_CALL;
                }else{
                    return MESSAGE_TYPE_SENT_VOICE_CALL;
                }
            }
            if(message.getBooleanAttribute("is_video_call", false)){
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    return MESSAGE_TYPE_RECV_VIDEO_CALL;
                }else{
                    return MESSAGE_TYPE_SENT_VIDEO_CALL;
                }
            }
            // Evaluation messages use one type id for both directions, unlike calls, traces and
            // shares.
            if( ImHelpController.getInstance().isEvalMessage(message) ){
               return MESSAGE_TYPE_SATISFACTION;
            }
            if( ImHelpController.getInstance().isTraceMessage(message) ){
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    return MESSAGE_TYPE_RECV_TRACE;
                }else{
                    return MESSAGE_TYPE_SENT_TRACE;
                }
            }
            // 这里是出来是不是显示分享
            if( ImHelpController.getInstance().isSharesMessage(message) ){
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    return MESSAGE_TYPE_RECV_SHARE;
                }else{
                    return MESSAGE_TYPE_SENT_SHARE;
                }
            }


        }
        // Messages that are not custom get 0. For these, getCustomChatRow returns null.
        return 0;
    }


    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {


        LogUtils.d("msg","getCustomChatRow start position:"+position+" message: "+message.toString());
        if(message.getType() == EMMessage.Type.TXT){
            // Voice and video calls, sent or received, all use the same row class; the direction
            // split exists only in the type ids.
            if(message.getBooleanAttribute("is_voice_call", false)
                    || message.getBooleanAttribute("is_video_call", false)){
                LogUtils.d("msg","getCustomChatRow 音频  position:"+position+" message: "+message.toString());
                return new ChatRowVoiceCall(mContext, message, position, adapter);
            }
            if(ImHelpController.getInstance().isEvalMessage(message)){
                LogUtils.d("msg","getCustomChatRow 客服  position:"+position+" message: "+message.toString());
                return new ChartRowSatisfaction(mContext, message, position, adapter);
            }
          if(ImHelpController.getInstance().isTraceMessage(message)) {
              LogUtils.d("msg","getCustomChatRow traceMessage  position:"+position+" message: "+message.toString());
              return new ChatRowTraceLocation(mContext, message, position, adapter);

          }
            if(ImHelpController.getInstance().isSharesMessage(message)){

                return new ChatRowShare(mContext, message, position, adapter);
            }



        }
        // Non-text messages always end up here.
        return null;
    }
}
