/*
 * Shows the user's friends, fetched from the server, in a searchable list with a letter index, and
 * sends a shared position, a shared track or a share card to chosen friends through the Hyphenate
 * chat SDK. The intent extras read in onCreate pick the mode. "type" (0 or 1) fills the position
 * or trace fields that sendMessage and switchToShareGroup pass on. "from" decides what a row tap
 * does. In the conversation-share mode a tap stores the tapped member and opens
 * ShareDialogFragment, and its OK callback sends the share message, then an optional note, then
 * opens ChatActivity. Checkbox toggles from the adapter build selectedList, and sendMessage sends
 * one message to each id in it.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.ShareMemListAdapter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.dialog.ShareDialogFragment;
import cn.melsavan.icfw.domain.ShareData;
import cn.melsavan.icfw.domain.request.friends.ListMyFriendsRequest;
import cn.melsavan.icfw.domain.response.ListMyFriendsResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.ui.SideBar;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class ShareMemListActivity extends BaseActivity implements SearchView.OnQueryTextListener, ShareMemListAdapter.OnCheckItemClickListener, ShareDialogFragment.ShareDialogListener {

    /**
     * Tag for the debug log lines this screen writes.
     */
    private final static String TAG = ShareMemListActivity.class.getSimpleName();

    private ListView lv_frind;
    private ShareMemListAdapter adapter;
    private SearchView searchView;
    /**
     * Starts empty and is replaced by the server list in loadData; clearing the search text puts
     * this list back into the adapter.
     */
    private List<MemberData> mFriendList = new ArrayList<MemberData>();
    /**
     * Created on the first checkbox toggle, so null means nothing was ever toggled, and
     * sendMessage treats that as no target chosen.
     */
    private List<String> selectedList;
    private TextView mDialogText;
    private SideBar indexBar;
    /**
     * Used only to hide the letter overlay 500 ms after a side-bar touch.
     */
    private Handler mhandler = new Handler();

    /**
     * Stays -1 when the "type" extra is missing, and switchToShareGroup then adds no share extras
     * at all.
     */
    private int searchType = -1;//0表示位置共享 1表示历史轨迹共享
    private String latitude;
    private String lastLong;
    private String address;
    private String traceID;

    /**
     * Replaced in initData by the "trackType" extra, which is null when the caller did not supply
     * it.
     */
    private String mergetrack = "0";
    /**
     * 0 makes a tap on list position 1 open group sharing; Common.SHARE_CONVERSATION_FRAGMENT
     * makes a tap open the share dialog; any other value ignores taps.
     */
    int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_mem_list_activity);

        // The dialog cannot be dismissed by the user, so it stays up for the whole friend request;
        // cancel() keeps it hidden until onPreStart shows it.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();

        // May be null when the caller did not pass a share; the tap handler checks for that before
        // opening the dialog.
        shareData = (ShareData)getIntent().getSerializableExtra("shareData");
        from = getIntent().getIntExtra("from", 0);
        // Order matters: "from" must be read before initView picks the adapter mode, and initView
        // must create the adapter before loadData's callback calls adapter.setData.
        initData();
        initView();
        loadData();

        // Moves focus to the window's root view so the search field in the list header does not
        // hold focus when the screen opens.
        if (getWindow() != null && getWindow().getDecorView() != null)
            getWindow().getDecorView().requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null && getWindow().getDecorView() != null)
            getWindow().getDecorView().requestFocus();
    }

    @Override
    public void onDestroy() {


        // Dismissing here keeps the progress dialog's window from outliving the activity if the
        // friend request is still running.
        if (mProgDialog != null)
            mProgDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // If a text field still has focus, the soft keyboard is hidden before closing so it does
        // not stay on screen over the previous activity.
        View v = getCurrentFocus();
        if (null != v) {
            if (v instanceof EditText) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        super.finish();
    }

    /**
     * 初始化带索引的listview
     */
    private void initView() {
        lv_frind = (ListView) $(R.id.friendList);
        // The header holds the search box and is added as a non-selectable header, so it takes
        // list position 0 and taps on it never reach onItemClick.
        View layout_head = LayoutInflater.from(mContext).inflate(R.layout.layout_head_friend_select, null);
        lv_frind.addHeaderView(layout_head, null, false);

        searchView = (SearchView) layout_head.findViewById(R.id.txt_search);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        // The last adapter argument is true only in the conversation-share mode.
        if (from == Common.SHARE_CONVERSATION_FRAGMENT) {
            adapter = new ShareMemListAdapter(mContext, mFriendList, this, true);
        } else {
            adapter = new ShareMemListAdapter(mContext, mFriendList, this, false);
        }
        lv_frind.setAdapter(adapter);
        lv_frind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Because the header is position 0, position 1 is the first row the adapter
                // supplies.
                if (from == 0) {
                    LogUtils.d(TAG, "itemId ==" + position);
                    if (position == 1) {
                        switchToShareGroup();
                    }
                }
                //来自分享
                else if (from == Common.SHARE_CONVERSATION_FRAGMENT) {
                    if (shareData != null) {
                        String sendTargetString = null;

                        // With a header added, parent.getAdapter() is the ListView's header
                        // wrapper, which maps the header-counting position to the right member.
                        memberData = (MemberData)parent.getAdapter().getItem(position);
                        if (memberData != null) {
                            // The recipient label comes from the cached chat user info that
                            // loadData stores; it stays null when no entry is found.
                            EaseUser esUser = EaseUserUtils.getUserInfo(memberData.getImid(), 1);
                            if (esUser != null && esUser.toString() != null) {
                                sendTargetString = esUser.toString();
                            }
                            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                            // The image path in the share data is relative, so the download base
                            // URL is put in front of it.
                            shareDialogFragment.setDisplayValues(sendTargetString,  Common.DOWNLOAD_URL + shareData.getShareImageUrl(), shareData.getShareTitle(), shareData.getShareText());
                            shareDialogFragment.setShareDialogListener(ShareMemListActivity.this);
                            shareDialogFragment.show(getSupportFragmentManager(), "shareDialogFragment");
                        }
                    } else {
                        ToastUtil.showToast(mContext, "分享数据不够");
                    }

                }
            }
        });
        mDialogText = (TextView) $(R.id.invite_letter);
        indexBar = (SideBar) $(R.id.invite_sideBar);
        indexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    // A result of 0 is skipped, so such a letter neither scrolls the list nor
                    // shows the overlay.
                    int index = adapter.getPositionForSection(s.charAt(0));
                    if (index != 0) {
                        mDialogText.setText(s);
                        mDialogText.setVisibility(View.VISIBLE);

                        lv_frind.setSelection(index);

                        // The overlay letter is shown briefly and hidden again half a second later
                        // on the main thread.
                        mhandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDialogText.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                }
            }
        });


        setTitle(mContext.getString(R.string.carFrendList));
        setLeftBack();
    }

    private ShareData shareData;
    private MemberData memberData;

    private void loadData() {

        // The request carries only the signed-in user's id from the application's account data.
        final ListMyFriendsRequest mListMyFriendsRequest = new ListMyFriendsRequest();

        mListMyFriendsRequest.setUserId(ProjectionApplication.getInstance().getAccountData().getUserId());

        LmkjHttpUtil.post(mListMyFriendsRequest,
            10000, new LmkjHttpCallBack() {
                // onPreStart shows the progress dialog and onFinish hides it, so the two callbacks
                // bracket the request.
                @Override
                public void onPreStart() {
                    super.onPreStart();
                    if (mProgDialog != null) {
                        mProgDialog.show();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (mProgDialog != null) {
                        mProgDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(String responseString) {
                    super.onSuccess(responseString);
                    // An HTML page in place of JSON means the server returned an error page; it is
                    // reported before any parse is tried.
                    if (responseString.contains("<!DOCTYPE html")) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    } else {
                        LogUtils.d(TAG, "onSuccess = " + responseString);// http结果信息

                        ListMyFriendsResponse mListMyFriendsResponse = ProjectionApplication.getGson().fromJson(responseString,
                            ListMyFriendsResponse.class);
                        if (mListMyFriendsResponse != null && mListMyFriendsResponse.getResultCode() != null) {

                            // Result code "100" is success; any other code goes to ErrorPrompt
                            // with the server's code and message.
                            if ("100".equals(mListMyFriendsResponse.getResultCode())) {

                                // The field now refers to the response's own list, which later
                                // search resets show again.
                                mFriendList = mListMyFriendsResponse.getMembers();
                                // 好友信息保存: the chat and the share dialog show the friend's nickname by his IM id
                                for (MemberData data : mFriendList) {
                                    ImHelpController.getInstance().setChartUserinfo(data.getImid(), data.getNickname(), Common.DOWNLOAD_URL + data.getHead());
                                }
                                adapter.setData(mFriendList);
                            } else {
                                // 失败
                                ErrorPrompt.showErrorPrompt(
                                    mListMyFriendsResponse.getResultCode(),
                                    mListMyFriendsResponse.getErrorMessage());
                            }
                        } else {
                            // A response that parses to null or has no result code gets the
                            // generic service error toast.
                            ToastUtil.showToast(
                                mContext,
                                mContext.getString(R.string.Common_service_error));
                        }
                    }
                }
            });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text clears the filter and restores the full list; other text goes to the
        // adapter's filter. Returning true marks the change as handled.
        if (TextUtils.isEmpty(newText)) {
            lv_frind.clearTextFilter();
            LogUtils.d(getClass().toString(), "ieEmpty");
            adapter.setData(mFriendList);
        } else {
            adapter.getFilter().filter(newText.toString());
        }
        return true;
    }

    @Override
    public void onItemClickListener(String userId, boolean added) {
        // Checked ids are appended and unchecked ids removed; List.remove drops only the first
        // matching entry.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        if (added) {
            selectedList.add(userId);
        } else {
            selectedList.remove(userId);
        }
    }

    /**
     * Passes the same share extras this screen received on to the group list, so a group can get
     * the same position or track.
     */
    public void switchToShareGroup() {
        Intent intent = new Intent(mContext, ShareGroupListActivity.class);
        if (searchType == 0) {
            intent.putExtra("type", 0);
            intent.putExtra("Latitude", latitude);
            intent.putExtra("LastLong", lastLong);
            intent.putExtra("address", address);
            intent.putExtra("trackType", mergetrack);
        } else if (searchType == 1) {
            intent.putExtra("type", 1);
            intent.putExtra("traceID", traceID);
            intent.putExtra("trackType", mergetrack);
        }
        // The request code is matched in onActivityResult to close this screen once the group
        // share finishes.
        startActivityForResult(intent, Common.SHARE_MEM_LIST_ACTIVITY);
    }

    /**
     * Position fields are read only for type 0 and the trace id only for type 1; the other fields
     * keep their defaults.
     */
    public void initData() {
        if (getIntent() != null) {
            searchType = getIntent().getIntExtra("type", -1);
            if (searchType == 0) {
                latitude = getIntent().getStringExtra("Latitude");
                lastLong = getIntent().getStringExtra("LastLong");
                address = getIntent().getStringExtra("address");
            } else if (searchType == 1) {
                traceID = getIntent().getStringExtra("traceID");
            }
            // Read whatever the type, so both share kinds carry the track type.
            mergetrack = getIntent().getStringExtra("trackType");
        }
    }

    /**
     * 发送信息
     */
    public void sendMessage() {
        //如果有选中的联系人
        if (selectedList != null) {
            // Each selected id gets its own message built from the same share fields.
            for (String imUserId : selectedList) {
                EMMessage message = null;
                if (searchType == 0) {
                    double lat;
                    double lon;
                    try {
                        // A missing or non-numeric coordinate throws here and falls to the catch;
                        // otherwise the GPS point is converted into the map SDK's coordinate
                        // system. For example, "31.2" and "121.5" are parsed, converted, and the
                        // converted pair is sent.
                        lat = Double.valueOf(latitude);
                        lon = Double.valueOf(lastLong);
                        LatLng sLatLng = new LatLng(lat, lon);
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.coord(sLatLng);
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sLatLng待转换坐标
                        LatLng desLatLng = converter.convert();
                        lat = desLatLng.latitude;
                        lon = desLatLng.longitude;
                    } catch (Exception e) {
                        // A failed parse or conversion still sends a location message, at 0,0.
                        lat = 0;
                        lon = 0;
                    }
                    // An empty address is replaced by the default location text and written back
                    // to the field, so later recipients in the loop get the same text.
                    if (TextUtils.isEmpty(address)) {
                        address = mContext.getString(R.string.location_prefix);
                    }
                    message = EMMessage.createLocationSendMessage(lat, lon, address, imUserId);
                } else if (searchType == 1) {
                    // A track share is a plain text message that carries the trace id and track
                    // type as message attributes.
                    String shareTraceStr = mContext.getString(R.string.shareTrace);
                    message = EMMessage.createTxtSendMessage(shareTraceStr, imUserId);
                    message.setAttribute("traceID", traceID);
                    message.setAttribute("trackType", mergetrack);
                }

                // Only failures are reported; the toast is posted to the UI thread because the SDK
                // callback may run on another thread.
                message.setMessageStatusCallback(new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String error) {
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
                                }
                            });
                        }
                    }
                });

                // The SDK sends in the background, and the activity finishes right after the loop
                // without waiting for these callbacks.
                EMClient.getInstance().chatManager().sendMessage(message);
            }
            this.finish();
        } else {
            // Reached only when no checkbox was ever toggled.
            ToastUtil.showToast(mContext, mContext.getString(R.string.pleaseSelectTarget));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The group list returning result SHARE_GROUP_LIST_ACTIVITY means the share went out
        // there, so this screen closes as well.
        if (requestCode == Common.SHARE_MEM_LIST_ACTIVITY && resultCode == Common.SHARE_GROUP_LIST_ACTIVITY) {
            finish();
        }
    }

    @Override
    public void ShareDialogOk(final String leaveMessage) {
        // memberData is the member stored by the last row tap that opened the dialog. The message
        // text is the share title, or the default share string when the title is null or empty.
        if (memberData != null) {
            LogUtils.e("cMjun", "#=" + memberData.getId());
            final String username = memberData.getImid();
            final EMMessage message = EMMessage.createTxtSendMessage((shareData.getShareTitle() != null && !shareData.getShareTitle().equals("")) ? shareData.getShareTitle() : mContext.getString(R.string.shareStr), username);
            if (message == null) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.dontShare));
            } else {
                EMClient.getInstance().chatManager().getConversation(username);
                // Every share field is sent as an attribute, with null fields sent as empty
                // strings, so every key is always present on the message.
                message.setAttribute("isShare", "0");
                message.setAttribute("id", shareData.getId() == null ? "" : shareData.getId());
                message.setAttribute("url", shareData.getTargetUrl() == null ? "" : shareData.getTargetUrl());
                LogUtils.e("CMjun", "##$shareTargetUrl3=" + (shareData.getTargetUrl() == null ? "" : shareData.getTargetUrl()));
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
                message.setAttribute("requestUrl", shareData.getOrgTargetUrl() == null ? "" : shareData.getOrgTargetUrl());
                LogUtils.d("OnItemClick---", username);
                final Intent intent = new Intent(mContext,
                    ChatActivity.class);
                message.setTo(username);
                intent.putExtra("userId", username);
                try {
                    // The note typed in the dialog is sent only after the share message succeeds;
                    // with no note, the chat opens at once and this screen returns result code 999
                    // and closes.
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.e("CMjun","sendMessage=onSuccess");
                            if (leaveMessage != null && !leaveMessage.equals("")) {
                                setLeaveMessage(username, leaveMessage, intent);
                            } else {
                                startActivity(intent);
                                setResult(999);
                                finish();
                            }
                        }

                        @Override
                        public void onError(int code, final String error) {
                            LogUtils.e("CMjun","sendMessage=onError");
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            LogUtils.e("CMjun","sendMessage=onProgress");
                        }
                    });
                    EMClient.getInstance().chatManager().sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Sends the dialog's note as a second text message to the same recipient, marked as a group
     * chat when that conversation is a group; the chat opens only after this message succeeds, and
     * on failure a toast is shown and the screen stays open.
     */
    private void setLeaveMessage(String toChatUsername, String msgContent, final Intent intent) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (conversation.isGroup()) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMTextMessageBody txtBody = new EMTextMessageBody(msgContent);
        message.addBody(txtBody);
        message.setTo(toChatUsername);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                startActivity(intent);
                setResult(999);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.shareSendMessageFail));
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Cancel returns the same result code 999 as a finished share, so the caller cannot tell the
     * two apart by result code.
     */
    @Override
    public void ShareDialogCancel() {
        setResult(999);
        finish();
    }
}
