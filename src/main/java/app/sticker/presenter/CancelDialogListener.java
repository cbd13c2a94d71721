/*
 * Shared stateless dialog button listener that cancels whichever dialog was clicked, ignoring the
 * button index.
 */
package app.sticker.presenter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	public static final CancelDialogListener INSTANCE = new CancelDialogListener();

	@Override
	public final void onClick(final DialogInterface dialog, final int n) {
		dialog.cancel();
	}
}
