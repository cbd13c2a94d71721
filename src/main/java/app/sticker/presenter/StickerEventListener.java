package app.sticker.presenter;

import com.telrania.lipsy.TextSticker.StickerView;
import com.telrania.lipsy.stickers.StickersActivity;

import app.photo.editor.core.Sticker;

/**
 * Sticker view listener; none of the sticker events need handling here.
 */
public final class StickerEventListener implements StickerView.OnStickerListener {
	/**
	 * Every callback below is empty, so sticker events change nothing on this screen.
	 */
	public final StickersActivity activity;

	public void onStickerSelected(Sticker sticker) {
	}

	public void onStickerFlipped(Sticker sticker) {
	}

	public void onStickerScaled(Sticker sticker) {
	}

	public void onStickerAdded(Sticker sticker) {
	}

	public void onStickerRemoved(Sticker sticker) {
	}

	public void onStickerTouched(Sticker sticker) {
	}

	public void onStickerMoved(Sticker sticker) {
	}

	public StickerEventListener(StickersActivity activity) {
		this.activity = activity;
	}
}
