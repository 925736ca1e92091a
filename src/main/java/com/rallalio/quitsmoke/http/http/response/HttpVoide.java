/*
 * Downloads audio files by name from a base address into a local folder and reports the local path
 * to a listener. loadOne first asks FileUtil for a stored path under that folder and reuses it
 * only if the file still exists on disk. Otherwise load downloads it through OkhttpManager and
 * forwards either the path or an error message. downFile keeps a pending url list and signals the
 * listener once that list empties.
 */
package com.rallalio.quitsmoke.http.http.response;

import com.yc.basis.http.BaseDownloadCallBack;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.FileUtil;
import com.yc.basis.utils.MyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载音频
 */
public class HttpVoide {

    /**
     * The quitsmoke.sound.url system property can replace the default; each request appends the
     * file name directly, so the base needs its trailing slash.
     */
    private static String httpIp = System.getProperty("quitsmoke.sound.url", "https://files.example/sleep/");
    private static String fileName = "sleepVideo";
    private List<String> urls = new ArrayList<>();
    private BaseHttpListener httpListener;


    public HttpVoide() {

    }

    private void downFile(String url) {
        OkhttpManager.getInstance().downFile(httpIp + url, fileName, url, new BaseDownloadCallBack() {
            @Override
            public void success(String path) {
                MyLog.i("下载成功  " + path);
                urls.remove(url);
                // Each finished url is removed, and the listener gets an empty string only when no
                // urls remain.
                if (urls.size() <= 0) {
                    httpListener.success("");
                }
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void failed() {
                MyLog.e("下载失败  ");
                // A failed download retries the same url, with no limit on attempts.
                downFile(url);
            }
        });
    }


    public static void loadOne(String url, BaseHttpListener listener) {
        String path = FileUtil.findFile(fileName, url);
        if (DataUtils.isEmpty(path)) {
            load(url, listener);
        } else {
            if (new File(path).exists()) {
                listener.success(path);
            } else {
                load(url, listener);
            }
        }
    }

    private static void load(String url, BaseHttpListener listener) {
        OkhttpManager.getInstance().downFile(httpIp + url, fileName, url, new BaseDownloadCallBack() {
            @Override
            public void success(String path) {
                MyLog.i("下载成功  " + path);
                listener.success(path);
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void failed() {
                MyLog.e("下载失败  ");
                listener.error("下载失败");
            }
        });
    }
}
