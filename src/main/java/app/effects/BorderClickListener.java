/*
 * A Picasso Target for frame images: onBorderClick starts a load into this object, and only a
 * successful bitmap reaches the activity. Failures and placeholders are ignored.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.telrania.lipsy.effects.EffectsActivity;

/**
 * Applies a picked frame: loads its full image, then hands it to the screen as its border or
 * overlay. The adapter holds it, so Picasso's weak hold on the target lasts until the load ends.
 */
public final class BorderClickListener implements Target {
    public final EffectsActivity activity;

    public BorderClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    public void onBorderClick(String url) {
        // Picasso keeps one request per target, so a new click replaces a load still pending on
        // this listener.
        Picasso.get().load(url).into(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        EffectsActivity.accessSetFrameBitmap(activity, bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolder) {
    }
}
