/*
 * Keeps the text, alignment, paint and background. refresh builds a StaticLayout exactly as wide
 * as the text and caches it together with the derived width and height, which Sticker uses for its
 * corners and hit testing. Sizes read after a paint change are stale until refresh or the next
 * draw runs.
 */
package app.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.photo.editor.core.Sticker;

/**
 * A sticker of text drawn with its own TextPaint over an optional background drawable. Its size
 * follows the text: refresh() lays the text out again with the paint's current settings.
 */
public class TextSticker extends Sticker {
	/**
	 * Anti-aliasing is on from the start, so the glyph edges are smoothed at every size and
	 * rotation.
	 */
	private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private String text = "";
	private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
	private Drawable drawable;
	private StaticLayout layout;
	private int width;
	private int height;

	public TextSticker(Context context) {
		// The text size tool sets 100 plus its progress, so a new sticker starts at that tool's smallest size.
		textPaint.setTextSize(100f);
		refresh();
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// Does not lay the text out again; callers must call refresh, as the add-text tool does
		// after its setters.
		this.text = text;
	}

	public Layout.Alignment getAlignment() {
		return alignment;
	}

	public void setAlignment(Layout.Alignment alignment) {
		this.alignment = alignment;
	}

	/** The background drawn behind the text, stretched to the sticker's size. */
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/** Lays out the text with the current paint and sizes the sticker to it, with a margin of a quarter of the text size. */
	@SuppressWarnings("deprecation")
	public void refresh() {
		// Width of the widest line. Rounding up keeps the last glyph from wrapping onto a new
		// line.
		int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
		// At least 1, so an empty string still gets a valid layout. A spacing multiplier of 1 and
		// extra spacing of 0 keep the font's own line height, and font padding is left out.
		layout = new StaticLayout(text, textPaint, Math.max(textWidth, 1), alignment, 1f, 0f, false);
		// Example: text size 100 gives a margin of 25, so a layout of 540 by 117 makes the sticker
		// 590 by 167.
		int margin = (int) (textPaint.getTextSize() / 4);
		width = layout.getWidth() + 2 * margin;
		height = layout.getHeight() + 2 * margin;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// The paint may have changed since the last refresh (size, typeface, bold), so the text is
		// laid out again before it is drawn.
		refresh();
		if (drawable != null) {
			// The bounds are centred on (0, 0) to match Sticker's local box. With an odd size the
			// integer halving trims a pixel: a width of 591 spans -295 to 295.
			drawable.setBounds(-width / 2, -height / 2, width / 2, height / 2);
			drawable.draw(canvas);
		}
		canvas.save();
		// Moves the layout's top-left corner to minus half its size, which centres the text inside
		// the margin and over the background.
		canvas.translate(-layout.getWidth() / 2f, -layout.getHeight() / 2f);
		layout.draw(canvas);
		canvas.restore();
	}
}
