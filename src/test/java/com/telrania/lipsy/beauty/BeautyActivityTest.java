/*
 * Robolectric tests drive the beauty screen end to end with native graphics. Each test opens it on
 * a 60x40 grey image, then clicks tabs, list items and toolbar actions, or dispatches touch events
 * to its drawing view. Results are read back from the view's final bitmap, a drawn screenshot or
 * the result intent. AsyncTask work runs inline on the test thread and the main looper is drained
 * after each step, so every assertion sees settled state. The last test instead queues tasks,
 * holding them while the screen is destroyed.
 */
package com.telrania.lipsy.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyActivityTest {
    /**
     * Opaque mid grey, 0x80 in every channel; the tint and whitening expectations below are
     * computed from this 0x80 base.
     */
    private static final int GREY = 0xFF808080;
    private ActivityController<BeautyActivity> controller;
    private BeautyActivity activity;

    /** Starts the screen as StylesActivity does, on a 60x40 grey PNG. */
    @Before
    public void start() throws IOException {
        // Runs every AsyncTask body at once on the test thread, so loading, processing and saving
        // finish before the next statement.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(GREY);
        controller = Robolectric.buildActivity(BeautyActivity.class, ScreenTestSteps.imageIntent(BeautyActivity.class, image)).setup();
        activity = controller.get();
        // Drains whatever setup posted to the main looper so the list and image are in place
        // before a test starts.
        idle();
    }

    @Test
    public void opensOnTheImageWithFoundationColoursListed() {
        assertEquals("Beautify Image", activity.getSupportActionBar().getTitle());
        assertEquals(GREY, pixel(30, 20));
        assertEquals(26, activity.rvBeauty.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.sb_whitener).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_reset).getVisibility());
        // Launched with no intent extras there is no image path, so the screen must finish at once
        // with RESULT_CANCELED.
        BeautyActivity noPath = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        assertTrue(noPath.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noPath).getResultCode());
    }

    @Test
    public void foundationColourIsPaintedWhereTheFingerGoes() {
        // The vertical stroke down x=10 paints only near that column, so x=50 of the 60-pixel-wide
        // image stays grey.
        pick(3);
        stroke(10, 10, 10, 30);
        assertTinted(pixel(10, 20), R.color.colorFoundation03);
        assertEquals(GREY, pixel(50, 20));
    }

    @Test
    public void hairColoursReplaceTheListAndPaint() {
        // The hair tab swaps the list contents; idle lets the adapter rebind before position 5 is
        // clicked.
        activity.findViewById(R.id.ll_hair_color).performClick();
        idle();
        pick(5);
        stroke(40, 5, 40, 35);
        assertTinted(pixel(40, 20), R.color.colorHair05);
        assertEquals(GREY, pixel(5, 20));
    }

    @Test
    public void noneErasesTheTintAndRemoveClearsIt() {
        pick(1);
        stroke(10, 10, 10, 30);
        stroke(50, 10, 50, 30);
        // Position 0 erases: stroking over the x=50 line removes that tint while the x=10 line
        // keeps its colour.
        pick(0);
        stroke(50, 5, 50, 35);
        assertEquals(GREY, pixel(50, 20));
        assertNotEquals(GREY, pixel(10, 20));
        activity.findViewById(R.id.ll_remove).performClick();
        assertEquals(GREY, pixel(10, 20));
        // A stroke after remove leaves the image grey, so painting stays off after remove.
        stroke(30, 5, 30, 35);
        assertEquals(GREY, pixel(30, 20));
    }

    @Test
    public void zoomTabPansAndPinchesTheImage() {
        View view = activity.beautyView;
        int left = view.getLeft();
        activity.findViewById(R.id.ll_zoom).performClick();
        // Before panning, view x 70 lies past the image's right edge, so the pixel drawn there is
        // not grey.
        assertNotEquals(GREY, screen(left + 70, view.getTop() + 20));
        // In zoom mode the same drag pans instead of painting: moving from (10,10) to (30,25)
        // shifts the view by 20 and 15, which brings image x=50 under screen x=70.
        stroke(10, 10, 30, 25);
        assertEquals(GREY, screen(left + 70, view.getTop() + 20));
        assertEquals(20f, view.getTranslationX(), 0.01f);
        assertEquals(15f, view.getTranslationY(), 0.01f);
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // A pinch: the first finger lands at (20,20), the second joins 20 px to its right, then
        // moves to 40 px away; doubling the spread must double the scale.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Shifting 1 into the pointer-index bits marks the second pointer as the one going down.
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 20));
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, 40));
        assertEquals(2f, view.getScaleX(), 0.01f);
    }

    @Test
    public void whitenerBarBrightensTheImage() {
        activity.findViewById(R.id.ll_blemish).performClick();
        drag(0.6f);
        int c = pixel(30, 20);
        assertEquals(0xFF, Color.alpha(c));
        // Whitening moves each channel 60% of the way from 0x80 to white: 128 + 127 x 0.6 = 204.2,
        // allowed within 2. Red equal to blue shows the grey is brightened evenly.
        assertEquals(0x80 + 0x7F * 0.6, Color.red(c), 2);
        assertEquals(Color.red(c), Color.blue(c));
    }

    @Test
    public void resetPutsTheOriginalBack() {
        activity.findViewById(R.id.ll_blemish).performClick();
        drag(0.6f);
        // Reset must return the bar to 0 as well as restore the grey pixels; idle lets the restore
        // finish.
        activity.findViewById(R.id.iv_reset).performClick();
        idle();
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.sb_whitener)).getProgress());
        assertEquals(GREY, pixel(30, 20));
    }

    @Test
    public void doneReturnsThePathOfTheEditedImage() {
        pick(2);
        stroke(10, 10, 10, 30);
        done();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved file is decoded from the path in the result intent, to show the tint went into
        // the file and not only onto the screen.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("android.intent.extra.IMAGE_PATH"));
        assertTinted(saved.getPixel(10, 20), R.color.colorFoundation02);
        assertEquals(GREY, saved.getPixel(50, 20));
    }

    @Test
    public void failedSaveShowsTheMessageAndStays() throws IOException {
        // A plain file named main in the files directory makes saving fail; the screen then
        // dismisses its progress dialog, shows a snackbar and stays open.
        new File(activity.getFilesDir(), "main").createNewFile();
        done();
        assertFalse(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("failed to save image", text.getText().toString());
    }

    @Test
    public void closingCancelsTheWorkInHand() {
        List<Runnable> pending = new ArrayList<>();
        // From here AsyncTask bodies are only queued, so the whitener process task and the save
        // task are still pending when the screen is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        activity.findViewById(R.id.ll_blemish).performClick();
        drag(0.5f);
        done();
        assertTrue(activity.progressDialog.isShowing());
        // Destroy must cancel both tasks, dismiss the dialog and detach the list adapter.
        controller.pause().stop().destroy();
        assertTrue(activity.beautyPresenter.saveTask.isCancelled());
        assertTrue(activity.beautyPresenter.processTask.isCancelled());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(activity.rvBeauty.getAdapter());
        // Running the queued bodies afterwards must deliver no result: the result code stays
        // RESULT_CANCELED.
        pending.forEach(Runnable::run);
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Expects the tint blended over grey at 100 parts colour to 155 parts base out of 255. For a
     * channel of 0xFF that gives (25500 + 19840) / 255 = 177.8, allowed within 2 for rounding.
     */
    private void assertTinted(int actual, int colorRes) {
        int c = ContextCompat.getColor(activity, colorRes);
        assertEquals((Color.red(c) * 100 + 0x80 * 155) / 255f, Color.red(actual), 2);
        assertEquals((Color.green(c) * 100 + 0x80 * 155) / 255f, Color.green(actual), 2);
        assertEquals((Color.blue(c) * 100 + 0x80 * 155) / 255f, Color.blue(actual), 2);
    }

    private void pick(int option) {
        activity.rvBeauty.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    /**
     * One finger down, one move, then up, all stamped with the same time; the single move is the
     * whole path.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        activity.beautyView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        activity.beautyView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        activity.beautyView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Builds a two-pointer event with the first finger at (20,20) and the second spread pixels to
     * its right on the same row.
     */
    private static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids, float spread) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = a.y = 20;
        b.x = 20 + spread;
        b.y = 20;
        return MotionEvent.obtain(t, t, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void drag(float share) {
        ScreenTestSteps.drag(activity.findViewById(R.id.sb_whitener), share);
    }

    /**
     * Triggers the toolbar's done menu item and drains the looper so saving and result handling
     * finish.
     */
    private void done() {
        ((Toolbar) activity.findViewById(R.id.toolbar_beauty)).getMenu().performIdentifierAction(R.id.action_done, 0);
        idle();
    }

    /**
     * Draws the whole root layout into a bitmap, so view translation and scale show, unlike pixel,
     * which reads the image itself.
     */
    private int screen(int x, int y) {
        View root = activity.findViewById(R.id.fl_root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /**
     * Reads the beauty view's final bitmap in image coordinates, unaffected by pan or zoom.
     */
    private int pixel(int x, int y) {
        return activity.beautyView.getFinalBitmap().getPixel(x, y);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
