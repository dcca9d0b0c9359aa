/*
 * A ProgressBar under its own name, with only the constructor that inflation from XML needs.
 */
package com.welnevel.avitemplates.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The full-screen progress spinner the screens show while a first page loads.
 */
public class Loader extends ProgressBar {

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
