package app.backgrounds;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;

import app.backgrounds.adapter.SubCategoryAdapter;

//class holding an instance of the activity for sub category adapter callback
public final class BackgroundsActivityHolder implements SubCategoryAdapter.SubCategoryClickListener {

    /**
     * BitmapLoadCallback casts the sub category listener back to this class to reach the activity.
     */
    public final BackgroundsActivity activity;

    public BackgroundsActivityHolder(BackgroundsActivity activity) {
        this.activity = activity;
    }
}
