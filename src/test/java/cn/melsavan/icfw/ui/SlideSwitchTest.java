/*
 * Drives a SlideSwitch built on the Robolectric application and records each listener callback, in
 * order, in one list. A single assertion on the list's string form then shows which calls fired
 * and in what order. setState is called first, then update and setStateView, then two taps from
 * the tap helper.
 */
package cn.melsavan.icfw.ui;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SlideSwitch reports open/close through its listener; update and setStateView only redraw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideSwitchTest {

    @Test
    public void reportsStateChanges() {
        SlideSwitch slideSwitch = new SlideSwitch(RuntimeEnvironment.getApplication());
        // final so the anonymous listener can append to it. Its toString prints "[open, close]"
        // style text, which is what the assertions compare.
        final List<String> calls = new ArrayList<>();
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                calls.add("open");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });

        // setState reports through the listener, so exactly one "open" is recorded.
        slideSwitch.setState(true);
        assertEquals("[open]", calls.toString());

        // server data shown without a callback
        slideSwitch.update(false);
        slideSwitch.setStateView(false);
        // The size is still 1, so neither update nor setStateView added anything to the list.
        assertEquals(1, calls.size());

        // a tap toggles and reports
        tap(slideSwitch);
        // After setStateView(false) the switch shows closed, so this first tap opens it and
        // records a second "open".
        assertTrue(slideSwitch.isOpen());
        tap(slideSwitch);
        // The second tap closes the switch, giving three entries: the setState one plus one per
        // tap.
        assertEquals("[open, open, close]", calls.toString());
    }

    /**
     * One tap is a DOWN and an UP at the same point (5, 5), 50 ms apart, with meta state 0. Both
     * events go straight to onTouchEvent, without dispatch through a parent.
     */
    private static void tap(SlideSwitch view) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
