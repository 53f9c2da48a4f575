/*
 * Dagger module for the home screen: it hands out the view it was built with, and binds the
 * concrete HomeModel that Dagger constructs to the contract's model interface.
 */
package cn.melsavan.icfw.home.dagger;

import cn.melsavan.icfw.home.mvp.HomeContract;
import cn.melsavan.icfw.home.mvp.model.HomeModel;

import com.melsavan.frame.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

    HomeContract.HomeView view;

    public HomeModule(HomeContract.HomeView view) {
        this.view = view;
    }
    @ActivityScope
    @Provides
    HomeContract.HomeView provideHomeView() {
        return view;
    }

    @ActivityScope
    @Provides
    HomeContract.HomeModel provideHomeModel(HomeModel model) {
        return model;
    }
}
