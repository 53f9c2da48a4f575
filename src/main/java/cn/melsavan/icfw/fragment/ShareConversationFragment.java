/*
 * Lists the user's chat conversations as targets for sharing the ShareData item carried in the
 * host activity's intent, and sends that item as a chat text message with each share field
 * attached as a message attribute. onCreate reads shareData, onCreateView inflates the layout, and
 * onActivityCreated wires the views through initView and setUpView unless a saved conflict flag
 * says to skip them. Tapping a conversation stores it in targetConversation and opens
 * ShareDialogFragment. Its OK callback, ShareDialogOk, builds and sends the message, may send a
 * leave message after it through setLeaveMessage, then opens ChatActivity and finishes the host.
 * Chat-client connection events reach the views through handler, which shows or hides the error
 * banner.
 */
package cn.melsavan.icfw.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.ChatActivity;
import cn.melsavan.icfw.activity.ShareGroupListActivity;
import cn.melsavan.icfw.activity.ShareMemListActivity;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.controller.im.ConversationList;
import cn.melsavan.icfw.dialog.ShareDialogFragment;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.UpdateUnreadLabel;
import cn.melsavan.icfw.domain.request.share.QuerySharePrizeRequest;
import cn.melsavan.icfw.utils.DensityUtil;
import cn.melsavan.icfw.utils.ToastUtil;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

public class ShareConversationFragment extends BaseFragment implements View.OnClickListener, SearchView.OnQueryTextListener,
        ShareDialogFragment.ShareDialogListener {
    String TAG = ShareConversationFragment.class.getSimpleName();
    /**
     * Has a header view added in initView, so the positions that clicks and context menus report
     * count that header too.
     */
    protected ConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    /**
     * When this still holds a view, onCreateView detaches that view from its old parent instead of
     * inflating a new layout.
     */
    protected WeakReference<View> mRootView;

    /**
     * Set by connectionListener for the two conflict codes and saved by onSaveInstanceState, so a
     * recreated fragment skips view setup.
     */
    protected boolean isConflict;
    /**
     * Mirrors the last onHiddenChanged value; onResume refreshes only while this is false, which
     * is its default.
     */
    protected boolean hidden;
    protected InputMethodManager inputMethodManager;

    private LinearLayout layout_group;
    private LinearLayout layout_friend;
    private View layout_friend_line;

    private SearchView searchView;

    private View headerView;

    /**
     * Set by the item click just before the share dialog opens; ShareDialogOk reads it, so the
     * dialog's OK callback depends on that click having happened.
     */
    private EMConversation targetConversation;

    /**
     * Taken from the host intent's "shareData" extra. When null, an item tap shows a toast instead
     * of the dialog. It is also forwarded to the member and group picker activities.
     */
    private ShareData shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.e("DevLog", "##ShareConversationFragment onCreate");
        // Read before super.onCreate, which works because the fragment is already attached to its
        // activity; a missing extra leaves shareData null.
        shareData = (ShareData) getActivity().getIntent().getSerializableExtra("shareData");
        super.onCreate(savedInstanceState);
    }

    /**
     * Root inflated in onCreateView; initView looks up layout_friend_line in it rather than in the
     * header.
     */
    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates only when no earlier root survives; otherwise the earlier root is removed from
        // its parent, because a view can have only one parent at a time.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.fragment_share_conversation, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        return view;
    }
    @Override public void onDestroyView() {
        // Pairs with the addConnectionListener call in setUpView, so the client stops calling into
        // a fragment whose views are gone.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroyView();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a conflict the recreated fragment returns here before initView, leaving
        // conversationListView null; refresh and onDestroy check for that.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) return;
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        initView();

        setUpView();
        // Long-pressing a row opens the menu built in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(conversationListView);
    }
    protected void hideSoftKeyboard() {
        // Hides the keyboard only when the window is not already in the hidden soft-input state
        // and some view holds focus, because the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),

                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Passes SDK connection events to handler as message codes rather than touching views
     * directly, so the banner changes run on the handler's looper thread.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 207: user removed, 206: logged in on another device
            if (error == 207 || error == 206) {
                // A conflict only sets the flag; the error banner is left as it is.
                isConflict = true;
            } else {
                // Any other disconnect code sends what 0, which makes the error banner visible.
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    private TextView listHeadText;

    /**
     * Created without a looper argument, so it runs messages on the thread that built the
     * fragment. what 0 shows the error banner, 1 hides it, and other values are ignored.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;

                default:
                    break;
            }
        }
    };

    protected void initView() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses getView(), so this must run after onCreateView has returned a root, which is why it
        // is called from onActivityCreated.
        TextView side_title = (TextView) getView().findViewById(R.id.tv_title);
        side_title.setText("选择");
        ImageView ib_back = (ImageView) getView().findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);

        conversationListView = (ConversationList) getView().findViewById(R.id.list);
        // Inflated without a parent and added as a list header below, so every list position
        // shifts by the header count.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.share_conversation_header, null);

        searchView = (SearchView) headerView.findViewById(R.id.txt_search);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        try {
            // Finds the SearchView's inner text field by its platform resource name so its text
            // size and padding can be set. If the lookup fails, the exception is caught and the
            // default style stays.
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView editText = (TextView) searchView.findViewById(id);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // dip2px converts the 9dp top padding to pixels for the current screen density.
            editText.setPadding(0, DensityUtil.dip2px(9), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        conversationListView.addHeaderView(headerView);
        layout_friend = (LinearLayout) headerView.findViewById(R.id.layout_friend);
        layout_friend_line = view.findViewById(R.id.layout_friend_line);
        layout_friend.setOnClickListener(this);
        layout_group = (LinearLayout) headerView.findViewById(R.id.layout_group);
        layout_group.setOnClickListener(this);
        searchView = (SearchView) headerView.findViewById(R.id.txt_search);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        errorItemContainer = (FrameLayout) getView().findViewById(R.id.fl_error_item);

        // Its visibility is set once in setUpView from the list count, not again after a search or
        // refresh.
        listHeadText = (TextView) headerView.findViewById(R.id.listHeadText);
    }

    protected void setUpView() {

        // The count check right after this decides whether the header label is shown; later calls
        // to init from onQueryTextChange do not change it.
        conversationListView.init();

        if (conversationListView.getCount() == 0) {
            listHeadText.setVisibility(View.GONE);
        } else {
            listHeadText.setVisibility(View.VISIBLE);
        }
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header view added, the parent's adapter returns null for the header row,
                // so tapping the header ends at the null check below.
                targetConversation = (EMConversation) parent.getAdapter().getItem(position);
                if (targetConversation == null) {
                    return;
                }
                if (shareData != null) {
                    String sendTargetString = null;
                    if (targetConversation.isGroup()) {
                        // Groups are looked up with the second argument 2 and single chats with 1.
                        // If no user info is found, sendTargetString stays null and the dialog
                        // gets null.
                        EaseUser us=EaseUserUtils.getUserInfo(targetConversation.conversationId(), 2);
                        if (us!=null&&us.toString()!=null){
                            sendTargetString=us.toString();
                        }

                    } else {
                        EaseUser us=EaseUserUtils.getUserInfo(targetConversation.conversationId(), 1);
                        if (us!=null&&us.toString()!=null){
                            sendTargetString=us.toString();
                        }

                    }
                    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    // The image path from shareData is joined to the prefix Common.DOWNLOAD_URL to
                    // form the preview URL.
                    shareDialogFragment.setDisplayValues(sendTargetString,
                            Common.DOWNLOAD_URL + shareData.getShareImageUrl(),
                            shareData.getShareTitle(), shareData.getShareText());
                    shareDialogFragment.setShareDialogListener(ShareConversationFragment.this);
                    // The dialog reports back through ShareDialogOk or ShareDialogCancel on this
                    // fragment.
                    shareDialogFragment.show(getActivity().getSupportFragmentManager(), "shareDialogFragment");

                } else {
                    ToastUtil.showToast(mContext, "分享数据不够");
                }
            }
        });
        // Removed again in onDestroyView.
        EMClient.getInstance().addConnectionListener(connectionListener);

        conversationListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false lets the list still handle scrolling and clicks after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {

        // The list is not set up after a conflict (see onActivityCreated).
        if (conversationListView != null) {
            conversationListView.refresh();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible reloads the list so it shows conversations changed while the fragment
        // was hidden.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        if (conversationListView != null) {
            // Checked because the list is never looked up when onActivityCreated returned early
            // after a conflict.
            unregisterForContextMenu(conversationListView);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the true case is written; a missing key reads back as false in onActivityCreated.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Every long-pressed row gets the same menu.
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean deleteMessage = false;
        boolean deleSuccess = false;
        // delete_message deletes with its messages (true); delete_conversation passes false.
        // Either sets the flag that makes this method report the item as handled.
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
            deleSuccess = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
            deleSuccess = true;
        }

        LogUtils.e(TAG, "position=" + ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        // The menu position counts header views, so subtracting getHeaderViewsCount gives the data
        // index. With one header, long-pressing list position 3 deletes conversation 2.
        conversationListView.deleteItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - conversationListView.getHeaderViewsCount(), deleteMessage);
        // Posted after every deletion so subscribers can recount unread messages.
        EventBus.getDefault().post(new UpdateUnreadLabel());
        if (deleSuccess) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                getActivity().finish();
                break;
            }
            case R.id.layout_friend: {
                Intent f_intent = new Intent(mContext, ShareMemListActivity.class);
                f_intent.putExtra("from", Common.SHARE_CONVERSATION_FRAGMENT);
                f_intent.putExtra("shareData", shareData);
                // Request code 999 is matched in onActivityResult, where a result code of 999 from
                // the picker also finishes this screen.
                startActivityForResult(f_intent, 999);
                break;
            }
            case R.id.layout_group: {
                Intent g_intent = new Intent(mContext, ShareGroupListActivity.class);
                g_intent.putExtra("from", Common.SHARE_CONVERSATION_FRAGMENT);
                g_intent.putExtra("shareData", shareData);
                startActivityForResult(g_intent, 999);
                break;
            }
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        ToastUtil.showToast(mContext, "#=onQueryTextSubmit=" + query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change reloads the list filtered by the new text.
        conversationListView.init(newText);
        return false;
    }

    @Override
    public void ShareDialogOk(String leaveMessage) {
        // targetConversation was set by the last item click that opened this dialog.
        String username = targetConversation.conversationId();
        // The message body is the share title, or the R.string.shareStr text when the title is
        // null or empty.
        EMMessage message = EMMessage.createTxtSendMessage(((shareData.getShareTitle() != null &&
                !shareData.getShareTitle().equals("")) ? shareData.getShareTitle() : mContext.getString(R.string.shareStr))
                , username);
        LogUtils.e("ShareDialogOk", "##=" + ProjectionApplication.getGson().toJson(shareData));
        if (message == null) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.dontShare));
        } else {
            EMConversation conversation = null;
            // The conversation is fetched again by id; if the chat manager returns null, nothing
            // is sent and the user gets no feedback.
            conversation = EMClient.getInstance().chatManager().getConversation(username);
            // Each nullable share field is written as "" when absent, so a receiver always finds
            // every key with a string value.
            message.setAttribute("isShare", "0");
            message.setAttribute("id", shareData.getId() == null ? "" : shareData.getId());
            message.setAttribute("url", shareData.getTargetUrl() == null ? "" : shareData.getTargetUrl());
            message.setAttribute("title", shareData.getShareTitle() == null ? "" : shareData.getShareTitle());
            message.setAttribute("text", shareData.getShareText() == null ? "" : shareData.getShareText());
            message.setAttribute("image", shareData.getShareImageUrl() == null ? "" : shareData.getShareImageUrl());
            message.setAttribute("shareFuncName", shareData.getShareFuncName() == null ? "" : shareData.getShareFuncName());
            message.setAttribute("shareType", shareData.getShareType() == null ? "" : shareData.getShareType());
            message.setAttribute("shareCarId", shareData.getShareCarId() == null ? "" : shareData.getShareCarId());
            message.setAttribute("timeType", shareData.getTimeType() == null ? "" : shareData.getTimeType());
            message.setAttribute("shareBeginTime", shareData.getShareBeginTime() == null ? "" : shareData.getShareBeginTime());
            message.setAttribute("shareEndTime", shareData.getShareEndTime() == null ? "" : shareData.getShareEndTime());
            message.setAttribute("latitude", shareData.getLatitude() == null ? "" : shareData.getLatitude());
            message.setAttribute("longitude", shareData.getLongitude() == null ? "" : shareData.getLongitude());
            message.setAttribute("diagType", shareData.getDiagType() == null ? "" : shareData.getDiagType());
            message.setAttribute("needOAuth", shareData.getNeedOAuth() == null ? "" : shareData.getNeedOAuth());
            // requestUrl carries getOrgTargetUrl, a separate value from the url key set above.
            message.setAttribute("requestUrl", shareData.getOrgTargetUrl() == null ? "" : shareData.getOrgTargetUrl());

            if (conversation != null) {
                LogUtils.d("OnItemClick---", username);

                final Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Chat rooms and other groups are both sent as group chat. ChatActivity receives
                // chatType 3 for a room and 2 for other groups; a single chat gets no chatType
                // extra.
                if (conversation.isGroup()) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                        intent.putExtra("chatType", 3);
                        intent.putExtra("userId", username);
                        message.setTo(username);
                    } else {
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", username);
                        message.setTo(username);
                    }

                } else {
                    message.setTo(username);
                    intent.putExtra("userId", username);
                }
                try {
                    // The callback is set before sendMessage so that every status event for this
                    // message reaches it.
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            LogUtils.e("DevLog", "sendMessage=onError");
                            // An error can arrive after the user has left, so this returns when
                            // the activity is gone or finishing and otherwise posts the toast to
                            // the UI thread.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            LogUtils.e("DevLog", "sendMessage=onProgress");
                        }

                        @Override
                        public void onSuccess() {
                            // these share types are reported to the server for a share prize
                            if ("9".equals(shareData.getShareType())
                                    || "12".equals(shareData.getShareType())
                                    || "14".equals(shareData.getShareType())
                                    || "18".equals(shareData.getShareType())) {
                                QuerySharePrizeRequest recordRequest = new QuerySharePrizeRequest();
                                recordRequest.setShareId(shareData.getId());
                                recordRequest.setShareType(shareData.getShareType());
                                // Sent with a null callback, so the server response is ignored.
                                LmkjHttpUtil.post(recordRequest, (LmkjHttpCallBack) null);
                            }
                            // A non-empty leave message is sent as a second message, and
                            // ChatActivity opens only after that one succeeds.
                            if (leaveMessage != null && !leaveMessage.equals("")) {
                                setLeaveMessage(username, leaveMessage, intent);
                            } else {
                                // Skipped once the user has left the screen and the fragment is
                                // detached.
                                if (getActivity() != null) {
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                    // An exception from sending is printed and leaves the user on this screen.
                    EMClient.getInstance().chatManager().sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends content as a plain text message to the same conversation. On success it opens the
     * prepared ChatActivity intent and finishes the host; on error it shows the failure toast.
     */
    private void setLeaveMessage(String username,
                                 String content, final Intent intent) {
        EMConversation conversation = EMClient.getInstance()
                .chatManager()
                .getConversation(username);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // Called only after ShareDialogOk found this conversation non-null. Chat rooms count as
        // groups here too, so every group kind is sent as group chat.
        if (conversation.isGroup()) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMTextMessageBody txtBody = new EMTextMessageBody(content);
        message.addBody(txtBody);
        message.setTo(username);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
                    }
                });
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void ShareDialogCancel() {
        // Cancelling the dialog closes the whole host activity, not just the dialog.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 999: the picker started from onClick returns 999 to end the share
        // flow, so this screen closes too.
        if (requestCode == 999 && resultCode == 999) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
