/*
 * Builds each option as a bare ImageView of fixed size, with no layout file, and wires its click
 * to OptionListener; the items array is both what is drawn and the value handed on.
 */
package photo.makeup.app.beauty.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import photo.makeup.app.beauty.OptionListener;

/**
 * The horizontal list of options: item 0 shows the "none" drawable, the others a swatch of their
 * colour resource. A click hands the item's position and resource to the OptionListener.
 */
public final class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.ViewHolder> {
    private final Context context;
    private final int[] items;
    private final OptionListener listener;

    /** showColorPicker is not used; the list is the same either way. */
    public BeautyAdapter(Context context, int[] items, boolean showColorPicker, OptionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 48 density-independent pixels in screen pixels: at density 2.0 the cell is 96 px square
        // and the padding below is 12 px a side, leaving a 72 px image.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        if (position == 0) {
            view.setImageResource(items[0]);
        } else {
            // Every other item is a colour resource, resolved through ContextCompat and drawn as a
            // flat ColorDrawable filling the padded area.
            view.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, items[position])));
        }
        // The lambda captures the position at bind time; the listener gets the raw resource id,
        // which for item 0 is the drawable and is ignored there.
        view.setOnClickListener(v -> listener.onOptionSelected(position, items[position]));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView view) {
            super(view);
        }
    }
}
