/*
 * Gives every screen a shared setup and a set of helpers. onCreate relaxes the VM policy, creates
 * the API service and fetches the analytics handle, so subclasses must call super.onCreate before
 * they touch apiService or firebaseAnalytics. The static helpers send media urls through mediaUrl,
 * so a host override applies to images both here and in NotificationUtils. The sharing and saving
 * helpers work on plain file paths: they turn a path into a file uri for another app, or copy its
 * bytes into a folder named after the app.
 */
package com.welnevel.avitemplates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welnevel.avitemplates.api.ApiFactory;
import com.welnevel.avitemplates.api.VideoApi;
import com.welnevel.avitemplates.utils.FilePathResolver;
import com.welnevel.avitemplates.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of every screen: the API service, the analytics handle and the helpers the screens share
 * (messages, toolbar, images, keyboard, sharing and saving files).
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set once per activity in onCreate and null before it; each screen gets its own instance from
     * ApiFactory.
     */
    public VideoApi apiService;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Files are shared as file:// uris, so the VM policy must not kill the app for exposing them.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        apiService = ApiFactory.create();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Media paths are stored relative to the media host; the "media.url" setting replaces the
     * host part (everything up to and including "/public") for runs against another server.
     */
    public static String mediaUrl(String url) {
        // A JVM system property, not an Android preference; while it is unset, every url comes
        // back unchanged.
        String base = System.getProperty("media.url");
        if (base == null || url == null) return url;
        // Only a match at the very start is replaced, for http or https alike: the scheme, the
        // host and the /public segment become the base, and the rest of the path stays. A local
        // file path or a url of another shape passes through as it is.
        return url.replaceFirst("^https?://[^/]+/public", base);
    }

    public static boolean isEmpty(String text) {
        // Null and "" count as empty; a string of spaces does not.
        return text == null || text.length() == 0;
    }

    public static void loadImage(Activity activity, ImageView imageView, String url, int placeholder, int error) {
        // Glide ties the request to the activity's lifecycle, shows the placeholder while loading
        // and the error drawable if the load fails.
        Glide.with(activity).load(mediaUrl(url)).placeholder(placeholder).error(error).into(imageView);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Another name for showMessage: both show a short toast.
     */
    public void showToast(String message) {
        showMessage(message);
    }

    /**
     * Takes a string resource id and resolves it before showing the toast.
     */
    public void showErrorMessage(int messageRes) {
        showMessage(getString(messageRes));
    }

    /**
     * Snackbar walks up from the given view to find a parent to attach to, so any view on the
     * screen will do.
     */
    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showMessageOnView(View view, String message) {
        showSnackbar(view, message);
    }

    /**
     * The up arrow enabled here is handled by onOptionsItemSelected below.
     */
    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so it returns to whichever screen opened this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * The view only supplies a window token. A null view, or a missing input service, does
     * nothing.
     */
    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fades the rows of the list in one after another.
     */
    public void runLayoutAnimation(RecyclerView recyclerView) {
        // The controller is rebuilt on every call. notifyDataSetChanged makes the rows lay out
        // again, so the scheduled animation has children to run on.
        recyclerView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.fade_in)));
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        // Fixed size tells RecyclerView that the list's own bounds do not change with its content.
        recyclerView.setHasFixedSize(true);
        runLayoutAnimation(recyclerView);
    }

    public String getPathFromUri(Context context, Uri uri) {
        return FilePathResolver.getPath(context, uri);
    }

    public void shareFile(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // Only the extension decides the type, and the check is case-sensitive: "clip.mp4" is sent
        // as video, while "clip.MP4" or any other name is sent as image.
        share.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Lets the app that receives the share read the uri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void shareOnWhatsApp(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // Setting one package skips the chooser. startActivity throws if no app with that package
        // is installed, so callers check first, as DisplayActivity does.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(share);
    }

    /**
     * Copies the file into the app's folder on external storage, under its own name.
     */
    public void saveFile(String path) {
        File source = new File(path);
        // The folder sits at the root of external storage and is named after the app. The result
        // of mkdirs is ignored, so a failure only shows up when the output file cannot be opened.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            StorageUtils.copy(in, out);
            showMessage(getString(R.string.saved_successfully));
        } catch (IOException e) {
            // Any read or write failure, including a missing source, ends in the same generic
            // message. Bytes already written stay on disk.
            showMessage(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Another name for saveFile.
     */
    public void saveStatus(String path) {
        saveFile(path);
    }
}
