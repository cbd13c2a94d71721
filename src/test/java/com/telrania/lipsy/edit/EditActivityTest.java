/*
 * Robolectric tests open the warp screen on a generated 200x300 photo and let the face detector
 * outline the lips. They then check which rows each slider move or tab click changes by comparing
 * captured overlays pixel by pixel. Lips lie in rows from 55% of the height down and eyes in the
 * top half. changed counts differing pixels in such a band, and cyan counts the outline colour in
 * the on-screen drawing. AsyncTasks run inline except where a test queues them to check
 * cancellation on destroy; the detector's findNone switch is reset after each test.
 */
package com.telrania.lipsy.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;
import com.telrania.lipsy.styles.StylesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private ActivityController<EditActivity> controller;
    private EditActivity activity;

    @Before
    public void runTasksInline() {
        // Every AsyncTask body runs at once on the test thread, so detection and saving complete
        // inside the call that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void findFacesAgain() {
        // findNone is static, so it is cleared after every test to keep a no-face run from
        // reaching the next test.
        FirebaseVisionFaceDetector.findNone = false;
    }

    @Test
    public void opensOnThePhotoAndOutlinesTheLipsOfTheFoundFace() throws Exception {
        start();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        // captureOverlay gives the image that gets saved. It matches the photo in size, is
        // unchanged in the top half and changed in the lip band, and carries none of the cyan
        // outline that only the screen draws.
        Bitmap saved = EditActivity.captureOverlay(activity);
        assertEquals(activity.bitmap.getWidth(), saved.getWidth());
        assertEquals(activity.bitmap.getHeight(), saved.getHeight());
        assertEquals(0, changed(activity.bitmap, saved, 0, 0.5f));
        assertTrue(changed(activity.bitmap, saved, 0.55f, 1) > 100);
        // On screen, cyan outline pixels appear only in the lip band from 55% down, none in the
        // top half.
        assertTrue(cyan(screen(), 0.55f, 1) > 20);
        assertEquals(0, cyan(screen(), 0, 0.5f));
        assertEquals(0, cyan(saved, 0, 1));
    }

    @Test
    public void noFaceCancelsAndCloses() throws Exception {
        // With no face found, the screen cancels, finishes and says why in a snackbar.
        FirebaseVisionFaceDetector.findNone = true;
        start();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("No face detected", snackbarText());
    }

    @Test
    public void noPathOrAnUnreadableFileShowsAnError() {
        // Without an image path the screen shows a generic error but stays open; with a path to a
        // missing file it shows a different message and finishes.
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals("error...", snackbarText());
        assertFalse(activity.isFinishing());
        Intent missing = new Intent().putExtra("android.intent.extra.IMAGE_PATH", "/no/such/photo.png");
        activity = Robolectric.buildActivity(EditActivity.class, missing).setup().get();
        assertEquals("Something went wrong", snackbarText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsChooseTheRegionTheSliderWarpsAndKeepEachLevel() throws Exception {
        start();
        SeekBar bar = activity.findViewById(R.id.sb_warp);
        // The slider starts at 10 for lips; dragging it to 80% changes only the lip band.
        Bitmap lipsAt10 = EditActivity.captureOverlay(activity);
        ScreenTestSteps.drag(bar, 0.8f);
        Bitmap lipsAt80 = EditActivity.captureOverlay(activity);
        assertTrue(changed(lipsAt10, lipsAt80, 0.55f, 1) > 100);
        assertEquals(0, changed(lipsAt10, lipsAt80, 0, 0.5f));

        // Switching to eyes brings up the eye level of 10 and highlights the eyes label while
        // greying lips. It moves the outline to the top half, and from then on drags change only
        // that half.
        activity.findViewById(R.id.ll_eyes).performClick();
        assertEquals(10, bar.getProgress());
        assertEquals(activity.colorPrimaryDark, ((TextView) activity.findViewById(R.id.tv_eyes)).getCurrentTextColor());
        assertEquals(activity.colorDeFocused, ((TextView) activity.findViewById(R.id.tv_lips)).getCurrentTextColor());
        assertTrue(cyan(screen(), 0, 0.5f) > 20);
        assertEquals(0, cyan(screen(), 0.55f, 1));
        ScreenTestSteps.drag(bar, 0.6f);
        Bitmap eyesAt60 = EditActivity.captureOverlay(activity);
        assertTrue(changed(lipsAt80, eyesAt60, 0, 0.5f) > 100);
        assertEquals(0, changed(lipsAt80, eyesAt60, 0.55f, 1));

        // Clicking the selected tab again keeps its level, and returning to lips brings back 80;
        // tab clicks alone leave the image as it was.
        activity.findViewById(R.id.ll_eyes).performClick();
        assertEquals(60, bar.getProgress());
        activity.findViewById(R.id.ll_lips).performClick();
        assertEquals(80, bar.getProgress());
        activity.findViewById(R.id.ll_lips).performClick();
        assertEquals(80, bar.getProgress());
        assertTrue(EditActivity.captureOverlay(activity).sameAs(eyesAt60));
    }

    @Test
    public void nextShowsTheAdThenSavesTheWarpedPhotoAndOpensStyles() throws Exception {
        start();
        assertEquals(activity.getString(R.string.ad_mob_full), activity.interstitialAd.getAdUnitId());
        assertTrue(activity.interstitialAd.isLoaded());
        // Wraps the screen's own listener to count closes while still passing each one on, so
        // whatever the screen does after a closed ad still runs.
        AdListener appListener = activity.interstitialAd.getAdListener();
        int[] closed = {0};
        activity.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                appListener.onAdClosed();
            }
        });
        ScreenTestSteps.drag(activity.findViewById(R.id.sb_warp), 0.9f);
        Bitmap shown = EditActivity.captureOverlay(activity);
        // The ad must close exactly once and be loaded again afterwards; styles is then started
        // for a result with request code 1.
        ShadowActivity.IntentForResult styles = next();
        assertEquals(1, closed[0]);
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(1, styles.requestCode);
        // The file handed to styles must match, pixel for pixel, the overlay shown before next,
        // including the lip warp.
        Bitmap saved = BitmapFactory.decodeFile(styles.intent.getStringExtra("android.intent.extra.IMAGE_PATH"));
        assertTrue(shown.sameAs(saved));
        assertTrue(changed(activity.bitmap, saved, 0.55f, 1) > 100);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        start();
        activity.onBackPressed();
        // The confirmation dialog is not cancelable, so leaving needs an explicit choice;
        // cancelThenExit is given onBackPressed to raise it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All of the changes will lost..!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        ScreenTestSteps.cancelThenExit(activity, activity::onBackPressed);
    }

    @Test
    public void closesOnceStylesReturnsOk() throws Exception {
        start();
        Intent styles = next().intent;
        // A cancelled styles result keeps the screen open; only RESULT_OK finishes it.
        shadowOf(activity).receiveResult(styles, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(styles, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingCancelsTheSaveAndClosesTheDetector() throws Exception {
        start();
        List<Runnable> pending = new ArrayList<>();
        // Tasks are queued from here, so the save started by the next click is still pending at
        // destroy.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        activity.findViewById(R.id.ll_next).performClick();
        // Taken before destroy, since destroy closes this detector.
        FirebaseVisionFaceDetector detector = activity.presenter.model.detector;
        controller.pause().stop().destroy();
        assertTrue(activity.presenter.saveTask.isCancelled());
        String[] failure = {null};
        // After destroy the detector rejects new work; the inline executor delivers the failure
        // before the assertion runs.
        detector.detectInImage(FirebaseVisionImage.fromBitmap(activity.bitmap))
                .addOnFailureListener(Runnable::run, e -> failure[0] = e.getMessage());
        assertEquals("detector closed", failure[0]);
        // Running the cancelled save afterwards must not start styles.
        pending.forEach(Runnable::run);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the screen as PreviewActivity does, on a 200x300 photo of gradients and a fine checkerboard. */
    private void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 200; x++) {
                // Red climbs from 64 with x, green from 0 with y, and blue flips between 0 and 255
                // in 4x4 cells, so any warp shows as changed pixels. At (4,0) the colour is
                // rgb(67, 0, 255).
                photo.setPixel(x, y, Color.rgb(64 + x * 191 / 200, y * 255 / 300, (x / 4 + y / 4) % 2 * 255));
            }
        }
        controller = Robolectric.buildActivity(EditActivity.class, ScreenTestSteps.imageIntent(EditActivity.class, photo)).setup();
        activity = controller.get();
        // Drains the looper so detection and the first drawing finish before tests read the
        // overlay.
        idle();
    }

    private ShadowActivity.IntentForResult next() {
        activity.findViewById(R.id.ll_next).performClick();
        idle();
        // Fails unless the screen started for a result is styles.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StylesActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** The overlay as the screen shows it, contour lines included. */
    private Bitmap screen() {
        Bitmap shot = Bitmap.createBitmap(activity.graphicOverlayView.getWidth(), activity.graphicOverlayView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.graphicOverlayView.draw(new Canvas(shot));
        return shot;
    }

    /** Pixels that differ between a and b in the rows from top to bottom, as shares of the height. */
    private static int changed(Bitmap a, Bitmap b, float top, float bottom) {
        int count = 0;
        // Rows run from floor(top x height) while y < bottom x height; for height 300 and 0.55 to
        // 1 that is rows 165 to 299. b must be at least as large as a.
        for (int y = (int) (top * a.getHeight()); y < bottom * a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) count++;
            }
        }
        return count;
    }

    /**
     * Uses the same row band as changed, but only pixels exactly equal to Color.CYAN count, so
     * blended edge pixels of a line are left out.
     */
    private static int cyan(Bitmap shot, float top, float bottom) {
        int count = 0;
        for (int y = (int) (top * shot.getHeight()); y < bottom * shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == Color.CYAN) count++;
            }
        }
        return count;
    }

    /**
     * Drains the looper first so a snackbar posted by the screen is attached before its text is
     * read.
     */
    private String snackbarText() {
        idle();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
