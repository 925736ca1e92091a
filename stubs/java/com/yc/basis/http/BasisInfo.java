package com.yc.basis.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yc.basis.R;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.ui.InfoActivity;

/**
 * Stands in for the basis library's info pages: user agreement, privacy policy and about, each
 * shown in InfoActivity (the maker's pages cannot be had here).
 */
public class BasisInfo {

    public static void startXY() {
        Context c = MyApplication.context;
        start(c, c.getString(R.string.basis_xy), c.getString(R.string.basis_xy_text));
    }

    public static void startZC() {
        Context c = MyApplication.context;
        start(c, c.getString(R.string.basis_zc), c.getString(R.string.basis_zc_text));
    }

    /** About: the app's name and version. */
    public static void startGY(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        start(activity, "关于我们", activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "  " + version);
    }

    private static void start(Context context, String title, String text) {
        Intent intent = new Intent(context, InfoActivity.class)
                .putExtra("title", title).putExtra("text", text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
