/*
 * Turns a uri into a readable file path in three steps, moving on when a step fails: the path of a
 * file uri, the provider's data column, and finally a copy of the content in the app cache. It
 * gives null for a null uri or when the copy fails.
 */
package com.welnevel.avitemplates.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked uri into a file path: file uris directly, content uris through the media data
 * column, or else by copying the content into the cache folder.
 */
public class FilePathResolver {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Try-with-resources closes the cursor. A provider that rejects the column throws, and
        // that is caught below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Providers without a data column are copied below.
        }
        // The time prefix keeps apart copies of files with the same name. Nothing here deletes the
        // copy.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            StorageUtils.copy(in, out);
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
