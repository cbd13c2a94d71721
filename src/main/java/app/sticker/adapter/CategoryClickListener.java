package app.sticker.adapter;

import android.view.View;

import com.telrania.lipsy.stickers.StickersActivity;

import app.sticker.presenter.StickerSelectionHandler;

public final class CategoryClickListener implements android.view.View.OnClickListener {
  public final StickerCategoryAdapter adapter;
  public final StickerCategoryAdapter.CategoryHolder holder;


  // passes the id of the clicked category to the stickers presenter and marks the category as selected
  @Override
  public final void onClick(View it) {
    // A negative position is ignored, so nothing is loaded and the selection is unchanged.
    if (holder.getAdapterPosition() >= 0) {
      StickerCategoryAdapter.OnCategorySelectListener listener = adapter.listener;
      if (listener != null) {
        // The id string must parse as an int, or parseInt throws NumberFormatException. The
        // listener must be a StickerSelectionHandler, or the cast fails.
        int categoryId = Integer.parseInt(adapter.model.items.get(holder.getAdapterPosition()).id);
        StickersActivity.getStickersPresenter(((StickerSelectionHandler)listener).activity).loadStickers(categoryId);
      }

      // The selection moves even when no listener is set.
      adapter.selectedPosition = holder.getAdapterPosition();
      adapter.notifyDataSetChanged();
    }

  }

  public CategoryClickListener(StickerCategoryAdapter adapter, StickerCategoryAdapter.CategoryHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
