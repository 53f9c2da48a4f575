/*
 * Dagger module that binds CarMapView to the view instance passed to its constructor and binds
 * CarMapModel to the injectable CarMapModel class, both under ActivityScope.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.CarMapModel;

import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CarMapModule {
    CarContract.CarMapView view;

    public CarMapModule(CarContract.CarMapView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CarContract.CarMapView provideCarMapView() {
        return view;
    }

    @ActivityScope
    @Provides
    CarContract.CarMapModel provideCarMapModel(CarMapModel model) {
        return model;
    }
}
