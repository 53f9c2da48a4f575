/*
 * Supplies chat user profiles to the EaseUI library from two in-memory maps, one for contacts and
 * one for group members, both loaded from a local UserDao. Each synchronized accessor starts by
 * calling init. On first use init creates the DAO; on every call it reloads both maps from
 * storage. It then adds the service account as a contact with a fixed nickname when one is
 * configured. The setters write each new profile to the DAO when a context exists, and always put
 * it into the matching map.
 */
package cn.melsavan.icfw.controller.im;

import android.content.Context;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.constant.Common;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

import utils.LogUtils;

public class ChatUserProfileProvider implements EaseUI.EaseUserProfileProvider {

    /**
     * Keyed by IM username. init replaces the whole map with the DAO's list each time it runs.
     */
    Map<String,EaseUser> users =new HashMap<>();
    /**
     * Group member map. getUser looks up keys made of the requested name written twice.
     */
    Map<String,EaseUser> groupUsers =new HashMap<>();

    // 维护Context对象
    protected Context context = null;
    UserDao dao = null;

    public ChatUserProfileProvider( Context ctx){
        context = ctx;
    }

    /**
     * Both branches reload the maps and add the service contact again. Only the first branch also
     * builds the DAO, so each call reads storage again.
     */
    public synchronized void init(){

        if(dao ==null){

            dao =new UserDao(context);
            users = dao.getContactList();
            groupUsers = dao.getAllGroupMemeber();
            // 有客服账号时加入联系人
            String  clientID = getServiceID();
            if(clientID !=null && clientID.length()>0)
            {
                EaseUser user = new EaseUser(clientID);
                user.setNick("在线客服");
                users.put(clientID,user);
            }
        }else {
            users = dao.getContactList();
            groupUsers = dao.getAllGroupMemeber();
            // 有客服账号时加入联系人
            String  clientID = getServiceID();
            if(clientID !=null && clientID.length()>0)
            {
                EaseUser user = new EaseUser(clientID);
                user.setNick("在线客服");
                users.put(clientID,user);
            }

        }
    }

    @Override
    public synchronized EaseUser getUser(String username,int type) {
        init();
        if(users!=null && type ==1) return users.get(username);
        else if(type ==2 && groupUsers!=null)
        {
            // For the name abc, the key looked up here is abcabc.
            EaseUser groupUseR =  groupUsers.get(username+username);
            if(groupUseR ==null)
            {
                 String prefix ="";
                 // The prefix depends on the build flag: he_ for a release build, ht_ otherwise.
                 if(Common.ReleaseVer) prefix ="he_";
                 else prefix ="ht_";
                 EaseUser user =null;
                 try {
                     // In a release build, x_he_42 becomes he_42. If the prefix is absent, indexOf
                     // gives -1, substring throws, and the empty catch leaves user as null.
                     String usrName =username.substring(username.indexOf(prefix));
                     user = users.get(usrName);
                 }catch (Exception e)
                 {
                 }
                 return user;

            }else{
                return groupUseR;
            }
        }
        else return null;
    }


    /**
     * Null or empty IDs are ignored. The new profile reaches the DAO only when a context is set,
     * but it is put into the contact map either way.
     */
    public synchronized void setChartUserinfo(String useIM_Id,String nickName,String avatar)
    {
        if(useIM_Id != null && !useIM_Id.isEmpty()) {
            EaseUser user = new EaseUser(useIM_Id);
            user.setAvatar(avatar);
            user.setNick(nickName);
            if (context != null) {
                init();
                dao.saveContact(user);
            }
            users.put(useIM_Id, user);
        }
    }

    /**
     * The DAO stores the member together with its group ID. The in-memory map keys it by member ID
     * alone, not by group.
     */
    public synchronized void setChartGroupUserinfo(String groupId ,String useIM_Id,String nickName,String avatar)
    {
        if(useIM_Id != null && !useIM_Id.isEmpty()) {
            EaseUser user = new EaseUser(useIM_Id);
            user.setAvatar(avatar);
            user.setNick(nickName);
            if (context != null) {
                init();
                dao.setGroupMember(groupId,user);
            }
            groupUsers.put(useIM_Id, user);
        }
    }

    /**
     * Returns -1 when the ID or the context is null. Otherwise it returns whatever the DAO reports
     * for that ID.
     */
    public synchronized int getUserhadLogged(String useIM_Id)
    {
        int ret = -1;
        if(useIM_Id != null && context != null) {
            init();
            ret = dao.getUserhadLogged(useIM_Id);
        }
        return ret;
    }

    public synchronized void setUserhadLogged(String useIM_Id)
    {
        LogUtils.d("Login:","useIM_Id"+useIM_Id);
        if(useIM_Id != null && context != null) {
            init();
            dao.setUserhadLogged(useIM_Id);
        }

    }

    /**
     * Logs every group member. init runs only when a context exists; otherwise the current map is
     * logged as it is.
     */
    public void testAllgroupMem()
    {if (context != null) {
        init();

    }
        for (Map.Entry<String, EaseUser> entry : groupUsers.entrySet()) {
            LogUtils.d("testAllgroupMem","key= " + entry.getKey());
            EaseUser usr = entry.getValue();
            LogUtils.d("testAllgroupMem","name = "+usr.getUsername()+" nick = "+usr.getNick()+" head = "+usr.getAvatar());

        }
        groupUsers.values();
    }


    /**
     * Reads the service IM ID from the application's account data. It returns null when the
     * account data or its sp data is missing, and init treats null or empty as having no service
     * contact.
     */
    public String getServiceID()
    {
        String res =null;
        if(ProjectionApplication.getInstance().getAccountData() != null && ProjectionApplication.getInstance().getAccountData().getSpData()!=null)
        {
            res = ProjectionApplication.getInstance().getAccountData().getSpData().getImid();
        }
        return res;
    }


}
