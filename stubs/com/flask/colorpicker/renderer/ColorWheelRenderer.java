// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which is not served here.
// Own code, with only the members the app calls.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A circle wheel of colour dots: `density` rings from the centre (white, saturation 0) to the rim
 * (saturation 1), the hue going round each ring.
 */
public class ColorWheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static int dotsOnRing(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    /** Hue and saturation of one dot. */
    private static float[] dot(int ring, int index, int density) {
        return new float[]{360f * index / dotsOnRing(ring), density > 1 ? ring / (float) (density - 1) : 0f};
    }

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        float dotRadius = radius / Math.max(density - 1, 1) / 2.5f;
        for (int ring = 0; ring < density; ring++) {
            for (int i = 0; i < dotsOnRing(ring); i++) {
                float[] hs = dot(ring, i, density);
                paint.setColor(Color.HSVToColor((int) (alpha * 255), new float[]{hs[0], hs[1], lightness}));
                double a = Math.toRadians(hs[0]);
                canvas.drawCircle(cx + (float) Math.cos(a) * hs[1] * radius, cy - (float) Math.sin(a) * hs[1] * radius, dotRadius, paint);
            }
        }
    }

    /** Hue and saturation of the dot nearest to (x, y) on a wheel of the given centre and radius. */
    public float[] pick(float x, float y, float cx, float cy, float radius, int density) {
        float[] best = {0f, 0f};
        double bestDistance = Double.MAX_VALUE;
        for (int ring = 0; ring < density; ring++) {
            for (int i = 0; i < dotsOnRing(ring); i++) {
                float[] hs = dot(ring, i, density);
                double a = Math.toRadians(hs[0]);
                double d = Math.hypot(cx + Math.cos(a) * hs[1] * radius - x, cy - Math.sin(a) * hs[1] * radius - y);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = hs;
                }
            }
        }
        return best;
    }
}
