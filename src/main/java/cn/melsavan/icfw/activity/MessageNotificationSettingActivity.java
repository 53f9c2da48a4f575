/*
 * Shows and edits the on/off switches for one message type: a master receive switch, plus push and
 * voice switches that are only visible while the master is on. The caller passes a switch-query
 * response and an enum index through the Intent. onCreate reads them, binds the three SlideSwitch
 * views and their listeners, then sets each switch from the response's maps. When both the enum
 * item and the response are present, each toggle edits the response's map in place for every type
 * code of the item and posts all three maps. A failure restores the recorded prior values and
 * redraws the switches; a "100" result also writes the edited map through MessageSwitchDao.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.db.MessageSwitchDao;
import cn.melsavan.icfw.domain.MESSAGE_DISPLAY_ENUM;
import cn.melsavan.icfw.domain.request.message.UpdateMsgSwitchRequest;
import cn.melsavan.icfw.domain.response.QueryMsgSwitchResponse;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

/**
 * 单个消息接收设置页面
 */
public class MessageNotificationSettingActivity extends BaseActivity
{
    private static final String TAG = MessageNotificationSettingActivity.class.getSimpleName();

    /**
     * Rows that hold the push and voice switches; they are hidden whenever the master switch is
     * off and are null-checked before each use.
     */
    private RelativeLayout pushMessageLayout;
    private RelativeLayout voiceMessageLayout;

    /**
     * Master switch, backed by the response's msg switch map (update type 0).
     */
    private SlideSwitch messageNotify_ss;

    /**
     * Push switch, backed by the message push switch map (update type 1).
     */
    private SlideSwitch pushMessageNotify_ss;

    /**
     * Voice switch, backed by the voice switch map (update type 2).
     */
    private SlideSwitch voiceMessageNotify_ss;

    /**
     * Response passed in by the list screen; its maps are both the display source and the working
     * copy that each toggle edits in place.
     */
    QueryMsgSwitchResponse mQueryMsgSwitchResponse;

    /**
     * Enum entry resolved from the "id" extra; it stays null when the Intent has no extras, and
     * then no switch state is read or edited.
     */
    MESSAGE_DISPLAY_ENUM item;

    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification_setting);
        // The dialog cannot be cancelled by the user and is shown by the HTTP callbacks around
        // each post; cancelling it here makes sure it starts hidden.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
        // The order is needed: item must be resolved before initView picks the title, and the
        // views must be bound before updateDisplayInfo sets them.
        initDataFromActivity();
        initView();
        updateDisplayInfo();
    }

    private void initDataFromActivity()
    {
        if (this.getIntent() != null && this.getIntent().getExtras() != null)
        {
            Intent intent = this.getIntent();
            mQueryMsgSwitchResponse = (QueryMsgSwitchResponse) intent.getSerializableExtra("messageData");
            index = intent.getIntExtra("id", 0);
            // The list screen sends the enum's ordinal as "id", and the enum's own int lookup
            // turns it back into an entry.
            item = MESSAGE_DISPLAY_ENUM.valueOf(index);
        }
    }

    private void initView()
    {
        ImageView right_ib = (ImageView) $(R.id.iv_right1);
        // The generic alert-setting title is used when item is null or its string resource
        // resolves to an empty string.
        String title = mContext.getString(R.string.messageAlertSetting);
        if (item != null)
        {
            title = mContext.getString(item.getStrRes());
        }
        if (title == null || title.equals(""))
            title = mContext.getString(R.string.messageAlertSetting);
        setTitle(title);
        setLeftBack();
        right_ib.setVisibility(View.GONE);
        messageNotify_ss = (SlideSwitch) $(R.id.messageNotify_ss);
        pushMessageNotify_ss = (SlideSwitch) $(R.id.newMessageNotify_ss);
        voiceMessageNotify_ss = (SlideSwitch) $(R.id.voiceMessageNotify_ss);
        pushMessageLayout = (RelativeLayout) $(R.id.newMessageLayout);
        voiceMessageLayout = (RelativeLayout) $(R.id.voiceMessageLayout);
        setSlideSwitchListener();
    }

    /**
     * 根据服务器端保存的用户对消息提醒的接收设置更新界面显示
     */
    private void updateDisplayInfo()
    {
        // Only the item's first type code, type[0], decides what each switch shows, although
        // updates write every code in the type array.
        if (item != null && mQueryMsgSwitchResponse != null)
        {
            String tmp = ProjectionApplication.getGson().toJson(mQueryMsgSwitchResponse);
            LogUtils.d(TAG, tmp);
            int[] type = item.getType();
            // Comparing with Integer.valueOf(1).equals makes a missing push map or an absent key
            // read as off.
            if (mQueryMsgSwitchResponse.getMessagePushSwitchMap() != null && Integer.valueOf(1).equals(mQueryMsgSwitchResponse.getMessagePushSwitchMap().get(type[0])))
            {
                pushMessageNotify_ss.update(true);
            }
            else
            {
                pushMessageNotify_ss.update(false);
            }

            if (1 == mQueryMsgSwitchResponse.getVoiceSwitchMap().get(type[0]))
            {
                voiceMessageNotify_ss.update(true);
            }
            else
            {
                voiceMessageNotify_ss.update(false);
            }

            // The master value also sets the visibility of both sub-rows: a msg map value of 0 for
            // type[0] hides them and turns the master switch off.
            if (1 == mQueryMsgSwitchResponse.getMsgSwitchMap().get(type[0]))
            {
                if (pushMessageLayout != null) pushMessageLayout.setVisibility(View.VISIBLE);
                if (voiceMessageLayout != null) voiceMessageLayout.setVisibility(View.VISIBLE);
                messageNotify_ss.update(true);
            }
            else
            {
                if (pushMessageLayout != null) pushMessageLayout.setVisibility(View.GONE);
                if (voiceMessageLayout != null) voiceMessageLayout.setVisibility(View.GONE);
                messageNotify_ss.update(false);
            }
        }
    }

    private void setSlideSwitchListener()
    {
        // Each listener passes its update type (0 master, 1 push, 2 voice) to updateMessageData.
        // The master also shows or hides the sub-rows right away, without waiting for the server's
        // answer.
        messageNotify_ss.setSlideListener(new SlideSwitch.SlideListener()
        {

            @Override
            public void open()
            {
                updateMessageData(true, 0);
                if (pushMessageLayout != null) pushMessageLayout.setVisibility(View.VISIBLE);
                if (voiceMessageLayout != null) voiceMessageLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void close()
            {
                updateMessageData(false, 0);
                if (pushMessageLayout != null) pushMessageLayout.setVisibility(View.GONE);
                if (voiceMessageLayout != null) voiceMessageLayout.setVisibility(View.GONE);
            }
        });
        pushMessageNotify_ss.setSlideListener(new SlideSwitch.SlideListener()
        {

            @Override
            public void open()
            {
                updateMessageData(true, 1);
            }

            @Override
            public void close()
            {
                updateMessageData(false, 1);
            }
        });
        voiceMessageNotify_ss.setSlideListener(new SlideSwitch.SlideListener()
        {

            @Override
            public void open()
            {
                updateMessageData(true, 2);
            }

            @Override
            public void close()
            {
                updateMessageData(false, 2);
            }
        });
    }

    /**
     * flag is the new switch state and updateType chooses which of the three response maps is
     * edited. The other two maps are sent unchanged alongside it.
     */
    private void updateMessageData(boolean flag, final int updateType)
    {
        final UpdateMsgSwitchRequest msgSwitchRequest = new UpdateMsgSwitchRequest();
        // For each type code, this records the value that put displaced (null when the key was
        // absent), so onFailure can undo the edit.
        final Map<Integer, Integer> previous = new HashMap<Integer, Integer>();
        if (item != null && mQueryMsgSwitchResponse != null)
        {
            Map<Integer, Integer> updateMap;
            int update;
            if (flag == true)
            {
                update = 1;
            }
            else
            {
                update = 0;
            }
            int[] type = item.getType();
            switch (updateType)
            {
                case 0:
                    updateMap = mQueryMsgSwitchResponse.getMsgSwitchMap();
                    for (int typeint : type)
                    {
                        // Map.put returns the old value. Example: type {5,6}, map {5=1}, switching
                        // off gives map {5=0,6=0} and previous {5=1,6=null}.
                        previous.put(typeint, updateMap.put(typeint, update));
                    }
                    // The request carries the edited map and the two untouched maps taken from the
                    // response.
                    msgSwitchRequest.setMsgUpdateSwitchMap(updateMap);
                    msgSwitchRequest.setMessagePushSwitchMap(mQueryMsgSwitchResponse.getMessagePushSwitchMap());
                    msgSwitchRequest.setVoiceUpdateSwitchMap(mQueryMsgSwitchResponse.getVoiceSwitchMap());
                    break;
                case 1:
                    updateMap = mQueryMsgSwitchResponse.getMessagePushSwitchMap();
                    for (int typeint : type)
                    {
                        previous.put(typeint, updateMap.put(typeint, update));
                    }
                    msgSwitchRequest.setMsgUpdateSwitchMap(mQueryMsgSwitchResponse.getMsgSwitchMap());
                    msgSwitchRequest.setMessagePushSwitchMap(updateMap);
                    msgSwitchRequest.setVoiceUpdateSwitchMap(mQueryMsgSwitchResponse.getVoiceSwitchMap());
                    break;
                case 2:
                    updateMap = mQueryMsgSwitchResponse.getVoiceSwitchMap();
                    for (int typeint : type)
                    {
                        previous.put(typeint, updateMap.put(typeint, update));
                    }
                    msgSwitchRequest.setMsgUpdateSwitchMap(mQueryMsgSwitchResponse.getMsgSwitchMap());
                    msgSwitchRequest.setMessagePushSwitchMap(mQueryMsgSwitchResponse.getMessagePushSwitchMap());
                    msgSwitchRequest.setVoiceUpdateSwitchMap(updateMap);
                    break;
            }

        }


        // A progress dialog brackets the post: onPreStart shows it and onFinish hides it.
        LmkjHttpUtil.post(msgSwitchRequest, 10000, new LmkjHttpCallBack()
        {
            @Override
            public void onPreStart()
            {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing())
                    mProgDialog.show();
            }

            @Override
            public void onFailure(int errorNo, String strMsg)
            {
                super.onFailure(errorNo, strMsg);
                // This selects the request map for the edited switch type. Each recorded entry is
                // put back, and keys that were absent before are removed again. The switches are
                // then redrawn from the response.
                Map<Integer, Integer> target = updateType == 0 ? msgSwitchRequest.getMsgUpdateSwitchMap()
                        : updateType == 1 ? msgSwitchRequest.getMessagePushSwitchMap() : msgSwitchRequest.getVoiceUpdateSwitchMap();
                if (target != null)
                {
                    for (Map.Entry<Integer, Integer> entry : previous.entrySet())
                    {
                        if (entry.getValue() == null)
                            target.remove(entry.getKey());
                        else
                            target.put(entry.getKey(), entry.getValue());
                    }
                }
                updateDisplayInfo();
                ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing())
                    mProgDialog.cancel();
            }

            @Override
            public void onSuccess(String result)
            {
                super.onSuccess(result);
                // A body containing an HTML doctype is treated as a server error page, not as
                // JSON.
                if (result.contains("<!DOCTYPE html"))
                {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
                else
                {
                    LogUtils.d(TAG, "onSuccess = " + result);
                    QueryMsgSwitchResponse tmpMsgSwitchResponse = ProjectionApplication.getGson().fromJson(result, QueryMsgSwitchResponse.class);
                    if (tmpMsgSwitchResponse == null)
                    {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        return;
                    }

                    String result_code = tmpMsgSwitchResponse.getResultCode();
                    // "100" is the success code; only then is anything stored locally.
                    if ("100".equals(result_code))
                    {
                        if (tmpMsgSwitchResponse != null)
                        {
                            MessageSwitchDao messageSwitchDao = new MessageSwitchDao(mContext);
                            // Saves the edited request map through MessageSwitchDao, keyed by the
                            // 0/1/2 switch number.
                            switch (updateType)
                            {
                                case 0:
                                    messageSwitchDao.setMessageSwitchByType(0, msgSwitchRequest.getMsgUpdateSwitchMap());
                                case 1:
                                    messageSwitchDao.setMessageSwitchByType(1, msgSwitchRequest.getMessagePushSwitchMap());
                                    break;
                                case 2:
                                    messageSwitchDao.setMessageSwitchByType(2, msgSwitchRequest.getVoiceUpdateSwitchMap());
                                    break;
                            }

                        }
                    }
                    else
                    {
                        // Other result codes are shown through ErrorPrompt; unlike onFailure, the
                        // in-place map edit is kept here.
                        ErrorPrompt.showErrorPrompt(tmpMsgSwitchResponse.getResultCode(), tmpMsgSwitchResponse.getErrorMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (mProgDialog != null)
            mProgDialog.dismiss();
        super.onDestroy();
    }

}
