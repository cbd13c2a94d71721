/*
 * Lists the images of one loaded BackgroundsModel, each shown from its full URL, which is the
 * model's base URL followed by the image path. Items are inflated from a layout and loaded with
 * Picasso. Each bound item gets a SubCategoryItemClickListener, which downloads the full image so
 * that BitmapLoadCallback can set it as the background. The click listener passed in is kept in
 * onClickListener, where BitmapLoadCallback expects a BackgroundsActivityHolder.
 */
package app.backgrounds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.squareup.picasso.Picasso;

import app.parse.model.BackgroundsModel;
import kotlin.jvm.internal.Intrinsics;

// Adapter for RecyclerView of background sub categories
public final class SubCategoryAdapter extends RecyclerView.Adapter {

    final public BackgroundsModel bgModel;
    final public Context context;
    final public LayoutInflater layoutInflater;
    /**
     * Typed only as SubCategoryClickListener, but BitmapLoadCallback casts it to
     * BackgroundsActivityHolder, so that is the class to pass.
     */
    final public SubCategoryAdapter.SubCategoryClickListener onClickListener;
    final public float scale;

    public SubCategoryAdapter(Context context, LayoutInflater layoutInflater, BackgroundsModel backgroundsModel, int i, SubCategoryAdapter.SubCategoryClickListener subCategoryClickListener) {
        // Each null constructor argument is rejected with an exception naming the parameter, so
        // bgModel, context, inflater and listener are always set.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
            throw null;
        }
        if (backgroundsModel == null) {
            Intrinsics.checkNotNullParameter(backgroundsModel, "bgModel");
            throw null;
        }
        if (subCategoryClickListener == null) {
            Intrinsics.checkNotNullParameter(subCategoryClickListener, "onClickListener");
            throw null;
        }
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.bgModel = backgroundsModel;
        this.onClickListener = subCategoryClickListener;
        this.scale = 1.3888888f;
    }

    @Override
    final public int getItemCount() {
        // One item per image in the model; an empty list shows nothing.
        return this.bgModel.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SubCategoryAdapter.SubCategoryViewHolder subCategoryViewHolder = (SubCategoryAdapter.SubCategoryViewHolder) viewHolder;
        if (subCategoryViewHolder == null) {
            Intrinsics.checkNotNullParameter(subCategoryViewHolder, "holder");
            throw null;
        }
        // The URL is plain concatenation with no separator added, the same form
        // SubCategoryItemClickListener builds when the item is tapped.
        Picasso.get().load(this.bgModel.getBaseUrl() + this.bgModel.images.get(i).getPath()).into(subCategoryViewHolder.getImageView(), null);
        // A new listener is created on each bind to hold this holder; it reads the position only
        // at click time.
        subCategoryViewHolder.getImageView().setOnClickListener(new SubCategoryItemClickListener(this, subCategoryViewHolder));
    }

    // Creates Item views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // With attachToRoot false the parent supplies the layout params, and RecyclerView adds the
        // view itself.
        View inflate = this.layoutInflater.inflate(R.layout.item_rv_bg_sub_category, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "layoutInflater.inflate(\n…      false\n            )");
        return new SubCategoryViewHolder(inflate);
    }

    // Callback interface for sub category click events
    public interface SubCategoryClickListener {
    }

    final public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor, so binds skip findViewById.
         */
        public final ImageView imageView;

        public final ImageView getImageView() {
            return this.imageView;
        }

        public SubCategoryViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                throw null;
            }
            View findViewById = view.findViewById(R.id.iv_rv_bg_sub_category);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.iv_rv_bg_sub_category)");
            // The layout must contain an iv_rv_bg_sub_category ImageView; otherwise the not-null
            // check fails here.
            this.imageView = (ImageView) findViewById;
        }
    }
}
