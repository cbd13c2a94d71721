/*
 * Writes a uniform red 400x200 PNG and checks that loadBitmap scales it into a 100x100 box without
 * distortion; NATIVE graphics mode gives real PNG encoding and decoding.
 */
package app.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    @Test
    public void loadsTheFileToFitTheBoxKeepingItsAspect() throws IOException {
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap loaded = new BitmapLoader().loadBitmap(file.getPath(), 100, 100);
        // Width is the limit: 400 by 200 scaled by 100/400 gives 100 by 50, keeping the 2:1 shape.
        assertEquals(100, loaded.getWidth());
        assertEquals(50, loaded.getHeight());
        // A pixel at the centre shows the content survived scaling, not just the dimensions.
        assertEquals(Color.RED, loaded.getPixel(50, 25));
    }
}
