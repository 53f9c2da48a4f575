/*
 * Uncaught-exception handler that logs the crash, shows a notice and restarts the app at its
 * splash activity. A non-null throwable is written through CrashLogUtil to the file given to
 * setFile. The crashing thread then waits two seconds, schedules the splash activity with
 * AlarmManager one second ahead, closes all activities and kills its own process.
 */
package cn.melsavan.icfw.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import cn.melsavan.icfw.ActivityManager;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.module_login.mvp.ui.activity.LogoSplashActivity;

import java.io.File;

import utils.LogUtils;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CatchExcep";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    ProjectionApplication application;
    private File mLogFile;

    /**
     * 构造方法取得系统默认异常处理器.
     */
    public UnCeHandler(ProjectionApplication application) {
        // Read at construction, so whatever handler is the default at that moment becomes the
        // fallback.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        this.application = application;
    }

    /**
     * 出现未捕获的异常,
     *
     * @param t
     * @param e
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // handleException returns false only for a null throwable, so the saved default handler is
        // reached only in that case.
        if (!handleException(e) && mDefaultHandler != null) {
            //交给系统处理
            mDefaultHandler.uncaughtException(t, e);
        } else { // 自己处理
            LogUtils.e("uncaughtException", "restart");
            e.printStackTrace();
            // 等待Toast显示完毕后再结束进程
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }

            Intent intent =  new Intent(application.getApplicationContext(), LogoSplashActivity.class);

            PendingIntent restartession = PendingIntent.getActivity(application.getApplicationContext(), 0, intent,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);

            // 1秒后重新启动
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000L, restartession);

            // Activities are cleared and the process is killed only after the alarm is set, so the
            // scheduled restart outlives the process.
            ActivityManager.getInstance().clearAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    /**
     * 自定义错误处理,收集错误信息并写入日志.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        CrashLogUtil.writeLog(mLogFile, "CrashHandler", ex.getMessage(), ex);
        //使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // The toast runs on a new thread that needs its own Looper; loop does not return,
                // and the thread ends when the process is killed.
                Looper.prepare();
                Toast.makeText(application.getApplicationContext(), "很抱歉,程序出现异常,即将重新启动.", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        return true;
    }


    /**
     * mLogFile stays null until this is called, and handleException passes whatever it holds to
     * the log writer.
     */
    public void setFile(File file) {
        mLogFile = file;
    }
}
