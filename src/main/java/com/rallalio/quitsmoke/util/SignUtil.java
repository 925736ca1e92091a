package com.rallalio.quitsmoke.util;

import com.rallalio.quitsmoke.entity.TimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 签到
 */
public class SignUtil {

    /**
     * 这个月的今天在
     * SignView的位置
     *
     * @return
     */
    public static int getTodayPostion() {
        // Index in the grid: day of month plus leading cells before the 1st, minus one for a
        // 0-based index. E.g. the 1st is 周三 (3 cells) and today is the 10th: 10 + 3 - 1 = 12.
        return getToday() + getUpShowDay(getWeek(1)) - 1;
    }


    /**
     * @param month 从1开始
     * @return
     */
    public static int getDay(int year, int month) {
        // 获得一个日历的实例
        Calendar calendar = Calendar.getInstance();
        // 初始化这个日历，设置成我们想要的时间(注：月份是从0~11，所以一月要写成0)
        // From the 1st, so that today's day past the month's end (the 31st in a 30-day month) does
        // not roll the calendar into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // 获得这个月有多少天
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取星期
     *
     * @param day
     * @return
     */
    public static String getWeek(int day) {
        String str = getYear() + "-" + getMonth() + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(str);
            // E in Chinese gives the 周 forms that getUpShowDay matches, whatever the device's locale.
            sdf = new SimpleDateFormat("E", Locale.CHINA);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the empty name makes getUpShowDay return 0.
        return "";
    }

    public static String getWeek(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(str);
            sdf = new SimpleDateFormat("E", Locale.CHINA);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 上面有几天是灰的 上月
     *
     * @return
     */
    static public int getUpShowDay(String week) {
        // The grid starts on Sunday: 周日 needs no leading cells and 周六 needs 6. Any unmatched name
        // also gives 0.
        int day = 0;
        if (week.equals("周一")) {
            day = 1;
        } else if (week.equals("周二")) {
            day = 2;
        } else if (week.equals("周三")) {
            day = 3;
        } else if (week.equals("周四")) {
            day = 4;
        } else if (week.equals("周五")) {
            day = 5;
        } else if (week.equals("周六")) {
            day = 6;
        } else if (week.equals("周日")) {
            day = 0;
        }
        return day;
    }

    /**
     * 上月多少天
     *
     * @return
     */
    static public int getUpDay() {
        Calendar time = Calendar.getInstance();
        // From the 1st, as in getDay; month 0-based, so one before this month is getMonth() - 2.
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.MONTH, getMonth() - 2);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 返回当前月份1－12
     *
     * @return
     */
    static public int getMonth() {
        final Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, so one is added to give 1 to 12.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 返回当前年份
     *
     * @return
     */
    static public int getYear() {
        final Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);// 获取年
    }

    /**
     * 几号了？
     *
     * @return
     */
    static public int getToday() {
        final Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);// 获取日
    }

    /**
     * this month list
     *
     * @return
     */
    public List<TimeEntity> getListData() {
        List<TimeEntity> timeDayList = new ArrayList<>();
        getUpDay();// 之前月天数
        getDay(2020, 10);// 当前月天数
        getUpShowDay(getWeek(1));
        return timeDayList;
    }
}
