/*
 * Seek bar listener that applies its progress as the blur amount on the ZalvoTorActivity crop
 * view, but only once a crop exists.
 */
package app.zalvotor.ui;

import android.widget.SeekBar;

import com.telrania.lipsy.zalvotor.ZalvoTorActivity;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ZalvoTorActivity activity;

    public BlurSeekListener(ZalvoTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (ZalvoTorActivity.getCropView(activity).hasCrop()) {
            // Progress 0 is ignored, so dragging back to 0 leaves the last positive blur in place;
            // without a crop, the message repeats on every change.
            if (progress > 0)
             ZalvoTorActivity.getCropView(activity).setBlur(progress);
        } else
            activity.onMessage("Please Crop the Image...");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
