package app.backgrounds;

import android.graphics.Color;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;

import app.backgrounds.adapter.BackgroundsAdapter;

// Custom BackgroundsAdapter.OnBackgroundSelectedListener for handling background item click
public final class BackgroundSelectionListener implements BackgroundsAdapter.OnBackgroundSelectedListener {
    public final BackgroundsActivity activity;

    public BackgroundSelectionListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    public void onBackgroundSelected(int i) {
        // -1 is sent for the first item: the frame turns opaque white, and the
        // panel toggles without loading anything.
        if (i == -1) {
            BackgroundsActivity.getFlSave(this.activity).setBackgroundColor(Color.WHITE);
            BackgroundsActivity.togglePanel(this.activity);
            return;
        }
        BackgroundsActivity.getPresenter(this.activity).loadBackgrounds(i);
    }
}
