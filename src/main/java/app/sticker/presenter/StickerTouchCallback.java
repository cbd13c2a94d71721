/*
 * Forwards the touch listener's touched view to the stickers activity, which attaches it as the
 * sticker view.
 */
package app.sticker.presenter;

import android.view.View;
import android.widget.ImageView;

import com.telrania.lipsy.stickers.StickersActivity;

import app.utils.ImageTouchListener;

/**
 * Holds the host activity for the touch-listener callback.
 */
public final class StickerTouchCallback implements ImageTouchListener.ActivityCallback {
	/**
	 * Fixed at construction; nothing here replaces it.
	 */
	public final StickersActivity activity;

	public StickerTouchCallback(final StickersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTouched(View view) {
		// The cast requires the touched view to be an ImageView; any other view type throws
		// ClassCastException.
		activity.attachStickerView((ImageView) view);
	}
}
