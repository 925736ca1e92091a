/*
 * Persists app state in the private SharedPreferences file "data". The DataEntity is stored as
 * JSON under "data", past DayData as a JSON list under "dayData", and the current day's running
 * count under "toDayNumber" with its date under "dayTime". initToDayNumber rolls a finished day's
 * count into the list and resets the counter, so it has to run on a new day before addNumber. All
 * writes go through one shared static Editor.
 */
package com.rallalio.quitsmoke.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.entity.DayData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SpData {
    /**
     * Initialised when the class loads, so MyApplication.context must already be set the first
     * time SpData is touched.
     */
    public static SharedPreferences sp = MyApplication.context.getSharedPreferences("data", Context.MODE_PRIVATE);
    /**
     * One Editor is shared by every method, so a value put by one method is written by whichever
     * commit or apply comes next.
     */
    public static SharedPreferences.Editor editor = sp.edit();

    /**
     * 存储初始数据
     */
    public static void setData(DataEntity dataEntity) {
        String toJson = new Gson().toJson(dataEntity);
        editor.putString("data", toJson);
        // commit writes synchronously, while the other methods use apply.
        editor.commit();
    }

    /**
     * 获取储存的数据
     *
     * @return
     */
    public static DataEntity getData() {
        try {

            String json = sp.getString("data", "");
            // A missing or empty value gives a fresh DataEntity, and JSON that fails to parse is
            // caught and gives one too.
            if (DataUtils.isEmpty(json)) {
                return new DataEntity();
            } else {
                return new Gson().fromJson(json, DataEntity.class);
            }
        } catch (Exception e) {
            return new DataEntity();
        }

    }

    /**
     * 保存每天抽烟数据
     */
    public static void saveDayData(ArrayList<DayData> mData) {
        String toJson = new Gson().toJson(mData);
        editor.putString("dayData", toJson);
        editor.apply();
    }

    /**
     * 获取存储的天数抽烟数据
     *
     * @return
     */
    public static ArrayList<DayData> getDayData() {
        try {
            String json = sp.getString("dayData", "");
            if (DataUtils.isEmpty(json)) {
                return new ArrayList<>();
            } else {
                // The TypeToken keeps the element type, so Gson builds DayData objects rather than
                // generic maps.
                Type type = new TypeToken<ArrayList<DayData>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 获取保存的今天数据
     * toDayNumber
     */
    public static int initToDayNumber(ArrayList<DayData> mData) {
        String dayString = sp.getString("dayTime", "");
        // The same date means the counter still belongs to today, so it is returned unchanged.
        if (dayString.equals(DataUtils.getDayJian(0, "yyyy年MM月dd日"))) {
            return sp.getInt("toDayNumber", 0);
        } else {
            // First run: this stamps today's date and keeps whatever count is stored.
            if (DataUtils.isEmpty(dayString)) {
                editor.putString("dayTime", DataUtils.getDayJian(0, "yyyy年MM月dd日"));
                editor.apply();
                return sp.getInt("toDayNumber", 0);
            } else {
                // The stored count belongs to dayString, so it is appended as a single entry. Days
                // between dayString and today get no entry here, and MainUtil treats those days as
                // zero.
                DayData dayData = new DayData();
                dayData.time = dayString;
                dayData.number = sp.getInt("toDayNumber", 0);
                mData.add(dayData);
                saveDayData(mData);
                editor.putString("dayTime", DataUtils.getDayJian(0, "yyyy年MM月dd日"));
                editor.putInt("toDayNumber", 0);
                editor.apply();
                return 0;
            }
        }
    }

    /**
     * 存储的时间
     *
     * @return
     */
    public static String getToDayTime() {
        return sp.getString("dayTime", "");
    }


    public static int getToDayNumber() {
        return sp.getInt("toDayNumber", 0);
    }

    /**
     * 抽一根烟
     * 根数+1
     */
    public static int addNumber() {
        // Reads, increments and stores the count, returning the new value (3 becomes 4). It does
        // not check dayTime, so a count added before initToDayNumber on a new day is filed under
        // the old date.
        int number = sp.getInt("toDayNumber", 0);
        editor.putInt("toDayNumber", ++number);
        editor.apply();
        return number;
    }

}
