package com.yc.basis.http;

import android.os.Handler;
import android.os.Looper;

import com.yc.basis.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for the basis library's downloads, through OkHttp: a file goes to the app's files
 * under dir/name, and the callback runs on the main thread.
 */
public class OkhttpManager {
    private static OkhttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    public void downFile(String url, String dir, String name, BaseDownloadCallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callBack::failed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = FileUtil.getFile(dir, name);
                File part = new File(file.getPath() + ".part");
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = r.body().contentLength(), done = 0;
                    int shown = -1;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent > shown) {
                                shown = percent;
                                main.post(() -> callBack.progress(percent));
                            }
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("rename " + part);
                    }
                    main.post(() -> callBack.success(file.getPath()));
                } catch (IOException e) {
                    part.delete();
                    main.post(callBack::failed);
                }
            }
        });
    }
}
