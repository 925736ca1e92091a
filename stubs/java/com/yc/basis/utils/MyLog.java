package com.yc.basis.utils;

import android.util.Log;

/**
 * Stands in for the basis library's log: android's Log under one tag, until close() turns it off.
 */
public class MyLog {
    private static boolean open = true;

    public static void close() {
        open = false;
    }

    public static void i(String msg) {
        if (open) Log.i("basis", msg);
    }

    public static void e(String msg) {
        if (open) Log.e("basis", msg);
    }
}
