/*
 * Forwards seek bar progress to the edit activity's overlay on every change, whether the user
 * moved the bar or code set it, since fromUser is not checked; touch start and stop do nothing.
 */
package app.edit;

import android.widget.SeekBar;

import com.telrania.lipsy.edit.EditActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public SeekBarListener(EditActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar,  int progress,  boolean fromUser) {
                EditActivity.getOverlay(this.activity).setProgress(progress);
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }

   public final EditActivity activity;
}
