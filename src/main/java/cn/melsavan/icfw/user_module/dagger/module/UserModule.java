/*
 * Supplies the account screen's dependencies to Dagger within one activity scope. Three entity
 * lists are built by walking each entity type's ListItem enum in declaration order, one entity per
 * constant. The user and system lists feed UserSettingAdapter and SystemSettingAdapter, which both
 * use the same item layout, while SecurityAdapter builds its list inline and uses its own layout.
 * The view comes from the constructor, and UserModel is bound as the contract's Model.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.user_module.mvp.contract.UserContract;
import cn.melsavan.icfw.user_module.mvp.model.UserModel;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SecurityAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemSettingAdapter;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserSettingAdapter;

import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class UserModule {
    UserContract.MineView view;

    public UserModule(UserContract.MineView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.MineView provideMineView() {
        return view;
    }

    @ActivityScope
    @Provides
    List<UserAdapterEntity> provideUserAdapterEntityList() {
        List<UserAdapterEntity> list = new ArrayList<>();
        // The list holds exactly as many items as ListItem has constants, in enum order; three
        // constants give three entities at indices 0 to 2.
        for (int i = 0; i < UserAdapterEntity.ListItem.values().length; i++) {
            UserAdapterEntity userAdapterEntity = new UserAdapterEntity(UserAdapterEntity.ListItem.values()[i]);
            list.add(userAdapterEntity);
        }
        return list;
    }

    @ActivityScope
    @Provides
    List<SystemAdapterEntity> provideSystemAdapterEntityList() {
        List<SystemAdapterEntity> list = new ArrayList<>();
        for (int i = 0; i < SystemAdapterEntity.ListItem.values().length; i++) {
            SystemAdapterEntity systemAdapterEntity = new SystemAdapterEntity(SystemAdapterEntity.ListItem.values()[i]);
            list.add(systemAdapterEntity);
        }
        return list;
    }

    @ActivityScope
    @Provides
    UserSettingAdapter provideUserSettingAdapter(List<UserAdapterEntity> list) {
        // Receives the scoped list from provideUserAdapterEntityList, so within one scope this
        // adapter and anything else injecting List<UserAdapterEntity> share one list.
        return new UserSettingAdapter(R.layout.mine_account_setting_item, list);
    }

    @ActivityScope
    @Provides
    SystemSettingAdapter provideSystemSettingAdapter(List<SystemAdapterEntity> list) {
        return new SystemSettingAdapter(R.layout.mine_account_setting_item, list);
    }

    @ActivityScope
    @Provides
    SecurityAdapter provideSecurityAdapter() {
        // The security list is not a binding of its own, so nothing else can inject or share it;
        // it exists only inside this adapter.
        List<SecurityAdapterEntity> list = new ArrayList<>();
        for (int i = 0; i < SecurityAdapterEntity.ListItem.values().length; i++) {
            SecurityAdapterEntity securityAdapterEntity = new SecurityAdapterEntity(SecurityAdapterEntity.ListItem.values()[i]);
            list.add(securityAdapterEntity);
        }
        return new SecurityAdapter(R.layout.security_adapter_item, list);
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }
}
