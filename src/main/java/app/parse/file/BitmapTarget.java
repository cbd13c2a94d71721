/*
 * Adapts Glide's target callbacks to a Kotlin function, so a caller receives the decoded bitmap
 * without writing its own target subclass. The function runs once for each resource that becomes
 * ready.
 */
package app.parse.file;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Glide target that hands the loaded bitmap to a function; a failed or cleared load hands nothing.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    private final Function1<Bitmap, Unit> onLoaded;

    public BitmapTarget(Function1<Bitmap, Unit> onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The transition is ignored, the bitmap is passed on as it is, and the function's Unit
        // result is dropped.
        onLoaded.invoke(resource);
    }

    /**
     * Nothing here holds the bitmap, so there is nothing to release when Glide clears the target.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
