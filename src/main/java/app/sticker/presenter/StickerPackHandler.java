/*
 * Sub-category selection listener that only holds the activity; it adds no methods beyond its
 * constructor.
 */
package app.sticker.presenter;

import com.telrania.lipsy.stickers.StickersActivity;

import app.sticker.adapter.StickerSubCategoryAdapter;

public final class StickerPackHandler implements StickerSubCategoryAdapter.OnStickerSelectListener {
	public final StickersActivity activity;

	public StickerPackHandler(final StickersActivity activity) {
		this.activity = activity;
	}
}
