package app.sticker.adapter;

import android.view.View;

import com.squareup.picasso.Picasso;

// loads the image of the clicked sticker after a click on it
public final class StickerClickListener implements android.view.View.OnClickListener {
  public final StickerSubCategoryAdapter adapter;
  public final StickerSubCategoryAdapter.SubCategoryHolder holder;
  // Picasso keeps its targets only weakly, so the listener holds the one it hands over.
  public StickerDownloadCallback callback;

  @Override
  public final void onClick(View it) {
    // A negative position skips the load. The URL is model.url plus the item's fileName, the same one
    // used for the thumbnail.
    if (holder.getAdapterPosition() >= 0) {
      callback = new StickerDownloadCallback(this);
      Picasso.get().load(adapter.model.url + adapter.model.items.get(holder.getAdapterPosition()).fileName).into(callback);
    }

  }

  public StickerClickListener(StickerSubCategoryAdapter adapter, StickerSubCategoryAdapter.SubCategoryHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
