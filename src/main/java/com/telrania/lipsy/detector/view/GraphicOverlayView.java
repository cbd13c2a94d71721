/*
 * Keeps the detected contour points by type and rebuilds the shown bitmap from a fresh copy of the
 * photo whenever the photo, the contours or a level changes, so warps never stack. render merges
 * the lip contours into one warped region and warps each eye on its own, each with its region's
 * level. onDraw paints that result at the origin, then the outlines of the region that lipsMode
 * picks.
 */
package com.telrania.lipsy.detector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.google.firebase.ml.vision.common.FirebaseVisionPoint;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;

import java.util.ArrayList;
import java.util.List;

/**
 * <h>GraphicOverlayView</h>
 *
 * <p>Shows the photo with the detected lips and eyes enlarged by a local bulge warp. The slider's
 * level (0-100) sets the strength for the region that the lips mode picks; the other region keeps
 * its own level. The view is as large as the photo, so its drawing cache is the edited photo at
 * image size. The contour lines of the chosen region show on screen only, not in that cache.</p>
 */
public final class GraphicOverlayView extends View {

    /** The level both regions start at, as EditActivity's lipsLevel and eyesLevel. */
    private static final int START_LEVEL = 10;

    /** How far the warped disc reaches beyond the farthest contour point of its region. */
    private static final float REACH = 1.4f;

    /**
     * One point list per contour type; a new contour of a type already held replaces it.
     */
    private final SparseArray<List<FirebaseVisionPoint>> contours = new SparseArray<>();
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    private Bitmap warped;
    private int lipsLevel = START_LEVEL;
    private int eyesLevel = START_LEVEL;

    /** True while the slider acts on the lips, false while it acts on the eyes. */
    public boolean lipsMode = true;

    public GraphicOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        contourPaint.setColor(Color.CYAN);
    }

    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        render();
        // onMeasure takes its size from the bitmap, so a new bitmap needs a new layout.
        requestLayout();
    }

    /** Forgets the contours, so the photo shows unwarped until new ones arrive. */
    public void reset() {
        contours.clear();
        render();
    }

    public void drawContour(FirebaseVisionFaceContour contour) {
        contours.put(contour.getFaceContourType(), contour.getPoints());
        render();
    }

    public void setLipsMode(boolean lipsMode) {
        // Only redraws: no level changed, so the warp stays, and only the outlines and the region
        // that setProgress sets switch.
        this.lipsMode = lipsMode;
        invalidate();
    }

    /** Sets the warp level of the chosen region. */
    public void setProgress(int level) {
        if (lipsMode) {
            lipsLevel = level;
        } else {
            eyesLevel = level;
        }
        render();
    }

    private void render() {
        // A new mutable copy each time, which setPixels needs, so every level acts on the plain
        // photo.
        warped = source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
        if (warped != null) {
            List<FirebaseVisionPoint> lips = new ArrayList<>();
            // Relies on the lip types being one unbroken run of constants; a missing type adds
            // nothing.
            for (int type = FirebaseVisionFaceContour.UPPER_LIP_TOP; type <= FirebaseVisionFaceContour.LOWER_LIP_BOTTOM; type++) {
                lips.addAll(contours.get(type, new ArrayList<>()));
            }
            warp(lips, lipsLevel);
            // An undetected eye gives null, which warp skips.
            warp(contours.get(FirebaseVisionFaceContour.LEFT_EYE), eyesLevel);
            warp(contours.get(FirebaseVisionFaceContour.RIGHT_EYE), eyesLevel);
        }
        invalidate();
    }

    /**
     * Enlarges the disc around the points' centre: its middle by up to twice at level 100, less
     * towards its rim, where the photo joins unchanged.
     */
    private void warp(List<FirebaseVisionPoint> points, int level) {
        if (points == null || points.isEmpty() || level <= 0) {
            return;
        }
        float cx = 0, cy = 0, radius = 0;
        for (FirebaseVisionPoint point : points) {
            cx += point.getX() / points.size();
            cy += point.getY() / points.size();
        }
        for (FirebaseVisionPoint point : points) {
            // The radius is 1.4 times the farthest point's distance: a point 50 px out gives a 70
            // px disc.
            radius = Math.max(radius, REACH * (float) Math.hypot(point.getX() - cx, point.getY() - cy));
        }
        // The disc's bounding box, clipped to the bitmap; a disc wholly outside it leaves an empty
        // box.
        int left = Math.max(0, (int) (cx - radius)), top = Math.max(0, (int) (cy - radius));
        int width = Math.min(warped.getWidth(), (int) (cx + radius) + 1) - left;
        int height = Math.min(warped.getHeight(), (int) (cy + radius) + 1) - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        // Sampling from a separate copy keeps every source pixel unwarped, whatever order the
        // writes come in.
        int[] from = new int[width * height];
        int[] to = new int[width * height];
        warped.getPixels(from, 0, width, left, top, width, height);
        // Level 100 gives 0.5, so the centre samples from half its distance and shows twice as
        // large; level 10 gives 0.05 and enlarges the centre by about 5%.
        float strength = level / 200f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = left + x + 0.5f - cx, dy = top + y + 0.5f - cy;
                // Squared distance over squared radius, 0 at the centre and 1 at the rim, so scale
                // rises smoothly to 1 there. At half the radius with level 10, scale is 1 - 0.05 ×
                // 0.75 = 0.9625.
                float distance = (dx * dx + dy * dy) / (radius * radius);
                // Each pixel takes the colour from nearer the centre, which enlarges the middle.
                float scale = distance < 1 ? 1 - strength * (1 - distance) : 1;
                // The clamp keeps samples inside the box, which matters where the box was cut by
                // the image edge.
                int sx = Math.min(width - 1, Math.max(0, (int) (cx + dx * scale) - left));
                int sy = Math.min(height - 1, Math.max(0, (int) (cy + dy * scale) - top));
                to[y * width + x] = from[sy * width + sx];
            }
        }
        warped.setPixels(to, 0, width, left, top, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (source == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The view takes the bitmap's pixel size, whatever the parent allows.
            setMeasuredDimension(source.getWidth(), source.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (warped == null) {
            return;
        }
        canvas.drawBitmap(warped, 0, 0, null);
        // The saved image is the drawing cache, so the contour lines stay out of it.
        if (isDrawingCacheEnabled()) {
            return;
        }
        // Every type numbered from first to last is drawn, so this relies on the order of the
        // contour constants.
        int first = lipsMode ? FirebaseVisionFaceContour.UPPER_LIP_TOP : FirebaseVisionFaceContour.LEFT_EYE;
        int last = lipsMode ? FirebaseVisionFaceContour.LOWER_LIP_BOTTOM : FirebaseVisionFaceContour.RIGHT_EYE;
        for (int type = first; type <= last; type++) {
            // A type not yet detected gives an empty path, which draws nothing.
            List<FirebaseVisionPoint> points = contours.get(type, new ArrayList<>());
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                if (i == 0) {
                    path.moveTo(points.get(i).getX(), points.get(i).getY());
                } else {
                    path.lineTo(points.get(i).getX(), points.get(i).getY());
                }
            }
            if (!lipsMode) {
                path.close();
            }
            canvas.drawPath(path, contourPaint);
        }
    }
}
