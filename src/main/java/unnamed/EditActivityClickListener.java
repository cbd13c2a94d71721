/*
 * Handles the three tabs of the edit screen. Indices 0 and 1 switch the overlay into lips or eyes
 * mode, and the two modes share one sb_warp seek bar. On a switch, the bar's current progress is
 * stored as the level of the mode being left, and the bar is set to the stored level of the mode
 * being entered. Index 2 either shows the interstitial ad when it is loaded or saves the captured
 * overlay through the presenter, never both on one click.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.telrania.lipsy.edit.EditActivity;
import com.telrania.lipsy.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  public final Object activity;
  
  public EditActivityClickListener(int index, Object activity)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = index;
    if (i != 0)
    {
      if (i != 1)
      {
        if (i != 2)
        {
          // Any other index raises a NullPointerException by throwing null.
          throw null;
        }
        EditActivity editActivity = (EditActivity)activity;
        EditActivity.selectTab(editActivity, EditActivity.getLlNext(editActivity), EditActivity.getIvNext((EditActivity)activity), EditActivity.getTvNext((EditActivity)activity));
        // A shown ad returns at once, so the image is saved only on clicks where no ad is loaded.
        if (EditActivity.getInterstitialAd((EditActivity)activity).isLoaded())
        {
          EditActivity.getInterstitialAd((EditActivity)activity).show();
          return;
        }
        EditActivity.getPresenter((EditActivity)activity).saveImage(EditActivity.captureOverlay((EditActivity)activity), (EditActivity)activity);
        return;
      }
      EditActivity editActivity = (EditActivity)activity;
      EditActivity.selectTab(editActivity, EditActivity.getLlEyes(editActivity), EditActivity.getIvEyes((EditActivity)activity), EditActivity.getTvEyes((EditActivity)activity));
      // Re-tapping the active tab keeps its level: the bar's value is stored only on a switch.
      if (!EditActivity.getOverlay((EditActivity)activity).lipsMode) return;
      // Example: in lips mode with the bar at 40 and a stored eyes level of 70, this branch stores
      // 40 as the lips level and moves the bar to 70. Storing must come before setProgress, which
      // would otherwise overwrite the value being saved.
      EditActivity.getOverlay((EditActivity)activity).setLipsMode(false);
      editActivity = (EditActivity)activity;
      SeekBar seekBar = (SeekBar)editActivity.findCachedView(R.id.sb_warp);
      Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_warp");
      EditActivity.setLipsLevel(editActivity, seekBar.getProgress());
      seekBar = (SeekBar)((EditActivity)activity).findCachedView(R.id.sb_warp);
      Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_warp");
      seekBar.setProgress(EditActivity.getEyesLevel((EditActivity)activity));
      return;
    }
    EditActivity editActivity = (EditActivity)activity;
    EditActivity.selectTab(editActivity, EditActivity.getLlLips(editActivity), EditActivity.getIvLips((EditActivity)activity), EditActivity.getTvLips((EditActivity)activity));
    if (EditActivity.getOverlay((EditActivity)activity).lipsMode) return;
    EditActivity.getOverlay((EditActivity)activity).setLipsMode(true);
    editActivity = (EditActivity)activity;
    SeekBar seekBar = (SeekBar)editActivity.findCachedView(R.id.sb_warp);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_warp");
    // Mirror of the eyes switch: the bar's value goes to the eyes level before the stored lips
    // level replaces it.
    EditActivity.setEyesLevel(editActivity, seekBar.getProgress());
    seekBar = (SeekBar)((EditActivity)activity).findCachedView(R.id.sb_warp);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_warp");
    seekBar.setProgress(EditActivity.getLipsLevel((EditActivity)activity));
  }
}
