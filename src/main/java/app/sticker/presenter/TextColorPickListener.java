/*
 * Reached through the colour dialog's positive-button wrapper that TextToolSelectListener builds
 * for action 5. The current sticker is looked up at click time, not when the dialog opened.
 */
package app.sticker.presenter;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.telrania.lipsy.TextSticker.StickerView;

import app.sticker.view.TextSticker;

/**
 * The colour picker's "ok" listener: the picked colour becomes the current text sticker's colour.
 */
public final class TextColorPickListener implements ColorPickerClickListener {
	public final TextToolSelectListener host;

	public TextColorPickListener(final TextToolSelectListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
		StickerView stickerView = host.getActivity().getStickerView();
		// If the selection changed to a non-text sticker or to none while the dialog was open, the
		// colour is dropped.
		if (stickerView.getCurrentSticker() instanceof TextSticker) {
			((TextSticker) stickerView.getCurrentSticker()).getTextPaint().setColor(selectedColor);
			// Setting the paint colour does not redraw on its own; invalidate schedules the
			// redraw.
			stickerView.invalidate();
		}
	}
}
