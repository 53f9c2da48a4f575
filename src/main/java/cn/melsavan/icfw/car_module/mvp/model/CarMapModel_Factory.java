/*
 * Dagger factory that creates a new CarMapModel on each get(), pulling the repository manager from
 * its provider at that moment.
 */
package cn.melsavan.icfw.car_module.mvp.model;

import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarMapModel_Factory implements Factory<CarMapModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CarMapModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CarMapModel get() {
    return new CarMapModel(repositoryManagerProvider.get());
  }

  public static CarMapModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CarMapModel_Factory(repositoryManagerProvider);
  }
}
