package app.sticker.presenter;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telrania.lipsy.TextSticker.StickerView;
import com.telrania.lipsy.stickers.StickersActivity;

import app.photo.editor.core.Sticker;
import app.sticker.view.TextSticker;

/**
 * Sticker view listener; a double tap opens the text input for the sticker, the other events need
 * no handling here.
 */
public final class StickerEventListener implements StickerView.OnStickerListener {
	/**
	 * Every callback below but the double tap is empty, so those sticker events change nothing on
	 * this screen.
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

	/** Opens a dialog holding the sticker's text; "ok" puts the typed text on the current sticker. */
	public void onStickerDoubleTapped(Sticker sticker) {
		EditText input = new EditText(activity);
		if (sticker instanceof TextSticker) {
			input.setText(((TextSticker) sticker).getText());
		}
		new AlertDialog.Builder(activity)
				.setView(input)
				.setPositiveButton("ok", new TextInputClickListener(this, input))
				.setNegativeButton("cancel", null)
				.show();
	}

	public StickerEventListener(StickersActivity activity) {
		this.activity = activity;
	}
}
