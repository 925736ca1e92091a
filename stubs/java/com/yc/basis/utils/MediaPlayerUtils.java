package com.yc.basis.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stands in for the basis library's player: android's MediaPlayer, looping the file it is given.
 */
public class MediaPlayerUtils {
    private MediaPlayer player;

    public void initUrl(String path) {
        close();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            MyLog.e("play " + path + ": " + e);
        }
    }

    public void play() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
