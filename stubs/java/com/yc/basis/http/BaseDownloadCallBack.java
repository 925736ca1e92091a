package com.yc.basis.http;

/**
 * Stands in for the basis library's download callback.
 */
public interface BaseDownloadCallBack {
    void success(String path);

    void progress(int progress);

    void failed();
}
