package com.yc.basis.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yc.basis.entrance.MyApplication;

/**
 * Stands in for the basis library's drawable helper: drawables with their bounds set, ready for
 * setCompoundDrawables.
 */
public class DrawableUtil {

    public static Drawable getDrawable(int id) {
        Drawable drawable = MyApplication.context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static void drawableLeft(TextView tv, int id) {
        tv.setCompoundDrawables(getDrawable(id), null, null, null);
    }
}
