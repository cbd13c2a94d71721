/*
 * Exercises the filters screen on a 40x30 solid-blue PNG. Every test starts from openWithAPhoto,
 * which writes the photo to the cache folder, runs AsyncTasks inline and launches the screen with
 * the image path. Tests click tool buttons and move seek bars, then read the current filter back
 * from the renderer through filterValue, which tells the four adjustable filter types apart by
 * class. Saving is steered through the shadow ContentResolver: registering an output stream for
 * one media row makes a write succeed or fail, and the written bytes can be served back for
 * reading.
 */
package com.telrania.lipsy.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;
import com.telrania.lipsy.share.ShareActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersActivityTest {
    /**
     * Shadow content resolver of the test application. Streams registered on it are what the
     * screen's writes and reads reach.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * The first row under the external images collection. saveAndShare reads the saved image back
     * from the path Share receives through the stream registered here, so the save must land at
     * this URI.
     */
    private final Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
    private ActivityController<FiltersActivity> controller;
    private FiltersActivity activity;

    @Before
    public void openWithAPhoto() throws IOException {
        // AsyncTasks run inline for every test; destroyDuringASaveCancelsItAndReleasesTheScreen
        // replaces this with a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltersActivity.class)
                .putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
        // The controller is kept so a test can drive pause, stop and destroy later.
        controller = Robolectric.buildActivity(FiltersActivity.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void opensWithThePhotoOnTheRenderer() {
        // With no tool chosen, the rendered output matches the loaded photo pixel for pixel, and
        // its centre is still pure blue.
        Bitmap shown = activity.gpuImage.getBitmapWithFilterApplied();
        assertTrue(shown.sameAs(activity.originalBitmap));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Seek bars stay hidden until a tool is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.sb_brightness).getVisibility());
    }

    @Test
    public void eachToolShowsItsSeekBarWhichDrivesItsFilter() {
        int[] tools = {R.id.ll_brightness, R.id.ll_contrast, R.id.ll_saturation, R.id.ll_vignette};
        int[] bars = {R.id.sb_brightness, R.id.sb_contrast, R.id.sb_saturation, R.id.sb_vignette};
        // Expected filter values with each bar at 60, in tool order: brightness, contrast,
        // saturation, vignette start.
        float[] at60 = {0.2f, 1.2f, 1.2f, 0.6f};
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            for (int bar : bars) {
                // Only the chosen tool's bar is visible; the other three are GONE.
                assertEquals(bar == bars[i] ? View.VISIBLE : View.GONE, activity.findViewById(bar).getVisibility());
            }
            // The screen's own filter field is the object installed on the renderer, so reading
            // gpuImage.filter shows each seek change.
            assertSame(activity.filter, activity.gpuImage.filter);
            seek(bars[i], 60);
            assertEquals(at60[i], filterValue(), 1e-5f);
        }
        // Vignette was the last tool chosen, and its label is tinted primaryDarkColor.
        assertEquals(activity.primaryDarkColor, ((TextView) activity.findViewById(R.id.tv_vignette)).getCurrentTextColor());
    }

    @Test
    public void seekBarBoundsReachTheFilter() {
        // Values at the ends checked: brightness 5 gives -0.6, contrast 3 gives 0.3, saturation 0
        // gives 0, vignette 90 gives 0.7.
        click(R.id.ll_brightness);
        seek(R.id.sb_brightness, 5);
        assertEquals(-0.6f, filterValue(), 1e-5f);
        click(R.id.ll_contrast);
        seek(R.id.sb_contrast, 3);
        assertEquals(0.3f, filterValue(), 1e-5f);
        click(R.id.ll_saturation);
        seek(R.id.sb_saturation, 0);
        assertEquals(0f, filterValue(), 1e-5f);
        click(R.id.ll_vignette);
        seek(R.id.sb_vignette, 90);
        assertEquals(0.7f, filterValue(), 1e-5f);
    }

    @Test
    public void effectsListAppliesTheTappedCurve() {
        click(R.id.ll_effects);
        RecyclerView list = activity.findViewById(R.id.rv_effects);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(24, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 1000x100 so that view holders exist for the
        // first positions. Without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        // Each effect tile is a TextView labelled with the effect's name; position 2 is Danlan.
        TextView tile = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Danlan", tile.getText().toString());
        tile.performClick();
        // Tapping a tile installs a tone-curve filter. The test checks that curves has four
        // entries and that the second point of the fourth has y = 153/255.
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) activity.gpuImage.filter;
        assertEquals(4, curve.curves.size());
        assertEquals(153 / 255f, curve.curves.get(3)[1].y, 1e-5f);
        // Even with the effect applied, the renderer still returns the original bitmap object
        // itself.
        assertSame(activity.originalBitmap, activity.gpuImage.getBitmapWithFilterApplied());
    }

    @Test
    public void backArrowClosesWithoutAsking() {
        // The toolbar's back arrow finishes straight away, with no confirmation dialog, unlike the
        // Back button.
        click(R.id.iv_back);
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savingAfterTheAdOpensShareWithTheSavedImage() throws IOException {
        saveAndShare();
        // After the save path runs with the screen's ad, that ad no longer reports itself loaded.
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void savingWithNoAdOpensShareWithTheSavedImage() throws IOException {
        // A fresh InterstitialAd that was never loaded replaces the screen's one; the save must
        // still open Share.
        activity.interstitialAd = new InterstitialAd(activity);
        saveAndShare();
    }

    @Test
    public void failedSaveShowsItsMessageAndClosesTheProgress() {
        // Every byte written to the row throws, so the save fails on its first write.
        shadowOf(resolver).registerOutputStream(row, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space");
            }
        });
        click(R.id.iv_next);
        // The progress dialog was shown (it is the latest dialog) with the text "saving image",
        // and it is dismissed again after the failure.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertEquals("saving image", ((TextView) activity.progressDialog.findViewById(R.id.text_message)).getText().toString());
        assertFalse(activity.progressDialog.isShowing());
        // The failure message here ends in an ellipsis, which tells it apart from the message
        // given when there is no renderer.
        assertEquals("Failed to save image...", snackbarText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoRendererSaveShowsAFailureMessage() {
        // With no renderer, the save fails before any progress dialog is created, so no dialog
        // exists at all.
        activity.gpuImage = null;
        click(R.id.iv_next);
        assertEquals("Failed to save image", snackbarText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeExiting() {
        // The first Back opens the dialog. ScreenTestSteps.cancelThenExit is handed the Back
        // action to repeat and returns the dialog for the title check.
        activity.onBackPressed();
        AlertDialog dialog = ScreenTestSteps.cancelThenExit(activity, activity::onBackPressed);
        assertEquals("Are you sure want to exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void destroyDuringASaveCancelsItAndReleasesTheScreen() {
        List<Runnable> pending = new ArrayList<>();
        // AsyncTask runnables are queued instead of run, so the save is still pending when the
        // screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        click(R.id.iv_next);
        // The click submitted exactly one task: the save.
        assertEquals(1, pending.size());
        android.os.AsyncTask<?, ?, ?> save = activity.filtersPresenter.saveTask;
        // Destroy must cancel the task, clear saveTask and detach the effects list adapter.
        controller.pause().stop().destroy();
        assertTrue(save.isCancelled());
        assertNull(activity.filtersPresenter.saveTask);
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_effects)).getAdapter());
        // Running the queued work after destroy must start nothing. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so Share never opens.
        pending.get(0).run();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void saveAndShare() throws IOException {
        // stored collects the bytes the save writes. The supplier builds a fresh stream over
        // whatever has been written at the moment of reading.
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(row, stored);
        shadowOf(resolver).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(stored.toByteArray()));
        // The rendered image is captured before the click, so it can be compared pixel for pixel
        // with what decodes from the saved bytes.
        Bitmap image = activity.gpuImage.getBitmapWithFilterApplied();
        click(R.id.iv_next);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The extra holds a content URI string rather than a file path, which is why it is parsed
        // as a Uri.
        String path = share.getStringExtra("android.intent.extra.IMAGE_PATH");
        assertTrue(image.sameAs(BitmapFactory.decodeStream(resolver.openInputStream(Uri.parse(path)))));
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
    }

    /**
     * Chooses the field by filter class. Anything that is not brightness, contrast or saturation
     * is cast to the vignette filter, so an effect filter here throws ClassCastException.
     */
    private float filterValue() {
        Object filter = activity.gpuImage.filter;
        if (filter instanceof GPUImageBrightnessFilter) return ((GPUImageBrightnessFilter) filter).brightness;
        if (filter instanceof GPUImageContrastFilter) return ((GPUImageContrastFilter) filter).contrast;
        if (filter instanceof GPUImageSaturationFilter) return ((GPUImageSaturationFilter) filter).saturation;
        return ((GPUImageVignetteFilter) filter).vignetteStart;
    }

    private String snackbarText() {
        // The snackbar is posted, so the looper is drained before its text view is looked up.
        idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private void click(int id) {
        // Each click is followed by an idle, so work the click posts finishes before the
        // assertions.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * setProgress reports the change to the bar's listener at once, and the filter is read right
     * after with no idle.
     */
    private void seek(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
