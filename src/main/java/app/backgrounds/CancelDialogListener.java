/*
 * Cancels whichever dialog was clicked, ignoring the button index; one shared INSTANCE serves all
 * dialogs because the listener holds no state.
 */
package app.backgrounds;

import android.content.DialogInterface;

// Custom DialogInterface.OnClickListener for canceling dialogs
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
