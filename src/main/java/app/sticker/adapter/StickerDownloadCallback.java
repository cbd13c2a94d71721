/*
 * A Picasso Target that receives the full sticker image requested by StickerClickListener. On a
 * non-null bitmap it casts the adapter's listener to StickerPackHandler, adds the bitmap as a
 * sticker to that handler's activity and collapses the sticker sheet. Prepare and failure
 * callbacks do nothing, so a failed load leaves the screen unchanged.
 */
package app.sticker.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telrania.lipsy.stickers.StickersActivity;

import app.sticker.presenter.StickerPackHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

// receives the loaded sticker bitmap and adds it as a sticker
public final class StickerDownloadCallback implements Target {
  public final StickerClickListener clickListener;

  @Override
  public void onPrepareLoad(Drawable errorDrawable) {
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    if (bitmap != null) {
      StickerPackHandler listener = (StickerPackHandler)clickListener.adapter.listener;
      if (listener != null) {
        StickersActivity.addBitmapSticker(listener.activity, bitmap);
        StickersActivity.collapseStickerSheet(listener.activity);
      }
    }

  }

  @Override
  public void onBitmapFailed(Exception e, Drawable errorDrawable) {
  }


  public StickerDownloadCallback(StickerClickListener clickListener1) {
    this.clickListener = clickListener1;
  }
}
