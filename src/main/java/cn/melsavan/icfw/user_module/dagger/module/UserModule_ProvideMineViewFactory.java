/*
 * Returns the MineView held by a UserModule, either through get() or through the static proxy,
 * with a null check on each path; create builds the factory from the module.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideMineViewFactory implements Factory<UserContract.MineView> {
  private final UserModule module;

  public UserModule_ProvideMineViewFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserContract.MineView get() {
    // The view is whatever was passed to the UserModule constructor, so a null there fails here
    // with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMineView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideMineViewFactory create(UserModule module) {
    return new UserModule_ProvideMineViewFactory(module);
  }

  public static UserContract.MineView proxyProvideMineView(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMineView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
