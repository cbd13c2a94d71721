/*
 * Runnable that shows one promoted app at a time on the main screen and reschedules itself every
 * three seconds. Each run reads the ad model from MainActivity, loads the current app's image with
 * Picasso and sets its name. It then moves the activity's pending index forward, wrapping at the
 * end of the list. Rotation stops when the model is null or the activity has no handler.
 */
package app.main.ui;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.model.AdAppsModel;

import com.telrania.lipsy.main.MainActivity;

import com.squareup.picasso.Picasso;
import com.telrania.lipsy.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdRotationTask implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        if (MainActivity.getAdAppsModel(this.activity) != null) {
            Picasso imageLoader = Picasso.get();
            StringBuilder builder = new StringBuilder();
            AdAppsModel adAppsModel = MainActivity.getAdAppsModel(this.activity);
            if (adAppsModel == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The image URL is the model's base URL followed directly by the app's image path,
            // with no separator added.
            StringBuilder append = builder.append(adAppsModel.baseUrl);
            AdAppsModel adAppsModel2 = MainActivity.getAdAppsModel(this.activity);
            if (adAppsModel2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            append = append.append(adAppsModel2.apps.get(MainActivity.getPendingCount(this.activity)).image);
            imageLoader.load(append.toString()).into((ImageView) this.activity._$_findCachedViewById(R.id.iv_ad), null);
            TextView tv_ad = (TextView) this.activity._$_findCachedViewById(R.id.tv_ad);
            Intrinsics.checkExpressionValueIsNotNull(tv_ad, "tv_ad");
            adAppsModel2 = MainActivity.getAdAppsModel(this.activity);
            if (adAppsModel2 != null) {
                tv_ad.setText(adAppsModel2.apps.get(MainActivity.getPendingCount(this.activity)).name);
                // lastPosition records the index just shown before pendingCount moves on to the
                // next one.
                MainActivity.setLastPosition(this.activity, MainActivity.getPendingCount(this.activity));
                MainActivity.setPendingCount(this.activity, MainActivity.getPendingCount(this.activity) + 1);
                int pendingCount = MainActivity.getPendingCount(this.activity);
                AdAppsModel adAppsModel3 = MainActivity.getAdAppsModel(this.activity);
                if (adAppsModel3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Wrap-around: with 3 apps and pendingCount 2, app 2 is shown, the count becomes
                // 3, equals the size and is reset to 0 for the next run.
                if (pendingCount == adAppsModel3.apps.size()) {
                    MainActivity.setPendingCount(this.activity, 0);
                }
                Handler handler = MainActivity.getHandler(this.activity);
                if (handler != null) {
                    // Posting this same instance keeps a single rotation loop running on the
                    // handler.
                    handler.postDelayed(this, 3000L);
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public AdRotationTask(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
