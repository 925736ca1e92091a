/*
 * Gates a feature on two conditions: isGone is true only when the Walle channel read for
 * MyApp.context is "huawei" and isTime finds today's yyyyMMdd date, parsed as an integer, below
 * BuildConfig.time.
 */
package com.rallalio.quitsmoke.util;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.rallalio.quitsmoke.BuildConfig;
import com.rallalio.quitsmoke.MyApp;

public class BuildConfigUtils {

    public static boolean isGone() {
        return ("huawei".equals(WalleChannelReader.getChannel(MyApp.context)) && isTime());
    }

    /**
     * 当前日期是否在规定日期之前
     */
    public static boolean isTime() {
        if (DataUtils.StrToInt(DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd")) < BuildConfig.time) {
            return true;
        } else
            return false;
    }
}
