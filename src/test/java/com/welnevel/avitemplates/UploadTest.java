/*
 * Tests the upload screen against the stub server. The server starts with 24 videos, so 25
 * afterwards means one upload arrived and 24 means none did. setUp opens MainActivity and waits
 * for its static category and language lists before any upload screen opens. A picked file reaches
 * the screen through onActivityResult, as a picker's answer would. pickVideo also registers
 * metadata and a frame with Robolectric's media retriever shadow; the test that skips it takes the
 * path where no frame can be read.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.welnevel.avitemplates.category.MainActivity;
import com.welnevel.avitemplates.upload_video.UploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends WithServer {
    @Before
    public void setUp() throws Exception {
        TestSupport.open(MainActivity.class, new Intent());
        // Both static lists must be filled before an upload screen opens; the category selection
        // below depends on them.
        TestSupport.waitFor(() -> MainActivity.categories.size() == 4 && MainActivity.languages.size() == 3);
    }

    /** The user picks the file as the video; its first frame becomes the thumbnail. */
    static UploadActivity pickVideo(UploadActivity activity, File video) {
        // The shadow keys its metadata by data source, so it is built from the same absolute path
        // the picked Uri names.
        DataSource source = DataSource.toDataSource(video.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, 18, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, 19, "36");
        ShadowMediaMetadataRetriever.addMetadata(source, 9, "1000");
        // A frame at 500,000 µs gives the screen a 64 by 36 bitmap to take as the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(source, 500_000, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // Request code 1 with RESULT_OK hands the file over as the picked video.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return activity;
    }

    @Test
    public void emptyTitleShowsTheFieldError() {
        UploadActivity activity = TestSupport.open(UploadActivity.class, new Intent());
        // With an empty title the tap only sets the field error, and the count staying at 24 shows
        // nothing was posted.
        activity.findViewById(R.id.aUpload_llVideoUpload).performClick();
        assertEquals(activity.getString(R.string.invalid_title), ((EditText) activity.findViewById(R.id.aUpload_edtVideoTitle)).getError().toString());
        assertEquals(24, server.videos.size());
    }

    @Test
    public void aPickedVideoIsPostedAndTheServerHoldsIt() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), Files.readAllBytes(new File("stubs/stubserver/data/media/videos/sample.mp4").toPath()));
        UploadActivity activity = pickVideo(TestSupport.open(UploadActivity.class, new Intent()), video);
        ((EditText) activity.findViewById(R.id.aUpload_edtVideoTitle)).setText("  My clip ");
        ((android.widget.Spinner) activity.findViewById(R.id.aUpload_spCategory)).setSelection(1);
        // "  My clip " is stored as "My clip", so the title is trimmed before posting, and spinner
        // position 1 arrives as category "Sad".
        activity.findViewById(R.id.aUpload_llVideoUpload).performClick();
        // Waiting for isFinishing covers the whole upload, since the screen closes after the
        // server's answer.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("Your video was uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals(25, server.videos.size());
        assertEquals("My clip", server.video(25).get("title").getAsString());
        assertEquals("Sad", server.video(25).get("category_name").getAsString());
    }

    @Test
    public void aVideoWithoutAFrameWaitsForAThumbnailAndThePickedImageIsSent() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(folder, "noframe.mp4");
        Files.write(video.toPath(), Files.readAllBytes(new File("stubs/stubserver/data/media/videos/sample.mp4").toPath()));
        UploadActivity activity = TestSupport.open(UploadActivity.class, new Intent());
        // Handed over without pickVideo, the file has no metadata or frame in the shadow, so no
        // thumbnail can be made from it.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        ((EditText) activity.findViewById(R.id.aUpload_edtVideoTitle)).setText("No frame");
        activity.findViewById(R.id.aUpload_llVideoUpload).performClick();
        // The first tap stops and asks for a thumbnail instead of uploading.
        TestSupport.waitFor(() -> TestSupport.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.upload_thumbnail_video)));

        File image = new File(folder, "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 104 hands over the picked image; the second tap then uploads.
        activity.onActivityResult(104, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        activity.findViewById(R.id.aUpload_llVideoUpload).performClick();
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(25, server.videos.size());
        try (InputStream sent = new URL(server.baseUrl() + server.video(25).get("thumbnail").getAsString()).openStream()) {
            // The server must hold exactly the bytes of compressed_picked.png, the compressed copy
            // written beside the picked image.
            assertArrayEquals(Files.readAllBytes(new File(folder, "compressed_picked.png").toPath()), sent.readAllBytes());
        }
    }

    @Test
    public void aVideoOverTheSizeLimitIsRefused() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // Setting the length makes a 21 MiB file without writing any data.
            file.setLength(21L * 1024 * 1024);
        }
        UploadActivity activity = pickVideo(TestSupport.open(UploadActivity.class, new Intent()), video);
        ((EditText) activity.findViewById(R.id.aUpload_edtVideoTitle)).setText("Too big");
        activity.findViewById(R.id.aUpload_llVideoUpload).performClick();
        // The refusal toast is read straight after the tap, without running the looper first.
        assertEquals(activity.getString(R.string.not_exceed_more_mb), ShadowToast.getTextOfLatestToast());
        // One pass over the looper lets any queued call go out before the count confirms nothing
        // was posted.
        TestSupport.waitFor(() -> true);
        assertEquals(24, server.videos.size());
    }
}
