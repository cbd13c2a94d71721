/*
 * Moves, scales and rotates whatever view it is attached to by setting the view's translation,
 * scale and rotation properties. The first finger's last position drives panning. When a second
 * finger lands, the span, angle, scale and rotation of that moment are stored, and each later move
 * sets scale and rotation from them rather than adding small steps. Returning true keeps every
 * event of the gesture coming here.
 */
package app.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pans the touched view with one finger; with two fingers it also zooms and turns it. The
 * callback, when given, hears of each view the user touches.
 */
public final class ImageTouchListener implements View.OnTouchListener {

    public interface ActivityCallback {
        void onViewTouched(View view);
    }

    private final ActivityCallback callback;
    private float lastX;
    private float lastY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public ImageTouchListener(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's coordinates, which the view's own moves don't change.
        float[] points = event.getPointerCount() >= 2
                ? new float[]{event.getX(0), event.getY(0), event.getX(1), event.getY(1)}
                : new float[]{event.getX(0), event.getY(0)};
        view.getMatrix().mapPoints(points);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null) {
                    callback.onViewTouched(view);
                }
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger leaves the stored start
                // values as they are.
                if (event.getPointerCount() == 2) {
                    startSpan = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // startSpan is zero after a finger lifts or when both fingers landed on one point,
                // so such moves pan instead of dividing by zero.
                if (event.getPointerCount() >= 2 && startSpan > 0f) {
                    float scale = startScale
                            * (float) Math.hypot(points[2] - points[0], points[3] - points[1]) / startSpan;
                    // The start scale times the span ratio, kept within 0.2 to 5: from scale 1, a
                    // span growing from 100 to 250 px gives 2.5, and to 600 px gives 6, held at 5.
                    // Y copies X so the scale stays uniform.
                    view.setScaleX(Math.max(0.2f, Math.min(5f, scale)));
                    view.setScaleY(view.getScaleX());
                    // Adds the angle the finger line has turned since the pinch began: starting at
                    // 10 degrees with the line at 0, a line at 30 gives 40.
                    view.setRotation(startRotation + (float) Math.toDegrees(
                            Math.atan2(points[3] - points[1], points[2] - points[0])) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                }
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen goes on panning from where it is now.
                int kept = event.getActionIndex() == 0 ? 2 : 0;
                // The lifting finger is still counted in this event, so points still holds both
                // pairs here.
                lastX = points[kept];
                lastY = points[kept + 1];
                startSpan = 0f;
                break;
            default:
                break;
        }
        return true;
    }
}
