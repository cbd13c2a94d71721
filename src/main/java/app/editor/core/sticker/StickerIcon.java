/*
 * Pairs a drawable with a corner index. draw and contains both read the corners array at 2 *
 * position, so the handle is hit-tested exactly where it was painted.
 */
package app.editor.core.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.telrania.lipsy.TextSticker.StickerView;

/**
 * A handle that StickerView draws on one corner of the selected sticker; touching it runs its
 * event. Positions: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
	/** What a handle does while it is held; StickerView passes it the touches that began on the handle. */
	public interface IconEvent {
		default void onActionDown(StickerView view, MotionEvent event) {
		}

		default void onActionMove(StickerView view, MotionEvent event) {
		}

		default void onActionUp(StickerView view, MotionEvent event) {
		}
	}

	public IconEvent iconEvent;
	private final Drawable drawable;
	private final int position;
	private final int radius;

	public StickerIcon(Drawable drawable, int position) {
		this.drawable = drawable;
		this.position = position;
		// Half the intrinsic width serves as both the draw half-size and the hit radius; a
		// drawable without an intrinsic width gets the fixed fallback.
		this.radius = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2 : 24;
	}

	/** Draws the handle centred on its corner; corners as StickerView passes them (x, y pairs in position order). */
	public void draw(Canvas canvas, float[] corners) {
		// Example: position 3 reads corners[6] and corners[7], the right-bottom x and y, so the
		// array needs at least 8 entries.
		int x = (int) corners[2 * position];
		int y = (int) corners[2 * position + 1];
		drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
		drawable.draw(canvas);
	}

	public boolean contains(float touchX, float touchY, float[] corners) {
		float dx = touchX - corners[2 * position];
		float dy = touchY - corners[2 * position + 1];
		// Squared distances avoid a square root, and a touch exactly on the circle counts as
		// inside.
		return dx * dx + dy * dy <= radius * radius;
	}
}
