package com.telrania.lipsy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/** Steps the screen tests share: the image file a caller hands on, and a slider moved by touch. */
public final class ScreenTestSteps {

    /** Writes image as a PNG and returns the intent that opens screen on it, as the previous screen sends it. */
    public static Intent imageIntent(Class<?> screen, Bitmap image) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "styled.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
    }

    /** Slides the bar by touch from its start to the given share of its width. */
    public static void drag(SeekBar bar, float share) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
