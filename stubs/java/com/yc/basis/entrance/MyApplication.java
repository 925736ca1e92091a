package com.yc.basis.entrance;

import android.app.Application;

/**
 * Stands in for the basis library's start-up: keeps the application context for the library and
 * the app's stores.
 */
public class MyApplication {
    public static Application context;

    public static void init(Application application) {
        context = application;
    }
}
