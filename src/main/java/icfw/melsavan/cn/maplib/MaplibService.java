/*
 * An IntentService that initializes the Baidu map SDK with the application context each time it
 * handles an intent, on its worker thread.
 */
package icfw.melsavan.cn.maplib;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;

public class MaplibService extends IntentService {
    public MaplibService() {
        this("MaplibServiceService");
    }
    public MaplibService(String name) {
        super(name);
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        SDKInitializer.initialize(getApplicationContext());
    }
}
