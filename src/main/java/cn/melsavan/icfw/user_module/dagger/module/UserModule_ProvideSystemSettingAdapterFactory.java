/*
 * Creates a SystemSettingAdapter by fetching the entity list from its provider and passing it to
 * the module's provideSystemSettingAdapter. get() resolves the list on every call. The static
 * proxy takes a list directly and skips the provider.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemAdapterEntity;
import cn.melsavan.icfw.user_module.mvp.ui.adapter.SystemSettingAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserModule_ProvideSystemSettingAdapterFactory
    implements Factory<SystemSettingAdapter> {
  private final UserModule module;

  /**
   * Source of the list handed to the adapter; whether it yields a shared list or a new one depends
   * on the provider passed to create.
   */
  private final Provider<List<SystemAdapterEntity>> listProvider;

  public UserModule_ProvideSystemSettingAdapterFactory(
      UserModule module, Provider<List<SystemAdapterEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public SystemSettingAdapter get() {
    // A null adapter from the module throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideSystemSettingAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideSystemSettingAdapterFactory create(
      UserModule module, Provider<List<SystemAdapterEntity>> listProvider) {
    return new UserModule_ProvideSystemSettingAdapterFactory(module, listProvider);
  }

  public static SystemSettingAdapter proxyProvideSystemSettingAdapter(
      UserModule instance, List<SystemAdapterEntity> list) {
    return Preconditions.checkNotNull(
        instance.provideSystemSettingAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
