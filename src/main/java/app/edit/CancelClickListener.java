/*
 * Stateless dialog button handler that cancels the dialog whose button was pressed; the single
 * shared INSTANCE serves every dialog.
 */
package app.edit;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog , int args0) {
        dialog.cancel();
    }

    public static final CancelClickListener INSTANCE = new CancelClickListener();
}
