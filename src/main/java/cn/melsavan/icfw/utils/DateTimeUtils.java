/*
 * Static helpers that parse, format and shift dates with SimpleDateFormat in the China locale,
 * plus a label that reads as yesterday, a clock time or a month-day. Most methods build a new
 * formatter from the caller's pattern on each call, while the month-boundary methods share one
 * year-month-day formatter. Shifts go through Calendar.add on the current time or on a parsed
 * date, so Calendar handles month and year rollover. Parse failures are caught and replaced by a
 * per-method fallback: null, 0, the input string, the current time or an empty string.
 */
package cn.melsavan.icfw.utils;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

	/**
	 * Shared year-month-day formatter, used only by the first-day and last-day methods; every
	 * other method creates its own formatter.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * 将字符串按指定格式转为日期，解析失败返回null
	 */
	public static Date getDateByString(String mDateTime, String pattern) {

		SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.CHINA);
		Date date = null;
		try {
			date = format.parse(mDateTime);
		} catch (ParseException e) {
		}
		return date;
	}

	public static long getInterval(Date beginDate,Date endDate){
		// Gives whole minutes between the two instants, truncated toward zero and negative when
		// endDate is earlier, so 90 seconds apart gives 1.
		long MM = 1000*60;
		return (endDate.getTime() - beginDate.getTime()) / MM;
	}

	public static long getIntervalDay(String beginDate, String endDate,String pattern) {
		SimpleDateFormat myFormat = new SimpleDateFormat(pattern,Locale.CHINA);
		Date nowTime = null;
		Date startTime = null;
		try {
			startTime = myFormat.parse(beginDate);
			nowTime = myFormat.parse(endDate);
			// When the end is not before the start, milliseconds are divided by 86,400,000 and
			// truncated, so 36 hours apart gives 1 day.
			if (nowTime.getTime()-startTime.getTime()>=0){
				return (nowTime.getTime() - startTime.getTime()) / (24 * 60 * 60 * 1000);
			}
		} catch (ParseException e){
			e.printStackTrace();
			// Failing to parse either string yields 0, the same value two dates on one day
			// produce.
			return 0;
		}
		return (nowTime.getTime() - startTime.getTime()) / (24 * 60 * 60 * 1000) + 365;
	}

	public static long getIntervalMinutes(String beginDate, String endDate,String pattern){
		SimpleDateFormat myFormat = new SimpleDateFormat(pattern,Locale.CHINA);
		Date startTime = null;
		Date nowTime = null;
		try {
			startTime = myFormat.parse(beginDate);
			nowTime = myFormat.parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		// Minutes are truncated toward zero, so an end 150 seconds after the start gives 2 and an
		// earlier end gives a negative count.
		return ((nowTime.getTime() - startTime.getTime())  / (60 * 1000));
	}

	public static String getLastMonth(int lastMonth){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		Calendar c = Calendar.getInstance();
		// Positive values move forward and negative values move back, with Calendar rolling the
		// year, so -1 in January yields December of the previous year.
		c.add(Calendar.MONTH, lastMonth);
		String nowDate = format.format(c.getTime()) ;
		return nowDate;
	}

	public static String getLastMonth(String dateString, String pattern,int lastDay){
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		Date date=null;
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
			return dateString;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Shifts by lastDay calendar days, not months, and formats the result back with the same
		// pattern; unparseable input is returned unchanged.
		c.add(Calendar.DATE, lastDay);
		String nowDate = format.format(c.getTime()) ;
		return nowDate;
	}

	//获取上个月的第一天
	public static String getLastMonthFirstDay(){
		Calendar c = Calendar.getInstance();
		// The month is moved first and the day reset second, so the result is day 1 of the
		// previous month, the same as getThisMonthFirstDay(-1).
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DAY_OF_MONTH,1);
		String nowDate = format.format(c.getTime()) ;
		return nowDate;
	}

	//获取上个月最后一天
	public static String getLastMonthLastDay(){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		// getActualMaximum is read after the shift, so it gives the length of the target month;
		// Calendar first pins a 31st to that month's last day, which keeps the shift inside it.
		c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
		String nowDate = format.format(c.getTime());
		return nowDate;
	}

	public static Calendar getNeedDate() {
		Calendar c = Calendar.getInstance();
		// Returns the same wall-clock time one day earlier, as a mutable Calendar.
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c;
	}

	//获取下个月第一天
	public static String getNextMonthFirstDay(){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH,1);
		String nowDate = format.format(c.getTime());
		return nowDate;
	}

	//获取下个月最后一天
	public static String getNextMonthLastDay(){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
		String nowDate = format.format(c.getTime()) ;
		return nowDate;
	}

	public static String getSomeMinuteAgoTime(Date beginDate, int someMinute,String patten){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(beginDate);
		// A negative someMinute moves back in time, so -30 from 10:15 formats as 09:45 with
		// pattern HH:mm.
		calendar.add(Calendar.MINUTE, someMinute);
		Date date1 = calendar.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten,Locale.CHINA);
		String minuteString = simpleDateFormat.format(date1);
		return minuteString;
	}


	public static String getStringByDate(Date date,String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.CHINA);
		String dateString;
		dateString = format.format(date);
		return dateString;
	}

	public static String getStringByString(String dateString,String fromPatten,String toPatten){
		// 日期即时间 ---> 指定格式
		Date date = new Date();
		SimpleDateFormat fromSdf = new SimpleDateFormat(fromPatten,Locale.CHINA);
		try {
			date = fromSdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String rebackString = getStringByDate(date,toPatten);
		return rebackString;
	}

	public static String getThisMonthFirstDay(int addMonth){
		Calendar c = Calendar.getInstance();
		// An addMonth of 0 means the current month, 1 the next and -1 the previous;
		// getNextMonthFirstDay matches passing 1.
		c.add(Calendar.MONTH, addMonth);
		c.set(Calendar.DAY_OF_MONTH,1);
		String nowDate = format.format(c.getTime());
		return nowDate;
	}


	public static String getYearBefore(int lastYear,String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, lastYear);
		String nowDate = format.format(c.getTime());
		return nowDate;
	}

	public static String getThisMonthLastDay(int addMonth){
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, addMonth);
		// Applies the same month shift as getThisMonthFirstDay, then sets the day to the target
		// month's length, such as 28 or 29 for February.
		c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
		String nowDate = format.format(c.getTime());
		return nowDate;
	}


	/**
	 * Returns 2 when the first argument is later than the second, 1 when it is earlier, and 0 when
	 * they are equal or either cannot be parsed.
	 */
	public static int whoEarly(String late, String early,String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.CHINA);
		Date from = null;
		Date to = null;
		try {
			from = format.parse(late);
			to = format.parse(early);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		if (from.getTime() - to.getTime() > 0) {
			return 2;
		} else if (from.getTime() - to.getTime() < 0) {
			return 1;
		} else {
			return 0;
		}
	}

	public static String isYeaterday(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// Today's date is formatted and parsed back to get local midnight in the default time
		// zone, which is the boundary for all three cases.
		final String datetime0 = format.format(new Date());
		try{
			Date nowDate = format.parse(datetime0);
			// A time strictly before midnight and at most 24 hours before it returns the localized
			// yesterday string.
			if ((nowDate.getTime() - date.getTime() > 0) && (nowDate.getTime() - date.getTime() <= 24 * 60 * 60 * 1000)){
				return ProjectionApplication.getInstance().getString(R.string.yestoday);
			} else if ((nowDate.getTime() - date.getTime() <= 0)){
				return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
			} else {
				return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when parsing today's own formatted date fails.
		return "";
	}
}
