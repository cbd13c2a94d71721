/*
 * Exercises two savers against a recording Screen: the style editor's ImageSaver, which reports a
 * file path, and the filters' ImageSaver, which writes through the ContentResolver and reports a
 * content URI. AsyncTask work is forced inline and idling the main looper delivers the results, so
 * each test sees the full, ordered list of screen calls. Success cases decode the written bytes
 * and compare them pixel for pixel with the source.
 */
package app.image.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    /**
     * The filters' saver is expected to insert its row here, so the streams are registered on this
     * URI before it runs.
     */
    private final Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
    private final Screen screen = new Screen();
    /**
     * Two transparent pixels, so a round trip that dropped alpha would fail sameAs.
     */
    private final Bitmap image = Bitmap.createBitmap(new int[]{Color.RED, Color.TRANSPARENT, Color.BLUE,
            Color.GREEN, Color.WHITE, Color.TRANSPARENT}, 3, 2, Bitmap.Config.ARGB_8888);

    @Before
    public void runTasksInline() {
        // Runnable::run executes each AsyncTask's background part on the calling thread; its
        // posted completion still needs the looper idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void savedImageReadsBackFromItsPathWithAlpha() {
        new app.style.editor.ImageSaver(screen).processAndSave(image, context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("progress processing..", "hide", "png"), screen.calls);
        assertTrue(image.sameAs(BitmapFactory.decodeFile(screen.path)));
    }

    @Test
    public void saveThatCannotWriteReportsFailure() throws IOException {
        // A plain file named main in the files directory is the only difference from the test
        // above, and it turns the save into a failure report.
        new File(context.getFilesDir(), "main").createNewFile();
        new app.style.editor.ImageSaver(screen).processAndSave(image, context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("progress processing..", "hide", "error failed to save image"), screen.calls);
    }

    @Test
    public void finalSaveGivesAUriThatShareCanOpen() throws IOException {
        boolean[] closed = {false};
        // Records close so the test can check the saver closes its stream; the bytes stay readable
        // through toByteArray afterwards.
        ByteArrayOutputStream stored = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        shadowOf(resolver).registerOutputStream(row, stored);
        // Each read gets a fresh stream over whatever was written, so opening the URI sees the
        // saved bytes.
        shadowOf(resolver).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(stored.toByteArray()));
        new app.filters.ui.ImageSaver(screen).saveImage(image, context);
        shadowOf(Looper.getMainLooper()).idle();
        // This saver shows a message rather than a progress and hides only after reporting, the
        // reverse of the style editor's order.
        assertEquals(Arrays.asList("message saving image", "saved", "hide"), screen.calls);
        assertEquals(row.toString(), screen.path);
        assertTrue(closed[0]);
        assertTrue(image.sameAs(BitmapFactory.decodeStream(resolver.openInputStream(Uri.parse(screen.path)))));
    }

    @Test
    public void failedFinalSaveClosesTheProgress() {
        // Every write throws, as a full disk would; the error must still be reported before the
        // hide.
        shadowOf(resolver).registerOutputStream(row, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space");
            }
        });
        new app.filters.ui.ImageSaver(screen).saveImage(image, context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("message saving image", "error Failed to save image...", "hide"), screen.calls);
    }

    /** The screens' side of the style editor's and the filters' savers. */
    static class Screen implements app.style.editor.ImageSaver.SaveCallback, app.filters.ui.ImageSaver.ImageSaveView {
        final List<String> calls = new ArrayList<>();
        String path;

        public void showProgress(String message) { calls.add("progress " + message); }
        public void showMessage(String message) { calls.add("message " + message); }
        public void hideProgress() { calls.add("hide"); }
        public void showError(String message) { calls.add("error " + message); }
        public void onSavedPng(String path) { calls.add("png"); this.path = path; }
        public void showSavedPath(String path) { calls.add("saved"); this.path = path; }
        public void onSavedWebp(String path) { calls.add("webp"); }
        public void onSavedJpeg(String path) { calls.add("jpeg"); }
        public void onSavedBmp(String path) { calls.add("bmp"); }
    }
}
