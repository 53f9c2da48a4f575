/*
 * Computes gaps between two dates from their millisecond difference and formats the first or last
 * day of a month. The interval methods split a gap into whole days, then the hours left within the
 * last day, then the minutes left within the last hour. getIntervalDate picks the largest non-zero
 * of those units as Chinese text.
 */
package cn.melsavan.icfw.constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomDateUtils {

    /**
     * 获取两个日期之间相差的天数
     *
     * @param begin
     * @param end
     * @return
     **/
    public static int getIntervalDays(Date begin, Date end) {
        // Integer division truncates: a gap of 36 hours gives 1. An end before begin gives a
        // negative count, and a null argument gives -1.
        if (begin != null && end != null)
            return (int) ((end.getTime() - begin.getTime()) / (1000 * 24 * 3600));
        return -1;
    }


    public static int getIntervalHours(Date begin, Date end) {
        // Gives the hours left after whole days: a gap of 26 h 30 min gives 2.
        if (begin != null && end != null)
            return (int) ((end.getTime() - begin.getTime()) % (1000 * 24 * 3600) / (1000 * 3600));
        return -1;
    }


    public static int getIntervalMinute(Date begin, Date end) {
        // Gives the minutes left after whole hours: a gap of 26 h 30 min gives 30.
        if (begin != null && end != null)
            return (int) ((end.getTime() - begin.getTime()) % (1000 * 24 * 3600) % (1000 * 3600) / (1000 * 60));
        return -1;
    }

    public static String getIntervalDate(Date begin, Date end) {
        if (begin != null && end != null) {
            long gap  = end.getTime() - begin.getTime();
            // A negative gap returns null, the same result as a null argument.
            if (gap<0){
                return null;
            }
            int days = (int) (gap / (24 * 3600*1000));

            // The largest non-zero unit wins: 90 minutes give "1小时" and 3 days 5 hours give "3天".
            // A gap under one minute is reported as "1分钟".
            if (days==0){
                int hours=(int) ((gap) % (24 * 3600*1000) / (3600*1000));
                if (hours==0){
                    int minute=(int) (((gap) % (24 * 3600*1000) % (3600*1000)) / (60*1000));
                    if (minute==0){
                        return "1分钟";
                    }else {
                        return minute+"分钟";
                    }
                }else {
                    return hours+"小时";
                }
            }else {
                return  days+"天";
            }
        }
        return null;
    }


    /**
     * 得到月的第一天
     *
     * @param y
     * @param m
     * @return
     **/
    public static String getFirstDayOfMonth(int y, int m, String parmat) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, y);
        // m is 1-based while Calendar.MONTH is 0-based, so m = 2 selects February. The time-of-day
        // fields keep the moment of the call, and parmat is a SimpleDateFormat pattern.
        cal.set(Calendar.MONTH, m - 1);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getMinimum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat(parmat);
        return format.format(cal.getTime());
    }

    /**
     * 得到月的最后一天
     *
     * @param y
     * @param m
     * @return
     **/
    public static String getLastDayOfMonth(int y, int m, String parmat) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.MONTH, m - 1);
        // Setting day 1 before asking for the maximum matters. If today is the 31st and m is 2,
        // day 31 would make the lenient Calendar roll into March, and it would report March's 31
        // days.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat(parmat);
        return format.format(cal.getTime());
    }
}
