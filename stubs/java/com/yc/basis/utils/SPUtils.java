package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

/**
 * Stands in for the basis library's settings store (shared preferences): the signed-in user and
 * the app's flags. Membership is the stored user's; nothing in the app or its stand-ins grants it.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void setUser(User user) {
        put("user", new Gson().toJson(user));
    }

    /** The signed-in user, or null. */
    public static User getUser() {
        return new Gson().fromJson(sp().getString("user", ""), User.class);
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static void loginOut() {
        sp().edit().remove("user").apply();
    }

    public static boolean isVip() {
        User user = getUser();
        return user != null && user.vip;
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }

    /** "true" once the privacy dialog has been accepted. */
    public static String getPrivacy() {
        return sp().getString("privacy", "");
    }

    public static void setPrivacy(String privacy) {
        put("privacy", privacy);
    }

    /** True until the first questionnaire has been saved. */
    public static boolean isFirst() {
        return sp().getBoolean("first", true);
    }

    public static void setFirst() {
        sp().edit().putBoolean("first", false).apply();
    }

    public static boolean getTs() {
        return sp().getBoolean("ts", true);
    }

    public static void setTs(boolean ts) {
        sp().edit().putBoolean("ts", ts).apply();
    }

    public static boolean getAd() {
        return sp().getBoolean("ad", true);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }
}
