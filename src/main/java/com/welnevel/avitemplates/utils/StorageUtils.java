package com.welnevel.avitemplates.utils;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageUsable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
