/*
 * A shared numeric limit, kept as a double so it compares directly with fractional file sizes.
 */
package com.welnevel.avitemplates.utils;

public class Constants {
    /** Largest video, in MB, that the upload form accepts. */
    public static final double MAX_VIDEO_SIZE_MB = 20;
}
