/*
 * Framework configuration module: applyOptions enables product flavors, installs the HTTP client
 * setup and supplies a DBConfig, and injectAppLifecycle adds AppLifecyclesImpl, while the activity
 * and fragment hooks add nothing. The HTTP setup runs as a callback that looks up LoginService
 * through ARouter to obtain the base URL and the certificate asset path, so that service must be
 * routable whenever the callback runs.
 */
package cn.melsavan.icfw.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import cn.melsavan.icfw.config.DBConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.base.delegate.AppLifecycles;
import com.melsavan.frame.di.module.GlobalConfigModule;
import com.melsavan.frame.http.cache.converter.SerializableDiskConverter;
import com.melsavan.frame.integration.ConfigModule;

import java.io.IOException;
import java.util.List;

public class GlobalConfiguration implements ConfigModule {

    public static final String CHANNEL = "Channel";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.productFlavors(true);
        builder.lmkjHttpConfiguration((context1, config) -> {

            // Resolved by route path inside the callback; the cast requires the route to yield a
            // LoginService.
            LoginService loginInfoService = (LoginService) ARouter.getInstance().build("/login/service/LoginInfoService").navigation();
            // Read, write and connect timeouts are 10000 each; a retry count and delays of 0 turn
            // off automatic retries; the disk cache holds up to 50 * 1024 * 1024 = 52,428,800
            // bytes.
            config.getHttpConfig()
                    .debug("RxEasyHttp", true)
                    .setReadTimeOut(10000)
                    .setWriteTimeOut(10000)
                    .setConnectTimeout(10000)
                    .setRetryCount(0)
                    .setRetryDelay(0)
                    .setRetryIncreaseDelay(0)
                    .setCacheDirectory(context1.getCacheDir())//设置缓存目录
                    .setCacheDiskConverter(new SerializableDiskConverter())//缓存使用序列化转化
                    .setCacheMaxSize(50 * 1024 * 1024)//设置缓存大小
                    .setCacheVersion(1);
            config.getHttpConfig().setBaseUrl(loginInfoService.getBaseUrl());
            try {
                // Opens the asset through the outer context, not context1; if opening fails the
                // stack trace is printed and the client is left without these certificates.
                config.getHttpConfig().setCertificates(context.getAssets().open(loginInfoService.getCertificatesPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        builder.dbConfiguration(new DBConfig());

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
