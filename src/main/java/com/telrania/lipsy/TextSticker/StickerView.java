/*
 * Keeps stickers in a list drawn over the child views, the last one on top, and runs each gesture
 * in a mode chosen at its down event. When a drag, pinch or icon hold starts, the selected
 * sticker's matrix is copied to startMatrix. Every move then rebuilds the matrix from that copy
 * plus the whole change since, so small steps never add up. Icon handlers get their gesture's
 * events and may call zoomAndRotateCurrentSticker, which measures against the centre-to-press
 * distance and angle stored at the down.
 */
package com.telrania.lipsy.TextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.editor.core.sticker.StickerIcon;
import app.photo.editor.core.Sticker;

/**
 * Draws stickers over its content. Touching a sticker selects it; one finger moves it, two fingers
 * scale and rotate it about its centre. The selected sticker gets a border and the icons at its
 * corners, whose events run while they are held. A touch that starts on no sticker clears the
 * selection and goes on to the views below. While locked, stickers are drawn without border or
 * icons and touches are ignored.
 */
public class StickerView extends FrameLayout {
	public interface OnStickerListener {
		void onStickerAdded(Sticker sticker);

		void onStickerRemoved(Sticker sticker);

		void onStickerTouched(Sticker sticker);

		void onStickerSelected(Sticker sticker);

		void onStickerMoved(Sticker sticker);

		void onStickerScaled(Sticker sticker);

		void onStickerFlipped(Sticker sticker);

		void onStickerDoubleTapped(Sticker sticker);
	}

	/**
	 * NONE ignores moves, DRAG moves the sticker under one finger, PINCH scales and rotates with
	 * two, and ICON hands events to the held icon.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int PINCH = 2;
	private static final int ICON = 3;

	private final List<Sticker> stickers = new ArrayList<>();
	private final List<StickerIcon> icons = new ArrayList<>();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix startMatrix = new Matrix();
	/**
	 * A drag moves the sticker only after the finger has gone farther than this from the down
	 * point; until then the touch counts as a tap.
	 */
	private final int touchSlop;
	private OnStickerListener listener;
	private Sticker currentSticker;
	private StickerIcon activeIcon;
	private boolean locked;
	private boolean constrained;
	private int mode = NONE;
	private boolean moved;
	private float downX;
	private float downY;
	private float startDistance;
	private float startAngle;
	/**
	 * The sticker of the last unmoved drag and the time it was lifted, checked at the next down.
	 */
	private Sticker lastTapped;
	private long lastTapTime;

	public StickerView(Context context) {
		this(context, null);
	}

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		borderPaint.setColor(Color.WHITE);
	}

	public void setIcons(List<StickerIcon> icons) {
		this.icons.clear();
		this.icons.addAll(icons);
		invalidate();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		invalidate();
	}

	/** When constrained, a moved sticker keeps its centre inside the view. */
	public void setConstrained(boolean constrained) {
		this.constrained = constrained;
	}

	public void setOnStickerOperationListener(OnStickerListener listener) {
		this.listener = listener;
	}

	public Sticker getCurrentSticker() {
		return currentSticker;
	}

	/** Adds the sticker centred in the view, shrunk to fit it if larger, and selects it. */
	public void addSticker(final Sticker sticker) {
		// Appended, so the new sticker is drawn on top and hit first. It becomes current with
		// onStickerAdded but no onStickerSelected.
		stickers.add(sticker);
		currentSticker = sticker;
		// place needs the view's size: before layout the width is 0, and the scale would come out
		// as 0.
		if (getWidth() > 0) {
			place(sticker);
		} else {
			// Not laid out yet: placed once the layout has run.
			post(() -> place(sticker));
		}
		if (listener != null) {
			listener.onStickerAdded(sticker);
		}
		invalidate();
	}

	private void place(Sticker sticker) {
		// Never enlarges: a 2160x1000 sticker in a 1080x1920 view gets min(1, 0.5, 1.92) = 0.5.
		// setScale also drops any earlier transform.
		float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
		sticker.getMatrix().setScale(scale, scale);
		sticker.getMatrix().postTranslate(getWidth() / 2f, getHeight() / 2f);
		invalidate();
	}

	public void removeCurrentSticker() {
		if (currentSticker != null) {
			Sticker removed = currentSticker;
			stickers.remove(removed);
			currentSticker = null;
			if (listener != null) {
				listener.onStickerRemoved(removed);
			}
			invalidate();
		}
	}

	public void flipCurrentSticker(boolean horizontally) {
		if (currentSticker != null) {
			currentSticker.flip(horizontally);
			if (listener != null) {
				listener.onStickerFlipped(currentSticker);
			}
			invalidate();
		}
	}

	/** Scales and rotates the selected sticker about its centre so that the held point follows the touch. */
	public void zoomAndRotateCurrentSticker(MotionEvent event) {
		if (currentSticker != null) {
			PointF center = currentSticker.getCenter();
			// Works against the distance and angle that onDown stored for the icon press. Pressed
			// 100 px from the centre and now 150 px away, a quarter turn round, the sticker is
			// scaled by 1.5 and turned 90 degrees.
			transform(distance(center.x, center.y, event.getX(), event.getY()), angle(center.x, center.y, event.getX(), event.getY()));
		}
	}

	public void finishZoomAndRotate() {
		if (currentSticker != null && listener != null) {
			listener.onStickerScaled(currentSticker);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (Sticker sticker : stickers) {
			sticker.draw(canvas);
		}
		if (currentSticker != null && !locked) {
			// Corners as x, y pairs in icon position order: left-top, right-top, left-bottom, right-bottom.
			float[] c = currentSticker.getCorners();
			// Goes round the edge (left-top, right-top, right-bottom, left-bottom), which is why
			// pair 6,7 comes before pair 4,5.
			canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
			canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
			canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
			canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
			for (StickerIcon icon : icons) {
				icon.draw(canvas, c);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture to the views below, and its later events no longer
		// reach this view.
		if (locked) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return onDown(event);
			case MotionEvent.ACTION_POINTER_DOWN:
				// Only a second finger during a drag starts a pinch; in icon mode, or for a third
				// finger, nothing changes.
				if (mode == DRAG && event.getPointerCount() == 2) {
					mode = PINCH;
					startTransform(pointerDistance(event), pointerAngle(event));
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					float dx = event.getX() - downX;
					float dy = event.getY() - downY;
					// moved stays true once past the slop: with a slop of 24 px, an offset of
					// 10,20 (22.4 px) is still a tap, and 20,20 (28.3 px) is a move.
					moved = moved || distance(0, 0, dx, dy) > touchSlop;
					if (moved) {
						currentSticker.getMatrix().set(startMatrix);
						currentSticker.getMatrix().postTranslate(dx, dy);
						constrain(currentSticker);
						invalidate();
					}
				} else if (mode == PINCH && event.getPointerCount() >= 2) {
					transform(pointerDistance(event), pointerAngle(event));
				} else if (mode == ICON) {
					activeIcon.iconEvent.onActionMove(this, event);
				}
				return true;
			case MotionEvent.ACTION_POINTER_UP:
				// The pinch ends for good: the finger still down drags nothing, and its up records
				// no tap.
				if (mode == PINCH) {
					finishZoomAndRotate();
					mode = NONE;
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (mode == ICON) {
					activeIcon.iconEvent.onActionUp(this, event);
				} else if (mode == DRAG && moved) {
					if (listener != null) {
						listener.onStickerMoved(currentSticker);
					}
				} else if (mode == DRAG) {
					lastTapped = currentSticker;
					lastTapTime = event.getEventTime();
				}
				mode = NONE;
				activeIcon = null;
				return true;
			case MotionEvent.ACTION_CANCEL:
				mode = NONE;
				activeIcon = null;
				return true;
			default:
				return true;
		}
	}

	private boolean onDown(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		moved = false;
		// Icons are tried before any sticker, so an icon lying over another sticker wins; an icon
		// without an event lets the touch fall through.
		if (currentSticker != null) {
			float[] corners = currentSticker.getCorners();
			for (StickerIcon icon : icons) {
				if (icon.iconEvent != null && icon.contains(downX, downY, corners)) {
					activeIcon = icon;
					mode = ICON;
					PointF center = currentSticker.getCenter();
					startTransform(distance(center.x, center.y, downX, downY), angle(center.x, center.y, downX, downY));
					icon.iconEvent.onActionDown(this, event);
					return true;
				}
			}
		}
		Sticker touched = null;
		// The last sticker is drawn on top, so it is the first to take the touch.
		for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
			if (stickers.get(i).contains(downX, downY)) {
				touched = stickers.get(i);
			}
		}
		// Returning false gives up the gesture, and the listener hears nothing of the cleared
		// selection.
		if (touched == null) {
			currentSticker = null;
			mode = NONE;
			invalidate();
			return false;
		}
		if (touched != currentSticker) {
			currentSticker = touched;
			if (listener != null) {
				listener.onStickerSelected(touched);
			}
		}
		if (listener != null) {
			listener.onStickerTouched(touched);
		}
		// The interval runs from the last tap's up to this down: with a 300 ms timeout, an up at
		// 1000 ms and a down at 1250 ms count. Clearing lastTapped stops a third tap from counting
		// again, and the sticker still goes on into drag mode.
		if (touched == lastTapped && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
			lastTapped = null;
			if (listener != null) {
				listener.onStickerDoubleTapped(touched);
			}
		}
		mode = DRAG;
		startMatrix.set(touched.getMatrix());
		invalidate();
		return true;
	}

	private void startTransform(float distance, float angle) {
		startMatrix.set(currentSticker.getMatrix());
		startDistance = distance;
		startAngle = angle;
	}

	private void transform(float distance, float angle) {
		// Zero when the press or both fingers began on one point; the sticker then stays as it is
		// rather than dividing by zero.
		if (startDistance > 0f) {
			PointF center = currentSticker.getCenter();
			// The centre read before the reset is still the start centre, since scaling and
			// turning about it keep it fixed. A start distance of 200 and now 300 give 1.5; angles
			// of 10 then 55 turn the sticker 45 degrees.
			float scale = distance / startDistance;
			Matrix matrix = currentSticker.getMatrix();
			matrix.set(startMatrix);
			matrix.postScale(scale, scale, center.x, center.y);
			matrix.postRotate(angle - startAngle, center.x, center.y);
			invalidate();
		}
	}

	private void constrain(Sticker sticker) {
		if (constrained) {
			PointF center = sticker.getCenter();
			// Clamps the centre into the view: in a 1000 px wide view, a centre at x 1100 shifts
			// by -100.
			float x = Math.max(0f, Math.min(getWidth(), center.x));
			float y = Math.max(0f, Math.min(getHeight(), center.y));
			sticker.getMatrix().postTranslate(x - center.x, y - center.y);
		}
	}

	private static float pointerDistance(MotionEvent event) {
		return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
	}

	private static float pointerAngle(MotionEvent event) {
		return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	private static float angle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
