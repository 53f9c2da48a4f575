/*
 * Activity-scoped Dagger component that builds from MoveCarMoudle and the shared AppComponent, and
 * fills the injectable fields of MoveCarQRCodeActivity.
 */
package cn.melsavan.icfw.user_module.dagger.component;

import cn.melsavan.icfw.activity.MoveCarQRCodeActivity;
import cn.melsavan.icfw.user_module.dagger.module.MoveCarMoudle;

import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MoveCarMoudle.class, dependencies = AppComponent.class)
public interface MoveCarComponent {
    void inject(MoveCarQRCodeActivity moveCarQRCodeActivity);
}
