/*
 * Runs one voice call with an IM user and leaves a local chat record of how it ended. onCreate
 * registers for call-state events and, for an outgoing call, dials. The state callbacks update the
 * status text and set callResult, which becomes the record text. saveCallRecord is reached from
 * both the hang-up button and the DISCONNECTED state, and recordSaved makes it write at most once.
 * Back presses go through the hang-up button, and the listener is removed in onDestroy.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 语音通话界面: 聊天扩展菜单 "语音通话" 打开 (extra username 对方 IM id, isComingCall 是否来电).
 * 显示 IM 通话服务报告的通话状态, 通话结束时在会话里记一条通话记录 (扩展属性 is_voice_call, 由 ChatRowVoiceCall 显示).
 */
public class VoiceCallActivity extends BaseActivity implements EMCallStateChangeListener {
    private String username;
    private boolean isComingCall;
    private TextView callStateTextView;
    // 通话结果, 结束时写入通话记录
    private String callResult;
    /**
     * Stops the hang-up path and the DISCONNECTED callback from both writing a record.
     */
    private boolean recordSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_voice_call_activity);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        EaseUserUtils.setUserNick(username, 1, (TextView) findViewById(R.id.tv_nick));
        callStateTextView = (TextView) findViewById(R.id.tv_call_state);
        findViewById(R.id.btn_hangup_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hanging up before any result was set records "cancelled"; after ACCEPTED the
                // result is already "ended".
                if (callResult == null) {
                    callResult = getString(R.string.social_call_cancelled);
                }
                // The record is saved before finish, so hanging up leaves an entry whenever
                // callResult and username are set.
                EMClient.getInstance().callManager().endCall();
                saveCallRecord();
                finish();
            }
        });
        // Registered before dialing, so early state changes are not missed.
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
        // Incoming calls only listen; only outgoing calls dial.
        if (!isComingCall) {
            try {
                callStateTextView.setText(R.string.social_call_connecting);
                EMClient.getInstance().callManager().makeVoiceCall(username);
            } catch (HyphenateException e) {
                // A dial failure becomes the record text, and the hang-up path keeps it because
                // callResult is no longer null.
                callResult = getString(R.string.social_call_not_login);
                callStateTextView.setText(callResult);
            }
        }
    }

    @Override
    public void onCallStateChanged(final CallState callState, final CallError error) {
        // Posted to the UI thread because Android views may only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (callState) {
                    case CONNECTING:
                        callStateTextView.setText(R.string.social_call_connecting);
                        break;
                    case CONNECTED:
                        callStateTextView.setText(R.string.social_call_connected);
                        break;
                    case ACCEPTED:
                        callStateTextView.setText(R.string.social_call_accepted);
                        // From here on, hanging up records a finished call instead of a cancelled
                        // one.
                        callResult = getString(R.string.social_call_ended);
                        break;
                    case DISCONNECTED:
                        // Maps the error to the record text, e.g. REJECTED becomes the rejected
                        // string.
                        callResult = getString(disconnectedText(error));
                        callStateTextView.setText(callResult);
                        saveCallRecord();
                        break;
                }
            }
        });
    }

    private int disconnectedText(CallError error) {
        switch (error) {
            case ERROR_UNAVAILABLE:
                return R.string.social_call_unavailable;
            case REJECTED:
                return R.string.social_call_rejected;
            case ERROR_NORESPONSE:
                return R.string.social_call_no_response;
            case ERROR_BUSY:
                return R.string.social_call_busy;
            case ERROR_TRANSPORT:
                return R.string.social_call_transport_error;
            // Any other error value, including a normal end, reads as ended.
            default:
                return R.string.social_call_ended;
        }
    }

    /**
     * 通话记录: 一条带 is_voice_call 扩展属性的文本消息, 只存在本地会话里
     */
    private void saveCallRecord() {
        // Writes nothing without a result text or a peer id.
        if (recordSaved || callResult == null || username == null) {
            return;
        }
        recordSaved = true;
        // Direction follows the call: an incoming call is stored as received from the peer, and an
        // outgoing call as sent to it.
        EMMessage message = isComingCall ? EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                : EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (isComingCall) {
            message.setFrom(username);
        } else {
            message.setTo(username);
        }
        message.addBody(new EMTextMessageBody(callResult));
        message.setAttribute("is_voice_call", true);
        // Marked read with SUCCESS status, so it is stored as a completed message.
        message.setUnread(false);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    @Override
    public void onBackPressed() {
        // Routes back through the hang-up logic, so the call ends and is recorded.
        findViewById(R.id.btn_hangup_call).performClick();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
        super.onDestroy();
    }
}
