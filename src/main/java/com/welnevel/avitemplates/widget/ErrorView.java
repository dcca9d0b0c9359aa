/*
 * A vertical layout inflated from view_error that shows an image, a title, a subtitle and a retry
 * button. Callers set the texts, the image and the button's visibility through the setters. A
 * press calls whichever retry listener is set at that moment.
 */
package com.welnevel.avitemplates.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnevel.avitemplates.R;

/**
 * The empty, offline and error state of a screen: an image, a title, a subtitle and a retry
 * button that calls the retry listener.
 */
public class ErrorView extends LinearLayout {
    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    /**
     * May be null or replaced at any time; the click handler reads the current value on each
     * press.
     */
    private OnRetryListener onRetryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's root children become children of this
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        image = findViewById(R.id.error_image);
        title = findViewById(R.id.error_title);
        subtitle = findViewById(R.id.error_subtitle);
        retryButton = findViewById(R.id.error_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a press does nothing.
                if (onRetryListener != null) onRetryListener.onRetry();
            }
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setImage(int drawableRes) {
        image.setImageResource(drawableRes);
        // Setting an image also makes it visible again after setImageVisibility hid it.
        image.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        image.setVisibility(visibility);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle(int textRes) {
        title.setText(textRes);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    public void setRetryButtonText(int textRes) {
        retryButton.setText(textRes);
    }

    public void setRetryButtonVisible(boolean visible) {
        // Hidden uses GONE, so the button takes no space in the layout.
        retryButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
