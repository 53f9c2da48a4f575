/*
 * Dagger component that injects ControlActivity from ControlModule and the bindings AppComponent
 * exposes, under ActivityScope so that scoped bindings belong to this component instance.
 */
package cn.melsavan.icfw.car_module.dagger.component;

import cn.melsavan.icfw.car_module.dagger.module.ControlModule;
import cn.melsavan.icfw.car_module.mvp.ui.activity.ControlActivity;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ControlModule.class)
public interface ControlComponent {
    void inject(ControlActivity activity);
}
