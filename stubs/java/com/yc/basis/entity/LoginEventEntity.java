package com.yc.basis.entity;

/**
 * Stands in for the basis library's login event: flag "1" logged in, "0" failed.
 */
public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
