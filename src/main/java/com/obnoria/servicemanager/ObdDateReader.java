/*
 * Calls a listener once for each pending request recorded in a counter that all instances share.
 * Calling request, directly or through run on a thread, adds one to the counter. It then takes
 * requests off one at a time with compare-and-set and invokes ObdReaderCallBack(0) for each one it
 * takes. A request raised while another thread is draining may be served by whichever thread takes
 * it first.
 */
package com.obnoria.servicemanager;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class ObdDateReader implements Runnable {

    /**
     * Static, so every reader shares one pending-request count; the first constructor call creates
     * it.
     */
    public static AtomicInteger requestNo = null;
    private ObdReaderCallBackListener mListener;

    public ObdDateReader(ObdReaderCallBackListener listener)
    {
        if(requestNo == null) {
            requestNo = new AtomicInteger();
        }
        mListener = listener;
    }

    /**
     * If the counter is 0, this call raises it to 1, swaps it from 1 to 0 and calls back once. If
     * another thread changes the counter between the read and the swap, the swap fails, the
     * current value is read again and the loop retries. The loop ends once the value it holds is
     * 0.
     */
    public void request()
    {
        int currentRequestNo = requestNo.incrementAndGet();
        Log.d("ObdDateReader", "request requsetNo = " + currentRequestNo + "Thread ThreadID = "+Thread.currentThread().getId());
        while (currentRequestNo > 0)
        {
            if (!requestNo.compareAndSet(currentRequestNo, currentRequestNo - 1)) {
                currentRequestNo = requestNo.get();
                continue;
            }
            currentRequestNo--;

            mListener.ObdReaderCallBack(0);
        }
    }

    @Override
    public void run() {
        request();
    }

    public interface ObdReaderCallBackListener
    {
        void ObdReaderCallBack(int status);
    }
}
