/*
 * Drives the erase-and-crop screen under Robolectric with native graphics. strokeOn writes a
 * uniform grey PNG to the cache folder, launches the screen on it and drags one vertical stroke.
 * done presses the toolbar's Done item and decodes whatever image path the outgoing intent
 * carries. The tests use the two together to check three things: in request mode the erased image
 * comes back as the result; otherwise it is passed on to the stickers screen; and Back ends with a
 * cancelled result and no data. Both helpers are static and take any subclass of EraseCropActivity
 * as the screen.
 */
package com.telrania.lipsy.erase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.stickers.StickersActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseCropActivityTest {
    /**
     * Opaque fill of the test image. Pixels the stroke never reached must read back as exactly
     * this value after the PNG round trip, which is lossless.
     */
    public static final int GREY = 0xFF808080;

    /** Starts the screen on a 200x100 grey PNG, as its callers do, with a stroke from (20,20) to (20,80). */
    public static <T extends EraseCropActivity> T strokeOn(Class<T> screen, boolean requestMode) throws IOException {
        // Runs every AsyncTask synchronously as it is submitted, so work the screen starts is
        // finished before the next line of the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(GREY);
        // The file name is fixed, so each call overwrites the previous image in the cache folder.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen receives the image as a file path extra. The request-mode extra is added only
        // when asked for, so the false case leaves it absent rather than set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
        if (requestMode) intent.putExtra("android.intent.extra.REQUEST_MODE", true);
        // setup() takes the screen through create, start, resume and visible, so drawView exists
        // before the touches are sent.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // All three events share one timestamp, so only the action and the coordinates differ
        // between them.
        long t = SystemClock.uptimeMillis();
        // Down at (20,20), one move straight to (20,80), then up there. This is a single vertical
        // segment at x=20, which is why pixel (20,50) is expected to be erased while (150,50)
        // keeps its grey.
        activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, 80, 0));
        activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 80, 0));
        return activity;
    }

    /** Presses Done, waits for the save and returns the image that the given intent names. */
    public static Bitmap done(EraseCropActivity activity, Supplier<Intent> sent) {
        ((Toolbar) activity.findViewById(R.id.toolbar_erase)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // The Done action posts its work, so the main looper is drained before checking that the
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // sent is called only after the looper is idle, because the result or started intent
        // exists only once the save has run.
        return BitmapFactory.decodeFile(sent.get().getStringExtra("android.intent.extra.IMAGE_PATH"));
    }

    @Test
    public void erasedImageGoesBackToTheCaller() throws IOException {
        EraseCropActivity activity = strokeOn(EraseCropActivity.class, true);
        // In request mode the image goes back through the result, so the result intent is the one
        // holding the path.
        Bitmap saved = done(activity, shadowOf(activity)::getResultIntent);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 0 is fully transparent black: (20,50) lies midway along the stroke and was erased.
        assertEquals(0, saved.getPixel(20, 50));
        assertEquals(GREY, saved.getPixel(150, 50));
    }

    @Test
    public void afterTheCropTheErasedImageOpensInStickers() throws IOException {
        EraseCropActivity activity = strokeOn(EraseCropActivity.class, false);
        // peek leaves the intent in the queue, so the next line can still take it with get and
        // check its target.
        Bitmap saved = done(activity, () -> shadowOf(activity).peekNextStartedActivity());
        assertEquals(StickersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, saved.getPixel(20, 50));
    }

    @Test
    public void backLeavesWithoutAResult() throws IOException {
        EraseCropActivity activity = strokeOn(EraseCropActivity.class, true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // Back sets no result, so the default RESULT_CANCELED and a null result intent remain.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
