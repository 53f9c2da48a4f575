/*
 * Keeps per-category message counts (friend, group, car, service, system, community) in a private
 * SharedPreferences file named MESSAGE_DATA. init opens the file and creates the single instance;
 * getInstance calls init with the context from ContextHolder when no instance exists yet. Each
 * setter writes one int under its own key, and each getter reads it back, returning 0 when nothing
 * is stored.
 */
package cn.melsavan.icfw.message_module.catche;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsavan.frame.utils.ContextHolder;

/**
 * 用于存储各类消息的数量
 *
 */
public class MessageDataHelper {

    /**
     * Static, so the file handle is shared by the one instance and is opened only on the first
     * init call.
     */
    private static SharedPreferences mSharedPreferences;

    private static MessageDataHelper instance;

    private static final String FRIEND_MESSAGE_NUM="FRIEND_MESSAGE_NUM";

    private static final String GROUP_MESSAGE_NUM="GROUP_MESSAGE_NUM";

    private static final String CAR_MESSAGE_NUM="CAR_MESSAGE_NUM";

    private static final String SERVICE_MESSAGE_NUM="SERVICE_MESSAGE_NUM";

    private static final String SYSTEM_MESSAGE_NUM="SYSTEM_MESSAGE_NUM";

    private static final String COMMUNITY_MESSAGE_NUM="COMMUNITY_MESSAGE_NUM";

    private MessageDataHelper() {
    }

    public static MessageDataHelper getInstance() {
        if (instance == null) {
            init(ContextHolder.getContext());
        }
        return instance;
    }

    /**
     * 初始化
     */
    public static void init(Context context){
        if (mSharedPreferences == null){
            // Using the application context keeps a short-lived context from being held by this
            // static field.
            mSharedPreferences = context.getApplicationContext().getSharedPreferences("MESSAGE_DATA", Context.MODE_PRIVATE);
        }
        if(instance == null){
            instance = new MessageDataHelper();
        }
    }




    public void setFriendMessageNum(int num){
        // commit writes synchronously before returning, so a getter called right after sees the
        // new count.
        mSharedPreferences.edit().putInt(FRIEND_MESSAGE_NUM,num).commit();
    }

    public int getFriendMessageNum(){
        // A key never written, or removed by clearAllMessage, reads as 0.
        return   mSharedPreferences.getInt(FRIEND_MESSAGE_NUM,0);
    }


    public void setCommunityMessage(int num){
        mSharedPreferences.edit().putInt(COMMUNITY_MESSAGE_NUM,num).commit();
    }

    public int getCommunityMessage(){
        return mSharedPreferences.getInt(COMMUNITY_MESSAGE_NUM,0);
    }


    public void setCarMessage(int num){
        mSharedPreferences.edit().putInt(CAR_MESSAGE_NUM,num).commit();
    }

    public int getCarMessage(){
        return   mSharedPreferences.getInt(CAR_MESSAGE_NUM,0);
    }


    public void setServiceMessage(int num){
        mSharedPreferences.edit().putInt(SERVICE_MESSAGE_NUM,num).commit();
    }

    public int getServiceMessage(){
        return  mSharedPreferences.getInt(SERVICE_MESSAGE_NUM,0);
    }


    public void setSystemMessage(int num){
        mSharedPreferences.edit().putInt(SYSTEM_MESSAGE_NUM,num).commit();
    }

    public int getSystemMessage(){
        return  mSharedPreferences.getInt(SYSTEM_MESSAGE_NUM,0);
    }


    public void setGroupMessageNo(int num){
        mSharedPreferences.edit().putInt(GROUP_MESSAGE_NUM,num).commit();
    }

    public int getGroupMessageNo(){
        return  mSharedPreferences.getInt(GROUP_MESSAGE_NUM,0);
    }

    /**
     *  全部清除
     */
    public void clearAllMessage(){
        // Removes every key in the MESSAGE_DATA file, so all six getters return 0 afterwards.
        mSharedPreferences.edit().clear().commit();
    }
}
