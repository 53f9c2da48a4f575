/*
 * Tracks every live Activity in creation order, plus the one currently in the foreground; both are
 * updated from outside through addActivity, removeActivity and setCurrentActivity. getTopActivity
 * returns the current activity unless it is finishing, and otherwise falls back to the newest
 * entry in the list. startActivity launches through that activity, or through the Application with
 * NEW_TASK when there is none. Changes to the list take a lock on AppManager.class, and the list
 * itself is created on first access.
 */
package com.melsavan.frame.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describe: 用于管理所有 {@link Activity},和在前台的 {@link Activity}
 * 由 {@link ActivityLifecycle} 在 Activity 创建和销毁时维护
 */
@Singleton
public final class AppManager {
    protected final String TAG = this.getClass().getSimpleName();
    private Application mApplication;
    //管理所有存活的 Activity, 容器中的顺序仅仅是 Activity 的创建顺序
    private List<Activity> mActivityList;
    //当前在前台的 Activity
    private Activity mCurrentActivity;

    @Inject
    public AppManager(Application application) {
        this.mApplication = application;
    }

    /**
     * 让在前台的 {@link Activity},使用 {@link Intent} 跳转,没有时使用 Application 加 NEW_TASK 跳转
     */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top == null) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; this path handles the case where no activity is alive.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
            return;
        }
        top.startActivity(intent);
    }

    public void startActivity(Class activityClass) {
        startActivity(new Intent(mApplication, activityClass));
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 获取最近启动的一个 {@link Activity}, 此方法不保证获取到的 {@link Activity} 正处于前台可见状态
     */
    public Activity getTopActivity() {
        // A finishing current activity is skipped and the last-added list entry is used instead.
        // For example, with list [A, C] and no usable current activity the result is C, and an
        // empty list gives null.
        if (mCurrentActivity != null && !mCurrentActivity.isFinishing()) {
            return mCurrentActivity;
        }
        List<Activity> list = getActivityList();
        return list.size() > 0 ? list.get(list.size() - 1) : null;
    }

    /**
     * 返回一个存储所有未销毁的 {@link Activity} 的集合
     */
    public List<Activity> getActivityList() {
        if (mActivityList == null) {
            mActivityList = new LinkedList<>();
        }
        return mActivityList;
    }

    public void addActivity(Activity activity) {
        // The lock is the class object, so it is shared by all AppManager instances.
        synchronized (AppManager.class) {
            List<Activity> activities = getActivityList();
            // Duplicates are ignored, so calling this twice for the same instance leaves one
            // entry.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (AppManager.class) {
            getActivityList().remove(activity);
        }
        // Once an activity is removed here, getCurrentActivity no longer returns it.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /**
     * 指定的 {@link Activity} 实例是否存活
     */
    public boolean activityInstanceIsLive(Activity activity) {
        return getActivityList().contains(activity);
    }

    /**
     * 指定的 {@link Activity} class 是否存活(同一个 {@link Activity} class 可能有多个实例)
     */
    public boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭指定的 {@link Activity} class 的所有的实例
     */
    public void killActivity(Class<?> activityClass) {
        synchronized (AppManager.class) {
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                if (next.getClass().equals(activityClass)) {
                    // Removing through the iterator, before calling finish(), lets the list change
                    // during the loop without a ConcurrentModificationException.
                    iterator.remove();
                    next.finish();
                }
            }
        }
    }

    /**
     * 关闭所有 {@link Activity}
     */
    public void killAll() {
        synchronized (AppManager.class) {
            Iterator<Activity> iterator = getActivityList().iterator();
            while (iterator.hasNext()) {
                Activity next = iterator.next();
                iterator.remove();
                next.finish();
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        killAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
