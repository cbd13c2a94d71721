/*
 * Acts on release only. Passing true to flipCurrentSticker selects the horizontal flip;
 * FlipVerticalIconEvent passes false.
 */
package app.editor.core.sticker;

import android.view.MotionEvent;

import com.telrania.lipsy.TextSticker.StickerView;

/** Mirrors the selected sticker left to right when its handle is released. */
public class FlipHorizontalIconEvent implements StickerIcon.IconEvent {
	@Override
	public void onActionUp(StickerView view, MotionEvent event) {
		view.flipCurrentSticker(true);
	}
}
