/*
 * Shows one square ImageView per category item, loading each icon with Picasso from model.url
 * followed by the item's fileName, and gives only the row at selectedPosition the highlight
 * background. A click is handled by CategoryClickListener, which writes selectedPosition and calls
 * notifyDataSetChanged, so every visible row rebinds and the highlight moves to the new row.
 */
package app.sticker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import app.photo.editor.data.model.StickerCategory;
import com.squareup.picasso.Picasso;

// Adapter class for categories in sticker panel
public final class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
  /**
   * Needed both to build each row's ImageView and to read display metrics for the padding.
   */
  public final Context context;
  public final StickerCategory model;
  /**
   * Width and height in pixels of every row, applied as margin layout params in the holder.
   */
  public final int itemSize;
  /**
   * May be null: CategoryClickListener then loads nothing but still moves the selection. When set,
   * it is cast to StickerSelectionHandler.
   */
  public final OnCategorySelectListener listener;
  /**
   * Starts at the int default 0, so the first category is highlighted before any click.
   */
  public int selectedPosition;

  /**
   * Inner class so it can read itemSize and context of the enclosing adapter.
   */
  public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public CategoryHolder(View itemView) {
      super(itemView);
      // The cast holds because onCreateViewHolder always passes a bare ImageView.
      this.icon = (ImageView)itemView;
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
      Resources resources = context.getResources();
      // 5dp padding around the category icon
      int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, resources.getDisplayMetrics());
      this.icon.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
      this.icon.setPadding(padding, padding, padding, padding);
    }
  }

  // returns total number of categories
  @Override
  public int getItemCount() {
    return this.model.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CategoryHolder holder1=(CategoryHolder)holder;

    // The URL is plain concatenation with no separator added.
    Picasso.get().load(model.url + model.items.get(position).fileName).into(holder1.icon, null);
    // A fresh listener is installed on every bind; it reads the holder's adapter position at click
    // time, so recycled rows report their current item.
    holder1.icon.setOnClickListener(new CategoryClickListener(this, holder1 ));
    // Resource 0 clears the background, so a recycled row that was once selected loses its
    // highlight.
    holder1.icon.setBackgroundResource(this.selectedPosition == position ? R.drawable.shape_sticker_category_background : 0);

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CategoryHolder(new ImageView(context));
  }

  //interface for selection of category
  public interface OnCategorySelectListener {
  }

  public StickerCategoryAdapter( Context context,StickerCategory model, int itemSize, OnCategorySelectListener listener) {
    super();
    this.context = context;
    this.model = model;
    this.itemSize = itemSize;
    this.listener = listener;
  }
}
