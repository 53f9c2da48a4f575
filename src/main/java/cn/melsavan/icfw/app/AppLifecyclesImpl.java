/*
 * Application lifecycle hooks that GlobalConfiguration registers with the framework; all three
 * callbacks have empty bodies, so registering this class adds no behavior.
 */
package cn.melsavan.icfw.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.melsavan.frame.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
