/*
 * Countdown built on Observable.interval; each instance holds one timer, which every start
 * replaces and closeTimer cancels.
 */
package com.melsavan.frame.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Describe: 倒计时工具: 每个周期在主线程回调剩余的次数, 最后一次回调 0
 */
public class RxTimerUtils {
    private Disposable mDisposable;

    /**
     * @param initialDelay 首次回调前的延迟(毫秒)
     * @param period       周期(毫秒)
     * @param count        总次数, 依次回调 count, count-1 ... 0
     */
    public void startCountTimer(long initialDelay, long period, final int count, final RxTimerUtilsCallBack callBack) {
        // Stops any earlier countdown, so two never run on the same instance.
        closeTimer();
        // Example: count 3 gives take(4); interval emits 0, 1, 2 and 3, which map to 3, 2, 1 and
        // 0, delivered on the main thread after initialDelay and then once every period.
        mDisposable = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .take(count + 1)
                .map(aLong -> count - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (callBack != null) {
                        callBack.onTimer(value);
                    }
                });
    }

    /**
     * 取消计时
     */
    public void closeTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxTimerUtilsCallBack {
        void onTimer(Long value);
    }
}
