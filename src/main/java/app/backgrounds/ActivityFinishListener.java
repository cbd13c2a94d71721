/*
 * Closes the backgrounds screen from a dialog button by finishing the activity it was built with.
 */
package app.backgrounds;

import android.content.DialogInterface;

import com.telrania.lipsy.backgrounds.BackgroundsActivity;

// Custom DialogInterface.OnClickListener for ending the activity
public final class ActivityFinishListener implements DialogInterface.OnClickListener {
    public final BackgroundsActivity activity;

    public ActivityFinishListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every button wired to this listener ends the activity.
        this.activity.finish();
    }
}
