package com.yc.basis.utils;

import com.yc.basis.entrance.MyApplication;

import java.io.File;

/**
 * Stands in for the basis library's file lookup: files live under the app's files folder, in dir.
 */
public class FileUtil {

    public static File getFile(String dir, String name) {
        return new File(new File(MyApplication.context.getFilesDir(), dir), name);
    }

    /** The file's path, or "" when it is absent. */
    public static String findFile(String dir, String name) {
        File file = getFile(dir, name);
        return file.exists() ? file.getPath() : "";
    }
}
