/*
 * Assembles the dependency graph for the move-car QR code screen from an app component and a
 * module, then injects a presenter into the activity. The repository manager is pulled from the
 * app component on demand. The model and view providers are wrapped in DoubleCheck, so each is
 * created once per component, while a new presenter factory is created on every injection. The
 * Builder requires both the module and the app component before any graph is built.
 */
package cn.melsavan.icfw.user_module.dagger.component;

import cn.melsavan.icfw.activity.MoveCarQRCodeActivity;
import cn.melsavan.icfw.user_module.dagger.module.MoveCarMoudle;
import cn.melsavan.icfw.user_module.dagger.module.MoveCarMoudle_ProvideUserModelFactory;
import cn.melsavan.icfw.user_module.dagger.module.MoveCarMoudle_ProvideViewFactory;
import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;
import cn.melsavan.icfw.user_module.mvp.model.MoveCarModel_Factory;
import cn.melsavan.icfw.user_module.mvp.presenter.UserMoveCarPresenter;
import cn.melsavan.icfw.user_module.mvp.presenter.UserMoveCarPresenter_Factory;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the move-car QR code screen: one model and one view per component instance; the presenter
 * is built anew for each injection.
 */
public final class DaggerMoveCarComponent implements MoveCarComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private MoveCarModel_Factory moveCarModelProvider;

  private Provider<MoveCarContract.Model> provideUserModelProvider;

  private Provider<MoveCarContract.View> provideViewProvider;

  private DaggerMoveCarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.moveCarModelProvider = MoveCarModel_Factory.create(repositoryManagerProvider);
    // DoubleCheck caches the first result, so all presenters from this component share one model
    // and one view instance.
    this.provideUserModelProvider =
        DoubleCheck.provider(
            MoveCarMoudle_ProvideUserModelFactory.create(builder.moveCarMoudle, moveCarModelProvider));
    this.provideViewProvider =
        DoubleCheck.provider(MoveCarMoudle_ProvideViewFactory.create(builder.moveCarMoudle));
  }

  private UserMoveCarPresenter getUserMoveCarPresenter() {
    // Makes a new factory and presenter on each call, so every injected activity gets its own
    // presenter around the shared model and view.
    return UserMoveCarPresenter_Factory.create(provideUserModelProvider, provideViewProvider).get();
  }

  @Override
  public void inject(MoveCarQRCodeActivity moveCarQRCodeActivity) {
    injectMoveCarQRCodeActivity(moveCarQRCodeActivity);
  }

  private MoveCarQRCodeActivity injectMoveCarQRCodeActivity(MoveCarQRCodeActivity instance) {
    // Sets only the presenter field, through the base activity's members injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserMoveCarPresenter());
    return instance;
  }

  public static final class Builder {
    private MoveCarMoudle moveCarMoudle;

    private AppComponent appComponent;

    private Builder() {}

    public MoveCarComponent build() {
      // Both dependencies are required; a missing one fails here with IllegalStateException rather
      // than later during injection.
      if (moveCarMoudle == null) {
        throw new IllegalStateException(MoveCarMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoveCarComponent(this);
    }

    public Builder moveCarMoudle(MoveCarMoudle moveCarMoudle) {
      // Preconditions.checkNotNull rejects null right at the setter with a NullPointerException.
      this.moveCarMoudle = Preconditions.checkNotNull(moveCarMoudle);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks the app component on every get; a null repository manager throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
