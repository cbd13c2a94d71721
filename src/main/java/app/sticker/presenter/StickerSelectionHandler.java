/*
 * Category selection listener that only holds the activity; it adds no methods beyond its
 * constructor.
 */
package app.sticker.presenter;

import com.telrania.lipsy.stickers.StickersActivity;

import app.sticker.adapter.StickerCategoryAdapter;

public final class StickerSelectionHandler implements StickerCategoryAdapter.OnCategorySelectListener {
	public final StickersActivity activity;

	public StickerSelectionHandler(final StickersActivity activity) {
		this.activity = activity;
	}
}
