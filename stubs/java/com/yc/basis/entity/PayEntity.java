package com.yc.basis.entity;

/**
 * Stands in for the basis library's payment result event.
 */
public class PayEntity {
    public String msg;

    public PayEntity(String msg) {
        this.msg = msg;
    }
}
