package com.yc.basis.http;

/**
 * Stands in for the basis library's request callback.
 */
public interface BaseHttpListener {
    void success(Object object);

    void error(String msg);
}
