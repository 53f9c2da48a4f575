/*
 * Dagger factory that builds MoveCarModel from a provider of the repository manager; get() asks
 * the provider on every call and returns a new model each time, and create() wraps a provider into
 * a factory.
 */
package cn.melsavan.icfw.user_module.mvp.model;

import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveCarModel_Factory implements Factory<MoveCarModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MoveCarModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MoveCarModel get() {
    return new MoveCarModel(repositoryManagerProvider.get());
  }

  public static MoveCarModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MoveCarModel_Factory(repositoryManagerProvider);
  }
}
