package cn.melsavan.icfw.broadcastreceiver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.DialogActivity;
import cn.melsavan.icfw.activity.MainActivity;
import cn.melsavan.icfw.constant.ShopIdUtils;
import cn.melsavan.icfw.dialog.DialogData;
import cn.melsavan.icfw.domain.CAR_DRIVING_RECORD_COMPLETE;
import cn.melsavan.icfw.domain.MESSAGE_CAR;
import cn.melsavan.icfw.domain.MESSAGE_SOS;
import cn.melsavan.icfw.domain.MessageEvent;
import cn.melsavan.icfw.domain.RESCUE_CONTENT;
import cn.melsavan.icfw.domain.RESCUE_DISPATCH;
import cn.melsavan.icfw.domain.RESCUE_LOCATION;
import cn.melsavan.icfw.domain.RESCUE_LOCATION_VISIBLE;
import cn.melsavan.icfw.domain.RESCUE_STATE;
import cn.melsavan.icfw.domain.TTS;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.message_module.catche.MessageDataHelper;
import cn.melsavan.icfw.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import utils.LogUtils;

/**
 * Turns JPush broadcast extras into EventBus posts, message-counter updates and dialog launches.
 * The type, category and msgId fields hold the last parsed values and feed processCustomMessage.
 */
public class PushHandler {
    private static final String TAG = "JP PushHandler";
    private AlertDialog alert;
    private Context mContext;
    private String type;
    private String category;
    private String msgId;
    private String method;
    private ProjectionApplication pApplication;

    public enum JPushInterfaceAction{
        MESSAGE_RECEIVED,
        NOTIFICATION_RECEIVED,
        NOTIFICATION_OPENED

    }

    public PushHandler(Context mContext) {
        this.mContext = mContext;
    }

    public void handleMessage(JPushInterfaceAction action, Bundle bundle){
        // All three actions parse this extra as JSON. A missing or malformed value ends in the
        // catch blocks, so nothing is posted.
        String jsondata = bundle.getString("cn.jpush.android.EXTRA");

        // Resolved lazily because the constructor only receives a Context.
        if(pApplication == null) {
            pApplication = ProjectionApplication.getInstance();
        }
        LogUtils.e(TAG, "handleMessage =" + printBundle(bundle));
        switch (action) {
            case MESSAGE_RECEIVED:
                LogUtils.d(TAG, "收到自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                try {
                    JSONObject jsonObject = new JSONObject(jsondata);
                    LogUtils.e(TAG, "#自定义消息json="+jsonObject.toString());
                    // getString throws JSONException when a key is absent. A message lacking type
                    // or category is therefore dropped before any branch runs.
                    type = jsonObject.getString("type");
                    category = jsonObject.getString("category");
                    LogUtils.d(TAG, "请求用户经纬度信息 category= "+ category+ "type = "+type);
                    // Branch order matters. The specific category/type pairs are tested first and
                    // return, and only then are types handled by value alone.
                    if (type != null && !type.isEmpty() && category.equals("1") && type.equals("141")) {
                        String id = jsonObject.getString("id");
                        String activityName = jsonObject.getString("value1");
                        String activityTime = jsonObject.getString("value2");
                        String activityType = jsonObject.getString("value3");
                        DialogData data = new DialogData();
                        data.setTitle(pApplication.getString(R.string.activityRemind));  //设置提醒 标题
                        data.setCancelable(false);
                        data.setMessage(activityName + " 发布了 "+ activityTime +" 活动，赶快去参与吧！");
                        data.setNegativeText("稍后参与");
                        data.setPositiveText("现在参与");
                        Intent intent = new Intent(pApplication, DialogActivity.class);
                        intent.putExtra("activityId", id);
                        intent.putExtra("type", type);
                        intent.putExtra("activityType", activityType);
                        intent.putExtra("data", data);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pApplication.startActivity(intent);
                        return;
                    } else if (category != null && category.equals("2") && type!=null && type.equals("131")) {
                        LogUtils.d(TAG,"请求用户经纬度信息");
                        EventBus.getDefault().post(new MessageEvent(type, category));
                        return;
                    } else if (category != null && category.equals("0") && type!=null && type.equals("104")){
                        MESSAGE_CAR car = new MESSAGE_CAR();
                        car.setCarId(jsonObject.getString("id"));
                        car.setDrivingState("1");
                        car.setTerminalState(jsonObject.getString("value1"));
                        EventBus.getDefault().post(car);
                        return;
                    } else if (category != null && category.equals("0") && type!=null && type.equals("28")){
                        // Type 28 is posted twice: once as MESSAGE_SOS carrying value1, and once
                        // as MessageData with category 0 and type 28 for the message module.
                        MESSAGE_SOS messageSos = new MESSAGE_SOS(jsonObject.getString("value1"));
                        EventBus.getDefault().post(messageSos);
                        //消息模块使用
                        MessageData messageData = new MessageData();
                        messageData.setCategory("0");
                        messageData.setType("28");
                        EventBus.getDefault().post(messageData);
                        return;
                    } else if (type != null && !type.isEmpty()) {
                        // 101 and 102 only bump a counter and then fall through to
                        // processCustomMessage below; they do not return.
                        if (type.equals("101")) { //（好友消息）
                            int num = MessageDataHelper.getInstance().getFriendMessageNum();
                            MessageDataHelper.getInstance().setFriendMessageNum(num+1);
                        } else if(type.equals("102"))//群组消息
                        {
                            int num = MessageDataHelper.getInstance().getGroupMessageNo();
                            MessageDataHelper.getInstance().setGroupMessageNo(num+1);
                        } else if (type.equals("110") || type.equals("111") || type.equals("112")|| type.equals("113")|| type.equals("114")
                                || type.equals("115")|| type.equals("116")) {
                            // Types 110 to 116 go to the rescue overload and return, so they never
                            // reach the generic processCustomMessage call.
                            String rescueId = jsonObject.getString("id");
                            LogUtils.e(TAG, "#id="+rescueId);
                            if(rescueId != null) {
                                processCustomMessage(mContext, type, rescueId, jsonObject);
                            }
                            return;
                        } else if (type.equals("121")) {
                            EventBus.getDefault().post(new CAR_DRIVING_RECORD_COMPLETE());
                            return; ///行程结束，不进入消息中心
                        }
                    }
                    // Reached by every type that did not return above, including 101 and 102.
                    processCustomMessage(mContext, bundle);

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case NOTIFICATION_RECEIVED:
                    LogUtils.d(TAG, "处理接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                    try {
                        JSONObject jsonObject = new JSONObject(jsondata);
                        LogUtils.e(TAG,"#收到通知json="+jsonObject.toString());
                        // A missing method key throws. Any value other than "message" returns
                        // without posting or counting.
                        method = jsonObject.getString("method");
                        if(method.equals("message")) {
                            type = jsonObject.getString("type");
                            msgId = jsonObject.getString("messageId");
                            category = jsonObject.getString("category");

                            String content = "";
                            // content is optional; if the key is absent it stays "".
                            try{
                                content = jsonObject.getString("content");
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // TTS is posted before the counters update, and for every "message"
                            // notification whatever its category.
                            EventBus.getDefault().post(new TTS(msgId, type,content));

                            LogUtils.d("ACTION_NOTIFICATION_RECEIVED","type="+type+"  msgId="+msgId+"  category="+category);

                        } else {
                            return;
                        }

                        if (category != null && category.equals("0") && type!=null && type.equals("28")){
                            // The notification path reads the car id from "carId", while the
                            // custom-message path reads it from "value1".
                            MESSAGE_SOS messageSos = new MESSAGE_SOS(jsonObject.getString("carId"));
                            EventBus.getDefault().post(messageSos);
                            //消息模块使用
                            MessageData messageData = new MessageData();
                            messageData.setCategory("0");
                            messageData.setType("28");
                            EventBus.getDefault().post(messageData);
                        }
                        // Category takes precedence. The friend and group counters are bumped only
                        // when category is none of "0", "1" or "2".
                        if("0".equals(category)){
                            int number = MessageDataHelper.getInstance().getCarMessage();
                            MessageDataHelper.getInstance().setCarMessage(number+1);
                        }else if("1".equals(category)){
                            int number = MessageDataHelper.getInstance().getServiceMessage();
                            MessageDataHelper.getInstance().setServiceMessage(number + 1);
                        }else if("2".equals(category)){
                            int number = MessageDataHelper.getInstance().getSystemMessage();
                            MessageDataHelper.getInstance().setSystemMessage(number + 1);
                        }else if(type.equals("101")){  //（好友消息）
                            int num =MessageDataHelper.getInstance().getFriendMessageNum();
                            MessageDataHelper.getInstance().setFriendMessageNum(num+1 )  ;
                        }else if(type.equals("102"))//群组消息
                        {
                            int num =MessageDataHelper.getInstance().getGroupMessageNo();
                            MessageDataHelper.getInstance().setGroupMessageNo(num+1);
                        }
                        // Posts using the type, category and msgId fields set just above.
                        processCustomMessage(mContext, null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                break;

            case NOTIFICATION_OPENED:
                LogUtils.d(TAG, "处理用户点击打开了通知");
                try {
                    JSONObject jsonObject = new JSONObject(jsondata);
                    LogUtils.e(TAG, "#通知打开json=" + jsonObject.toString());
                    // This local variable shadows the method field, so the field keeps whatever
                    // value it had before.
                    String method = jsonObject.getString("method");
                    if (!method.equals("message")) {
                        return;
                    } else {
                        type = jsonObject.getString("type");
                        msgId = jsonObject.getString("messageId");
                        category = jsonObject.getString("category");
                        LogUtils.d("ACTION_NOTIFICATION_OPENED", "type=" + type + "  msgId=" + msgId + "  category=" + category);
                        // MainActivity receives the action name and category as extras. CLEAR_TOP
                        // reuses an existing instance instead of stacking another one.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("action", JPushInterfaceAction.NOTIFICATION_OPENED.name());
                        intent.putExtra("category", category);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // NOTIFICATION_ID is stored as an int and CONNECTION_CHANGE as a boolean. Bundle's typed
        // getters return a default on a type mismatch, so those keys need their own getters.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Posts a MessageEvent and then a MessageData built from the current type, category and msgId
     * fields. On the MESSAGE_RECEIVED path handleMessage does not set msgId.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        LogUtils.e(TAG, "processCustomMessage()");
        EventBus.getDefault().post(new MessageEvent(type));
        //消息模块使用
        MessageData messageData = new MessageData();
        messageData.setCategory(category);
        messageData.setMessageId(msgId);
        messageData.setType(type);
        LogUtils.e(TAG, "EventBus MessageData = " + ProjectionApplication.getGson().toJson(messageData));
        EventBus.getDefault().post(messageData);
    }

    /**
     * Handles rescue types 110 to 116. The type is non-null here because the caller already
     * compared it.
     */
    private void processCustomMessage(Context context, String type,String rescueId, JSONObject jsonObject) {
        EventBus eBus = EventBus.getDefault();
        if (type.equals("110")) {
            LogUtils.e(TAG, "#110");
            DialogData data = new DialogData();
            data.setTitle(pApplication.getString(R.string.visitor_title));
            data.setCancelable(false);
            data.setMessage(pApplication.getString(R.string.newRecuse));
            data.setNegativeText(pApplication.getString(R.string.alert_abort));
            data.setPositiveText(pApplication.getString(R.string.handle));
            Intent intent=new Intent(pApplication, DialogActivity.class);
            intent.putExtra("rescueId",rescueId);
            intent.putExtra("data", data);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pApplication.startActivity(intent);
        } else if (type.equals("111")) {
            if (alert != null) {
                alert.dismiss();
                alert = null;
                ToastUtil.showToast(context, "已经有人接了");
            }
        }else if(type.equals("112")) {
            // Types 112 to 115 are applied only when rescueId equals the shop's current rescue id
            // from ShopIdUtils; otherwise they are ignored.
            if(rescueId.equals(ShopIdUtils.getShopRescueId(context))) {
                RESCUE_LOCATION rescue_location = new RESCUE_LOCATION();
                rescue_location.setRescueId(rescueId);
                try {
                    String currentLantitude = jsonObject.getString("value1");
                    if (currentLantitude != null) {
                        rescue_location.setmCurrentLantitude(currentLantitude);
                    }
                    String currentLongitude = jsonObject.getString("value2");
                    if (currentLantitude != null) {
                        rescue_location.setmCurrentLongitude(currentLongitude);
                    }
                    String xDirection = jsonObject.getString("value3");
                    if (currentLantitude != null) {
                        rescue_location.setmXDirection(xDirection);
                    }
                    eBus.post(rescue_location);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equals("113")) {
            if(rescueId.equals(ShopIdUtils.getShopRescueId(context))) {
                RESCUE_LOCATION_VISIBLE rescue_location_visible = new RESCUE_LOCATION_VISIBLE();
                rescue_location_visible.setRescue_id(rescueId);
                try {
                    String locationVisible = jsonObject.getString("value1");
                    if(locationVisible !=null) {
                        rescue_location_visible.setLocationVisible(locationVisible);
                    }
                    eBus.post(rescue_location_visible);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type.equals("114")) {
            if(rescueId.equals(ShopIdUtils.getShopRescueId(context))) {
                RESCUE_CONTENT rescue_content = new RESCUE_CONTENT();
                rescue_content.setRescueId(rescueId);
                eBus.post(rescue_content);
            }
        } else if (type.equals("115")) {
            if(rescueId.equals(ShopIdUtils.getShopRescueId(context))) {
                RESCUE_STATE rescue_state = new RESCUE_STATE();
                rescue_state.setRescuId(rescueId);
                try {
                    String rescueState = jsonObject.getString("value1");
                    if(rescueState !=null) {
                        rescue_state.setState(rescueState);
                    }
                    eBus.post(rescue_state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (type.equals("116")) {
            // Unlike 112 to 115, type 116 is posted with no rescue id check and no payload.
            RESCUE_DISPATCH rescue_dispatch = new RESCUE_DISPATCH();
            eBus.post(rescue_dispatch);
        }
    }
}
