/*
 * Two storage helpers: a check that external storage is mounted for reading and writing, and a
 * buffered copy from one stream to another.
 */
package com.welnevel.avitemplates.utils;

import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtils {

    public static boolean isExternalStorageUsable() {
        // Only MEDIA_MOUNTED passes. A read-only mount, or removed or shared storage, returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Copies everything left in the stream; neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream. Each pass writes just the count read, since the
        // last chunk is usually shorter than 8192.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
