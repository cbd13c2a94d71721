package app.backgrounds.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a fixed row of background categories as padded square images and highlights the selected
 * one. Two parallel arrays built in the constructor hold each item's drawable and the value
 * reported when it is tapped; Picasso loads the drawables. Each bound item gets a
 * BackgroundItemClickListener that reports the tap and updates selectedPosition, and
 * notifyDataSetChanged then rebinds all items so only the selected one keeps the circle background
 * and focused tint.
 */
public final class BackgroundsAdapter extends RecyclerView.Adapter {

    /**
     * Value sent to the listener for each position. It must stay as long as backgroundIds, whose
     * length sets the item count. Index 0 is never sent, because a tap there reports -1.
     */
    final public int[] backgroundValues;
    /**
     * Drawable for each position; index 0 shows the none drawable.
     */
    final public Integer[] backgroundIds;
    final public Context context;
    final public int itemSize;
    /**
     * May be null, in which case taps still move the selection.
     */
    final public BackgroundsAdapter.OnBackgroundSelectedListener listener;
    final public int normalColor;
    /**
     * Starts at 1, the same position StartInternetCheckListener selects when it loads 299.
     */
    public int selectedPosition;
    final public int selectedColor;

    public BackgroundsAdapter(Context context, int i, OnBackgroundSelectedListener onBackgroundSelectedListener) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        this.context = context;
        this.itemSize = i;
        this.listener = onBackgroundSelectedListener;
        this.selectedPosition = 1;
        // Both colors are resolved once here and used as tints in onBindViewHolder.
        this.selectedColor = ContextCompat.getColor(this.context, (int) R.color.colorFocused);
        this.normalColor = ContextCompat.getColor(this.context, (int) R.color.colorPrimaryText);
        this.backgroundIds = new Integer[14];
        // The counter starts at 1 because index 0 is set directly; twelve post-increments carry it
        // to 13, the last index, which is filled without incrementing.
        int intValue = 0 + 1;
        backgroundIds[0] = R.drawable.none;
        backgroundIds[intValue++] = R.drawable.bganimal;
        backgroundIds[intValue++] = R.drawable.bgbeach;
        backgroundIds[intValue++] = R.drawable.bgbike;
        backgroundIds[intValue++] = R.drawable.bgboat;
        backgroundIds[intValue++] = R.drawable.bgbuggy;
        backgroundIds[intValue++] = R.drawable.bgcar;
        backgroundIds[intValue++] = R.drawable.bgfashion;
        backgroundIds[intValue++] = R.drawable.bgkid;
        backgroundIds[intValue++] = R.drawable.bglove;
        backgroundIds[intValue++] = R.drawable.bgmovie;
        backgroundIds[intValue++] = R.drawable.bgnature;
        backgroundIds[intValue++] = R.drawable.bgparty;
        backgroundIds[intValue] = R.drawable.bggym;

        this.backgroundValues = new int[14];
        intValue = 0 + 1;
        backgroundValues[0] = 0;
        backgroundValues[intValue++] = 299;
        backgroundValues[intValue++] = 300;
        backgroundValues[intValue++] = 569;
        backgroundValues[intValue++] = 570;
        backgroundValues[intValue++] = 564;
        backgroundValues[intValue++] = 563;
        backgroundValues[intValue++] = 566;
        backgroundValues[intValue++] = 565;
        backgroundValues[intValue++] = 298;
        backgroundValues[intValue++] = 571;
        backgroundValues[intValue++] = 305;
        backgroundValues[intValue++] = 306;
        backgroundValues[intValue] = 575;
    }

    @Override
    final public int getItemCount() {
        return this.backgroundIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        if (imageViewHolder == null) {
            Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
            throw null;
        }
        Picasso.get().load(this.backgroundIds[i].intValue()).into(imageViewHolder.imageView, null);
        // A fresh click listener is attached on every bind so that it holds the current holder.
        imageViewHolder.imageView.setOnClickListener(new BackgroundItemClickListener(this, imageViewHolder));
        // Resource 0 clears the background, so an item that loses the selection drops its circle
        // on the next rebind.
        imageViewHolder.imageView.setBackgroundResource(this.selectedPosition == i ? R.drawable.shape_circle : 0);
        imageViewHolder.imageView.setColorFilter(this.selectedPosition == i ? this.selectedColor : this.normalColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // Each item is a plain ImageView built in code; the view type is ignored because all items
        // look alike.
        return new ImageViewHolder(new ImageView(this.context));
    }

    // Callback interface for background click
    public interface OnBackgroundSelectedListener {
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                throw null;
            }
            this.imageView = (ImageView) view;
            // Items are squares of itemSize pixels on each side, fixed for the adapter's lifetime.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(BackgroundsAdapter.this.itemSize, BackgroundsAdapter.this.itemSize);
            Context context = BackgroundsAdapter.this.context;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            // 10 dp gives 20 px of padding at density 2.0.
            int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.getDisplayMetrics());
            this.imageView.setLayoutParams(marginLayoutParams);
            this.imageView.setPadding(applyDimension, applyDimension, applyDimension, applyDimension);
        }
    }
}
