/*
 * One calendar cell: a display string, a click flag and a count string, with constructors setting
 * progressively more fields and leaving the rest null or false.
 */
package com.rallalio.quitsmoke.entity;

public class TimeEntity {

    public String time;
    public boolean isClick;

    public String number; //烟数

    public TimeEntity(String time) {
        this.time = time;
    }

    public TimeEntity(String time, boolean isClick) {
        this.time = time;
        this.isClick = isClick;
    }

    public TimeEntity(String time, boolean isClick, String number) {
        this.time = time;
        this.isClick = isClick;
        this.number = number;
    }
}
