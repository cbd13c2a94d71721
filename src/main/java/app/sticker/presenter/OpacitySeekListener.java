/*
 * Maps the seek bar's progress directly onto the selected sticker's image alpha; touch start and
 * stop need no work.
 */
package app.sticker.presenter;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.lipsy.stickers.StickersActivity;

/**
 * Listener class for changing transparency of selected sticker when
 * seekbar bar tracker is interacted with
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
	public final StickersActivity activity;

	public OpacitySeekListener(final StickersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
		// The activity may have no selected sticker, and then the progress change is ignored.
		final ImageView selectedSticker = StickersActivity.getSelectedSticker(this.activity);
		if (selectedSticker != null) {
			// setImageAlpha takes 0 to 255, so on a bar with that range, progress 128 gives about
			// half opacity.
			selectedSticker.setImageAlpha(n);
		}
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
