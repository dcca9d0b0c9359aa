/*
 * Lets the user pick an MP4 video and a thumbnail image, enter a title and choose a language and
 * category, then sends everything as one multipart form request and closes the screen when the
 * server reports success. Picking a video (request code 1) stores its path, shows its name and a
 * frame taken from it, and writes that frame as a JPEG into a Files folder under the app's
 * directory on external storage. Picking a gallery image (ACTION_IMAGE_CHOOSER) first needs the
 * storage permission, and the image then replaces thumbnailFile. The upload click checks the
 * network, the title, the language and category lists held in MainActivity, the chosen files and
 * the size limit, and only then builds the body and hands it to uploadVideo. The Files folder is
 * deleted after a successful upload and on back press.
 */
package com.welnevel.avitemplates.upload_video;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.Manifest.permission;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.welnevel.avitemplates.BaseActivity;
import com.welnevel.avitemplates.R;
import com.welnevel.avitemplates.TheVideoStatusApp;
import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.utils.Constants;
import com.welnevel.avitemplates.utils.FilePathResolver;
import com.welnevel.avitemplates.utils.Loader;
import com.welnevel.avitemplates.utils.NetworkUtils;
import com.welnevel.avitemplates.widget.BaseResponse;
import com.welnevel.avitemplates.widget.ImageCompressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aUpload_edtVideoTitle)
    EditText mAUploadEdtVideoTitle;
    @BindView(R.id.aUpload_spLanguage)
    Spinner mAUploadSpLanguage;
    @BindView(R.id.aUpload_flSelectVideo)
    FrameLayout mAUploadFlSelectVideo;
    /**
     * Paths from the most recent video result; only the final entry is copied into videoPath.
     */
    private List<String> videoPaths;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aUpload_rlMainView)
    RelativeLayout mAUploadRlMainView;
    @BindView(R.id.aUpload_lblFileName)
    TextView mAUploadLblFileName;
    @BindView(R.id.aUpload_lblThumbnailName)
    TextView mAUploadLblThumbnailName;
    @BindView(R.id.aUpload_spCategory)
    Spinner mAUploadSpCategory;
    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById.
     */
    ImageView thumbnailView;
    /**
     * Set only when an image comes back from the gallery picker.
     */
    private String thumbnailPath;
    /**
     * The video file sent on upload; it stays null until a video result arrives in
     * onActivityResult.
     */
    String videoPath;
    /**
     * Each request code must match the branch in onActivityResult or onRequestPermissionsResult
     * that handles its result.
     */
    private static final int ACTION_IMAGE_CHOOSER = 104;
    private static final int PERMISSION_REQ_CODE = 2;
    /**
     * Passed as showError's errorCode, which showError does not read.
     */
    private static final int REQUEST_UPLOAD_VIDEO = 103;
    /**
     * The image uploaded as img_file. saveThumbnail sets it to the saved video frame, or to null
     * when saving fails, and a gallery pick overwrites it. The upload click refuses to send while
     * it is null.
     */
    File thumbnailFile;
    /**
     * A multi-select result arrives as ClipData with one URI per item, and a single pick arrives
     * through getData, so both forms are turned into a list of paths.
     */
    private List<String> getSelectedPaths(int requestCode, Intent data) {
        List<String> pathList = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                pathList.add(getPathFromUri(this, clipData.getItemAt(i).getUri()));
            }
        } else {
            pathList.add(getPathFromUri(this, data.getData()));
        }
        return pathList;
    }

    /**
     * Writes the video frame to a new file from createMediaFile at JPEG quality 90. Afterwards
     * thumbnailFile points at that file, or is null when there is no bitmap, the file cannot be
     * created or the write fails.
     */
    private void saveThumbnail(Bitmap bitmap) {
        // No frame could be read from the video, so there is no thumbnail to save.
        if (bitmap == null) {
            thumbnailFile = null;
            return;
        }
        thumbnailFile = createMediaFile();
        // thumbnailFile was just set to null, so a later upload click asks for a thumbnail instead
        // of sending.
        if (thumbnailFile == null) {
            Log.d("Data",
                    "Error creating media file, check storage permissions: ");
            return;
        }

        FileOutputStream fos;
        try {

            fos = new FileOutputStream(thumbnailFile);
            // JPEG, as the file's name says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("Data", "File not found: " + e.getMessage());
            // Cleared so that a file whose write failed is never offered for upload.
            thumbnailFile = null;
        } catch (IOException e) {
            Log.d("Data", "Error accessing file: " + e.getMessage());
            thumbnailFile = null;
        }
    }

    /**
     * Bytes are divided by 1024 twice to get megabytes, e.g. 52,428,800 B -> 51,200 KB -> 50 MB. A
     * size equal to Constants.MAX_VIDEO_SIZE_MB passes; only a strictly larger one is rejected. A
     * missing file has length 0, so it passes.
     */
    private boolean isFileSizeAllowed(String path) {
        File file = new File(path);
        double bytes = file.length();
        double kilobytes = (bytes / 1024);
        double megabytes = (kilobytes / 1024);

        return !(megabytes > Constants.MAX_VIDEO_SIZE_MB);
    }

    /**
     * Builds the path <external storage>/Android/data/<package>/Files, creating the folder if
     * needed, and returns null when mkdirs fails. The name has minute resolution (pattern
     * ddMMyyyy_HHmm), so two frames saved within the same minute share one name, and the second
     * write replaces the first.
     */
    private File createMediaFile() {
        // onUploadSuccess and onBackPressed rebuild this same path to delete the folder, so any
        // change here must be made there too.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() +
                "/Android/data/" +
                getApplicationContext().getPackageName() +
                "/Files");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imageName = "MI_" + timeStamp + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + imageName);
    }

    /**
     * Checked only before opening the gallery picker; the video picker runs without it.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_REQ_CODE);
    }

    /**
     * Up to API 23 (M) the picker uses ACTION_GET_CONTENT. Newer versions use ACTION_OPEN_DOCUMENT
     * with CATEGORY_OPENABLE, so the returned URI can be opened as a stream. The result comes back
     * to onActivityResult under ACTION_IMAGE_CHOOSER.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(Intent.createChooser(
                intent, getString(R.string.select_image_gallery)),
                ACTION_IMAGE_CHOOSER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        // Must run before any bound field is used; setupToolbar on the next lines reads mToolbar.
        ButterKnife.bind(this);
        thumbnailView = findViewById(R.id.img);
        setupToolbar(mToolbar, getString(R.string.upload_video));
        // The spinners list the static MainActivity lists in order, which lets the upload click
        // index the same lists with getSelectedItemPosition.
        LanguageSpinnerAdapter languageAdapter = new LanguageSpinnerAdapter(this, MainActivity.languages);
        mAUploadSpLanguage.setAdapter(languageAdapter);
        CategorySpinnerAdapter categoryAdapter = new CategorySpinnerAdapter(this, MainActivity.categories);
        mAUploadSpCategory.setAdapter(categoryAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted permission opens the picker straight away, so the user does not have to tap
        // again.
        switch (requestCode) {
            case PERMISSION_REQ_CODE:
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGalleryPicker();
                } else {
                    showSnackbar(mAUploadRlMainView, getString(R.string.enable_permission));
                }
                break;
        }
    }

    @OnClick({R.id.aUpload_flSelectVideo, R.id.aUpload_flSelectImage, R.id.aUpload_llVideoUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aUpload_flSelectVideo:
                Intent videoIntent;
                // Request code 1 is matched literally in onActivityResult. Below KitKat the
                // request goes through a chooser; from KitKat it goes to the document picker. Both
                // allow multi-select.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    videoIntent = new Intent();
                    videoIntent.setType("video/mp4");
                    videoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    videoIntent.setAction(Intent.ACTION_GET_CONTENT);
                    videoIntent = Intent.createChooser(videoIntent, getString(R.string.select_video));
                } else {
                    videoIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    videoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    videoIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    videoIntent.setType("video/mp4");
                }
                startActivityForResult(videoIntent, 1);
                break;
            case R.id.aUpload_flSelectImage:
                if (hasStoragePermission()) {
                    openGalleryPicker();
                } else {
                    requestStoragePermission();
                }
                break;

            case R.id.aUpload_llVideoUpload:
                // Holds a single failure that is passed to showMessage after the checks. Problems
                // with the title, files or size instead return early with their own feedback.
                String errorMessage = null;
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    mAUploadEdtVideoTitle.setError(null);
                    // A title made only of spaces is trimmed to empty and rejected.
                    if (isEmpty(mAUploadEdtVideoTitle.getText().toString()
                            .trim())) {
                        mAUploadEdtVideoTitle.requestFocus();
                        mAUploadEdtVideoTitle.setError(getString(R.string.invalid_title));
                        return;
                    }
                    else if (MainActivity.languages == null || MainActivity.languages.size() == 0) {
                        errorMessage = getString(R.string.invalid_language);
                    }
                    else if (MainActivity.categories == null || MainActivity.categories.size() == 0) {
                        errorMessage = getString(R.string.invalid_category);
                    } else {

                        UploadRequest uploadRequest = new UploadRequest();
                        // The language is sent as its getValue() and the category as its getId().
                        uploadRequest.setLanguage(MainActivity.languages.get(mAUploadSpLanguage.getSelectedItemPosition()).getValue());
                        uploadRequest.setCategory(MainActivity.categories.get(mAUploadSpCategory.getSelectedItemPosition()).getId());
                        uploadRequest.setTitle(mAUploadEdtVideoTitle.getText().toString().trim());
                        MultipartBody.Builder multipart = new MultipartBody.Builder();
                        // These checks run after the request object is built but before any part
                        // is added, so a failed check sends nothing.
                        if (isEmpty(videoPath) || thumbnailFile == null || isEmpty(thumbnailFile.getAbsolutePath())) {
                            showSnackbar(mAUploadRlMainView, getString(R.string.upload_thumbnail_video));
                            return;
                        } else {
                            File file = new File(videoPath);
                            // The video part and its formatted size are added only when the size
                            // check passes, for example "50 MB" for 52,428,800 bytes.
                            if (isFileSizeAllowed(file.getPath())) {
                                RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), file);
                                MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video_file", file.getName(), videoBody);
                                multipart.addPart(videoPart);
                                uploadRequest.setSize(formatFileSize(file.getPath()));
                            } else {
                                showMessage(getString(R.string.not_exceed_more_mb));
                                return;
                            }
                            // The app's Gson turns UploadRequest into JSON using its u_video_*
                            // keys, and the result is sent as the text field upload_data.
                            String jsonUploadRequest = TheVideoStatusApp.getInstance().getGson().toJson(uploadRequest);
                            multipart.addFormDataPart("upload_data", jsonUploadRequest);
                            // FORM makes the body multipart/form-data. The parts go out in the
                            // order video_file, upload_data, img_file.
                            multipart.setType(MultipartBody.FORM);

                            // The image sent is a compressed copy of the frame saved from the
                            // video, or of the image picked from the gallery after it.
                            File compressedThumbnail = new File(ImageCompressor.compress(thumbnailFile.getAbsolutePath()));
                            RequestBody thumbnailBody = RequestBody.create(MediaType.parse("image/*"), compressedThumbnail);
                            MultipartBody.Part thumbnailPart = MultipartBody.Part.createFormData("img_file", compressedThumbnail.getName(), thumbnailBody);
                            multipart.addPart(thumbnailPart);
                            hideKeyboard(mAUploadEdtVideoTitle);
                            uploadVideo(multipart.build());
                        }
                    }
                } else {
                    errorMessage = getString(R.string.error_network_no_internet);
                }
                if (errorMessage != null) {
                    showMessage(errorMessage);
                }
                break;
        }
    }

    /**
     * Hides the loader and shows the message in a snackbar on the main view.
     */
    public void showError(int errorCode, String message) {
        hideLoader();
        showSnackbar(mAUploadRlMainView, message);
    }

    /**
     * Checks the network again, shows the loader, then enqueues the Retrofit call so it runs
     * asynchronously. Every outcome either hides the loader through showError or leaves the screen
     * through onUploadSuccess.
     */
    public void uploadVideo(final MultipartBody multipart) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.please_wait);
            apiService.uploadVideo(multipart).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Retrofit leaves body() null for a non-2xx response, and that case gets the
                    // generic error text.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            onUploadSuccess(response.body());
                        } else {
                            // The server rejected the upload, so its own message is shown.
                            showError(REQUEST_UPLOAD_VIDEO, response.body().getMessage());
                        }
                    } else {
                        showError(REQUEST_UPLOAD_VIDEO, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Covers cases where no response could be read, such as a connection failure
                    // or a body that could not be parsed.
                    showError(REQUEST_UPLOAD_VIDEO, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternetError();
        }
    }

    /**
     * Deletes the Files folder, which holds the frames saved by saveThumbnail, and then closes the
     * screen.
     */
    public void onUploadSuccess(BaseResponse body) {
        hideLoader();
        showMessage(body.getMessage());
        deleteRecursively(new File(Environment.getExternalStorageDirectory() +
                "/Android/data/" +
                getApplicationContext().getPackageName() +
                "/Files"));
        finish();
    }

    /**
     * Works depth-first: children are deleted before their directory, because File.delete does not
     * remove a directory that still has contents.
     */
    void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    public void hideLoader() {
        // After unbind clears mLoader it is null, so both loader methods check it first.
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
    }

    public void showLoader(int messageId) {
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }
    }

    public void showNoInternetError() {
        hideLoader();
        showSnackbar(mAUploadRlMainView, getString(R.string.error_network_no_internet));
    }

    /**
     * Returns "0" for an empty or missing file. Otherwise digitGroups is the whole part of log
     * base 1024 of the length, and it selects both the divisor and the unit. For 1,536 bytes,
     * log1024 is about 1.06, giving 1, so 1536/1024 = 1.5 and the result is "1.5 kB". The pattern
     * #,##0.# keeps at most one decimal.
     */
    public String formatFileSize(String filePath) {
        File file = new File(filePath);
        long length = file.length();
        if (length <= 0)
            return "0";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(length) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(length / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the video picker launched from onViewClicked.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            videoPaths = getSelectedPaths(requestCode, data);
            // only the last selected video is kept
            for (int i = 0; i < videoPaths.size(); i++) {
                videoPath = videoPaths.get(i);
            }
            File file = new File(videoPath);
            mAUploadLblFileName.setText(file.getName());

            // createVideoThumbnail returns null when no frame can be read. That null clears the
            // preview, and saveThumbnail then sets thumbnailFile to null.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            thumbnailView.setImageBitmap(bitmap);
            saveThumbnail(bitmap);
        } else if (requestCode == ACTION_IMAGE_CHOOSER
                && resultCode == RESULT_OK) {
            // The picked image replaces the frame saved from the video as the uploaded thumbnail.
            thumbnailPath = FilePathResolver.getPath(getApplicationContext(), data.getData());
            File file = new File(thumbnailPath);
            mAUploadLblThumbnailName.setText(file.getName());
            thumbnailFile = file;
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving the screen discards any frames saved there, just as a successful upload does.
        super.onBackPressed();
        deleteRecursively(new File(Environment.getExternalStorageDirectory() +
                "/Android/data/" +
                getApplicationContext().getPackageName() +
                "/Files"));
    }
}
