package com.yc.basis.entity;

/**
 * Stands in for the basis library's user: who is signed in and their membership.
 */
public class User {
    public String phone;
    public String photo;
    /** Membership expiry as shown. */
    public String timeText;
    /** The plan held, matched against VipEntity.id. */
    public String vipId;
    public boolean vip;
}
