/*
 * Hands out the view stored in a MoveCarMoudle, rejecting null; get() uses the held module, while
 * proxyProvideView does the same check against a module passed in.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoveCarMoudle_ProvideViewFactory implements Factory<MoveCarContract.View> {
  private final MoveCarMoudle module;

  public MoveCarMoudle_ProvideViewFactory(MoveCarMoudle module) {
    this.module = module;
  }

  @Override
  public MoveCarContract.View get() {
    // Fails with a NullPointerException if the module was built with a null view, since
    // provideView returns that field unchanged.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoveCarMoudle_ProvideViewFactory create(MoveCarMoudle module) {
    return new MoveCarMoudle_ProvideViewFactory(module);
  }

  public static MoveCarContract.View proxyProvideView(MoveCarMoudle instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
