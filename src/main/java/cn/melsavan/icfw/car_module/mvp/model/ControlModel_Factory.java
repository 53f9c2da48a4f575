/*
 * Dagger factory that creates a fresh ControlModel on each get(), using the repository manager its
 * provider supplies at that moment.
 */
package cn.melsavan.icfw.car_module.mvp.model;

import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlModel_Factory implements Factory<ControlModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ControlModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ControlModel get() {
    return new ControlModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point for generated components. It only wraps the provider; no model is built
   * until get() is called.
   */
  public static ControlModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ControlModel_Factory(repositoryManagerProvider);
  }
}
