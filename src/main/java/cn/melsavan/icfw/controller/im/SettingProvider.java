/*
 * Decides for the EaseUI chat toolkit whether an incoming message may notify, play a sound or
 * vibrate. It uses a global sound flag plus lists of muted user ids and muted group ids, all read
 * and written through UserDao. Every query and setter first calls init, which builds the dao on
 * first use and caches both id lists. The setters change a cached list in place and then write the
 * whole list back. The notify, sound and vibrate callbacks all share one rule in isMsgAllowed, so
 * they can't be switched on or off separately.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;

import cn.melsavan.icfw.ProjectionApplication;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class SettingProvider implements EaseUI.EaseSettingsProvider {

    protected Context context=null;
    UserDao dao=null;
	List<String> disableIds =null;
	List<String>  disableGroupIds =null;

    public SettingProvider(Context context)
    {
        this.context=context;
    }

    /**
     * Fills each field only while it is still null, so the dao and lists are fetched once. A list
     * the dao returns as null is fetched again on the next call. With a null context nothing is
     * created at all.
     */
    public void init()
    {
        if(context!=null&&dao==null)
        {
            dao=new UserDao(context);
        }
        if(disableIds==null&&dao!=null)
        {
            disableIds=dao.getDisabledIds();
        }
        if(disableGroupIds==null&&dao!=null)
        {
            disableGroupIds=dao.getDisabledGroups();
        }
    }

    /**
     * Writes straight through the dao and caches no copy of the flag, so getSoundSetting always
     * reads the stored value.
     */
    public void setSoundSetting(String flag)
    {
		LogUtils.e("SettingProvider","setSoundSetting = "+flag);
        init();
        dao.setSoundSetting(flag);
    }

    public String getSoundSetting()
    {
        init();
        String flag=dao.getSoundSetting();
        return  flag;
    }

    /**
     * The global flag is checked first: the exact string "false" blocks every message whatever the
     * lists hold. Otherwise a group message is checked by its target (the group id from getTo) and
     * any other message by its sender. For example, a single chat from "u1" with "u1" in
     * disableIds returns false.
     */
    public boolean isMsgAllowed(EMMessage message)
    {
        String flag=getSoundSetting();
        if (String.valueOf(false).equals(flag)) {//false,表示不发
            return false;
        }
        else
        {
            if (EMMessage.ChatType.GroupChat == message.getChatType()) {
                return !isDisableGroupId(message.getTo());
            }
            return !isDisableId(message.getFrom());
        }
    }

	@Override
	public boolean isSpeakerOpened() {
		//设置声音开关，默认为true
		return true;
	}

    @Override
    public boolean isMsgNotifyAllowed(EMMessage message) {
        return isMsgAllowed(message);
    }

    @Override
    public boolean isMsgSoundAllowed(EMMessage message) {
        return isMsgAllowed(message);
    }

    @Override
    public boolean isMsgVibrateAllowed(EMMessage message) {
        return isMsgAllowed(message);
    }

	/**
	 * Returns false when the muted list could not be loaded, so an unknown list mutes nobody.
	 */
	public boolean isDisableId(String chatId){
        init();
		boolean ret=false;
		if(disableIds!=null) {
            LogUtils.e("isDisableId",ProjectionApplication.getGson().toJson(disableIds));
            ret=disableIds.contains(chatId);
        }
		return ret;
	}

	public boolean isDisableGroupId(String chatId){
        init();
        boolean ret=false;
        if(disableGroupIds!=null){
            LogUtils.e("isDisableGroupId",ProjectionApplication.getGson().toJson(disableGroupIds));
            ret = disableGroupIds.contains(chatId);
        }
        return ret;
	}

	/**
	 * With ischeck true the group id is added once, without duplicates; with false it is removed.
	 * The full list is then written back. Exceptions are only printed, so a failed write leaves
	 * the cached list changed but not stored.
	 */
	public void setDisableGroupIds(String chatId,boolean ischeck){
	try{
        init();
        if(disableGroupIds==null)
        {
            disableGroupIds=new ArrayList<String>();
        }
            if(ischeck){
                if(!disableGroupIds.contains(chatId))
                {
                    disableGroupIds.add(chatId);
                }
            }else{
               disableGroupIds.remove(chatId);
            }
            dao.setDisabledGroups(disableGroupIds);
      }catch (Exception e)
		{
			e.printStackTrace();
		}

	}

    /**
     * Works like setDisableGroupIds, but for the sender ids of single chats.
     */
    public void setDisableIds(String chatId,boolean ischeck)
    {
        try
        {
            init();
            if(disableIds==null)
            {
                disableIds=new ArrayList<String>();
            }
            if(ischeck){
                if(!disableIds.contains(chatId)) {
                    disableIds.add(chatId);
                }
            }else{

                disableIds.remove(chatId);
            }
            dao.setDisabledIds(disableIds);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
