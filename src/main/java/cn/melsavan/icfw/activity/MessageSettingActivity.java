/*
 * Lists the message types of one category, each with a summary of its switches, and holds the
 * category-wide "permit alerts" switch. onCreate takes the category, and possibly a starting
 * switch response, from the Intent and keeps the MESSAGE_DISPLAY_ENUM entries of that category.
 * onResume attaches the switch listener and queries all switches from the server, so the list is
 * refreshed on every return from the detail screen. A successful query replaces the shared
 * response and saves it through MessageSwitchDao. It then sets the master switch and list
 * visibility, rebuilds each row's summary and refreshes the adapter. Tapping a row opens
 * MessageNotificationSettingActivity with the response and the entry's ordinal.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.CommonViewAdapter;
import cn.melsavan.icfw.db.MessageSwitchDao;
import cn.melsavan.icfw.domain.MESSAGE_DISPLAY_ENUM;
import cn.melsavan.icfw.domain.request.message.QueryMsgSwitchRequest;
import cn.melsavan.icfw.domain.request.message.UpdateMsgSwitchRequest;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.QueryMsgSwitchResponse;
import cn.melsavan.icfw.ui.SlideSwitch;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.ToastUtil;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

public class MessageSettingActivity extends BaseActivity {
    String TAG = MessageSettingActivity.class.getSimpleName();
    ListView setListView;

    private SlideSwitch permitMessageAlert_SS;
    /**
     * Row maps with keys "title", "image", "id" and "value". They are built once, lazily, and
     * later changed in place.
     */
    ArrayList<Map<String, Object>> dataList;
    /**
     * Enum entries of the current category, in declaration order; row position i indexes this
     * list.
     */
    ArrayList<MESSAGE_DISPLAY_ENUM> arrayList = new ArrayList<>();

    /**
     * Category from the Intent. It picks the title and the entries, and its ordinal is the key
     * into the category switch map.
     */
    MessageData.MessageCategory categoryType;
    /**
     * Starts as the Intent's response, if one was sent, and is replaced by every loadAlertData
     * result.
     */
    private QueryMsgSwitchResponse mQueryMsgSwitchResponse;
    private CommonViewAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_message_setting);
        if (getIntent() != null) {
            if (mQueryMsgSwitchResponse == null) {
                mQueryMsgSwitchResponse = (QueryMsgSwitchResponse) getIntent().getSerializableExtra("messageData");
            }
            categoryType = (MessageData.MessageCategory) getIntent().getSerializableExtra("categoryType");
        }
        // Keeps only the entries whose category matches, so the row count equals the number of
        // matching entries.
        for (MESSAGE_DISPLAY_ENUM item : MESSAGE_DISPLAY_ENUM.values()) {
            if (item.getCategory() == categoryType) {
                arrayList.add(item);
            }
        }
        initView();
    }

    void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Title per category; any other value leaves the layout's default title.
        switch (categoryType) {
            case car:
                title.setText(R.string.carMessageNotify);
                break;
            case service:
                title.setText(R.string.serviceMessageNotify);
                break;
            case system:
                title.setText(R.string.systemMessageNotify);
                break;
            case community:
                title.setText(R.string.communityMessageNotify);
                break;
            default:
                break;
        }
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageSettingActivity.this.finish();
            }
        });

        if (setListView == null) {
            setListView = (ListView) this.findViewById(R.id.msgList);
        }
        permitMessageAlert_SS = (SlideSwitch) this.findViewById(R.id.permitMessageAlert_ss);
        // Same dialog setup as the detail screen: not cancellable by the user, and hidden until a
        // request starts.
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    /**
     * Built only on the first call. Later calls return the same list, so the "value" texts written
     * by update_switch_status stay in place. "id" is the row position, not the enum ordinal.
     */
    ArrayList<Map<String, Object>> getDataList() {

        if (dataList == null) {
            dataList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < arrayList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", mContext.getString(arrayList.get(i).getStrRes()));
                map.put("image", arrayList.get(i).getIconRes());
                map.put("id", i);
                dataList.add(map);
            }
        }
        return dataList;
    }

    // 刷新列表
    void refreshListView() {
        // The adapter and its click listener are created once; later calls only refresh the
        // adapter with the same list.
        ArrayList<Map<String, Object>> dataList = getDataList();
        if (listAdapter == null) {
            FunctionExtendMenuItemClickListener listener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int mode, View view) {
                    // mode serves as the row position into arrayList, and the entry's ordinal is
                    // sent as "id". Taps do nothing until a response is present.
                    if (mQueryMsgSwitchResponse != null) {
                        Intent intent = new Intent(mContext, MessageNotificationSettingActivity.class);
                        intent.putExtra("messageData", mQueryMsgSwitchResponse);
                        intent.putExtra("id", arrayList.get(mode).ordinal());
                        startActivity(intent);
                    }
                }
            };
            listAdapter = new CommonViewAdapter(this, dataList, R.layout.system_setting_item, listener);
            if (setListView == null) {
                setListView = (ListView) this.findViewById(R.id.msgList);
            }
            setListView.setAdapter(listAdapter);
        } else {
            listAdapter.refresh(dataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is reattached and the data reloaded each time the screen returns to the
        // front, so edits made on the detail screen show up here.
        if (permitMessageAlert_SS == null)
            permitMessageAlert_SS = (SlideSwitch) this.findViewById(R.id.permitMessageAlert_ss);

        this.setSlideSwitchListener();
        this.loadAlertData();
    }

    @Override
    public void onDestroy() {
        if (mProgDialog != null)
            mProgDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 根据服务器端保存的用户是否接收推送消息的设置更新界面显示
     */
    private void updateDisplayInfo() {
        // The category is on only when its map holds 1 at categoryType.ordinal(); a missing map or
        // key turns the switch off and hides the list.
        if (mQueryMsgSwitchResponse != null && mQueryMsgSwitchResponse.getMessageCategorySwitchMap() != null
                && Integer.valueOf(1).equals(mQueryMsgSwitchResponse.getMessageCategorySwitchMap().get(categoryType.ordinal()))) {
            permitMessageAlert_SS.update(true);
            setListView.setVisibility(View.VISIBLE);
        } else {
            permitMessageAlert_SS.update(false);
            setListView.setVisibility(View.GONE);
        }
        update_switch_status();
    }

    private void setSlideSwitchListener() {
        // open and close show or hide the list at once, then post the new category state.
        permitMessageAlert_SS.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open() {
                if (setListView == null) {
                    setListView = (ListView) MessageSettingActivity.this.findViewById(R.id.msgList);
                }
                setListView.setVisibility(View.VISIBLE);
                MessageSettingActivity.this.updateData(true);
            }

            @Override
            public void close() {
                if (setListView == null) {
                    setListView = (ListView) MessageSettingActivity.this.findViewById(R.id.msgList);
                }
                setListView.setVisibility(View.GONE);
                MessageSettingActivity.this.updateData(false);
            }
        });
    }

    /**
     * Builds each row's summary from the entry's type[0]. Example: msg 1, voice 1, push 0 gives
     * "message、voice". msg 0 leaves action null, so voice and push are skipped and the mask text
     * is used. Rows whose push value is null keep their old text. The msg and voice maps must both
     * be present; the push map is optional.
     */
    private void update_switch_status() {
        if (mQueryMsgSwitchResponse != null) {
            Map<Integer, Integer> msgSwitchMap = mQueryMsgSwitchResponse.getMsgSwitchMap();
            Map<Integer, Integer> voiceSwitchMap = mQueryMsgSwitchResponse.getVoiceSwitchMap();
            Map<Integer, Integer> messagePushSwitchMap = mQueryMsgSwitchResponse.getMessagePushSwitchMap();

            if (msgSwitchMap != null && voiceSwitchMap != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    int item[] = (arrayList.get(i)).getType();
                    Integer switchValue = msgSwitchMap.get(item[0]);
                    Integer voiceSwitchValue = voiceSwitchMap.get(item[0]);
                    Integer pushValue = messagePushSwitchMap != null ? messagePushSwitchMap.get(item[0]) : null;
                    String action = null;
                    if (switchValue != null && switchValue == 1) {
                        action = mContext.getString(R.string.messageSwitchMessage);
                    }
                    if (voiceSwitchValue != null && voiceSwitchValue == 1 && action != null) {
                        action += "、" + mContext.getString(R.string.messageSwitchVoice);
                    }
                    if (pushValue != null) {
                        if (pushValue == 1 && action != null) {
                            action += "、" + mContext.getString(R.string.messageSwitchNotice);
                        }
                        if (action == null) {
                            action = mContext.getString(R.string.messageSwitchMask);
                        }
                        Map<String, Object> tmpMap = getDataList().get(i);
                        tmpMap.put("value", action);
                    }
                }
            }
        }
        // Runs even without a response, so the list still appears with titles and icons only.
        refreshListView();
    }

    /**
     * 更新用户设置
     */
    private void updateData(boolean flag) {
        // Writes 1 or 0 at the category's ordinal into the response map and sends only that map;
        // with no response or map, an empty request is posted.
        UpdateMsgSwitchRequest msgSwitchRequest = new UpdateMsgSwitchRequest();
        if (mQueryMsgSwitchResponse != null && mQueryMsgSwitchResponse.getMessageCategorySwitchMap() != null) {
            if (flag) {
                mQueryMsgSwitchResponse.getMessageCategorySwitchMap().put(categoryType.ordinal(), 1);
            } else {
                mQueryMsgSwitchResponse.getMessageCategorySwitchMap().put(categoryType.ordinal(), 0);
            }
            msgSwitchRequest.setMessageCategorySwitchMap(mQueryMsgSwitchResponse.getMessageCategorySwitchMap());
        }
        LmkjHttpUtil.post(msgSwitchRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing())
                    mProgDialog.show();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Only the base handling runs, so the in-place map edit and the switch position
                // are kept.
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing())
                    mProgDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML doctype in the body marks a server error page.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + result);
                    QueryMsgSwitchResponse tmpMsgSwitchResponse = ProjectionApplication.getGson().fromJson(result, QueryMsgSwitchResponse.class);
                    if (tmpMsgSwitchResponse == null) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                        return;
                    }

                    String result_code = tmpMsgSwitchResponse.getResultCode();
                    // Only non-"100" codes need action here; the switch and list already show the
                    // new state.
                    if (!"100".equals(result_code)) {
                        ErrorPrompt.showErrorPrompt(tmpMsgSwitchResponse.getResultCode(), tmpMsgSwitchResponse.getErrorMessage());
                    }
                }
            }
        });
    }

    private void loadAlertData() {
        // Queries every switch map; this runs on every onResume.
        LmkjHttpUtil.post(new QueryMsgSwitchRequest(), 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                if (mProgDialog != null && !mProgDialog.isShowing())
                    mProgDialog.show();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgDialog != null && mProgDialog.isShowing())
                    mProgDialog.cancel();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                } else {
                    LogUtils.d(TAG, "onSuccess = " + result);
                    // The field is assigned directly, so a non-"100" or empty result still
                    // replaces the previous response.
                    mQueryMsgSwitchResponse = ProjectionApplication.getGson().fromJson(result, QueryMsgSwitchResponse.class);

                    if (mQueryMsgSwitchResponse != null && mQueryMsgSwitchResponse.getResultCode() != null) {
                        String result_code = mQueryMsgSwitchResponse.getResultCode();
                        if ("100".equals(result_code)) {
                            // The whole response is saved locally before the display is updated
                            // from it.
                            new MessageSwitchDao(mContext).setMessageSwitch(mQueryMsgSwitchResponse);
                            MessageSettingActivity.this.updateDisplayInfo();
                        } else {
                            ErrorPrompt.showErrorPrompt(mQueryMsgSwitchResponse.getResultCode(), mQueryMsgSwitchResponse.getErrorMessage());
                        }
                    } else {
                        // A null parse result or a missing result code gives the generic
                        // service-error toast.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    }
                }
            }
        });
    }
}
