/*
 * Dagger-style component that wires the home screen. A Builder takes a HomeModule and an
 * AppComponent. initialize chains providers so the repository manager feeds the home model, the
 * module supplies the model and the view, and those plus the Application build HomePresenter.
 * inject then hands that presenter provider to a HomeFragment's members injector. The repository
 * manager and the Application are fetched from AppComponent on every request, not cached here.
 */
package cn.melsavan.icfw.home.dagger;

import android.app.Application;

import cn.melsavan.icfw.home.mvp.HomeContract;
import cn.melsavan.icfw.home.mvp.HomePresenter;
import cn.melsavan.icfw.home.mvp.HomePresenter_Factory;
import cn.melsavan.icfw.home.mvp.model.HomeModel_Factory;
import cn.melsavan.icfw.home.mvp.ui.HomeFragment;
import cn.melsavan.icfw.home.mvp.ui.HomeFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Within one component instance, the model, view and HomePresenter are each created once.
 */
@SuppressWarnings("unchecked")
public final class DaggerHomeComponent implements HomeComponent {
    private RepositoryManagerProvider repositoryManagerProvider;

    private HomeModel_Factory homeModelProvider;

    private Provider<HomeContract.HomeModel> provideHomeModelProvider;

    private Provider<HomeContract.HomeView> provideHomeViewProvider;

    private ApplicationProvider applicationProvider;

    private Provider<HomePresenter> homePresenterProvider;

    private DaggerHomeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The two adapter providers call AppComponent on each get() instead of holding a value.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.homeModelProvider = HomeModel_Factory.create(repositoryManagerProvider);
        // Each provider is built from fields assigned on earlier lines, so reordering these lines
        // would pass a still-null field into a factory.
        this.provideHomeModelProvider = DoubleCheck.provider(HomeModule_ProvideHomeModelFactory.create(builder.homeModule, homeModelProvider));
        this.provideHomeViewProvider = DoubleCheck.provider(HomeModule_ProvideHomeViewFactory.create(builder.homeModule));
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // The presenter factory takes the model, view and Application providers; because model and
        // view are wrapped in DoubleCheck, the presenter receives the same instances any later
        // request would.
        this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(provideHomeModelProvider, provideHomeViewProvider, applicationProvider));
    }

    @Override
    public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        // A fresh members injector is made on each call and fills the fragment's injected members
        // from homePresenterProvider, so repeated injections share one presenter.
        HomeFragment_MembersInjector.create(homePresenterProvider).injectMembers(instance);
        return instance;
    }

    public static final class Builder {
        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, and build fails fast with an IllegalStateException
         * naming the missing type; builder().appComponent(c).build() without homeModule throws for
         * HomeModule.
         */
        public HomeComponent build() {
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            // checkNotNull rejects null when the value is set, so the checks in build only catch a
            // setter that was never called.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null from AppComponent becomes an immediate NullPointerException with this
            // message, instead of a null that is injected and fails later.
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // The same null check applies to the repository manager on every get().
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
