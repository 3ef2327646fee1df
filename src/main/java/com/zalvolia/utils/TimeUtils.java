/*
 * Static helpers that convert between Unix timestamps in seconds and formatted date strings,
 * render elapsed time as Chinese text, and check network connectivity. getStandardDates measures
 * against the server time that list responses store in MyPreference.Time. getStandardDate measures
 * against the device clock.
 */
package com.zalvolia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvolia.MyPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class TimeUtils {

	/**
	 * 功能：将时间戳转换成日期
	 * @param seconds
	 * @param format
	 * @return
	 */
	public static String timeStamp2Date(String seconds, String format) {
		// A null or empty value, or the literal text "null", yields an empty string instead of a
		// date.
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {// 时间格式为空时，设置为默认格式
			format = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(format);

		// Appending three zeros turns seconds into milliseconds as text, so "1500" becomes 1500000
		// ms; a non-numeric value makes Long.valueOf throw NumberFormatException.
		return sdf.format(new Date(Long.valueOf(seconds + "000")));
	}

	/**
	 * 功能：将日期转换成时间戳
	 * @param date_str
	 * @param format
	 * @return
	 */
	public static String date2TimeStamp(String date_str, String format) {
		String result = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Milliseconds are cut down to whole seconds. Any parse error, or a null format, is
			// caught and leaves the result as an empty string.
			result = String.valueOf(sdf.parse(date_str).getTime() / 1000);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能：获取时间戳.
	 * @return
	 */
	public static String timeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
	
	/**
	 * 功能：返回时间差
	 * @param seconds
	 * @return
	 */
	public static String getStandardDates(long seconds) {
		// Both values are taken as seconds. A difference of 90061 gives day 1, hour 1 and minute
		// 1, which renders as "1天1小时1分"; when day is 0, the day part is left out.
		int time = (int) (MyPreference.Time - seconds);
		int day = time / 86400;
		int hour = (time - day * 86400) / 3600;
		int minute = (time - day * 86400 - hour * 3600) / 60;
		int second = time - day * 86400 - hour * 3600 - minute * 60;
		if (day == 0) {
			return hour + "小时" + minute + "分";
		}
		return day + "天" + hour + "小时" + minute + "分";
	}
	
	public static String getStandardDate(String timeStr) {

		StringBuffer sb = new StringBuffer();

		long t = Long.parseLong(timeStr);
		long time = System.currentTimeMillis() - (t * 1000);
		// time/1000 is an integer division, so mill is truncated. The other units divide by a
		// float, so ceil rounds them up: 90 seconds ago gives mill 90, minute 2, hour 1 and day 1,
		// which renders as "2分钟前".
		long mill = (long) Math.ceil(time / 1000);// 秒前
		long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
		long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
		long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前

		// Each branch is taken only when its unit rounds up past 1. Anything under 2 seconds old
		// falls through to "刚刚".
		if (day - 1 > 0) {
			sb.append(day + "天");
		} else if (hour - 1 > 0) {
			if (hour >= 24) {
				sb.append("1天");
			} else {
				sb.append(hour + "小时");
			}
		} else if (minute - 1 > 0) {
			if (minute == 60) {
				sb.append("1小时");
			} else {
				sb.append(minute + "分钟");
			}
		} else if (mill - 1 > 0) {
			if (mill == 60) {
				sb.append("1分钟");
			} else {
				sb.append(mill + "秒");
			}
		} else {
			sb.append("刚刚");
		}
		// The "ago" suffix is added to every result except "刚刚".
		if (!sb.toString().equals("刚刚")) {
			sb.append("前");
		}
		return sb.toString();

	}

	/**
	 * 检测网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isConnected(Context context) {

		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();

		// Returns true only when an active network exists and reports itself as connected.
		return (info != null && info.isConnected());
	}

}
