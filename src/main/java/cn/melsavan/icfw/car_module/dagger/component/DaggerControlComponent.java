/*
 * Builds the object graph behind the presenter for ControlActivity. The AppComponent yields the
 * repository manager and the Application, ControlModule yields the model and the view, and
 * ControlPresenter is made from those. build refuses to run without both inputs, initialize chains
 * the factories so each receives the providers it depends on, and inject passes the presenter to
 * BaseActivity_MembersInjector. Nothing beyond provider objects exists until the first inject.
 */
package cn.melsavan.icfw.car_module.dagger.component;

import android.app.Application;

import cn.melsavan.icfw.car_module.dagger.module.ControlModule;
import cn.melsavan.icfw.car_module.dagger.module.ControlModule_ProvideControlModelFactory;
import cn.melsavan.icfw.car_module.dagger.module.ControlModule_ProvideControlViewFactory;
import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.ControlModel_Factory;
import cn.melsavan.icfw.car_module.mvp.presenter.ControlPresenter;
import cn.melsavan.icfw.car_module.mvp.presenter.ControlPresenter_Factory;
import cn.melsavan.icfw.car_module.mvp.ui.activity.ControlActivity;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Within one component instance, the model, view and ControlPresenter are each created once.
 */
@SuppressWarnings("unchecked")
public final class DaggerControlComponent implements ControlComponent {
    /**
     * Makes a new model each time it is asked, but it is reached only through the cached
     * provideControlModelProvider.
     */
    private ControlModel_Factory controlModelProvider;

    private Provider<CarContract.ControlModel> provideControlModelProvider;

    /**
     * Wrapped in DoubleCheck, so the view is asked of ControlModule once per component.
     */
    private Provider<CarContract.ControlView> provideControlViewProvider;

    private ApplicationProvider applicationProvider;

    private Provider<ControlPresenter> controlPresenterProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private DaggerControlComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters here. controlModelProvider receives this provider, and the presenter
        // factory receives the model, view and application providers, so each must exist before
        // the line that passes it on.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.controlModelProvider = ControlModel_Factory.create(repositoryManagerProvider);
        this.provideControlModelProvider = DoubleCheck.provider(ControlModule_ProvideControlModelFactory.create(builder.controlModule, controlModelProvider));
        this.provideControlViewProvider = DoubleCheck.provider(ControlModule_ProvideControlViewFactory.create(builder.controlModule));
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Because the presenter is cached, a second inject of the same or another ControlActivity
        // through this component reuses it.
        this.controlPresenterProvider = DoubleCheck.provider(ControlPresenter_Factory.create(provideControlModelProvider, provideControlViewProvider, applicationProvider));
    }

    @Override
    public void inject(ControlActivity activity) {
        injectControlActivity(activity);
    }

    @CanIgnoreReturnValue
    private ControlActivity injectControlActivity(ControlActivity instance) {
        // This first get triggers construction of the whole chain.
        BaseActivity_MembersInjector.injectMPresenter(instance, controlPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ControlModule controlModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public ControlComponent build() {
            // A missing input surfaces here as IllegalStateException naming the missing class.
            if (controlModule == null) {
                throw new IllegalStateException(ControlModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerControlComponent(this);
        }

        public Builder controlModule(ControlModule controlModule) {
            // A null module is rejected at once with NullPointerException.
            this.controlModule = Preconditions.checkNotNull(controlModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Reads the Application from the AppComponent on every get and rejects null with
     * NullPointerException.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the repository manager the same way, for ControlModel_Factory.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
