/*
 * Drives the crop screen in Robolectric with native graphics on a 100 × 100 image with three
 * colour areas, shown as 320 × 320. Tests trace a path by sending single-finger events to
 * cropView, press the bottom buttons and the toolbar's Done, and read pixels from cropView drawn
 * into a bitmap, so each assertion is about what is on screen. Done hands the cut image to
 * EraseCropActivity through a file path, which saved reads back. The controller is kept so one
 * test can take the screen through pause, stop and destroy while its save is still queued.
 */
package com.telrania.lipsy.zalvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;
import com.telrania.lipsy.erase.EraseCropActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZalvoTorActivityTest {
    /**
     * Kept so a test can drive the lifecycle after setup.
     */
    private ActivityController<ZalvoTorActivity> controller;
    private ZalvoTorActivity activity;

    /** Starts the screen as StylesActivity does, on a 100x100 PNG: red and green top quarters, blue bottom half. */
    @Before
    public void start() throws IOException {
        // AsyncTasks run inline, so a save finishes within the next idle unless a test swaps the
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(image);
        // A clip stays on its Canvas, so the green fill gets a fresh canvas; reusing this one
        // would intersect the two clips to nothing.
        canvas.clipRect(0, 0, 50, 50);
        canvas.drawColor(Color.RED);
        canvas = new Canvas(image);
        canvas.clipRect(50, 0, 100, 50);
        canvas.drawColor(Color.GREEN);
        // setup runs create through resume and shows the window, so cropView has its 320 × 320
        // size.
        controller = Robolectric.buildActivity(ZalvoTorActivity.class, ScreenTestSteps.imageIntent(ZalvoTorActivity.class, image)).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void opensOnTheImageScaledToTheScreen() {
        assertEquals("Crop Image", activity.getSupportActionBar().getTitle());
        // 100 pixels scale by 3.2 to 320, so each 50 pixel quarter covers 160 and (80, 80), (240,
        // 80), (160, 240) fall in the red, green and blue areas.
        assertEquals(320, activity.cropView.getWidth());
        assertEquals(320, activity.cropView.getHeight());
        assertEquals(Color.RED, screen(80, 80));
        assertEquals(Color.GREEN, screen(240, 80));
        assertEquals(Color.BLUE, screen(160, 240));
        assertEquals(View.GONE, activity.findViewById(R.id.sb_blur).getVisibility());
        View instruction = activity.findViewById(R.id.image_instruction);
        assertEquals(View.VISIBLE, instruction.getVisibility());
        // Tapping the instruction hides it.
        instruction.performClick();
        assertEquals(View.GONE, instruction.getVisibility());
    }

    @Test
    public void tracingDrawsADashedPathWithAMagnifierAndClosesOnLift() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 310, 10);
        touch(MotionEvent.ACTION_MOVE, 160, 230);
        // Mid trace the path is drawn white along the finger's track, and a magnifier shows the
        // blue around the finger at (160, 230) over the red near (100, 50).
        assertEquals(Color.WHITE, screen(15, 10));
        assertEquals(Color.BLUE, screen(100, 50));
        // Lifting closes the path, removes the magnifier and tells the user to press Done.
        touch(MotionEvent.ACTION_UP, 160, 230);
        idle();
        assertEquals(Color.RED, screen(100, 50));
        assertEquals("Click on Done Button...", snackbarText());
        // A new touch after the path is closed does not wipe it.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        assertEquals(Color.WHITE, screen(15, 10));
    }

    @Test
    public void resetClearsPathAndBlurButKeepsTheFlip() {
        // Flipping first lets the test see that reset keeps the flip: green ends up on the left.
        activity.findViewById(R.id.ll_flip).performClick();
        trace();
        activity.findViewById(R.id.ll_blur).performClick();
        // Blur after tracing clears everything outside the shape; (160, 300) is below the traced
        // bottom at y 230.
        assertEquals(0, Color.alpha(screen(160, 300)));
        activity.findViewById(R.id.ll_reset).performClick();
        // Reset brings back the full image and drops the path, so (15, 10) shows the flipped green
        // instead of the white line; it hides the blur bar and marks only reset in the primary
        // colour.
        assertEquals(Color.BLUE, screen(160, 300));
        assertEquals(Color.GREEN, screen(15, 10));
        assertEquals(View.GONE, activity.findViewById(R.id.sb_blur).getVisibility());
        assertEquals(activity.colorPrimary, ((TextView) activity.findViewById(R.id.text_reset)).getCurrentTextColor());
        assertEquals(activity.colorPrimaryText, ((TextView) activity.findViewById(R.id.text_flip)).getCurrentTextColor());
        // After reset a new path can be traced.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 310, 10);
        assertEquals(Color.WHITE, screen(15, 10));
    }

    @Test
    public void rotateTurnsTheImageAQuarterClockwiseAndDropsThePath() {
        trace();
        // A quarter turn clockwise moves red from top left to top right, green from top right to
        // bottom right and the blue bottom half to the left; the path is dropped, leaving blue at
        // (15, 10).
        activity.findViewById(R.id.ll_rotate).performClick();
        assertEquals(Color.RED, screen(240, 80));
        assertEquals(Color.GREEN, screen(240, 240));
        assertEquals(Color.BLUE, screen(80, 160));
        assertEquals(Color.BLUE, screen(15, 10));
    }

    @Test
    public void flipMirrorsAcrossTheAxisThatIsUpright() {
        // Upright, the flip mirrors left and right.
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(Color.GREEN, screen(80, 80));
        assertEquals(Color.RED, screen(240, 80));
        assertEquals(Color.BLUE, screen(160, 240));
        // After a quarter turn (red top right, green bottom right) the flip mirrors top and
        // bottom, so red and green trade places on the right.
        activity.findViewById(R.id.ll_rotate).performClick();
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(Color.GREEN, screen(240, 80));
        assertEquals(Color.RED, screen(240, 240));
    }

    @Test
    public void blurBarSoftensTheEdgeAndDoneSavesWhatIsShown() {
        // Without a path, blur only asks for a crop and keeps its bar hidden.
        activity.findViewById(R.id.ll_blur).performClick();
        assertEquals("Please Crop the Image...", snackbarText());
        assertEquals(View.GONE, activity.findViewById(R.id.sb_blur).getVisibility());
        trace();
        activity.findViewById(R.id.ll_blur).performClick();
        SeekBar bar = activity.findViewById(R.id.sb_blur);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar opens at 40: inside stays red, far outside is clear, and 10 pixels below the
        // traced edge at y 230 is still partly opaque.
        assertEquals(40, bar.getProgress());
        assertEquals(Color.RED, screen(100, 120));
        assertEquals(0, Color.alpha(screen(160, 300)));
        assertTrue(Color.alpha(screen(160, 240)) > 40);
        // At progress 5 the soft edge narrows: (160, 240) turns clear while (160, 226), 4 pixels
        // inside the edge, is partly transparent.
        ScreenTestSteps.drag(bar, 0.05f);
        assertEquals(5, bar.getProgress());
        assertEquals(0, Color.alpha(screen(160, 240)));
        int edge = screen(160, 226);
        assertTrue(Color.alpha(edge) > 100 && Color.alpha(edge) < 250);
        // Done saves the blurred image at view scale, pixel for pixel as shown.
        done();
        assertEquals(edge, saved().getPixel(160, 226));
    }

    @Test
    public void doneSavesTheTracedShapeAndOpensErase() {
        // Done with no path asks for a crop, starts nothing and stays.
        done();
        assertEquals("Please Crop the Image...", snackbarText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        trace();
        done();
        Bitmap saved = saved();
        // The saved bitmap uses the view's coordinates: red and green inside the shape, clear
        // below it.
        assertEquals(Color.RED, saved.getPixel(100, 120));
        assertEquals(Color.GREEN, saved.getPixel(220, 120));
        assertEquals(0, Color.alpha(saved.getPixel(160, 300)));
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backAndUpAskBeforeLeaving() {
        // Back asks first, in a dialog that cancelling cannot dismiss; the negative button keeps
        // the screen.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("All of the changes will lost!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Toolbar toolbar = activity.findViewById(R.id.toolbar_crop);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button, and
        // expects the same question, whose positive button finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingCancelsTheSaveAndReleasesTheImages() {
        List<Runnable> pending = new ArrayList<>();
        // Tasks are queued instead of run, so the save is still pending when the screen is
        // destroyed.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        trace();
        done();
        assertTrue(activity.progressDialog.isShowing());
        // Destroying mid save cancels the task, dismisses the progress dialog and recycles both
        // cropView bitmaps.
        controller.pause().stop().destroy();
        assertTrue(activity.cropTaskRunner.task.isCancelled());
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(activity.cropView.currentBitmap.isRecycled());
        assertTrue(activity.cropView.sourceBitmap.isRecycled());
        // Running the queued work afterwards must not start the erase screen.
        pending.forEach(Runnable::run);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Done is a toolbar menu item, so it is fired through the menu by id, then the looper is idled
     * for the save.
     */
    private void done() {
        ((Toolbar) activity.findViewById(R.id.toolbar_crop)).getMenu().performIdentifierAction(R.id.action_done, 0);
        idle();
    }

    /** The image that Done saved, read from the path handed to EraseCropActivity. */
    private Bitmap saved() {
        // Fails unless Done went to EraseCropActivity, then decodes the file named by the path
        // extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraseCropActivity.class.getName(), started.getComponent().getClassName());
        return BitmapFactory.decodeFile(started.getStringExtra("android.intent.extra.IMAGE_PATH"));
    }

    private String snackbarText() {
        // Idles first so a snackbar posted by the last action is on screen.
        idle();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private void touch(int action, float x, float y) {
        // Single-pointer events with one time stamp, sent straight to cropView in its own
        // coordinates.
        long t = SystemClock.uptimeMillis();
        activity.cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private void trace() {
        // Runs along the top from (10, 10) to (310, 10), down the right side to y 230, back along
        // y 230 to x 10, then lifts, which closes a shape over x 10 to 310 and y 10 to 230.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 310, 10);
        touch(MotionEvent.ACTION_MOVE, 310, 230);
        touch(MotionEvent.ACTION_MOVE, 160, 230);
        touch(MotionEvent.ACTION_MOVE, 10, 230);
        touch(MotionEvent.ACTION_UP, 10, 230);
        idle();
    }

    private int screen(int x, int y) {
        View view = activity.cropView;
        // Draws the whole view, path and magnifier included.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
