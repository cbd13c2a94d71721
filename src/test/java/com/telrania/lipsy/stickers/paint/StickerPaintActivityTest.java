/*
 * Checks the sticker paint screen end to end: a shared helper starts it with a stroke on a grey
 * image, another presses done and reads back the returned image, and the test expects RESULT_OK,
 * the primary colour under the stroke and grey away from it.
 */
package com.telrania.lipsy.stickers.paint;

import static com.telrania.lipsy.erase.EraseCropActivityTest.GREY;
import static com.telrania.lipsy.erase.EraseCropActivityTest.done;
import static com.telrania.lipsy.erase.EraseCropActivityTest.strokeOn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.telrania.lipsy.R;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPaintActivityTest {

    @Test
    public void paintedImageGoesBackToTheCaller() throws IOException {
        StickerPaintActivity activity = strokeOn(StickerPaintActivity.class, false);
        // The shadow's result intent getter is handed over, not its current value, so it is read
        // only when done calls it.
        Bitmap saved = done(activity, shadowOf(activity)::getResultIntent);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), saved.getPixel(20, 50));
        // A pixel to the right of the stroke must still be the starting grey.
        assertEquals(GREY, saved.getPixel(150, 50));
    }
}
