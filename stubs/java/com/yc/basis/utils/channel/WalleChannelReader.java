package com.yc.basis.utils.channel;

import android.content.Context;

/**
 * Stands in for the channel reader of the basis library. No channel is written into a build here,
 * so the system property quitsmoke.channel stands in for the packaging step; null without it.
 */
public class WalleChannelReader {
    public static String getChannel(Context context) {
        return System.getProperty("quitsmoke.channel");
    }
}
