package com.yc.basis.utils;

import android.widget.Toast;

import com.yc.basis.entrance.MyApplication;

/**
 * Stands in for the basis library's toast helper.
 */
public class Toaster {
    public static void toast(String msg) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}
