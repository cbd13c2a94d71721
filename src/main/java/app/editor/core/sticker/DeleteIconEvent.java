/*
 * Acts on release only; down and move keep IconEvent's empty defaults, so dragging this handle
 * does nothing.
 */
package app.editor.core.sticker;

import android.view.MotionEvent;

import com.telrania.lipsy.TextSticker.StickerView;

/** Removes the selected sticker when its handle is released. */
public class DeleteIconEvent implements StickerIcon.IconEvent {
	@Override
	public void onActionUp(StickerView view, MotionEvent event) {
		view.removeCurrentSticker();
	}
}
