/*
 * Wires up the presenter for CarMapActivity. The AppComponent supplies the repository manager and
 * the Application, CarMapModule supplies the model and the view, and CarMapPresenter is built from
 * those three. Builder.build requires both inputs, initialize links the providers in dependency
 * order, and inject hands the cached presenter to BaseActivity_MembersInjector. Creating the
 * component builds only provider objects; the model, view and presenter first appear on the first
 * inject.
 */
package cn.melsavan.icfw.car_module.dagger.component;

import android.app.Application;

import cn.melsavan.icfw.car_module.dagger.module.CarMapModule;
import cn.melsavan.icfw.car_module.dagger.module.CarMapModule_ProvideCarMapModelFactory;
import cn.melsavan.icfw.car_module.dagger.module.CarMapModule_ProvideCarMapViewFactory;
import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.CarMapModel_Factory;
import cn.melsavan.icfw.car_module.mvp.presenter.CarMapPresenter;
import cn.melsavan.icfw.car_module.mvp.presenter.CarMapPresenter_Factory;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;

import com.melsavan.frame.base.BaseActivity_MembersInjector;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.integration.IRepositoryManager;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Within one component instance, the model, view and CarMapPresenter are each created once.
 */
@SuppressWarnings("unchecked")
public final class DaggerCarMapComponent implements CarMapComponent {
    /**
     * Not cached by itself, but it is read only through provideCarMapModelProvider, which is
     * cached.
     */
    private CarMapModel_Factory carMapModelProvider;

    /**
     * DoubleCheck caches the first result, so every later get in this component returns the same
     * model.
     */
    private Provider<CarContract.CarMapModel> provideCarMapModelProvider;

    private Provider<CarContract.CarMapView> provideCarMapViewProvider;

    private ApplicationProvider applicationProvider;

    private Provider<CarMapPresenter> carMapPresenterProvider;

    private RepositoryManagerProvider repositoryManagerProvider;

    private DaggerCarMapComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Must exist before carMapModelProvider, which takes it as an argument. Each provider
        // below needs the ones set before it, so reordering these lines would pass a null field.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.carMapModelProvider = CarMapModel_Factory.create(repositoryManagerProvider);
        this.provideCarMapModelProvider = DoubleCheck.provider(CarMapModule_ProvideCarMapModelFactory.create(builder.carMapModule, carMapModelProvider));
        this.provideCarMapViewProvider = DoubleCheck.provider(CarMapModule_ProvideCarMapViewFactory.create(builder.carMapModule));
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Also cached, so injecting the activity twice gives it the same presenter.
        this.carMapPresenterProvider = DoubleCheck.provider(CarMapPresenter_Factory.create(provideCarMapModelProvider, provideCarMapViewProvider, applicationProvider));
    }

    @Override
    public void inject(CarMapActivity activity) {
        injectCarMapActivity(activity);
    }

    @CanIgnoreReturnValue
    private CarMapActivity injectCarMapActivity(CarMapActivity instance) {
        // This get is what first builds the model, the view and the presenter.
        BaseActivity_MembersInjector.injectMPresenter(instance, carMapPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CarMapModule carMapModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public CarMapComponent build() {
            // Both inputs are checked only here, so a builder missing either one fails at build
            // with IllegalStateException rather than later at inject.
            if (carMapModule == null) {
                throw new IllegalStateException(CarMapModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCarMapComponent(this);
        }

        public Builder carMapModule(CarMapModule carMapModule) {
            // Preconditions.checkNotNull throws NullPointerException at once on a null argument.
            this.carMapModule = Preconditions.checkNotNull(carMapModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks the AppComponent again on each get; a null Application fails with NullPointerException
     * carrying the message below.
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
     * Follows the same pattern for the repository manager that the model factory uses.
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
