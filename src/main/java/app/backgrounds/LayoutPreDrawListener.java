/*
 * Measures the background panel once, just before it is drawn, and stores its measured height as
 * the activity's slide distance. With no network it also shifts the panel down by that distance.
 */
package app.backgrounds;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.telrania.lipsy.R;
import com.telrania.lipsy.backgrounds.BackgroundsActivity;

import kotlin.jvm.internal.Intrinsics;

// Custom ViewTreeObserver.OnPreDrawListener for calculating slide distance after layout pre-draw
public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BackgroundsActivity activity;

    public LayoutPreDrawListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public boolean onPreDraw() {
        LinearLayout linearLayout2 = (LinearLayout) this.activity.findCachedViewById(R.id.ll_background);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "ll_background");
        // Removing itself first makes this run once; left registered, it would run again before
        // every frame.
        linearLayout2.getViewTreeObserver().removeOnPreDrawListener(this);
        LinearLayout measuredLayout = (LinearLayout) this.activity.findCachedViewById(R.id.ll_background);
        Intrinsics.checkExpressionValueIsNotNull(measuredLayout, "ll_background");
        BackgroundsActivity.setSlideDistance(this.activity, measuredLayout.getMeasuredHeight());
        if (!BackgroundsActivity.getNetworkUtils(this.activity).isNetworkAvailable(this.activity)) {
            LinearLayout linearLayout = (LinearLayout) this.activity.findCachedViewById(R.id.ll_background);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_background");
            // The stored slide distance becomes the offset, e.g. a panel measured at 480 px gets
            // translationY 480 and moves down by its whole height.
            linearLayout.setTranslationY(BackgroundsActivity.getSlideDistance(this.activity));
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
