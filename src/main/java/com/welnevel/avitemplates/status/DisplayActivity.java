/*
 * Shows one status file full screen, taken from the extra it was launched with. The "images" extra
 * is checked first; without it, the "videos" extra is used. The chosen path is kept in a field,
 * and all four buttons work on it through BaseActivity's share and save helpers.
 */
package com.welnevel.avitemplates.status;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;

import java.io.File;

/**
 * Shows one saved status: the image from the "images" extra, or plays the video from the "videos"
 * extra; it can send, send to WhatsApp, save, or go back.
 */
public class DisplayActivity extends BaseActivity {
    @BindView(R.id.aGallery_ivThumbnail)
    ImageView mAGalleryIvThumbnail;
    @BindView(R.id.aGallery_vvThumbnailVideo)
    VideoView mAGalleryVvThumbnailVideo;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        ButterKnife.bind(this);
        // An intent that carries both extras shows the image.
        SerializedVideo image = (SerializedVideo) getIntent().getSerializableExtra("images");
        if (image != null) {
            path = image.getPath();
            mAGalleryVvThumbnailVideo.setVisibility(View.GONE);
            // The path goes through mediaUrl, which leaves a local path unchanged because it does
            // not start with http.
            loadImage(this, mAGalleryIvThumbnail, path, R.drawable.status_placeholder, R.drawable.status_placeholder);
        } else {
            path = ((VideoEntry) getIntent().getSerializableExtra("videos")).getPath();
            mAGalleryIvThumbnail.setVisibility(View.GONE);
            // Playback starts once the player is prepared; nothing loops it, so the video plays
            // through once.
            mAGalleryVvThumbnailVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mAGalleryVvThumbnailVideo.start();
                }
            });
            mAGalleryVvThumbnailVideo.setVideoPath(path);
        }
    }

    @OnClick({R.id.aGallery_ivSend, R.id.aGallery_ivWhatsapp, R.id.aGallery_ivSave, R.id.aGallery_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aGallery_ivSend:
                shareFile(new File(path));
                break;
            case R.id.aGallery_ivWhatsapp:
                // shareOnWhatsApp targets a single package with no fallback, so it is only called
                // when that package is installed.
                if (ImageAdapter.isAppInstalled(this, "com.whatsapp")) {
                    shareOnWhatsApp(path);
                } else {
                    showMessage(getString(R.string.install_app_first));
                }
                break;
            case R.id.aGallery_ivSave:
                saveFile(path);
                break;
            case R.id.aGallery_ivBack:
                onBackPressed();
                break;
        }
    }
}
