/*
 * Builds the chat screen from the arguments bundle and wires a message adapter over a
 * SocketConversation for targetId. It registers with EventBus for as long as the view exists. A
 * send stores the new text message and refreshes the list before handing the message to the
 * listener. Events for this peer refresh the list, and when the event is not a received message it
 * is also written to the conversation.
 */
package cn.melsavan.icfw.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.melsavan.frame.utils.ArmsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.fragment.BaseFragment;

/**
 * 救援聊天界面: 显示与 targetId 的会话 (本地库 SocketConversation), 发送的文字消息交给
 * {@link SocketListener} (SocketChatActivity 再交给 IMService 发出); IMService 存入会话并经 EventBus
 * 投递收到的消息, 发送状态存入会话, 两者都刷新列表.
 */
public class SocketChatFragment extends BaseFragment {

    /** 发送消息的出口 */
    public interface SocketListener {
        void sendMessage(EMMessage message);
    }

    private SocketListener socketListener;
    private SocketConversation conversation;
    private SocketMessageAdapter messageAdapter;
    private String targetId;
    private String userId;

    public void setSocketListener(SocketListener socketListener) {
        this.socketListener = socketListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.services_socket_chat_fragment, container, false);
        // A missing bundle is treated as empty, so targetId and the title default to empty strings
        // instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        targetId = args.getString("targetId", "");
        // mContext is set in BaseFragment.onAttach, which runs before onCreateView, so it is
        // non-null here.
        userId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId();

        TextView title = view.findViewById(R.id.chat_title);
        title.setText(args.getString("title", ""));
        view.findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());

        ListView listView = view.findViewById(R.id.chat_list);
        conversation = new SocketConversation(mContext, targetId);
        messageAdapter = new SocketMessageAdapter(mContext, targetId, 1, listView, conversation);
        SocketChatRowProvider rowProvider = new SocketChatRowProvider();
        rowProvider.setContext(mContext);
        messageAdapter.setCustomChatRowProvider(rowProvider);
        listView.setAdapter(messageAdapter);
        // Refreshes after setAdapter, once the list has an adapter to show the stored history.
        messageAdapter.refreshSelectLast();

        final EditText input = view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Empty input is ignored and the field is left as it is; whitespace-only text is still
            // sent, since isEmpty checks only for null or zero length.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            sendTextMessage(text);
            input.setText("");
        });
        // Paired with unregister in onDestroyView. EventBus throws if the same object registers
        // twice, so registration must stay tied to view creation.
        EventBus.getDefault().register(this);
        return view;
    }

    void sendTextMessage(String text) {
        // Sender and time are set before the message is stored, so the stored copy and the one
        // handed to the listener are the same object with the same fields.
        EMMessage message = EMMessage.createTxtSendMessage(text, targetId);
        message.setFrom(userId);
        message.setMsgTime(System.currentTimeMillis());
        // Stored before sending, so it shows at once even when no listener is set and nothing goes
        // out.
        conversation.replaceMessage(message);
        messageAdapter.refreshSelectLast();
        if (socketListener != null) {
            socketListener.sendMessage(message);
        }
    }

    /** IMService 投递的消息: 收到的 (IMService 已存入会话), 或发送状态有变化的 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EMMessage message) {
        // Events for other conversations are ignored. Matching on either sender or receiver covers
        // both the peer's messages and this user's own messages to the peer.
        if (targetId.equals(message.getFrom()) || targetId.equals(message.getTo())) {
            // Received messages skip the write because IMService has already stored them; only
            // sent messages with a changed status are written back.
            if (message.direct() != EMMessage.Direct.RECEIVE) {
                conversation.replaceMessage(message);
            }
            // Every matching event triggers a refresh, received or not, so status changes on sent
            // messages also show.
            messageAdapter.refreshSelectLast();
        }
    }

    public void onBackPressed() {
        // getActivity() returns null once the fragment is detached, and this check keeps a late
        // click from crashing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching a fragment whose views are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
