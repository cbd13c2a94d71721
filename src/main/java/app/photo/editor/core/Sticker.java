/*
 * Subclasses supply the size and draw the content, while this class keeps the matrix and two flip
 * flags. The drawing, the corners, the centre and hit testing all derive from these, so they
 * always agree. getMatrix returns the live matrix, so any change a caller makes to it moves the
 * sticker at once.
 */
package app.photo.editor.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A sticker that StickerView draws and moves. Its content is drawn in local coordinates centred
 * on (0, 0), from -width/2 to width/2 and -height/2 to height/2; the matrix places it in the view,
 * so scaling and rotating about the matrix's image of (0, 0) keep the sticker centred.
 */
public abstract class Sticker {
	private final Matrix matrix = new Matrix();
	private boolean flippedHorizontally;
	private boolean flippedVertically;

	public abstract int getWidth();

	public abstract int getHeight();

	/** Draws the content around (0, 0), before the matrix and the flips are applied. */
	protected abstract void drawContent(Canvas canvas);

	public Matrix getMatrix() {
		return matrix;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		// concat, not setMatrix, so the sticker's transform stacks on whatever transform the
		// view's canvas already has.
		canvas.concat(matrix);
		// The flips mirror the content only, so the corners (and the icons on them) stay in place.
		canvas.scale(flippedHorizontally ? -1f : 1f, flippedVertically ? -1f : 1f);
		drawContent(canvas);
		// Restoring undoes both the matrix and the flips before the next sticker draws.
		canvas.restore();
	}

	public void flip(boolean horizontally) {
		if (horizontally) {
			// Each flag toggles, so two calls in the same direction restore the original.
			flippedHorizontally = !flippedHorizontally;
		} else {
			flippedVertically = !flippedVertically;
		}
	}

	/** The corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
	public float[] getCorners() {
		// Example: width 200 and height 100 give w 100 and h 50, so under an identity matrix the
		// corners are (-100,-50), (100,-50), (-100,50) and (100,50).
		float w = getWidth() / 2f;
		float h = getHeight() / 2f;
		float[] corners = {-w, -h, w, -h, -w, h, w, h};
		// Maps in place without the flips; mirroring about (0, 0) maps the box onto itself, so the
		// corners are unchanged.
		matrix.mapPoints(corners);
		return corners;
	}

	public PointF getCenter() {
		float[] center = {0f, 0f};
		matrix.mapPoints(center);
		return new PointF(center[0], center[1]);
	}

	/** Whether the view point (x, y) falls on the sticker. */
	public boolean contains(float x, float y) {
		Matrix inverse = new Matrix();
		// A matrix that cannot be inverted, such as a zero scale, hits nothing.
		if (!matrix.invert(inverse)) {
			return false;
		}
		float[] point = {x, y};
		inverse.mapPoints(point);
		// Edges count as inside. Example: a 200 by 100 sticker translated by (300, 400) maps view
		// point (390, 440) to (90, 40), which is inside, and (410, 400) to (110, 0), which is
		// outside.
		return Math.abs(point[0]) <= getWidth() / 2f && Math.abs(point[1]) <= getHeight() / 2f;
	}
}
