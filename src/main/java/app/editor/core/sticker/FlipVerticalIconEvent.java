/*
 * Acts on release only. The false argument to flipCurrentSticker selects the vertical mirror, the
 * counterpart of FlipHorizontalIconEvent's true.
 */
package app.editor.core.sticker;

import android.view.MotionEvent;

import com.telrania.lipsy.TextSticker.StickerView;

/** Mirrors the selected sticker top to bottom when its handle is released. */
public class FlipVerticalIconEvent implements StickerIcon.IconEvent {
	@Override
	public void onActionUp(StickerView view, MotionEvent event) {
		view.flipCurrentSticker(false);
	}
}
