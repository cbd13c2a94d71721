/*
 * Extends PointF to reuse its x, y, set and length; ScaleRotateDetector keeps its spans in this
 * type.
 */
package app.gesture;

import android.graphics.PointF;

/**
 * A 2D vector (the span between two fingers) with the signed angle from one vector to another.
 */
public final class RotationHelper extends PointF {

    /** Degrees turned from a to b, in -180..180. */
    public static float angleBetween(RotationHelper a, RotationHelper b) {
        double degrees = Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        // The atan2 difference lies in -360..360, so one wrap is enough: from 170 to -170 gives
        // -340, which wraps to 20.
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
