/*
 * Dagger module that binds ControlView to the view instance passed to its constructor and binds
 * ControlModel to the injectable ControlModel class, both under ActivityScope.
 */
package cn.melsavan.icfw.car_module.dagger.module;

import cn.melsavan.icfw.car_module.mvp.contract.CarContract;
import cn.melsavan.icfw.car_module.mvp.model.ControlModel;

import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ControlModule {

    CarContract.ControlView view;

    public ControlModule(CarContract.ControlView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CarContract.ControlView provideControlView() {
        return view;
    }

    @ActivityScope
    @Provides
    CarContract.ControlModel provideControlModel(ControlModel model){
        return model;
    }


}
