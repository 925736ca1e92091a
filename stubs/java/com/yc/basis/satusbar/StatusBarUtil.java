package com.yc.basis.satusbar;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the basis library's status bar helper: keeps a view clear of the status bar.
 */
public class StatusBarUtil {

    private static int height(View view) {
        Resources res = view.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height(view), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setStatusBarHeightMargin(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += height(view);
        view.setLayoutParams(params);
    }
}
