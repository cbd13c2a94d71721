/*
 * Shows a photo with a translucent colored overlay that the user paints with a brush path and
 * removes with an eraser path. setBitmap decodes the file, keeps it as the original and sizes the
 * view to it. setColor enters brush mode, enableErasing enters eraser mode, and touches extend the
 * matching path. onDraw composites the paths and bitmap, and getFinalBitmap captures that result.
 * showBitmap swaps in another image, and restoreOriginal brings back the decoded one.
 */
package com.telrania.lipsy.beauty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class BeautyView extends View {

    public Context context;
    public Bitmap currentBitmap,originalBitmap;
    public Paint brushPaint,eraserPaint,bitmapPaint;
    public Path brushPath,eraserPath;
    /**
     * drawingEnabled gates all touch drawing; eraserActive chooses which path touches extend.
     */
    public boolean eraserActive;
    public boolean drawingEnabled;


    public BeautyView(Context context) {
        super(context);
        initPaints(context);
    }

    public BeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public BeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void enableErasing(){
        drawingEnabled = true;
        eraserActive = true;
        invalidate();
    }

    public final void initPaints(Context context) {

        // A software layer gives the view its own offscreen pixels, so CLEAR and DST_ATOP act only
        // on this view's drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.context= context;
        brushPath = new Path();
        eraserPath = new Path();
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(50f);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // Alpha 100 of 255 is about 39% opacity; setColor keeps it at 100.
        brushPaint.setAlpha(100);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(50f);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_ATOP keeps the brush color where paint exists over the bitmap and clips everything
        // to the bitmap's alpha, so a stroke at 39% alpha gives about 39% brush color plus 61%
        // photo.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

    }

    public void showBitmap(Bitmap bitmap){
        this.currentBitmap = bitmap;
        invalidate();
    }

    public void restoreOriginal() {
        currentBitmap = originalBitmap;
        invalidate();
    }

    public void clearDrawing(){
        drawingEnabled = false;
        eraserActive = false;
        brushPath.reset();
        eraserPath.reset();
        invalidate();
    }

    public Bitmap getBitmap(){
       return originalBitmap;
    }

    public Bitmap getFinalBitmap(){
        setDrawingCacheEnabled(true);
        // Copies the cache into a new bitmap, so the result does not depend on the cache once it
        // is released.
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        return bitmap;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(brushPath, brushPaint);
        // Replayed after every brush stroke on each frame, so the eraser clears brush paint under
        // it even where the brush was applied later.
        canvas.drawPath(eraserPath, eraserPaint);
        if(currentBitmap != null){
            canvas.drawBitmap(currentBitmap, 0,0, bitmapPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(drawingEnabled){
            Path drawPath;
            if (eraserActive) {
                drawPath = eraserPath;
            } else {
                drawPath = brushPath;
            }

            // Only DOWN and MOVE extend the path and redraw; every event is consumed by returning
            // true.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawPath.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return true;
            }
            invalidate();
        }else {
            return true;
        }
        return true;
    }

    public void setBitmap(String bitmapPath){
        // decodeFile returns null for a file it cannot decode, so the path must point to a
        // decodable image.
        currentBitmap = BitmapFactory.decodeFile(bitmapPath);
        originalBitmap = currentBitmap;
        // Sizing the view to the bitmap makes touch coordinates match bitmap pixels drawn at 0,0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(currentBitmap.getWidth(),currentBitmap.getHeight());
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        invalidate();
    }



    public void setColor(int colorId){
        drawingEnabled = true;
        eraserActive  = false;
        brushPath.reset();
        eraserPath.reset();
        // Both paths reset, so each new color starts with a blank overlay. For example 0xFFE0B090
        // becomes "ffe0b090", giving red 224, green 176 and blue 144. The color's alpha must be at
        // least 0x10 so the string has eight digits.
        String chosenColor = Integer.toHexString(ContextCompat.getColor(context,colorId));

        // Parse the red, green and blue parts of the ARGB hex string
        brushPaint.setARGB(100,Integer.decode("0x"+chosenColor.substring(2, 4)),
                Integer.decode("0x"+chosenColor.substring(4, 6)),
                Integer.decode("0x"+chosenColor.substring(6, 8)));
        invalidate();
    }


}
