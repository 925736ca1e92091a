package com.rallalio.quitsmoke.entity;

import java.io.Serializable;

public class DataEntity implements Serializable {

    public String jyrq; //戒烟开始时间
    public String sr;   //生日
    public String xb = ""; //性别
    public String ybsl;  //原来每天烟支
    public String jg;    //戒烟寄语
    public String cysl;  //长烟时间
}
