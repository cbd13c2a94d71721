/*
 * Binds a BordersModel to thumbnail cells. The same baseUrl + path string is both the thumbnail
 * Picasso loads and the address handed on for the full frame.
 */
package app.effects.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telrania.lipsy.R;

import app.data.model.BordersModel;
import app.effects.BorderClickListener;

/**
 * The frames of one category as a grid of thumbnails (baseUrl + path); a tap hands the frame's
 * address to the click listener.
 */
public final class BordersAdapter extends RecyclerView.Adapter<BordersAdapter.BorderHolder> {
    private final LayoutInflater inflater;
    private final BordersModel model;
    private final BorderClickListener listener;

    public BordersAdapter(Context context, BordersModel model, BorderClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.model = model;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the model's images list, which must be non-null before the
        // adapter is attached.
        return model.images.size();
    }

    @Override
    public BorderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BorderHolder((ImageView) inflater.inflate(R.layout.item_border, parent, false));
    }

    @Override
    public void onBindViewHolder(BorderHolder holder, int position) {
        // Plain concatenation with no separator inserted, so baseUrl and path must join into a
        // full address as they stand.
        String url = model.baseUrl + model.images.get(position).path;
        // Picasso cancels the holder's earlier request when it is rebound, so a recycled cell does
        // not end up with the previous position's image.
        Picasso.get().load(url).into(holder.image);
        // A fresh listener on every bind captures this position's url and replaces the one from
        // the cell's previous use.
        holder.image.setOnClickListener(view -> listener.onBorderClick(url));
    }

    public static final class BorderHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BorderHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
