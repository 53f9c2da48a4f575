package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期的一些工具
 */

public class DateUtil {

    /**
     * @param ms
     * @return 是否是本周
     */
    public static boolean isThisWeek(long ms) {
        // Week numbers use the default Calendar, so the week's first day follows the device
        // locale. The week numbers and their week-based years are compared.
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = weekYear(calendar);
        calendar.setTime(new Date(ms));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int paramYear = weekYear(calendar);
        return paramWeek - currentWeek == 0 && paramYear == currentYear;
    }

    private static int weekYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            return year + 1;
        }
        if (week > 26 && month == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    /**
     * @param ms
     * @return 是否是今日
     */
    public static boolean isToday(long ms) {
        return isThisTime(ms, "yyyy-MM-dd");
    }

    /**
     * @param ms
     * @return 是否是本月
     */
    public static boolean isThisMonth(long ms) {
        return isThisTime(ms, "yyyy-MM");
    }

    /**
     * @param ms
     * @return 是否是今年
     */
    public static boolean isThisYear(long ms) {
        return isThisTime(ms, "yyyy");
    }

    /**
     * Both times are formatted in the device time zone. Equal strings mean the same day, month or
     * year at the pattern's precision.
     */
    private static boolean isThisTime(long ms, String pattern) {
        Date date = new Date(ms);
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and must not
        // be shared.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        LogUtils.e("isThisTime", "param = " + param + "# now=" + now);
        if (param.equals(now)) {
            return true;
        }
        return false;
    }
}
