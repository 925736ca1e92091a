/*
 * Keeps the Application instance in the static context field for app-wide use, initialises the
 * base library with it, then turns its logging off through MyLog.close().
 */
package com.rallalio.quitsmoke;

import android.app.Application;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;

public class MyApp extends Application {
    public static Application context;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        MyApplication.init(this);
        MyLog.close();
    }

}
