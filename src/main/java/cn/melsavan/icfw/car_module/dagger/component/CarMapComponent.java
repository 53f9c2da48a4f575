/*
 * Dagger component that injects CarMapActivity from CarMapModule and the bindings AppComponent
 * exposes, under ActivityScope so that scoped bindings belong to this component instance.
 */
package cn.melsavan.icfw.car_module.dagger.component;

import cn.melsavan.icfw.car_module.dagger.module.CarMapModule;
import cn.melsavan.icfw.car_module.mvp.ui.activity.CarMapActivity;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CarMapModule.class)
public interface CarMapComponent {
    void inject(CarMapActivity activity);
}
