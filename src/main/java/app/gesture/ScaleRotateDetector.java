/*
 * onTouchEvent recomputes the focus and span from the first two pointers on every event. The
 * listener's return values decide whether a gesture starts and when the scale baseline resets.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detector. While two fingers are down, focusX/focusY is their
 * midpoint and rotation the vector from the first to the second; getScaleFactor() is the span's
 * length against its length at the baseline. The baseline is taken when the gesture begins and
 * again whenever the listener's onUpdate returns true.
 */
public final class ScaleRotateDetector {
    public float focusX;
    public float focusY;
    public final RotationHelper rotation = new RotationHelper();
    /** True while a two-finger gesture is in progress. */
    public boolean multiTouch;
    private final RotationHelper baseline = new RotationHelper();
    private final Listener listener;

    public ScaleRotateDetector(Listener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        float start = baseline.length();
        // A zero-length baseline, from two fingers at one spot, yields 1 instead of a division by
        // zero; a span of 150 over a baseline of 100 gives 1.5.
        return start > 0 ? rotation.length() / start : 1.0F;
    }

    public boolean onTouchEvent(View view, MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || ev.getPointerCount() < 2) {
            multiTouch = false;
            return false;
        }
        focusX = (ev.getX(0) + ev.getX(1)) / 2;
        focusY = (ev.getY(0) + ev.getY(1)) / 2;
        rotation.set(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
        if (!multiTouch) {
            baseline.set(rotation);
            // If onBegin returns false, multiTouch stays false, so every following event calls
            // onBegin again with a fresh baseline.
            multiTouch = listener.onBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onUpdate(view, this)) {
            baseline.set(rotation);
        }
        return true;
    }

    public abstract static class Listener {
        public abstract boolean onBegin(View view, ScaleRotateDetector detector);

        /** Returning true makes the current span the new baseline. */
        public abstract boolean onUpdate(View view, ScaleRotateDetector detector);
    }
}
