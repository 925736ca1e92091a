/*
 * One item's name, percent progress and countdown in milliseconds.
 */
package com.rallalio.quitsmoke.entity;

public class HealthLife {

    public String name;
    public int progress = 0;  //进度
    public long time;    //倒计时

}
