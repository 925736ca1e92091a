/*
 * A date and that day's cigarette count, where equals and hashCode use only the date string, so a
 * list can be searched by date whatever the count; time must not be null for either.
 */
package com.rallalio.quitsmoke.entity;

public class DayData {

    public String time; //日期，格式 yyyy年MM月dd日
    public int number = 0;  //这一天吸烟量

    public DayData() {
    }

    public DayData(String time) {
        this.time = time;
    }

    public DayData(String time, int number) {
        this.time = time;
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DayData)) return false;
        DayData dayData = (DayData) obj;
        return this.time.equals(dayData.time);
    }

    @Override
    public int hashCode() {
        return this.time.hashCode();
    }
}
