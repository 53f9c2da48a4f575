/*
 * Creates a UserSettingAdapter by fetching the user entity list from its provider and passing it
 * to the module's provideUserSettingAdapter, which pairs it with the mine_account_setting_item
 * layout. The static proxy takes the list directly instead of going through the provider.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.UserSettingAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserModule_ProvideUserSettingAdapterFactory
    implements Factory<UserSettingAdapter> {
  private final UserModule module;

  /**
   * Consulted on every get() rather than at construction, so the list is resolved lazily.
   */
  private final Provider<List<UserAdapterEntity>> listProvider;

  public UserModule_ProvideUserSettingAdapterFactory(
      UserModule module, Provider<List<UserAdapterEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public UserSettingAdapter get() {
    // The list is fetched first, then handed to the module; a null adapter result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserSettingAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserSettingAdapterFactory create(
      UserModule module, Provider<List<UserAdapterEntity>> listProvider) {
    return new UserModule_ProvideUserSettingAdapterFactory(module, listProvider);
  }

  /**
   * Callers must pass the list themselves; only the returned adapter is null-checked, not the list
   * argument.
   */
  public static UserSettingAdapter proxyProvideUserSettingAdapter(
      UserModule instance, List<UserAdapterEntity> list) {
    return Preconditions.checkNotNull(
        instance.provideUserSettingAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
