/*
 * Reads an image file at a reduced size and resizes it to fit the box held in the public width and
 * height fields.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files and scales bitmaps to the largest size that fits inside width x height,
 * aspect ratio kept.
 */
public final class BitmapLoader {
    public int width;
    public int height;

    /**
     * Decodes the file at path, sampled down by powers of two while it still covers the box, then
     * scaled to fit maxWidth x maxHeight.
     */
    public Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's size into outWidth and outHeight, with no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Stops at the first power of two at which both halved sizes fall below the box: a
        // 4000x3000 file into 1000x1000 gives inSampleSize 4, a 1000x750 decode and a ratio of 1.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // scale reads these fields, so a direct caller of scale must set them first.
        width = maxWidth;
        height = maxHeight;
        return scale(BitmapFactory.decodeFile(path, options));
    }

    public Bitmap scale(Bitmap bitmap) {
        // A ratio above 1 enlarges: 500x250 into 1000x1000 becomes 1000x500.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }
}
