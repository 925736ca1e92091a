/*
 * Computes summary figures from the stored DataEntity and the recorded per-day counts, then writes
 * them into five TextViews. getDay turns the stored jyrq date string into an inclusive count of
 * days ending yesterday. setTextView relies on getDay to find the days that have no DayData entry,
 * and it treats each of those days as zero smoked.
 */
package com.rallalio.quitsmoke.util;

import android.widget.TextView;

import com.yc.basis.utils.DataUtils;
import com.rallalio.quitsmoke.MyApp;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.entity.DayData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainUtil {

    /**
     * Milliseconds in one day, used by getDay to turn a time difference into whole days.
     */
    private static long dayTime = 24 * 60 * 60 * 1000;

    public static void setTextView(ArrayList<DayData> mData, TextView mDayNumber, TextView mHour, TextView jyts,
                                   TextView jkdj, TextView sxjq) {
        DataEntity dataEntity = SpData.getData();
        int allNumber = 0;
        int jyday = 0;
        for (int i = 0; i < mData.size(); i++) {
            // Only days below cysl count. With cysl "20", a day with number 5 adds 15, and a day
            // at or above cysl adds nothing and never counts toward jyday.
            if (mData.get(i).number < DataUtils.StrToInt(dataEntity.cysl)) {
                //具体少抽多少根烟
                allNumber += (DataUtils.StrToInt(dataEntity.cysl) - mData.get(i).number);
                if (mData.get(i).number == 0)
                    jyday++;
            }
        }
        // Days since jyrq minus the days that have entries. Each day without an entry adds a full
        // cysl and one jyday. If the list is longer than getDay's result, jdt is negative and the
        // loop does nothing.
        int jdt = getDay(dataEntity.jyrq) - mData.size();
        for (int i = 0; i < jdt; i++) {
            jyday++;
            allNumber += DataUtils.StrToInt(dataEntity.cysl);
        }
        mDayNumber.setText(allNumber + "支");
        // Guards the divisions by ybsl below.
        if (DataUtils.StrToFloat(dataEntity.ybsl) <= 0) {
            mHour.setText("0小时");
            sxjq.setText("0");
        } else {
            // With allNumber 40 and ybsl "20", this is (40 / 20.0) * 8, which shows as "16.0小时".
            mHour.setText((allNumber / DataUtils.StrToFloat(dataEntity.ybsl)) * 8 + "小时");
            sxjq.setText((allNumber * DataUtils.StrToFloat(dataEntity.jg)) / DataUtils.StrToFloat(dataEntity.ybsl) + "");
        }
        jyts.setText(jyday + "天");


        // The tier depends on jdt, the days without entries, not on the total from getDay. The
        // bands are up to 90, 91 to 180, and above 180.
        if (jdt <= 90) {
            jkdj.setText("高危");
            jkdj.setTextColor(MyApp.context.getResources().getColor(R.color.color_F84417));
        } else if (jdt <= 180) {
            jkdj.setText("中等");
            jkdj.setTextColor(MyApp.context.getResources().getColor(R.color.color_F84417));
        } else {
            jkdj.setText("健康");
            jkdj.setTextColor(MyApp.context.getResources().getColor(R.color.color_F84417));
        }
    }

    /**
     * Subtracts t from yesterday's date, truncates to whole days and adds one, so the count is
     * inclusive. If t is yesterday the result is 1, and if t is today it is 0. Any parse failure
     * returns 0.
     */
    public static int getDay(String t) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        long day;
        try {
            day = (format.parse(DataUtils.getDayJian(-1, "yyyy年MM月dd日")).getTime() -
                    format.parse(t).getTime()) / dayTime;
        } catch (Exception e) {
            return 0;
        }
        return (int) day + 1;
    }

    public static int getDay() {
        return getDay(SpData.getData().jyrq);
    }
}
