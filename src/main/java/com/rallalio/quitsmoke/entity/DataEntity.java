package com.rallalio.quitsmoke.entity;

import java.io.Serializable;

public class DataEntity implements Serializable {

    public String jyrq; //戒烟开始时间
    public String sr;   //生日
    public String xb = ""; //性别
    public String ybsl;  //每包数量
    public String jg;    //每包价格
    public String cysl;  //每天吸烟数量
}
