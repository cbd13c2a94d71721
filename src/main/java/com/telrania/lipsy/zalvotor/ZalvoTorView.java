/*
 * Shows a bitmap scaled to the screen area and lets the user trace one closed free-hand path over
 * it, then masks the image with that path. sourceBitmap keeps the loaded image, baseBitmap its
 * scaled and possibly flipped form, and currentBitmap is what onDraw paints. A touch-down starts
 * the path, each move extends it and shows a magnifier, and lifting the finger closes the path and
 * locks drawing until reset, rotate or flip unlock it. getCroppedBitmap serves both the blur
 * preview in setBlur and the final result that applyCrop hands to the listener.
 */
package com.telrania.lipsy.zalvotor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.utils.BitmapLoader;

public final class ZalvoTorView extends View {

    public Context context;
    public Path cropPath;
    public Paint borderPaint, bitmapPaint;
    /**
     * This is where the magnifier was last captured, and onDraw places the preview relative to it.
     */
    public float touchX, touchY;

    /**
     * The activity implements this to receive the cropped bitmap and short user messages.
     */
    public interface CropListener {

        void onCropped(Bitmap bitmap);

        void onMessage(String message);

    }

    public CropListener listener;

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    /**
     * Rotation always starts from this unscaled image using the total angle, so turns do not
     * compound scaling loss.
     */
    public Bitmap sourceBitmap;
    public Bitmap currentBitmap;
    public boolean blurMode;
    public float blurRadius = 40;
    /**
     * This is the image that flip mirrors and that getCroppedBitmap masks; reset returns the
     * display to it.
     */
    public Bitmap baseBitmap;
    public Bitmap previewBitmap;
    /**
     * Holds the total rotation angle, one of 0, 90, 180 or 270.
     */
    public int rotation;
    public boolean drawingEnabled = true;


    /**
     * The area the bitmap is scaled into, measured once in init.
     */
    public float canvasWidth;
    public float canvasHeight;


    public void setOriginalBitmap(Bitmap bmp) {
        sourceBitmap = bmp;
        setBitmap(sourceBitmap);
    }

    /**
     * The view is resized to the scaled bitmap and centred. Since onDraw paints the bitmap at 0,0,
     * touch coordinates then match its pixels. baseBitmap is replaced too, so a flip made earlier
     * does not carry over.
     */
    private void setBitmap(Bitmap bmp) {
        BitmapLoader bitmapLoader = new BitmapLoader();
        bitmapLoader.width = (int) canvasWidth;
        bitmapLoader.height = (int) canvasHeight;
        currentBitmap = bitmapLoader.scale(bmp);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(currentBitmap.getWidth(),
                currentBitmap.getHeight());
        parms.gravity = Gravity.CENTER;
        setLayoutParams(parms);
        baseBitmap = currentBitmap;
        invalidate();
    }

    private int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public ZalvoTorView(Context context) {
        super(context);
        init(context);
    }

    public ZalvoTorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZalvoTorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {

        this.context = context;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        canvasWidth = displayMetrics.widthPixels;
        // getActionBarHeight reads the theme through context, so context must be assigned first.
        int actionBarHeight = getActionBarHeight();
        // Two action-bar heights are subtracted from the screen height; for example, 1920 − 2 ×
        // 168 gives 1584 px.
        canvasHeight = displayMetrics.heightPixels - actionBarHeight * 2;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(10);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Draws the border as 10 px dashes with 20 px gaps.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
        cropPath = new Path();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public boolean hasCrop() {
        return !cropPath.isEmpty();
    }


    /**
     * With a path drawn, the masked bitmap goes to the listener; otherwise the user is asked to
     * draw one.
     */
    public void applyCrop() {
        if (!cropPath.isEmpty()) {
            if (listener != null)
                listener.onCropped(getCroppedBitmap());
        } else
            listener.onMessage("Please Crop the Image...");
    }



    public void rotate() {
        blurMode = false;
        drawingEnabled = true;
        cropPath.reset();
        Matrix matrix = new Matrix();
        // The angle is increased before the matrix is built, so the first call turns 90°. It wraps
        // to 0 afterwards, and createBitmap swaps width and height at 90° and 270°.
        rotation = rotation + 90;
        matrix.postRotate(rotation, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
        if (rotation == 360) rotation = 0;
        currentBitmap = Bitmap
                .createBitmap(sourceBitmap, 0, 0,
                        sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        setBitmap(currentBitmap);
        invalidate();
    }


    /**
     * Only the path and blur are cleared; the current rotation and flip stay, because baseBitmap
     * already holds them.
     */
    public void reset() {
        blurMode = false;
        drawingEnabled = true;
        cropPath.reset();
        currentBitmap = baseBitmap;
        invalidate();
    }

    public void flip() {
        blurMode = false;
        drawingEnabled = true;
        cropPath.reset();
        Matrix matrix = new Matrix();
        // At 0° or 180° this mirrors left–right; at 90° or 270° it mirrors top–bottom. For
        // example, rotation 90 gives postScale(1, -1).
        matrix.postScale(rotation == 90 || rotation == 270 ? 1 : -1,
                rotation == 90 || rotation == 270 ? -1 : 1,
                baseBitmap.getWidth() / 2,
                baseBitmap.getHeight() / 2);
        baseBitmap = Bitmap.createBitmap(baseBitmap, 0, 0,
                baseBitmap.getWidth(), baseBitmap.getHeight(), matrix, true);
        currentBitmap = baseBitmap;
        invalidate();
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (currentBitmap != null) currentBitmap.recycle();
        if (sourceBitmap != null) sourceBitmap.recycle();
        if (baseBitmap != null) baseBitmap.recycle();
        if (previewBitmap != null) previewBitmap.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentBitmap != null) {
            canvas.drawBitmap(currentBitmap, 0, 0, null);
            if (!blurMode) {
                canvas.drawPath(cropPath, borderPaint);
            }
        }

        if (previewBitmap != null) {
            canvas.drawBitmap(previewBitmap, touchX - 100, touchY - 300, bitmapPaint);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (drawingEnabled) {
                    // Batched historical points are added as well, so a fast stroke keeps every
                    // sample rather than only the last one.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        cropPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    cropPath.lineTo(event.getX(), event.getY());
                    // Clearing the preview first makes the magnifier disappear whenever the finger
                    // is within 50 px of an edge.
                    previewBitmap = null;
                    // The 100×100 area centred on the finger must lie inside the drawing cache, or
                    // createBitmap would throw. At x = 60, for example, it starts at x = 10.
                    if (event.getX() > 50 && event.getX() < getWidth() - 50 && event.getY() > 50 && event.getY() < getHeight() - 50) {
                        // Magnified copy of the area under the finger, drawn above the touch point
                        setDrawingCacheEnabled(true);
                        previewBitmap = Bitmap
                                .createBitmap(getDrawingCache(),
                                        (int) (event.getX()) - 50,
                                        (int) (event.getY()) - 50, 100, 100);
                        // The area is doubled to 200×200 without filtering, so the magnified
                        // pixels stay sharp.
                        previewBitmap = Bitmap.createScaledBitmap(previewBitmap, 200, 200, false);
                        setDrawingCacheEnabled(false);
                        touchX = event.getX();
                        touchY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (drawingEnabled) {
                    // A new touch-down discards the previous path, so only one stroke is ever
                    // kept.
                    cropPath.reset();
                    cropPath.moveTo(event.getX(), event.getY());
                } else {
                    listener.onMessage("Click on Done Button...");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawingEnabled) {
                    previewBitmap = null;
                    // close() joins the last point to the first so the path encloses an area, and
                    // drawing stays locked until reset, rotate or flip.
                    cropPath.close();
                    drawingEnabled = false;
                    listener.onMessage("Click on Done Button...");
                }

                break;
            default:
                break;
        }
        invalidate();

        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }

    public void setBlur(int radius) {
        blurRadius = radius;
        blurMode = true;
        // getCroppedBitmap sizes its result from currentBitmap, so this makes it use baseBitmap's
        // size and config. Every call masks the unblurred base, so the blur never builds up.
        currentBitmap = baseBitmap;
        currentBitmap = getCroppedBitmap();
        invalidate();
    }

    private Bitmap getCroppedBitmap() {
        Bitmap resultBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
        Canvas tempCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // BlurMaskFilter needs a radius above 0; applyCrop without setBlur uses the default of 40.
        BlurMaskFilter filter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(filter);

        // The path is filled by default, and the blur softens the alpha of its edge over
        // blurRadius pixels.
        tempCanvas.drawPath(cropPath, paint);

        // SRC_IN keeps base pixels only where the path left alpha, scaled by it, so everything
        // outside the path stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tempCanvas.drawBitmap(baseBitmap, 0, 0, paint);
        return resultBitmap;
    }
}
