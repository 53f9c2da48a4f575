/*
 * Serializable bean for a scheduled time: hour and minute strings, a list of day strings and a
 * duration string.
 */
package cn.melsavan.icfw.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 数据结构体.
 */
public class ControlAppointmentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hour and minute are text with no 0-23 or 0-59 range check here.
     */
    private String hour;
    private String minute;
    /**
     * The caller's list is stored by reference and may be null or empty.
     */
    private List<String> days;
    private String duration;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
