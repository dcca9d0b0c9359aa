/*
 * Decodes only the bounds first, picks a power-of-two sample size from them, then decodes the
 * reduced bitmap. It saves the bitmap as JPEG at quality 80. The new file keeps the original name
 * with "compressed_" in front, so it replaces any earlier output with that name.
 */
package com.welnevel.avitemplates.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image down to at most MAX_SIDE pixels a side and writes it as JPEG beside the
 * original; returns the new path, or the original one when the image can't be read or written.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 816;

    public static String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass reads only width and height and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For 3000×2000: 3000/1 and 3000/2 are
        // above 816, 3000/4 = 750 is not, so the image decodes at about 750×500. An unreadable
        // file leaves both sides at -1 and the loop stops at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded returns its own path unchanged.
        if (bitmap == null) return path;
        File out = new File(new File(path).getParent(), "compressed_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
