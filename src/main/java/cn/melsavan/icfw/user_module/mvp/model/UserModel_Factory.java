/*
 * Dagger factory for UserModel that combines constructor and field injection: get() first builds
 * the model with the repository manager, then sets its login service through
 * UserModel_MembersInjector, so the returned instance is ready for the profile calls. Each get()
 * asks both providers again and returns a new model.
 */
package cn.melsavan.icfw.user_module.mvp.model;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<LoginService> serviceProvider;

  public UserModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<LoginService> serviceProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserModel get() {
    UserModel instance = new UserModel(repositoryManagerProvider.get());
    UserModel_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static UserModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<LoginService> serviceProvider) {
    return new UserModel_Factory(repositoryManagerProvider, serviceProvider);
  }

  /**
   * Builds a model with only the repository manager; the login service stays unset until the
   * caller injects it.
   */
  public static UserModel newUserModel(IRepositoryManager repositoryManager) {
    return new UserModel(repositoryManager);
  }
}
