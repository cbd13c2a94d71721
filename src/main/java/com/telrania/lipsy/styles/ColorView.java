/*
 * Implements a finger-painting overlay view: single-finger touches build a stroke path, lifting
 * the finger commits it to a list, and two-finger touches are passed to a ScaleRotateDetector that
 * moves, scales and optionally rotates the whole view. Every frame replays the committed strokes
 * in order, then the live draw and erase paths, then the brush indicator. It finally composites
 * the bitmap so that only the area covered by its pixels stays visible. Strokes are drawn a
 * configurable offset above the finger so the finger does not hide them. Brush width, colour,
 * erase mode and visibility are set from outside through the setters.
 */
package com.telrania.lipsy.styles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.gesture.RotationHelper;
import app.gesture.ScaleRotateDetector;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The software layer set in init gives the view its own offscreen buffer, so CLEAR erase strokes
 * and the DST_ATOP bitmap blend act only on this view's pixels.
 */
public final class ColorView extends View {

    /**
     * When false, the brush indicator is hidden and onTouchEvent ignores all touches, including
     * pinch gestures.
     */
    public boolean brushVisibility = true;
    public float strokeWidth = 50;
    /**
     * Vertical distance, in pixels, that strokes and the brush outline sit above the touch point;
     * each path point uses y minus offset.
     */
    public float offset;

    public Paint paintDraw;
    public Paint paintErase;
    public Paint paintCircle;
    public Paint paintOffsetCircle;
    public Paint paintBitmap;

    public Path pathDraw;
    public Path pathErase;

    public ScaleRotateDetector scaleDetector;

    public int screenWidth;
    public int screenHeight;

    /**
     * Last touch position, used only to place the brush indicator; init starts it at the screen
     * centre so the brush is visible before any touch.
     */
    public float touchX;
    public float touchY;

    /**
     * Selects whether the next stroke goes into pathErase or pathDraw; switching does not touch
     * paths already in progress.
     */
    public boolean eraseMode;
    public Context context;

    public Bitmap bitmap;

    /**
     * Finished strokes in the order they were lifted, each keeping its own width so later width
     * changes do not redraw old strokes.
     */
    public final ArrayList<DrawingDetails> drawings = new ArrayList<>();

    public ColorView(Context context) {
        super(context);
        // Null context is rejected here before init, which would otherwise dereference it.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so paints, paths and the gesture detector exist before the
     * first draw or touch.
     */
    public final void init(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;

        Resources resources = this.context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        touchX = screenWidth / 2f;
        touchY = screenHeight / 2f;

        paintDraw = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDraw.setStyle(Paint.Style.STROKE);
        paintDraw.setStrokeWidth(strokeWidth);
        paintDraw.setStrokeJoin(Paint.Join.ROUND);
        paintDraw.setStrokeCap(Paint.Cap.ROUND);

        paintErase = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintErase.setStyle(Paint.Style.STROKE);
        paintErase.setStrokeWidth(strokeWidth);
        paintErase.setStrokeJoin(Paint.Join.ROUND);
        paintErase.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR sets covered pixels to fully transparent, removing earlier strokes beneath the
        // erase path instead of painting a colour.
        paintErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paintErase.setColor(Color.TRANSPARENT);
        paintErase.setAlpha(0);

        paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setStrokeWidth(5);
        paintCircle.setColor(Color.WHITE);

        paintOffsetCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOffsetCircle.setColor(Color.RED);

        paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_ATOP keeps what is already drawn only where the bitmap has alpha and shows bitmap
        // pixels elsewhere within it. Where a bitmap pixel is transparent the result is
        // transparent, so strokes and the brush indicator outside the bitmap's shape vanish.
        paintBitmap.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        pathDraw = new Path();
        pathErase = new Path();

        scaleDetector = new ScaleRotateDetector(new ScaleRotateListener());
    }

    /**
     * Swaps the composited bitmap without changing layout; setBitmap also resizes the view.
     */
    public final void updateBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            throw null;
        }
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: committed strokes first, so an erase stroke clears only what was drawn
        // before it, then live paths, then the bitmap mask last.
        if (canvas != null) {
            for (DrawingDetails drawing : drawings) {
                if (drawing.eraseMode) {
                    // The shared paints are reused with each stroke's saved width, then restored
                    // to the current width below so the live paths and the next committed stroke
                    // use it.
                    paintErase.setStrokeWidth(drawing.brushSize);
                    canvas.drawPath(drawing.path, paintErase);
                } else {
                    paintDraw.setStrokeWidth(drawing.brushSize);
                    canvas.drawPath(drawing.path, paintDraw);
                }
            }

            paintErase.setStrokeWidth(strokeWidth);
            paintDraw.setStrokeWidth(strokeWidth);

            canvas.drawPath(pathErase, paintErase);
            canvas.drawPath(pathDraw, paintDraw);

            if (brushVisibility) {
                // Brush outline is drawn above the finger by the offset; the small dot marks the finger itself
                canvas.drawCircle(this.touchX, this.touchY - this.offset, this.strokeWidth / 2, paintCircle);
                canvas.drawCircle(this.touchX, this.touchY, 10, paintOffsetCircle);
            }

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paintBitmap);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while the brush is hidden lets touches reach views underneath.
        if (event == null || !brushVisibility)
            return false;

        // Exactly two pointers go to the pinch handler; one pointer, or three and more, fall
        // through to drawing.
        if (event.getPointerCount() == 2) {
            scaleDetector.onTouchEvent(this, event);
        } else if (brushVisibility) {
            touchX = event.getX();
            touchY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A path starts at the touch point lifted by offset; with offset 40 and a
                    // touch at (100, 300) it starts at (100, 260).
                    if (eraseMode) pathErase.moveTo(event.getX(), event.getY() - offset);
                    else pathDraw.moveTo(event.getX(), event.getY() - offset);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (eraseMode) pathErase.lineTo(event.getX(), event.getY() - offset);
                    else pathDraw.lineTo(event.getX(), event.getY() - offset);
                    break;

                // The finished path is handed to the list and a fresh Path replaces it, so the
                // committed object is never reset or extended later. Width is read from the paint,
                // which onDraw and setStrokeWidth keep equal to strokeWidth.
                case MotionEvent.ACTION_UP:
                    if (eraseMode) {
                        DrawingDetails drawing = new DrawingDetails(pathErase, true, paintErase.getStrokeWidth());
                        pathErase = new Path();
                        drawings.add(drawing);
                    } else {
                        DrawingDetails drawing = new DrawingDetails(pathDraw, false, paintDraw.getStrokeWidth());
                        drawings.add(drawing);
                        pathDraw = new Path();
                    }
                    break;

                // Other actions are consumed without redrawing.
                default:
                    return true;
            }

            invalidate();
        }
        return true;
    }

    public final boolean getBrushVisibility() {
        return this.brushVisibility;
    }

    public final float getOffset() {
        return this.offset;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Besides storing the bitmap, sizes the view to the bitmap and centres it through FrameLayout
     * parameters, so the canvas and bitmap share their top-left origin at (0, 0).
     */
    public final void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            throw null;
        }

        this.bitmap = bitmap;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                this.bitmap.getWidth(), this.bitmap.getHeight());
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        this.invalidate();
    }

    public final void setBrushVisibility(boolean visibility) {
        this.brushVisibility = visibility;
        this.invalidate();
    }

    /**
     * Only the RGB channels of the resource colour are kept; alpha is forced to 80 of 255, so
     * strokes are translucent. Changing colour wipes all strokes because drawings keep no paint of
     * their own and would otherwise recolour.
     */
    public final void setColor(int colorRes) {
        if (this.context != null) {
            // Split the resolved ARGB hex string into its RGB parts and apply them with a fixed alpha
            String hex = Integer.toHexString(ContextCompat.getColor(this.context, colorRes));
            int red = Integer.decode("0x" + hex.substring(2, 4));
            int green = Integer.decode("0x" + hex.substring(4, 6));
            int blue = Integer.decode("0x" + hex.substring(6, 8));

            this.paintDraw.setARGB(80, red, green, blue);

            clearDrawing();
        }
    }

    public final void setEraseMode(boolean mode) {
        this.eraseMode = mode;
        invalidate();
    }

    public final void setOffset(float value) {
        this.offset = value;
        invalidate();
    }

    public final void setStrokeWidth(float strokeWidth) {
        // Zero becomes 1 so the paint never draws with zero width; any other value, including a
        // negative one, is stored as given.
        this.strokeWidth = (strokeWidth == 0F) ? 1F : strokeWidth;
        this.paintDraw.setStrokeWidth(this.strokeWidth);
        this.paintErase.setStrokeWidth(this.strokeWidth);
        this.invalidate();
    }

    /**
     * Clears both live paths and all committed strokes; the bitmap and view transform are kept.
     */
    public final void clearDrawing() {
        pathDraw.reset();
        pathErase.reset();
        drawings.clear();
        invalidate();
    }

    /**
     * Immutable record of one finished stroke: its path, whether it erases, and the width it was
     * drawn with.
     */
    private static final class DrawingDetails {

        public final Path path;
        public final boolean eraseMode;
        public final float brushSize;

        public DrawingDetails(Path path, boolean eraseMode, float brushSize) {
            if (path == null) {
                Intrinsics.checkNotNullParameter(path, "path");
                throw null;
            }
            this.path = path;
            this.eraseMode = eraseMode;
            this.brushSize = brushSize;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ColorView.DrawingDetails) {
                    ColorView.DrawingDetails drawingDetails = (ColorView.DrawingDetails) other;
                    // Paths compare with Path.equals, so two records match only when that call
                    // reports their paths equal, with the same mode and width.
                    if (Intrinsics.areEqual(this.path, drawingDetails.path)) {
                        if ((this.eraseMode == drawingDetails.eraseMode) && Float.compare(this.brushSize, drawingDetails.brushSize) == 0) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Path path = this.path;
            int value = (path != null ? path.hashCode() : 0) * 31;
            boolean mode = this.eraseMode;

            // Standard 31-based combination: for path hash h, erase mode true and width w, result
            // is (h*31 + 1)*31 + floatToIntBits(w).
            return ((value + (mode ? 1 : 0)) * 31) + Float.floatToIntBits(this.brushSize);
        }

        @Override
        public String toString() {
            return "DrawingDetails(path=" + this.path + ", isEraseMode=" + this.eraseMode + ", brushSize=" + this.brushSize + ")";
        }
    }

    /**
     * Applies pinch gestures to the view's own transform; moving and scaling are on by default,
     * rotation is off unless rotateEnabled is set.
     */
    private final class ScaleRotateListener extends ScaleRotateDetector.Listener {

        public boolean moveEnabled = true;
        public boolean scaleEnabled = true;
        public boolean rotateEnabled;

        public float minScale = 0.5F;
        public float maxScale = 4F;
        public final RotationHelper rotationVector = new RotationHelper();
        public float focusX;
        public float focusY;

        @Override
        public boolean onBegin(View view, ScaleRotateDetector detector) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            if (detector == null) {
                Intrinsics.checkNotNullParameter(detector, "detector");
                throw null;
            }

            // Focus and angle at gesture start are the baselines onUpdate measures movement and
            // rotation from.
            this.focusX = detector.focusX;
            this.focusY = detector.focusY;
            this.rotationVector.set(detector.rotation);
            return true;
        }

        @Override
        public boolean onUpdate(View view, ScaleRotateDetector detector) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            if (detector == null) {
                Intrinsics.checkNotNullParameter(detector, "detector");
                throw null;
            }

            // With scaling disabled a factor of 1 leaves the size unchanged.
            float scaleFactor = this.scaleEnabled ? detector.getScaleFactor() : 1F;
            float angle = 0F;

            if (rotateEnabled) {
                angle = RotationHelper.angleBetween(rotationVector, detector.rotation);
            }

            // Translation is the focus shift from the gesture baseline recorded in onBegin.
            float dx = moveEnabled ? detector.focusX - this.focusX : 0F;
            float dy = moveEnabled ? detector.focusY - this.focusY : 0F;

            // Move the pivot to the gesture focus while keeping the view visually in place
            if (view.getPivotX() != focusX || view.getPivotY() != focusY) {
                // Maps the view's local origin before and after moving the pivot; the difference
                // is subtracted from translation, so changing the pivot causes no visible jump.
                float[] mPrePoint = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(mPrePoint);
                view.setPivotX(focusX);
                view.setPivotY(focusY);
                float[] mPostPoint = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(mPostPoint);
                float dx2 = mPostPoint[0] - mPrePoint[0];
                float dy2 = mPostPoint[1] - mPrePoint[1];
                view.setTranslationX(view.getTranslationX() - dx2);
                view.setTranslationY(view.getTranslationY() - dy2);
            }

            float[] tmp = new float[]{dx, dy};
            // The move is passed through the view's matrix so it follows the current scale and
            // rotation before it is added to translation.
            view.getMatrix().mapVectors(tmp);
            view.setTranslationX(view.getTranslationX() + tmp[0]);
            view.setTranslationY(view.getTranslationY() + tmp[1]);

            // Scale stays within minScale to maxScale; at scale 3.5 with a factor of 1.5 the
            // product 5.25 is clamped to 4.
            float newScale = Math.max(minScale, Math.min(maxScale, view.getScaleX() * scaleFactor));
            view.setScaleX(newScale);
            view.setScaleY(newScale);

            angle = view.getRotation() + angle;

            // Keeps rotation within -180 to 180; a current 170 plus 20 gives 190, which becomes
            // -170.
            if (angle > 180.0f) {
                angle -= 360.0f;
            } else if (angle < -180.0f) {
                angle += 360.0f;
            }

            view.setRotation(angle);
            return false;
        }

        public ScaleRotateListener() {
            super();
        }
    }
}
