/*
 * Writes user-setting data to the device: the function list goes into Realm as ServiceItem rows,
 * and the login reply goes into the application's AccountData. saveFunctionList maps each entry's
 * numeric sn to a BaseRole function enum and skips car insurance. It then fills one ServiceItem
 * per function with the current user's uuid, a localized name, an icon and a sort value, all
 * inside one Realm transaction. saveUserInfo copies only the parts of the reply that are present.
 * One instance is kept statically and holds the Realm opened when it was created.
 */
package cn.melsavan.icfw.userSetting.dataSource.localData;

import android.content.Context;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.domain.AccountData;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.response.LoginResponse;
import cn.melsavan.icfw.domain.response.MemberData;
import cn.melsavan.icfw.realm.RealmManager;
import cn.melsavan.icfw.realm.bean.ServiceItem;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.utils.FunctionResourse;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import utils.LogUtils;

public class UserSettingLocalDataSource {
    private static UserSettingLocalDataSource INSTANCE = null;
    Context context = ProjectionApplication.getInstance().getApplicationContext();
    /**
     * Opened once in the constructor and kept open. A Realm instance is bound to the thread that
     * opened it, so saveFunctionList has to run on the thread that first called getInstance.
     */
    private Realm mRealm;

    public static UserSettingLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserSettingLocalDataSource();
        }
        return INSTANCE;
    }

    private UserSettingLocalDataSource() {
        mRealm = Realm.getDefaultInstance();
    }


    public void saveFunctionList(final List<MemberFunctionData> functionDatas, final List<MemberFunctionData> others) {

        // Both lists are stored in the same way. A null list makes addAll throw before the
        // transaction starts.
        List<MemberFunctionData> list = new ArrayList<>();
        list.addAll(functionDatas);
        list.addAll(others);
        final List<BaseRole.FUNCTION_ENUM> listEnums = BaseRole.listEnums;
        // One transaction covers the whole loop, so all written rows become visible together at
        // commitTransaction.
        mRealm.beginTransaction();
        for (MemberFunctionData functionData : list) {
            ServiceItem created = null;
            try {
                // sn is a decimal index into BaseRole.listEnums: "3" selects listEnums.get(3). A
                // non-numeric sn or an index past the end throws, is logged, and only that entry
                // is skipped.
                BaseRole.FUNCTION_ENUM function_enum = listEnums.get(Integer.parseInt(functionData.getSn()));
                // Car insurance entries are not stored. The continue still leaves the transaction
                // open for the remaining entries.
                if (function_enum.equals(BaseRole.FUNCTION_ENUM.CarInsurance)) {
                    continue;
                }

                FunctionResourse functionResourse = new FunctionResourse();
                // Rows are keyed by sn, so an sn that appears twice updates one row, and the later
                // entry's sort wins.
                ServiceItem item = mRealm.where(ServiceItem.class).equalTo("id", functionData.getSn()).findFirst();
                if (item == null) {
                    // created marks only rows made in this pass. The catch block can delete them,
                    // while an existing row that fails midway keeps whatever fields were already
                    // set.
                    item = created = mRealm.createObject(ServiceItem.class, functionData.getSn());
                }
                // The uuid comes from the app component's user service, not from AccountData, so
                // it reflects whatever user that service holds at this moment.
                item.setUuId(ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                        .getUserInfo().getUserUuid());
                item.setType(RealmManager.ITEM_TYPE.service.name());

                item.setName(context.getResources().getString(functionResourse.getFunctionName(function_enum)));

                item.setSort(functionData.getSort());
                item.setIconName(functionResourse.getFunctionImage(function_enum).getName());
                // The content text is the same localized name as above, preceded by a fixed
                // Chinese prompt.
                item.setContent("点击进入 " + context.getResources().getString(functionResourse.getFunctionName(function_enum)));
                item.setFunction(function_enum.name());
                mRealm.copyToRealmOrUpdate(item);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("mRealm.executeTransactionAsync", e.toString());
                // This removes the half-filled new row, so a failed entry leaves no empty
                // primary-key row in the committed transaction.
                if (created != null) {
                    created.deleteFromRealm();
                }
            }

        }
        mRealm.commitTransaction();


    }

    /**
     * 保存登录(或设备默认登录)返回的用户数据到 AccountData: 会员信息、角色、门店。
     * role_enum 为 null 时保持原角色; userPwd 为空时不改保存的密码。
     */
    public void saveUserInfo(LoginResponse response, String userPwd, RoleManager.ROLE_ENUM role_enum) {
        // Changes the AccountData held by the application in place; no other store is written
        // here.
        AccountData accountData = ProjectionApplication.getInstance().getAccountData();
        if (role_enum != null) {
            accountData.setRoleType(role_enum);
        }
        // If the reply has no member, all member fields stay as they were, and only the role type,
        // password, role and shop may change.
        MemberData member = response.getMember();
        if (member != null) {
            accountData.setUserId(member.getId());
            accountData.setUserUuid(member.getUuid());
            accountData.setUserImid(member.getImid());
            accountData.setUserName(member.getUserName());
            accountData.setNickName(member.getNickname());
            accountData.setRealName(member.getName());
            accountData.setHeaderUrl(member.getHead());
            accountData.setMobile(member.getMobile());
            accountData.setGender(member.getGender());
            // When the member has no default car, defaultCarId keeps its old value rather than
            // being cleared.
            if (member.getDefaultCarInfo() != null) {
                accountData.setDefaultCarId(member.getDefaultCarInfo().getId());
            }
        }
        if (userPwd != null && !userPwd.isEmpty()) {
            accountData.setUserPwd(userPwd);
        }
        if (response.getRole() != null) {
            // The role object is stored as a JSON string built with the application's shared Gson.
            accountData.setRole(ProjectionApplication.getGson().toJson(response.getRole()));
        }
        if (response.getShop() != null) {
            accountData.setSpData(response.getShop());
        }
    }
}
