/*
 * Dagger component scoped per activity that takes shared bindings from AppComponent and the home
 * bindings from HomeModule, and injects them into a HomeFragment.
 */
package cn.melsavan.icfw.home.dagger;

import cn.melsavan.icfw.home.mvp.ui.HomeFragment;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);
}
