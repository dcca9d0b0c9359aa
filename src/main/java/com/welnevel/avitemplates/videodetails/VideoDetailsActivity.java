/*
 * Builds the screen for one video passed in the launching intent. onCreate binds views, sets up
 * the related list, shows and starts playback, records watch history and, when online, counts a
 * view and fetches related videos. Retrofit callbacks update the shared video and relatedVideos
 * fields in place. A download uses the app's OkHttp client, and its result returns to the UI
 * thread through onDownloadFinished. The action buttons all pass through onViewClicked.
 */
package com.welnevel.avitemplates.videodetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.api.SaveViewLikeRequest;
import com.welnevel.avitemplates.category.model.VideoListResponse;
import com.welnevel.avitemplates.database.VideoDatabase;
import com.welnevel.avitemplates.search.adapter.SearchVideoAdapter;
import com.welnevel.avitemplates.status.ImageAdapter;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.utils.RecyclerItemClickListener;
import com.welnevel.avitemplates.utils.StorageUtils;
import com.welnevel.avitemplates.videodetails.model.RelatedVideoRequest;
import com.welnevel.avitemplates.videodetails.model.ReportRequest;
import com.welnevel.avitemplates.widget.BaseResponse;
import com.welnevel.avitemplates.widget.DividerItemDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows and plays one video, counts the view, keeps it in watch history, lists related videos and
 * offers like, report, download and share. Back returns the position it was opened for ("POS")
 * and the view count after this view ("VIDEOPOS").
 */
public class VideoDetailsActivity extends BaseActivity {
    /**
     * Prefix joined to the video's relative thumbnail and path. For the video itself, the joined
     * string also goes through mediaUrl before it is used for playback, download or sharing.
     */
    private static final String MEDIA_URL = "http://media.example/public";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoDetails_vvVideo)
    VideoView mAVideoDetailsVvVideo;
    @BindView(R.id.aVideoDetails_ivThumb)
    ImageView mAVideoDetailsIvThumb;
    @BindView(R.id.aVideoDetails_txtTitle)
    TextView mAVideoDetailsTxtTitle;
    @BindView(R.id.aVideoDetails_txtCategory)
    TextView mAVideoDetailsTxtCategory;
    @BindView(R.id.aVideoDetails_txtLanguage)
    TextView mAVideoDetailsTxtLanguage;
    @BindView(R.id.aVideoDetails_txtViews)
    TextView mAVideoDetailsTxtViews;
    @BindView(R.id.aVideoDetails_rvRelated)
    RecyclerView mAVideoDetailsRvRelated;
    @BindView(R.id.aVideoDetails_rlMainView)
    RelativeLayout mAVideoDetailsRlMainView;
    @BindView(R.id.loader)
    Loader mLoader;

    /**
     * Set once in onCreate. Later only its view count changes, from the view callback, and
     * onBackPressed reports that latest count.
     */
    VideoListResponse.Video video;
    /**
     * Stays -1 when the launcher sent no VIDEO_POSITION; it is returned unchanged as "POS".
     */
    int position;
    VideoDatabase database;
    /**
     * The same list instance the adapter was given. It is cleared and refilled in place so
     * notifyDataSetChanged shows new rows, and the row click indexes it by adapter position.
     */
    ArrayList<VideoListResponse.Video> relatedVideos = new ArrayList<>();
    SearchVideoAdapter relatedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Fills every field above from the layout; all later code assumes they are set.
        ButterKnife.bind(this);
        video = (VideoListResponse.Video) getIntent().getSerializableExtra("pass_video_data");
        if (video == null) {
            // The second key is read only when the first extra is absent.
            video = (VideoListResponse.Video) getIntent().getSerializableExtra("noti_video_data");
        }
        position = getIntent().getIntExtra("VIDEO_POSITION", -1);
        database = new VideoDatabase(this);
        setupToolbar(mToolbar, video.getTitle());
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.video_details), null);

        relatedAdapter = new SearchVideoAdapter(this, relatedVideos);
        mAVideoDetailsRvRelated.setLayoutManager(new LinearLayoutManager(this));
        mAVideoDetailsRvRelated.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        mAVideoDetailsRvRelated.setAdapter(relatedAdapter);
        // A related row opens a new instance of this activity with plain startActivity, so its
        // back result is not delivered here.
        mAVideoDetailsRvRelated.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                intent.putExtra("pass_video_data", relatedVideos.get(position));
                startActivity(intent);
            }
        }));

        // Runs before the network check, so title, counts and playback appear even offline.
        showVideo();
        // History is matched on id, category and title, and a row is added only when none exists,
        // so reopening a video adds no duplicate.
        if (!database.isInHistory(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle())) {
            database.insertHistory(video);
        }
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            saveViewLike("view");
            loadRelatedVideos();
        } else {
            showMessage(getString(R.string.error_network_no_internet));
        }
    }

    private void showVideo() {
        mAVideoDetailsTxtTitle.setText(video.getTitle());
        mAVideoDetailsTxtCategory.setText(video.getCategoryName());
        mAVideoDetailsTxtLanguage.setText(video.getLanguageName());
        mAVideoDetailsTxtViews.setText(getString(R.string.view_count, video.getView()));
        loadImage(this, mAVideoDetailsIvThumb, MEDIA_URL + video.getThumbnail(), R.drawable.image_placeholder, R.drawable.image_placeholder);
        // Set before the URI so it is in place when preparation begins. The thumbnail stays
        // visible until the player is ready.
        mAVideoDetailsVvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mAVideoDetailsIvThumb.setVisibility(View.GONE);
                mAVideoDetailsVvVideo.start();
            }
        });
        mAVideoDetailsVvVideo.setVideoURI(Uri.parse(mediaUrl(MEDIA_URL + video.getPath())));
    }

    @SuppressLint("HardwareIds")
    private String deviceId() {
        // ANDROID_ID identifies this device to the server in view, like and report requests.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * type is "view" or "like"; a counted view raises the shown count by one.
     */
    public void saveViewLike(final String type) {
        SaveViewLikeRequest request = new SaveViewLikeRequest();
        request.setVideoId(video.getId());
        request.setPhoneId(deviceId());
        request.setType(type);
        apiService.saveViewLike(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives no body for a non-2xx answer. That case, or success false, shows
                // the server's message, or a generic text when there is no body.
                if (response.body() == null || !response.body().isSuccess()) {
                    showError(response.body() == null ? getString(R.string.something_went_wrong) : response.body().getMessage());
                } else if (type.equals("view")) {
                    // The count is raised locally rather than fetched again: "41" becomes "42",
                    // and an unreadable count counts as 0, so it becomes "1".
                    video.setView(String.valueOf(parseCount(video.getView()) + 1));
                    mAVideoDetailsTxtViews.setText(getString(R.string.view_count, video.getView()));
                } else {
                    showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showError(getString(R.string.error_network_client_error));
            }
        });
    }

    /**
     * Trims before parsing. A null count or a non-numeric one both end in a RuntimeException and
     * give 0: " 12 " gives 12, "1.2k" gives 0.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void loadRelatedVideos() {
        RelatedVideoRequest request = new RelatedVideoRequest();
        request.setVideoId(video.getId());
        apiService.getRelatedVideos(request).enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                // Every response clears the list first, so a failed or empty answer leaves it
                // empty rather than stale. onFailure leaves the list as it was.
                relatedVideos.clear();
                if (response.body() != null && response.body().isSuccess() && response.body().getVideos() != null) {
                    relatedVideos.addAll(response.body().getVideos());
                }
                relatedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                showError(getString(R.string.error_network_client_error));
            }
        });
    }

    public void reportVideo() {
        ReportRequest request = new ReportRequest();
        request.setVideoId(video.getId());
        request.setPhoneId(deviceId());
        apiService.reportVideo(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    // A successful report shows a fixed text; a refused one shows the server's own
                    // message.
                    showMessage(response.body().isSuccess() ? getString(R.string.report_sent) : response.body().getMessage());
                } else {
                    showError(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showError(getString(R.string.error_network_client_error));
            }
        });
    }

    /**
     * The file goes to <external storage>/<app_name>/<title>_<id>.mp4, the name the downloads
     * screen matches rows to.
     */
    File downloadFile() {
        // For example, title "Holi" and id 7 give <root>/<app_name>/Holi_7.mp4. The title is used
        // exactly as it comes.
        return new File(new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)),
                video.getTitle() + "_" + video.getId() + ".mp4");
    }

    public void downloadVideo() {
        // Only the database is consulted here; whether the file is on disk is not checked.
        if (database.isInDownloads(String.valueOf(video.getId()), video.getCategoryName(), video.getTitle())) {
            showMessage(getString(R.string.already_downloaded));
            return;
        }
        mLoader.setVisibility(View.VISIBLE);
        final File file = downloadFile();
        Request request = new Request.Builder().url(mediaUrl(MEDIA_URL + video.getPath())).build();
        // OkHttp runs these callbacks off the main thread, so no view or database work happens
        // here; results go through onDownloadFinished.
        TheVideoStatusApp.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                onDownloadFinished(false);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                boolean saved = false;
                // Creates the app folder, if missing, before the output stream opens the file.
                file.getParentFile().mkdirs();
                // The file is opened before the status check, so a non-success answer still
                // creates an empty file. That file, or a partial one left after an IOException, is
                // deleted below. Try-with-resources closes the body and the file in both cases.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (response.isSuccessful()) {
                        StorageUtils.copy(in, out);
                        saved = true;
                    }
                } catch (IOException e) {
                    saved = false;
                }
                if (!saved) file.delete();
                // The download row is written only for a complete file, so downloadVideo's
                // already-downloaded check matches only finished downloads.
                onDownloadFinished(saved);
            }
        });
    }

    private void onDownloadFinished(final boolean saved) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // unbind sets mLoader to null, and this may run after the screen has gone.
                if (mLoader != null) mLoader.setVisibility(View.GONE);
                if (saved) {
                    database.insertDownload(video);
                    showMessage(getString(R.string.download_complete));
                } else {
                    showError(getString(R.string.error_network_client_error));
                }
            }
        });
    }

    /**
     * Shares the downloaded file when there is one, else the video's link.
     */
    public void shareVideo(String packageName) {
        File file = downloadFile();
        Intent share = new Intent(Intent.ACTION_SEND);
        // A finished download is shared as a file Uri with a video type; otherwise the title and
        // the link are shared as text.
        if (file.exists()) {
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, video.getTitle() + "\n" + mediaUrl(MEDIA_URL + video.getPath()));
        }
        // A package name sends the share straight to that app; null opens the system chooser.
        if (packageName != null) {
            share.setPackage(packageName);
            startActivity(share);
        } else {
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        }
    }

    public void showError(String message) {
        // Hides the loader so that any failure, including a failed download, ends the busy state.
        if (mLoader != null) mLoader.setVisibility(View.GONE);
        showSnackbar(mAVideoDetailsRlMainView, message);
    }

    @OnClick({R.id.aVideoDetails_llLike, R.id.aVideoDetails_llDownload, R.id.aVideoDetails_llShare,
            R.id.aVideoDetails_llWhatsapp, R.id.aVideoDetails_llReport})
    public void onViewClicked(View view) {
        // Every action except the plain share button needs the network, including the WhatsApp
        // share.
        if (!NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()) && view.getId() != R.id.aVideoDetails_llShare) {
            showMessage(getString(R.string.error_network_no_internet));
            return;
        }
        switch (view.getId()) {
            case R.id.aVideoDetails_llLike:
                saveViewLike("like");
                break;
            case R.id.aVideoDetails_llDownload:
                downloadVideo();
                break;
            case R.id.aVideoDetails_llShare:
                shareVideo(null);
                break;
            case R.id.aVideoDetails_llWhatsapp:
                // Shares only when ImageAdapter.isAppInstalled finds that package installed;
                // otherwise it asks the user to install it.
                if (ImageAdapter.isAppInstalled(this, "com.whatsapp")) {
                    shareVideo("com.whatsapp");
                } else {
                    showMessage(getString(R.string.install_app_first));
                }
                break;
            case R.id.aVideoDetails_llReport:
                reportVideo();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("POS", position);
        // The view count goes back as a String, raised by one if saveViewLike("view") succeeded
        // before back was pressed.
        result.putExtra("VIDEOPOS", video.getView());
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
