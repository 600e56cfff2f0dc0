package cn.galteza.hkoffice.util;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 当前时间，按 pattern 格式化，如 "yyyy-MM-dd"
     */
    public static String getThisTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 月、日补足两位：5 -> "05"
     */
    public static String changeDay(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    /**
     * 时间戳（毫秒）是星期几，如 "星期一"
     */
    public static String changeweek(long timestamp) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 按 pattern 解析时间，返回毫秒；解析不了为 0
     */
    public static long getTimestamp(String time, String pattern) {
        Date date = getDateTimeByMillisecond(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 按 pattern 解析时间；解析不了为 null
     */
    public static Date getDateTimeByMillisecond(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按 pattern 解析成 Calendar；解析不了为 null
     */
    public static Calendar getCalander(String time, String pattern) {
        Date date = getDateTimeByMillisecond(time, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 两个时间相隔的分钟数。未选时间或结束不晚于开始时提示并返回 0
     */
    public static long calculateTime(Context context, Date startDate, Date endDate) {
        if (startDate == null) {
            Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return 0;
        }
        if (endDate == null) {
            Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return 0;
        }
        if (endDate.getTime() <= startDate.getTime()) {
            Toast.makeText(context, "结束时间必须晚于开始时间", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return (endDate.getTime() - startDate.getTime()) / (60 * 1000);
    }
}
