/*
 * Keeps one shared instance that reads user profiles from the EaseUI profile provider and copies
 * fields from a queried user-info response into the logged-in account held by the app's
 * LoginService.
 */
package cn.melsavan.icfw.user.dataSource.localData;

import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.domain.response.QueryUserInfoResponse;

import com.melsavan.commonservice.login.bean.AccountData;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class UserLocalDataSource {
    private static UserLocalDataSource INSTANCE;

    /**
     * Creates the single instance on the first call and returns that same object afterwards; the
     * private constructor stops other code from making more.
     */
    public static UserLocalDataSource getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new UserLocalDataSource();
        }
        return INSTANCE;
    }

    private UserLocalDataSource() {

    }

    public EaseUser getUser(String userId, int imType) {
        EaseUser mEaseUser = EaseUI.getInstance().getUserProfileProvider().getUser(userId, imType);
        return mEaseUser;
    }



    /**
     * Reads the current AccountData, overwrites its six profile fields from the response, and then
     * writes it back through updateAccountData; a null response changes nothing.
     */
    public void saveUserInfo (QueryUserInfoResponse data) {
        if (data != null) {
            LoginService userService = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService();
            AccountData accountData = userService.getUserInfo();
            accountData.setGender(data.getGender());
            accountData.setMobile(data.getUserMobile());
            accountData.setNickname(data.getUserNickname());
            accountData.setRealName(data.getRealName());
            accountData.setUserName(data.getUserName());
            accountData.setHeadUrl(data.getHeaderUrl());

            userService.updateAccountData(accountData);
        }
    }

    public void saveFriendMemberInfo(MemberData bean){}
}
