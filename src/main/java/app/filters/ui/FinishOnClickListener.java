/*
 * Dialog button listener that finishes the given activity on any button press; the button index is
 * ignored and the dialog itself is not touched here.
 */
package app.filters.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    public FinishOnClickListener(Activity activity) {
        super();
        this.activity = activity;
    }
}
