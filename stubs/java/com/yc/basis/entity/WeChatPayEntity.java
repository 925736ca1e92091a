package com.yc.basis.entity;

/**
 * Stands in for the basis library's WeChat pay order: the fields of a WeChat pay request.
 */
public class WeChatPayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
