/*
 * Starts the first background load when clicked, but only with a network connection; otherwise it
 * shows an error.
 */
package app.backgrounds;

import android.view.View;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;

// Custom View.OnClickListener for starting background loading after internet check
public final class StartInternetCheckListener implements View.OnClickListener {
    public final BackgroundsActivity activity;

    public StartInternetCheckListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        if (BackgroundsActivity.getNetworkUtils(this.activity).isNetworkAvailable(this.activity)) {
            // Position 1 is highlighted and 299 loaded, the value BackgroundsAdapter keeps at
            // index 1, so the highlight matches what loads; notifyDataSetChanged redraws it.
            BackgroundsActivity.getBgCategoryAdapter(this.activity).selectedPosition = 1;
            BackgroundsActivity.getBgCategoryAdapter(this.activity).notifyDataSetChanged();
            BackgroundsActivity.togglePanel(this.activity);
            BackgroundsActivity.getPresenter(this.activity).loadBackgrounds(299);
            return;
        }
        this.activity.showError("Please enable internet");
    }
}
