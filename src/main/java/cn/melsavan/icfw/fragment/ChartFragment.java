/*
 * Extends the EaseUI chat screen with a video picker, a voice-call menu entry in single chats
 * (except for two excluded ids), a long-press popup to copy text or delete a message, and visitor
 * attributes on messages sent to the customer-service account. For group chats it works through
 * ChatFrgtPresenter. When the presenter holds no fleet id yet, the fragment first looks the fleet
 * up by the IM group id. The presenter's callbacks then either show the latest notice in the
 * marquee, refresh the message list or open the group information screen. setPresenter and
 * setContext must both be called before the fragment's activity is created, because
 * onActivityCreated uses the presenter and every popup, dialog and intent uses mContext.
 */
package cn.melsavan.icfw.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.GroupAnnouncementActivity;
import cn.melsavan.icfw.activity.GroupInformationActivity;
import cn.melsavan.icfw.activity.ImageGridActivity;
import cn.melsavan.icfw.activity.VoiceCallActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.controller.im.CustomChatRowProvider;
import cn.melsavan.icfw.controller.im.ImHelpController;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.AccountData;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.ui.BubblePopupWindow;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.presenter.ChatFrgtPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import utils.LogUtils;

public class ChartFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper,UserContract.IChatFrgtView {
    /**
     * Extend-menu ids; ITEM_VIDEO shares the value 11 with REQUEST_CODE_SELECT_VIDEO, but the two
     * are only compared in different switches, so they do not clash.
     */
    private static final int ITEM_VOICE = 4;
    private static final int ITEM_VIDEO = 11;

    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    /**
     * Used for popups, dialogs, intents and toasts; it is only assigned through setContext and
     * stays null until a caller supplies it.
     */
    Context mContext;
    CommonTextAlertDialog textAlertDialog;
    /**
     * Assigned through setPresenter; most methods below dereference it without a null check.
     */
    private ChatFrgtPresenter presenter;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    private BubblePopupWindow bubbleWindow;
    // 自定义会话行
    private static CustomChatRowProvider customProvider = null;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both the helper and the fleet data are set before super.onActivityCreated, so they are
        // in place when the base class sets up the chat.
        setChatFragmentHelper(this);
        // The "group" argument may hold null; the group paths below then fall back to looking the
        // fleet up by IM group id.
        FleetData  fleetData=(FleetData)getArguments().get("group");
        presenter.setFleetData(fleetData);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        LogUtils.e("registerExtendMenuItem",toChatUsername);
        // The video entry is added for every chat type, while the voice-call entry is added only
        // in the single-chat branch below.
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.ease_chat_video_selector, ITEM_VIDEO, extendMenuItemClickListener);
        //当是客服账号或系统账号时屏蔽语音通话
        if(chatType == EaseConstant.CHATTYPE_SINGLE){
            // The null test comes first so equals is never called on a null username.
            if(toChatUsername != null  &&!toChatUsername.equals(ImHelpController.getInstance().getServiceID()) &&!toChatUsername.equals("134")){
                inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.ease_chat_voice_call_selector, ITEM_VOICE, extendMenuItemClickListener);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(chatType==EaseConstant.CHATTYPE_GROUP){
            // The fleet counts as known only when the data, its id and a non-empty id are all
            // present; for example, an id of "" takes the lookup branch.
            if(presenter.getFleetData()!=null&&presenter.getFleetData().getId()!=null&&!presenter.getFleetData().getId().isEmpty()){
                getLatestFleetNotice();
            }else{
                getFleetDataByIMGroupIdAndShowLatestFleetNotice(toChatUsername);
            }
        }
    }

    public void getFleetDataByIMGroupIdAndShowLatestFleetNotice(String IMGroupId){
        // The flag pair (true, false) lines up with the callback's (getLatestFleetNotice, refresh)
        // parameters; with the first flag true, the callback loads the latest notice.
        presenter.getFleetInfoByImGroupId(IMGroupId,true,false);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if(toChatUsername.equals(ImHelpController.getInstance().getServiceID()))//给消息对象设置扩展属性，目前只在向客服发送消息的时候调用，且只是设置了登陆用户的信息
            setUserInfoAttribute(message);
    }

    @Override
    public void onEnterToChatDetails() {
        if(chatType==EaseConstant.CHATTYPE_GROUP){
            // Same known-fleet test as onResume, but here getFleetInfo passes refresh=false, so
            // onGetFleetInfoFinished opens the group information screen.
            if(presenter.getFleetData()!=null&&presenter.getFleetData().getId()!=null&&!presenter.getFleetData().getId().isEmpty()){
                getFleetInfo();
            }else{
               getFlletDataByIMGroupId(toChatUsername);
            }
        }
    }


    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框被长按
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message, View v, final EaseChatRow easeChatRow) {
        // The popup is built once per fragment and reused; the copy and delete views are kept in
        // fields so that later long presses can rewire them.
        if (bubbleWindow == null) {
            bubbleWindow = new BubblePopupWindow(mContext);
            View bubbleView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_view, null);
            copy= (TextView) bubbleView.findViewById(R.id.tvContent1);
            delete= (TextView) bubbleView.findViewById(R.id.tvContent2);
            copy.setText(mContext.getString(R.string.copy));
            delete.setText(mContext.getString(R.string.delete));
            bubbleWindow.setBubbleView(bubbleView);
        }

        // A long press while the popup is showing only closes it, so repeated presses toggle it.
        if (bubbleWindow.isShowing()) {
            bubbleWindow.dismiss();
        } else {
            if (EMMessage.Type.TXT == message.getType()) {
                copy.setVisibility(View.VISIBLE);
                // The listeners are set again on every show so that they act on the message just
                // pressed rather than the first one.
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(((EMTextMessageBody) message.getBody()).getMessage().toString(), mContext);
                        ChartFragment.this.bubbleWindow.dismiss();
                    }
                });
            } else {
                // Copy is hidden for non-text messages, because only text bodies are cast to
                // EMTextMessageBody.
                copy.setVisibility(View.GONE);
            }

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textAlertDialog = new CommonTextAlertDialog(mContext);
                    textAlertDialog.setTitle(mContext.getString(R.string.deleteMessege));
                    textAlertDialog.setMessage(mContext.getString(R.string.isDeleteMessege)+"?");
                    textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A voice row is stopped before removal; if the row is not an
                            // EaseChatRowVoice, the cast throws, the error is only logged and
                            // deletion still goes on.
                            if (message.getType() == EMMessage.Type.VOICE) {
                                try {
                                    EaseChatRowVoice easeChatRowVoice = (EaseChatRowVoice) easeChatRow;
                                    easeChatRowVoice.onBubbleClicksStopPlayVoice();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Removes the message by id from the local conversation, then redraws
                            // the list and closes both the dialog and the popup.
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getUserName());
                            conversation.removeMessage(message.getMsgId());
                            messageList.refresh();
                            textAlertDialog.dismiss();
                            bubbleWindow.dismiss();
                        }
                    });
                    textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textAlertDialog.dismiss();
                        }
                    });
                }
            });
            bubbleWindow.show(v);
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VIDEO:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                // The picked video comes back in onActivityResult under REQUEST_CODE_SELECT_VIDEO.
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                break;
            case ITEM_VOICE:
                Intent intent1=new Intent(getActivity(), VoiceCallActivity.class)
                        .putExtra("username", toChatUsername)
                        .putExtra("isComingCall", false);
                    try {
                        // When the fragment is not attached, the host activity starts the call
                        // screen instead; if there is no activity either, nothing starts.
                        if(isAdded() ){
                            startActivity(intent1);
                        }else {
                            if(getActivity()!=null){
                                getActivity().startActivity(intent1);
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                break;
        }
        // Returns false for every item, including the two it has just handled.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // The provider is static, so every instance of this fragment shares it, and it is given
        // the context of whichever fragment asked for it last.
        if (customProvider == null) {
            customProvider = new CustomChatRowProvider();
        }
        customProvider.setContext(mContext);
        return customProvider;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared provider makes the next call to onSetCustomChatRowProvider build a
        // new one.
        customProvider = null;
    }

    public void getFlletDataByIMGroupId(String IMGroupId){
        // The flag pair (false, false) makes the lookup callback open the group information
        // screen.
        presenter.getFleetInfoByImGroupId(IMGroupId,false,false);
    }

    /**
     * 设置所有用户的信息为消息的扩展属性
     *
     * @param message
     */
    private void setUserInfoAttribute(EMMessage message) {
        AccountData userInfo= ProjectionApplication.getInstance().getAccountData();
        String trueName=userInfo.getRealName();
        String qq="";
        String phone=userInfo.getMobile();
        String userNickname=userInfo.getNickName();
        String companyName="";
        String email="";
        String description="";
        // Only called for the customer-service account; qq, companyName, email and description are
        // always empty strings here, so they are sent as empty values rather than left out.
        message.setAttribute("weichat", setWeChatUserInfo(trueName,qq,phone,companyName,userNickname,description,email));
    }

    /**
     * 拼接扩展信息
     */
    private JSONObject setWeChatUserInfo(String trueName,String qq,String phone,String companyName,String userNickname,String description,String email){
        // Builds {"visitor": {...}, "queueName": ...}; null arguments are left out of visitor,
        // while empty strings are kept. On a JSONException the partly filled object is returned.
        JSONObject weiJson = new JSONObject();
        try {
            JSONObject vistor = new JSONObject();
            if(trueName!=null){
                vistor.put("trueName",trueName);
            }
            if(qq!=null){
                vistor.put("qq",qq);
            }
            if(phone!=null){
                vistor.put("phone",phone);
            }
            if(companyName!=null){
                vistor.put("companyName",companyName);
            }
            if(userNickname!=null){
                vistor.put("userNickname",userNickname);
            }
            if(description!=null){
                vistor.put("description",description);
            }
            if(email!=null){
                vistor.put("email",email);
            }
            weiJson.put("visitor", vistor);
            weiJson.put("queueName","shouqian");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return weiJson;
    }

    private void getFleetInfo(){
        // refresh=false makes onGetFleetInfoFinished open the group information screen.
        presenter.getFleetInfo(presenter.getFleetData().getId(),false);
    }

    /**
     * For group chats, reloads the fleet info and then redraws the message list; other chat types
     * do nothing.
     */
    public void refreshGroup(){
        if(chatType==EaseConstant.CHATTYPE_GROUP){
            if(presenter.getFleetData()!=null&&presenter.getFleetData().getId()!=null&&!presenter.getFleetData().getId().isEmpty()){
                onlyGetFleetInfo();
            }else{
                getFleetDataByIMGroupId(toChatUsername);
            }
        }
    }

    public void getFleetDataByIMGroupId(String IMGroupId){
        // The flag pair (false, true) makes the lookup callback call refresh() instead of opening
        // a screen.
        presenter.getFleetInfoByImGroupId(IMGroupId,false,true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                    if (data != null) {
                        // duration falls back to 0 when the picker leaves out "dur".
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The current time in milliseconds in the file name keeps repeated picks
                        // from overwriting each other's thumbnails.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // If no thumbnail bitmap is produced, the exception is caught
                                // below and no video message is sent; the stream is still closed
                                // in the finally block first.
                                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } finally {
                                fos.close();
                            }
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    private void onlyGetFleetInfo(){
        // refresh=true makes onGetFleetInfoFinished call refresh() instead of opening a screen.
        presenter.getFleetInfo(presenter.getFleetData().getId(),true);
    }
    private TextView copy;
    private TextView delete;
    public void copy(String content, Context context) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The content is trimmed before it is stored; the toast uses mContext, not the context
        // argument.
        cmb.setText(content.trim());
        ToastUtil.showToast(mContext,mContext.getString(R.string.copySuccess));
    }

    public String paste(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the current clipboard text with surrounding whitespace trimmed.
        return cmb.getText().toString().trim();
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public void setPresenter(String type, BasePresenter presenter) {
        // A null presenter is ignored and the previous one kept; the type argument is not used.
        if(presenter!=null){
            this.presenter=(ChatFrgtPresenter)presenter;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void onGetFleetInfoByImGroupIdFinished(FleetData fleetData,boolean getLatestFleetNotice,boolean refresh) {
        // The notice flag takes priority over refresh; only when both are false does the group
        // information screen open.
        if(getLatestFleetNotice){
            getLatestFleetNotice();
        }else if(refresh){
            refresh();
        }else{
            // 进入群组详情界面
            jumpToGroupInformationActivity(fleetData);
        }
    }

    @Override
    public void onGetLatestFleetNoticeFinished(String content) {
        // Shows the marquee with the notice text; tapping it opens the announcement screen with
        // the presenter's current fleet data, and the result comes back to this fragment.
        tv_marquee.setVisibility(View.VISIBLE);
        tv_marquee.setText(content);
        tv_marquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reportIntent = new Intent(mContext, GroupAnnouncementActivity.class);
                reportIntent.putExtra("from", 403);
                reportIntent.putExtra("group", presenter.getFleetData());
                startActivityForResult(reportIntent, 403);
            }
        });
    }

    @Override
    public void makeRightLayoutGone() {
        titleBar.setRightLayoutVisibility(View.GONE);
    }

    public void getLatestFleetNotice(){
        // Needs non-null fleet data in the presenter; it is reached only after the id check in
        // onResume or from the lookup callback.
        presenter.getLatestFleetNotice(presenter.getFleetData().getId());
    }

    @Override
    public void onGetFleetInfoFinished(FleetData fleetData,boolean refresh) {
        if(refresh){
            refresh();
        }else{
            jumpToGroupInformationActivity(fleetData);
        }
    }

    @Override
    public void showErrorMessage(String errorNo, String errorDesc) {
        ErrorPrompt.showErrorPrompt(errorNo,errorDesc);
    }

    public void jumpToGroupInformationActivity(FleetData fleetData){
        Intent intent= new Intent(mContext, GroupInformationActivity.class);
        intent.putExtra("from",434);
        intent.putExtra("group",fleetData);
        try {
            // Uses the same attached-or-host-activity fallback as the voice call, and swallows
            // IllegalStateException.
            if(isAdded() ){
                startActivity(intent);
            }else {
                if(getActivity()!=null){
                    getActivity().startActivity(intent);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the base class's title bar so the host can change it.
     */
    public EaseTitleBar getTitleBar(){
        return this.titleBar;
    }
}
