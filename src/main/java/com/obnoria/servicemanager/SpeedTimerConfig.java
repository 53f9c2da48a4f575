/*
 * Builds a new list pairing fixed speed thresholds with timer values on every call to
 * getListTimer.
 */
package com.obnoria.servicemanager;

import java.util.ArrayList;
import java.util.List;

/**
 * 速度定时器，key-速度，value-定时器
 */
public class SpeedTimerConfig {
    public List<SpeedTimer> getListTimer() {
        List<SpeedTimer> map = new ArrayList<>();
        // The arrays pair by index: 0 with 60000, 20 with 5000, 50 with 3000, 80 with 2000 and 500
        // with 1000, so both must keep the same length.
        int[] speed = {0, 20, 50, 80, 500};
        int[] timer = {1000 * 60, 1000 * 5, 1000 * 3, 1000 * 2, 1000 * 1};
        for (int i = 0; i < speed.length; i++) {
            map.add(new SpeedTimer(speed[i], timer[i]));
        }
        return map;
    }

    public class SpeedTimer {
        int speed;
        int timer;


        public SpeedTimer(int speed, int timer) {
            this.speed = speed;
            this.timer = timer;
        }

        public int getSpeed() {
            return speed;
        }

        public int getTimer() {
            return timer;

        }
    }


}
