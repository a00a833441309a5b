package cn.teltanex.chemist.pubblico.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * The time of a chat message: today "HH:mm", yesterday "昨天 HH:mm", earlier this year
	 * "MM-dd HH:mm", older "yyyy-MM-dd HH:mm"; without withTime only the day ("今天" for today).
	 */
	public static String formatChatTime(long millis, boolean withTime) {
		Calendar today = now();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long startOfToday = today.getTimeInMillis();
		String day;
		if (millis >= startOfToday) {
			day = withTime ? "" : "今天";
		} else if (millis >= startOfToday - 24 * 60 * 60 * 1000L) {
			day = "昨天";
		} else if (format("yyyy", millis).equals(format("yyyy", startOfToday))) {
			day = format("MM-dd", millis);
		} else {
			day = format("yyyy-MM-dd", millis);
		}
		return withTime ? (day + " " + format("HH:mm", millis)).trim() : day;
	}

	/** "yyyy-MM-dd HH:mm". */
	public static String formatTime(long millis) {
		return format("yyyy-MM-dd HH:mm", millis);
	}

	public static String formatOrderTime(long millis) {
		return formatTime(millis);
	}

	/** Now as "yyyy-MM-dd HH:mm". */
	public static String getCurrentTime() {
		return formatTime(System.currentTimeMillis());
	}

	/** Now as "yyyyMMddHHmmss", for file names. */
	public static String getTimestamp() {
		return format("yyyyMMddHHmmss", System.currentTimeMillis());
	}

	public static String getTimeString() {
		return getTimestamp();
	}

	public static Calendar now() {
		return Calendar.getInstance();
	}

	public static Calendar getCalendar() {
		return now();
	}

	public static Calendar getCurrentCalendar() {
		return now();
	}

	/** A "yyyy-MM-dd" date as a Calendar; today when the text is not such a date. */
	public static Calendar parseCalendar(String date) {
		Calendar calendar = now();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
		}
		return calendar;
	}

	/** A "yyyy-MM-dd" date as epoch milliseconds. */
	public static long toMillis(String date) {
		return parseCalendar(date).getTimeInMillis();
	}
}
