package com.welnevel.avitemplates.utils;

public class Constants {
    /** Largest video, in MB, that the upload form accepts. */
    public static final double DEFAULT_VALUE = 20;
}
