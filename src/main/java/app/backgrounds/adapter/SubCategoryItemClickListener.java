/*
 * Downloads the full image of a tapped sub-category as a Bitmap with Glide and passes it to
 * BitmapLoadCallback, which sets it as the screen background. The tapped position is read when the
 * click happens, so it follows any move since the holder was bound.
 */
package app.backgrounds.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.parse.file.BitmapTarget;
import kotlin.jvm.internal.Intrinsics;

// Custom View.OnClickListener for sub category click in RecyclerView
public final class SubCategoryItemClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final SubCategoryAdapter.SubCategoryViewHolder holder;

    public SubCategoryItemClickListener(SubCategoryAdapter adapter, SubCategoryAdapter.SubCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    final public void onClick(View view) {
        // A negative getAdapterPosition() is ignored.
        if (this.holder.getAdapterPosition() >= 0) {
            // The same base URL plus path that SubCategoryAdapter uses for the thumbnail, so the
            // tap fetches the image shown in the item.
            String url = adapter.bgModel.baseUrl + adapter.bgModel
                    .images
                    .get(holder.getAdapterPosition())
                    .path;
            Context context = adapter.context;
            BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback(this);

            if (url == null) {
                Intrinsics.checkNotNullParameter(url, "url");
                throw null;
            }
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            // asBitmap asks Glide for a decoded Bitmap rather than a Drawable, the type that
            // BitmapLoadCallback casts its argument to.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(url);
            requestBuilder.into(new BitmapTarget(bitmapLoadCallback));
        }
    }
}
