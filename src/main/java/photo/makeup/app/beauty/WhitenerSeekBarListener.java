/*
 * Starts a whitening pass only when a drag ends, so moving the bar queues no work; each pass
 * cancels and replaces the one before it and hands its result to an EditHolder built on the
 * presenter.
 */
package photo.makeup.app.beauty;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.telrania.lipsy.beauty.BeautyActivity;

import app.bitmap.ImageProcessTask;
import app.process.EditHolder;

/**
 * When the user lets go of the whitener bar, whitens the original image in the background by the
 * bar's share of its maximum; the result replaces the shown image.
 */
public final class WhitenerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BeautyActivity activity;

    public WhitenerSeekBarListener(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        BeautyPresenter presenter = activity.beautyPresenter;
        if (presenter.processTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an earlier,
            // slower run never overwrites the newer result.
            presenter.processTask.cancel(true);
        }
        presenter.view.showProgress("processing");
        // The float cast keeps the fraction: progress 30 of max 100 gives 0.3f, where integer
        // division would give 0 for every position short of the maximum.
        presenter.processTask = new ImageProcessTask(true, (float) seekBar.getProgress() / seekBar.getMax(),
                new EditHolder(presenter));
        presenter.processTask.execute(new Bitmap[]{activity.beautyView.getBitmap()});
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
