/*
 * Shared dialog button listener whose click does nothing; both the dialog and the button index are
 * ignored.
 */
package app.sticker.presenter;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
	}
}
