package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for the basis library's image loading: the placeholder, then the photo fetched with
 * OkHttp and shown with rounded corners.
 */
public class GlideUtil {

    public static void filletPhoto(String url, int placeholder, ImageView iv, int radius) {
        iv.setImageResource(placeholder);
        if (DataUtils.isEmpty(url)) {
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    Bitmap bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                    if (bitmap == null) return;
                    iv.post(() -> {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
                        drawable.setCornerRadius(DeviceUtils.dip2px(radius));
                        iv.setImageDrawable(drawable);
                    });
                }
            }
        });
    }
}
