/*
 * Every move is forwarded to zoomAndRotateCurrentSticker and release calls finishZoomAndRotate;
 * touch-down keeps IconEvent's empty default.
 */
package app.editor.core.sticker;

import android.view.MotionEvent;

import com.telrania.lipsy.TextSticker.StickerView;

/** Dragging the handle scales and rotates the selected sticker about its centre. */
public class ResizeIconEvent implements StickerIcon.IconEvent {
	@Override
	public void onActionMove(StickerView view, MotionEvent event) {
		view.zoomAndRotateCurrentSticker(event);
	}

	@Override
	public void onActionUp(StickerView view, MotionEvent event) {
		view.finishZoomAndRotate();
	}
}
