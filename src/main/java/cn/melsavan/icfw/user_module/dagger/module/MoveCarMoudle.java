/*
 * Binds the move-car screen's view and model for Dagger within one activity scope: the view comes
 * from the constructor, the model from an injected MoveCarModel.
 */
package cn.melsavan.icfw.user_module.dagger.module;

import cn.melsavan.icfw.user_module.mvp.contract.MoveCarContract;
import cn.melsavan.icfw.user_module.mvp.model.MoveCarModel;

import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
//移动车辆
public class MoveCarMoudle {

    MoveCarContract.View view;

    public MoveCarMoudle(MoveCarContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MoveCarContract.View provideView() {
        return view;
    }


    /**
     * Exposes the concrete MoveCarModel under the contract's Model interface.
     */
    @ActivityScope
    @Provides
    MoveCarContract.Model provideUserModel(MoveCarModel model) {
        return model;
    }
}
