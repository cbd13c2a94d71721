/*
 * Applies a downloaded sub-category image as the background: a non-null Bitmap is wrapped in a
 * BitmapDrawable, set on the activity's save frame, and the panel is toggled. It reaches the
 * activity through the adapter's click listener, which it casts to BackgroundsActivityHolder.
 */
package app.backgrounds.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;

import app.backgrounds.BackgroundsActivityHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that sets the loaded bitmap as the background
public  final class BitmapLoadCallback extends Lambda implements Function1 {
    public final SubCategoryItemClickListener itemClickListener;

    public BitmapLoadCallback(SubCategoryItemClickListener subCategoryItemClickListener) {
        super(1);
        this.itemClickListener = subCategoryItemClickListener;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null bitmap changes nothing.
        if (bitmap != null) {
            BackgroundsActivityHolder activityHolder = (BackgroundsActivityHolder) this.itemClickListener.adapter.onClickListener;
            BackgroundsActivity.getFlSave(activityHolder.activity).setBackground(new BitmapDrawable(activityHolder.activity.getResources(), bitmap));
            BackgroundsActivity.togglePanel(activityHolder.activity);
        }
        // Function1 needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
