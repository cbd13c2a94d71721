/*
 * Binds a MoreAppsModel to a RecyclerView: the count and each row come straight from model.items,
 * and the whole row is the tap target. The constructor keeps neither the context nor the flag.
 */
package app.more.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telrania.lipsy.R;

import app.ads.model.AdAppsModel;
import app.ads.model.MoreAppsModel;

/**
 * One item per app of the model, inflated from itemLayout (which holds iv_app_icon and
 * tv_app_name): the icon from baseUrl + image, the name, and a tap that hands the app's package
 * to the listener. Every caller passes false as the fifth argument; what true would change is not
 * visible, so nothing reads it.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    public final LayoutInflater layoutInflater;
    public final MoreAppsModel model;
    public final int itemLayout;
    public final PackageSelectListener listener;

    public interface PackageSelectListener {
        void onPackageSelected(String packageName);
    }

    public MoreAppsAdapter(Context context, LayoutInflater layoutInflater, MoreAppsModel model, int itemLayout, boolean flag, PackageSelectListener listener) {
        this.layoutInflater = layoutInflater;
        this.model = model;
        this.itemLayout = itemLayout;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The model is read live on every call, so its items list must stay non-null while the
        // adapter is attached.
        return this.model.items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AdAppsModel.App app = this.model.items.get(position);
        // Picasso loads asynchronously into the holder's icon. The URL is a plain concatenation,
        // so baseUrl must carry any separator the image path lacks: baseUrl ending in "/" plus
        // image "a.png" gives ".../a.png".
        Picasso.get().load(this.model.baseUrl + app.image).into(holder.icon);
        holder.name.setText(app.name);
        // The click listener is replaced on every bind, so a recycled row reports the package of
        // the app it now shows.
        holder.itemView.setOnClickListener(view -> this.listener.onPackageSelected(app.packageName));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new AppViewHolder(this.layoutInflater.inflate(this.itemLayout, parent, false));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding does no view lookups.
            this.icon = itemView.findViewById(R.id.iv_app_icon);
            this.name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
