/*
 * Lists sticker thumbnails from an inflated item layout, each loaded with Picasso from model.url
 * plus the item's fileName. Every bind installs a StickerClickListener that, on click, loads the
 * full image into a StickerDownloadCallback, which adds it as a sticker through the listener
 * passed here. The type string only changes the card background colour.
 */
package app.sticker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import app.photo.editor.data.model.StickerCategory;
import com.squareup.picasso.Picasso;

// sub category ka hai
public final class StickerSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Used only in onCreateViewHolder to inflate item_rv_stickers_sub_categories rows.
   */
  public final LayoutInflater inflater;
  public final StickerCategory model;
  /**
   * Square size in pixels given to each row's FrameLayout.
   */
  public final int itemSize;
  /**
   * Only the value "stickers" has an effect: those cards get a white background.
   */
  public final String type;
  /**
   * Read by StickerDownloadCallback, which casts it to StickerPackHandler; when null, loaded
   * stickers are not added.
   */
  public final StickerSubCategoryAdapter.OnStickerSelectListener listener;


  /**
   * Inner class so the constructor can read itemSize and type of the adapter.
   */
  public final class SubCategoryHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final FrameLayout frame;
    public final CardView card;

    public final ImageView getImage() {
      return this.image;
    }

    public SubCategoryHolder(View itemView) {
      super(itemView);
      this.image = (ImageView)itemView.findViewById(R.id.iv_rv_sticker_sub_categories);
      this.frame = (FrameLayout)itemView.findViewById(R.id.fl_rv_sticker_sub_categories);
      this.card = (CardView)itemView.findViewById(R.id.cv_rv_sticker_sub_categories);
      // Only the frame is resized; the image and card fill whatever the layout gives them inside
      // it.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
      frame.setLayoutParams(layoutParams);
      // Calling equals on the literal keeps a null type from throwing; a null type leaves the
      // card's default colour.
      if ("stickers".equals(type)) {

        card.setCardBackgroundColor(Color.WHITE);
      }

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SubCategoryHolder holder1=(SubCategoryHolder)holder;
    String url = model.url;
    Picasso.get().load(url + model.items.get(position).fileName).into(holder1.getImage(), null);
    // The listener reads the holder's position when clicked, not the bound position, so a recycled
    // row loads its current sticker.
    holder1.getImage().setOnClickListener( new StickerClickListener( this, holder1) );
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = inflater.inflate(R.layout.item_rv_stickers_sub_categories, parent, false);
    return new SubCategoryHolder(itemView);
  }


  @Override
  public int getItemCount() {
    return this.model.items.size();
  }

  public interface OnStickerSelectListener {
  }

  public StickerSubCategoryAdapter(LayoutInflater mLayoutInflater, StickerCategory mStickersModel, int itemSize, String mType, StickerSubCategoryAdapter.OnStickerSelectListener listener) {
    super();
    this.inflater = mLayoutInflater;
    this.model = mStickersModel;
    this.itemSize = itemSize;
    this.type = mType;
    this.listener = listener;
  }
}
