/*
 * Helpers that act as the previous screen or the user would, idling the main looper around each
 * step so the screen has reacted before the caller checks.
 */
package com.telrania.lipsy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the screen tests share: the image file a caller hands on, a slider moved by touch, the exit dialog. */
public final class ScreenTestSteps {

    /** Writes image as a PNG and returns the intent that opens screen on it, as the previous screen sends it. */
    public static Intent imageIntent(Class<?> screen, Bitmap image) throws IOException {
        // Always the same cache file, so each call overwrites the last image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "styled.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
    }

    /** Slides the bar by touch from its start to the given share of its width. */
    public static void drag(SeekBar bar, float share) {
        // Idling first lets a freshly set-up screen finish layout, so getWidth is no longer 0.
        shadowOf(Looper.getMainLooper()).idle();
        // x lies inside the padded track: width 200 with 10 px padding a side and share 0.5 gives
        // 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down at the track's left edge, one move, then up at the target, all with one timestamp;
        // the up ends tracking, which is where listeners such as the whitener bar do their work.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the exit dialog on the screen: Cancel keeps the screen open; asked again, Exit
     * finishes it. Returns the first dialog.
     */
    public static AlertDialog cancelThenExit(Activity screen, Runnable askAgain) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        // askAgain must bring the dialog up again, since the positive button pressed next belongs
        // to the latest dialog.
        askAgain.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        return dialog;
    }
}
