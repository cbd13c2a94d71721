package app.filters.ui;

import android.content.DialogInterface;

import com.telrania.lipsy.filters.FiltersActivity;

/**
 * Dialog button handler that finishes the activity, whichever button index is passed in.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final FiltersActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FiltersActivity filtersActivity = this.activity;
        filtersActivity.finish();
    }

    public FinishOnClickListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
