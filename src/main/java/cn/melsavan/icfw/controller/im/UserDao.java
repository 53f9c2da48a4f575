/*
 * Thin facade over the ImDBManager singleton for the chat module's local storage: contacts, group
 * members, muted user and group lists, login markers and the sound flag. The constructor
 * initialises that singleton with the given context. Every method then delegates to it and keeps
 * no state of its own, so all instances share one store. The string constants name tables and
 * columns.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class UserDao {
    
    public static final String TABLE_NAME = "uers";
    public static final String COLUMN_NAME_NAME_ID = "username";
    public static final String COLUMN_NAME_AVATAR = "avatar";
    public static final String COLUMN_NAME_NICK = "nick";
    public static final String COLUMN_NAME_ID = "username";
    public static final String COLUMN_NAME_CLINT_MEMEBER_ID = "groupMemberId";
    public static final String COLUMN_NAME_GROUP_ID = "groupId";
    public static final String COLUMN_NAME_MEMBER_NICK = "groupMemberNick";
    public static final String COLUMN_NAME_GROUP_AVATAR = "groupMemberAvatar";
    public static final String PREF_TABLE_NAME = "pref";
	public static final String GROUP_INFO_NAME = "groupInfo";
	public static final String GROUP_INFO_ID = "groupInfoId";
    public static final String COLUMN_NAME_DISABLED_GROUPS = "disabled_groups";
    public static final String COLUMN_NAME_DISABLED_IDS = "disabled_ids";
	public static final String COLUMN_SOUND_SETTING = "sound_enable";
	
	
	/**
	 * Must run before any delegate call; each new instance calls onInit again with its own
	 * context.
	 */
	public UserDao(Context context){

        ImDBManager.getInstance().onInit(context);
	}

   /**
    * Hands the whole list to the store in one call.
    */
   public void saveContactList(List<EaseUser> contactList)
   {

       ImDBManager.getInstance().saveContactList(contactList);
    }

    /**
     * get contact list
     */
    public Map<String, EaseUser> getContactList() {

        return  ImDBManager.getInstance().getContactList();

    }

    /**
     * delete a contact
     */
    public void deleteContact(String username){
        ImDBManager.getInstance().deleteContact(username);

    }

    /**
     * save a contact
     */
    public void saveContact(EaseUser user){

        ImDBManager.getInstance().saveContact(user);
    }
    
    /**
     * Replaces the stored muted-group list with the given one. SettingProvider passes its entire
     * cached list each time, not a single change.
     */
    public void setDisabledGroups(List<String> groups){

        ImDBManager.getInstance().setDisabledGroups(groups);
    }

    public List<String> getDisabledGroups(){

        return  ImDBManager.getInstance().getDisabledGroups();
       }
    
    /**
     * Same replace-all rule as setDisabledGroups, for single-chat ids.
     */
    public void setDisabledIds(List<String> ids){
       ImDBManager.getInstance().setDisabledIds(ids);

    }
    
    public List<String> getDisabledIds(){

        return  ImDBManager.getInstance().getDisabledIds();

    }

	/**
	 * The lookup is keyed by both the group id and the user id.
	 */
	public String getGroupMemberNick(String groupID,String userId)
	{

        return   ImDBManager.getInstance().getGroupMemberNick(groupID,userId);

	}

	public void setGroupMember(String groupID,EaseUser user)
    {
        ImDBManager.getInstance().setGroupMember(groupID,user);

    }

	public Map<String,EaseUser> getAllGroupMemeber()
	{

        return ImDBManager.getInstance().getAllGroupMemeber();
	}

	/**
	 * Reads the int login marker kept for userId, which setUserhadLogged writes.
	 */
	public int getUserhadLogged(String userId)
	{

	   return ImDBManager.getInstance().getUserLogged(userId);
	}

	public void setUserhadLogged(String userId)
	{
		ImDBManager.getInstance().setUserLogged(userId);


	}

	/**
	 * The flag is stored as a string. SettingProvider treats exactly "false" as sound off and any
	 * other value as on.
	 */
	public void setSoundSetting(String flag)
	{
		LogUtils.e("UserDao","setSoundSetting = "+flag);
		ImDBManager.getInstance().setSoundSetting(flag);
	}

	public String getSoundSetting()
	{
		return  ImDBManager.getInstance().getSoundSetting();
	}




}
