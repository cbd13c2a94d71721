package app.sticker.adapter;

import android.view.View;

import d.h.a.E;

// loads the image of the clicked sticker after a click on it
public final class StickerClickListener implements android.view.View.OnClickListener {
  public final StickerSubCategoryAdapter adapter;
  public final StickerSubCategoryAdapter.SubCategoryHolder holder;

  @Override
  public final void onClick(View it) {
    // A negative c() skips the load. The URL is model.url plus the item's fileName, the same one
    // used for the thumbnail.
    if (holder.c() >= 0) {
      E.a().a(adapter.model.url + adapter.model.items.get(holder.c()).fileName).a(new StickerDownloadCallback(this));
    }

  }

  public StickerClickListener(StickerSubCategoryAdapter adapter, StickerSubCategoryAdapter.SubCategoryHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
