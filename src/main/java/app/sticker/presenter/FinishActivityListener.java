/*
 * Dialog button listener that finishes the activity it was built with, whatever dialog or button
 * triggered it.
 */
package app.sticker.presenter;

import android.content.DialogInterface;

import com.telrania.lipsy.stickers.StickersActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
	public final StickersActivity activity;

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		this.activity.finish();
	}

	public FinishActivityListener(StickersActivity activity) {
		this.activity = activity;
	}
}
