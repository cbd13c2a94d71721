/*
 * A view that draws a bitmap warped onto four draggable corner points, with a border and round
 * handles, and lets the user drag corners, move the whole view, and scale and rotate it with two
 * fingers. setBitmap must run first: it sizes the view to the bitmap and places the corners and an
 * inset bounds rectangle 30 pixels inside the edges. onDraw maps the bitmap's corners onto those
 * points each frame. Touches first go to a ScaleRotateDetector, whose GestureListener changes the
 * view's pivot, translation, scale and rotation. Single-finger moves then edit the corner points,
 * or translate the view through translateView.
 */
package app.style.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telrania.lipsy.R;

import app.gesture.RotationHelper;
import app.gesture.ScaleRotateDetector;

//editor view class for stickers
public final class BitmapEditorView extends View {

  /**
   * setBitmap assigns the same bitmap to both; bitmap is what onDraw paints and sourceBitmap is
   * what getBitmap returns.
   */
  public Bitmap bitmap, sourceBitmap;
  public Paint bitmapPaint,borderPaint,pointPaint;
  /**
   * When false, touches are still consumed and scale and rotate still work, but the view is not
   * translated and corners cannot be dragged.
   */
  public boolean movable=true;
  /**
   * Rebuilt by setPolyToPoly on every draw, so it holds no state between frames.
   */
  public Matrix matrix;
  public boolean borderVisible = true;
  public EditorTouchListener editorListener;
  /**
   * SelectedStyleListener compares this with the activity's category key to decide whether a touch
   * selects the view.
   */
  public String keyValue;
  public ScaleRotateDetector gestureDetector;
  /**
   * -1 means no pointer is tracked; set on ACTION_DOWN and cleared on up, cancel or an
   * out-of-bounds corner touch.
   */
  public int activePointerId=-1;
  /**
   * The four corners are in view coordinates and stay null until setBitmap, so touch handling
   * needs setBitmap to have run.
   */
  public Point topLeft;
  public Point bottomRight;
  public Point topRight;
  public Point bottomLeft;
  /**
   * Inset rectangle that a corner must stay inside and that a whole-view drag must start in.
   */
  public Rect bounds;
  /**
   * Set on ACTION_DOWN and when the tracked pointer lifts, but not on ACTION_MOVE, so each drag
   * delta is measured from that stored point.
   */
  public float lastTouchX;
  public float lastTouchY;
  public int dragMode=0;

  public final void setKeyValue(String keyValue) {
    this.keyValue = keyValue;
  }

  public final String getKeyValue() {
    return this.keyValue;
  }

  public final void setListener(app.style.editor.BitmapEditorView.EditorTouchListener listener) {
    this.editorListener = listener;
  }

  /**
   * Inner class so it can read movable and call translateView on the enclosing view.
   */
  private final class GestureListener extends ScaleRotateDetector.Listener {
    private float startPivotX;
    private float startPivotY;
    private RotationHelper rotationHelper = new RotationHelper();
    boolean rotateEnabled = true;
    boolean scaleEnabled = true;
    /**
     * Scale is clamped to 0.2 to 3.0 of the view's own size.
     */
    float minScale = 0.2F;
    float maxScale = 3.0F;



    @Override
    public boolean onBegin(View view, ScaleRotateDetector detector) {
      // The focus point at gesture start is kept as the pivot for the whole gesture.
      this.startPivotX = detector.focusX;
      this.startPivotY = detector.focusY;
      this.rotationHelper.set(detector.rotation);
      return true;
    }

    @Override
    public boolean onUpdate(View view, ScaleRotateDetector detector) {
      float pivotX = this.startPivotX;
      float pivotY = this.startPivotY;
      float scaleFactor = this.scaleEnabled ? detector.getScaleFactor() : 1.0F;
      float rotation = this.rotateEnabled ? RotationHelper.angleBetween(this.rotationHelper, detector.rotation) : 0.0F;
      // Focus movement since the gesture began; zero when the view is not movable.
      float dx = app.style.editor.BitmapEditorView.this.movable ? detector.focusX - this.startPivotX : 0.0F;
      float dy = app.style.editor.BitmapEditorView.this.movable ? detector.focusY - this.startPivotY : 0.0F;
      // move the pivot without letting the view jump on screen
      if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
        // Maps the view origin to the parent before and after the pivot change, then subtracts the
        // difference from the translation. If the origin moves from (100,50) to (110,40), the
        // translation changes by (-10,+10), so the content stays in place.
        float[] point = new float[]{0.0F, 0.0F};
        view.getMatrix().mapPoints(point);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] pivot = new float[]{0.0F, 0.0F};
        view.getMatrix().mapPoints(pivot);
        float dx1 = pivot[0] - point[0];
        float dy1 = pivot[1] - point[1];
        view.setTranslationX(view.getTranslationX() - dx1);
        view.setTranslationY(view.getTranslationY() - dy1);
      }

      app.style.editor.BitmapEditorView.this.translateView(view, dx, dy);
      // The factor multiplies the current scale, then is clamped: a scale of 2.5 times a factor of
      // 1.5 gives 3.75, which is stored as 3.0.
      float newScale = view.getScaleX() * scaleFactor;
      newScale = Math.max(minScale, Math.min(maxScale, newScale));
      view.setScaleX(newScale);
      view.setScaleY(newScale);
      float newRotation = view.getRotation() + rotation;
      // Keeps the angle within -180 to 180: 170 plus 20 gives 190, which is stored as -170.
      if (newRotation > 180.0F) {
        newRotation -= 360.0F;
      } else if (newRotation < -180.0F) {
        newRotation += 360.0F;
      }

      view.setRotation(newRotation);
      return false;
    }

  }


  public BitmapEditorView(Context context) {
    super(context);
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    GestureListener gestureListener = new GestureListener();
    this.gestureDetector = new ScaleRotateDetector(gestureListener);


    Paint pn=new Paint();
    this.borderPaint = pn;

    pn.setColor(this.getResources().getColor(R.color.colorPrimaryDark));
    pn.setAntiAlias(true);
    pn.setDither(true);
    pn.setStyle(Paint.Style.STROKE);
    pn.setStrokeJoin(Paint.Join.BEVEL);
    pn.setStrokeCap(Paint.Cap.BUTT);
    // A fixed 3 pixel border stroke that is not scaled by display density.
    pn.setStrokeWidth(3.0F);

    pn=new Paint();
    this.pointPaint = pn;

    // The corner handles are white discs.
    pn.setColor(Color.WHITE);
    pn.setAntiAlias(true);
    pn.setDither(true);
    pn.setStyle(Paint.Style.FILL_AND_STROKE);
    pn.setStrokeJoin(Paint.Join.BEVEL);
    pn.setStrokeCap(Paint.Cap.BUTT);

    // Allocated once and reused by every onDraw and setBitmap call.
    this.matrix = new Matrix();
    this.bounds = new Rect();
  }




  /**
   * mapVectors applies the view's scale and rotation but not its translation, so a local movement
   * becomes a parent-space offset. At scale 2, a local (10,0) adds (20,0); rotated by 90 degrees,
   * it adds (0,10).
   */
  public final void translateView( View view, float dx, float dy) {
    float[] nextStepPoint = new float[]{dx, dy};
    view.getMatrix().mapVectors(nextStepPoint);
    view.setTranslationX(view.getTranslationX() + nextStepPoint[0]);
    view.setTranslationY(view.getTranslationY() + nextStepPoint[1]);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (this.bitmap != null) {
      int bitmapWidth = this.bitmap.getWidth();
      int bitmapHeight = this.bitmap.getHeight();
      // bitmap corners (0..7) are mapped onto the four draggable points (8..15)
      float[] src = new float[]{0.0F, 0.0F, 0.0F, (float)bitmapHeight, (float)bitmapWidth, (float)bitmapHeight, (float)bitmapWidth, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
      src[8] = topLeft.x;
      src[9] = topLeft.y;
      src[10] = bottomLeft.x;
      src[11] = bottomLeft.y;
      src[12] = bottomRight.x;
      src[13] = bottomRight.y;
      src[14] = topRight.x;
      src[15] = topRight.y;

      // The same array serves as source and destination. For a 200 by 100 bitmap with the starting
      // corners, the area from 0 to 200 and 0 to 100 is squeezed into the area from 30 to 170 and
      // 30 to 70.
      matrix.setPolyToPoly(src, 0, src, 8, 4);
      canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);
      if (borderVisible) {
        canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y,borderPaint);
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y  ,borderPaint);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y,borderPaint);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y,borderPaint);
        // Handles have a 30 pixel radius, equal to the inset used by setBitmap, so at the start
        // each disc just touches the view edges.
        canvas.drawCircle(topLeft.x, topLeft.y, 30f,pointPaint);
        canvas.drawCircle(topRight.x, topRight.y, 30f,pointPaint);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, 30f,pointPaint);
        canvas.drawCircle(bottomRight.x, bottomRight.y, 30f,pointPaint);

      }


    }
  }

  // true when the touch lies within 40px of the point
  public final boolean isNearPoint( float touchX, float touchY, float pX, float pY) {
    // Compares squared distances to 1600, strictly: a touch 30 pixels from a point gives 900 and
    // counts as near, while one 40 pixels away gives 1600 and does not.
    return Math.pow((touchX - pX), 2.0) + Math.pow((touchY - pY), 2.0) < Math.pow((double)40, 2.0);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent( MotionEvent ev) {
    // With the border hidden, the listener is still told, so a tap can select the view. A movable
    // view then returns false, letting the touch reach views below.
    if (!this.borderVisible) {
      if (this.editorListener != null && (this.editorListener != null)) {
        this.editorListener.selectIfCurrent(this);
      }

      return !this.movable;
    } else {
      EditorTouchListener listener = this.editorListener;
      if (listener != null) {
        this.editorListener.selectIfCurrent(this);
      }

      // The detector sees every event before the movable check, so scale and rotation work even
      // when dragging is disabled.
      gestureDetector.onTouchEvent(this, ev );
      if (!this.movable) {
        return true;
      } else {
        // Each handled touch raises the view above its siblings.
        this.bringToFront();
        int action = ev.getAction();

        int touchX;
        int touchY;


        // getActionMasked already strips the pointer index bits, so ANDing it with getAction gives
        // the masked action again.
        switch(action & ev.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            this.dragMode=0;
            this.lastTouchX = ev.getX();
            this.lastTouchY = ev.getY();
            this.activePointerId = ev.getPointerId(0);
            if (gestureDetector.multiTouch) {
              dragMode=0;
            }
            return true;

          case MotionEvent.ACTION_UP:
            if (gestureDetector.multiTouch) {
              dragMode=0;
            }
            // falls through
          case MotionEvent.ACTION_CANCEL:
            // With the pointer cleared, findPointerIndex returns -1 on later moves, so the whole
            // view does not drag until the next ACTION_DOWN.
            this.activePointerId = -1;
            return true;

          case MotionEvent.ACTION_MOVE:

            if (gestureDetector.multiTouch) {
              dragMode=0;
            }

            // Corners and the whole-view drag follow one finger only, never a scale/rotate gesture.
            if (dragMode == 0 && !gestureDetector.multiTouch) {
              touchX = (int) ev.getX();
              touchY = (int) ev.getY();
              // a touch near a corner drags that corner, otherwise the whole view moves
              if (isNearPoint((float) touchX, (float) touchY, this.topLeft.x, this.topLeft.y)) {
                // A corner never leaves bounds: a touch outside it leaves the corner where it is
                // and drops the tracked pointer.
                if (!bounds.contains(touchX, touchY)) {
                  this.activePointerId = -1;
                } else {
                  this.topLeft.set(touchX, touchY);
                }
              } else if (isNearPoint((float) touchX, (float) touchY, this.topRight.x, this.topRight.y)) {
                if (!bounds.contains(touchX, touchY)) {
                  this.activePointerId = -1;
                } else {
                  this.topRight.set(touchX, touchY);
                }
              } else if (isNearPoint((float) touchX, (float) touchY, this.bottomLeft.x, this.bottomLeft.y)) {
                if (!bounds.contains(touchX, touchY)) {
                  this.activePointerId = -1;
                } else {
                  this.bottomLeft.set(touchX, touchY);
                }
              } else if (isNearPoint((float) touchX, (float) touchY, this.bottomRight.x, this.bottomRight.y)) {
                if (!bounds.contains(touchX, touchY)) {
                  this.activePointerId = -1;
                } else {
                  this.bottomRight.set(touchX, touchY);
                }
              } else {
                // The delta comes from the tracked pointer, while the bounds test uses the first
                // pointer's position.
                int pointerIndex = ev.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                  float x = ev.getX(pointerIndex);
                  float y = ev.getY(pointerIndex);
                  float dx = x - this.lastTouchX;
                  float dy = y - this.lastTouchY;
                  if (gestureDetector.multiTouch) {
                    dragMode=0;
                  } else {
                    if (bounds.contains(touchX, touchY))  {
                      this.translateView(this, dx, dy);
                    }

                  }
                }
              }
              // Redraws so moved corners reshape the bitmap at once.
              invalidate();
            }
            return true;

          default:
            if (MotionEvent.ACTION_POINTER_UP == (action & ev.getActionMasked())) {
              // 65280 is the pointer-index mask and the shift moves those bits down. An action of
              // 0x0106 gives index 1 for the lifted pointer.
              int pointerIndex20 = (action & 65280) >> 8;
              if (ev.getPointerId(pointerIndex20) == this.activePointerId) {
                // Tracking passes to index 0 or 1, whichever did not lift, and the stored touch
                // point restarts from that pointer.
                byte newPointerIndex = pointerIndex20 == 0 ? (byte) 1 : (byte) 0;
                this.lastTouchX = ev.getX(newPointerIndex);
                this.lastTouchY = ev.getY(newPointerIndex);
                this.activePointerId = ev.getPointerId(newPointerIndex);
              }
              return true;
            }
            return true;

        }

      }
    }
  }

  /**
   * Returns the last bitmap given to setBitmap; it throws if none was set.
   */
  public final Bitmap getBitmap() {
    Bitmap source = this.sourceBitmap;
    if (source == null) {
      throw new NullPointerException("Set Bitmap must be called  before get bitmap");
    } else {
      return source;
    }
  }

  public final boolean getBorderVisibility() {
    return this.borderVisible;
  }

  /**
   * Alpha is in the range 0 to 255 and applies to the bitmap only, not to the border or handles.
   */
  public final int getBitmapAlpha() {
    return this.bitmapPaint.getAlpha();
  }

  public final void setBorderVisibility(boolean enabled) {
    this.borderVisible = enabled;
    this.invalidate();
  }

  /**
   * A null bitmap throws before any state changes. Otherwise the corners are reset, which discards
   * earlier corner drags.
   */
  public final void setBitmap( Bitmap bit) {
    if (bit  == null) {
      throw new NullPointerException("Cannot draw null bitmap");
    } else {
      this.bitmap = bit;
      this.sourceBitmap = bit;
      // The view is sized to the bitmap in pixels and centred.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());

      params.gravity = Gravity.CENTER;
      this.setLayoutParams(params );
      // For a 200 by 100 bitmap, bounds become (30,30,170,70). With a width of 50, right is 20, so
      // the Rect is empty, contains is always false, and no corner or drag can move.
      int right= this.bitmap.getWidth() - 30;
      int bottom=this.bitmap.getHeight() - 30;
      bounds.set(30,30,right,bottom);
      topLeft=new Point(30,30);
      topRight=new Point(right,30);
      bottomLeft=new Point(30,bottom);
      bottomRight=new Point(right,bottom);
      this.invalidate();
    }
  }

  /**
   * Only the paint alpha changes, and the source bitmap keeps its pixels.
   */
  public final void setBitmapAlpha(int alpha) {
    this.bitmapPaint.setAlpha(alpha);
    this.invalidate();
  }

  // notified whenever the view is touched
  public interface EditorTouchListener {
    /**
     * Called on every touch event, whether or not the border is showing.
     */
    void selectIfCurrent(BitmapEditorView view);
  }
}
