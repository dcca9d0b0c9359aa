/*
 * Adds nothing to AppCompatEditText. Only the two-argument constructor that XML inflation uses is
 * provided, so code can't build one from a Context alone.
 */
package com.welnevel.avitemplates.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field of the video search screen.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
