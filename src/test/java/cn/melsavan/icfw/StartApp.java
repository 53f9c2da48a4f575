/*
 * Runs the app's real start-up under Robolectric from a plain main method. main hands the class to
 * JUnitCore, whose Robolectric runner builds the Android environment and calls start(). start
 * seeds optional settings from system properties, binds the BLE service, then alternates settle()
 * with following the next started activity until nothing new starts or five hops pass. It then
 * reports the final activity through the recursive printTexts and draws its decor view into a PNG.
 * settle() is the shared pacing step, used both between hops and once before the final capture.
 */
package cn.melsavan.icfw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melsavan.commonservice.login.bean.server.CloudData;
import com.melsavan.frame.utils.DataHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.melsavan.module_login.mvp.model.catche.LoginDataManager;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: surefire does not pick it up). Boots the real
 * Application and the launcher activity with a MAIN/LAUNCHER intent, lets the looper run,
 * follows the activities it starts, then prints the activity on screen with the texts it shows
 * and writes a PNG screenshot of it (-Dscreenshot=FILE, default target/start.png).
 * -Dbackend=HOST:PORT stores that domain as the app's cloud centre (the setting LoginDataManager
 * reads), which points the app at the backend stand-in; -DfirstRun=false starts as a later run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Going through JUnitCore rather than calling start() directly is what gets the Robolectric
     * runner and its Android environment; the process exits with 0 only when the run succeeded,
     * otherwise 1, after printing each failure's stack trace.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The backend value becomes the domainName of a CloudData saved before any activity is
        // built, so the splash already sees it on its first start.
        String backend = System.getProperty("backend");
        if (backend != null) {
            LoginDataManager.getInstance().saveCloudData(new Gson().fromJson("{\"domainName\":\"" + backend + "\"}", CloudData.class));
        }
        // firstRun defaults to "true"; only a value that parseBoolean reads as true keeps the
        // first run, so any other value (for example "false" or "no") sets isFirstIn and starts as
        // a later run.
        if (!Boolean.parseBoolean(System.getProperty("firstRun", "true"))) {
            DataHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "isFirstIn", true);
        }
        // Bound before the first activity so that MainActivity, if the hops reach it, finds the
        // BLE service already registered.
        AppSingletons.bindBleService();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity shown = Robolectric.buildActivity(LogoSplashActivity.class, launcher).setup().get();
        // At most five hops. Each hop settles first so that starts posted from background work
        // have happened; the application's shadow is checked before the current activity's because
        // starts made through the application context are recorded there.
        for (int hop = 0; hop < 5; hop++) {
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(shown).getNextStartedActivity();
            }
            // An intent without a component (an implicit one) cannot be built as a class here, so
            // it ends the walk like no intent at all.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        System.out.println("on screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // A decor view that was never laid out reports 0 by 0, and createBitmap rejects zero
        // sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        // The absolute file is used because a bare relative name such as "start.png" has no
        // parent, and getParentFile would return null.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Twenty rounds of idling the main looper with a 100 ms sleep, about two seconds, give
     * background threads time to post results that the next idle then runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first; a view that is not VISIBLE returns at once, so its whole subtree is skipped
     * even where children are visible, and TextViews with empty text are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
