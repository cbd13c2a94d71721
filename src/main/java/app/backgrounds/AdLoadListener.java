/*
 * Saves the captured image once an ad is closed, handing the activity's captured bitmap to its
 * presenter, with the activity itself as the save context.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;
import com.google.android.gms.ads.AdListener;

// Saves the captured image when the ad callback fires
public final class AdLoadListener extends AdListener {

    final public BackgroundsActivity activity;

    public AdLoadListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        BackgroundsPresenter presenter = BackgroundsActivity.getPresenter(this.activity);
        Bitmap capturedBitmap = BackgroundsActivity.getCapturedBitmap(this.activity);
        Context context = this.activity;
        // saveImage rejects a null bitmap with an exception, so a bitmap must already be captured
        // when the ad closes.
        presenter.saveImage(capturedBitmap, context);
    }

}
