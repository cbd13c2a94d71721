/*
 * Routes a click on the beauty screen to one of six actions chosen by index. Indices 0 to 4 each
 * highlight one option row through highlightOptionFor. They then set which of the option list, the
 * whitener seek bar and the reset button are visible, and whether the beauty view has a touch
 * listener. Index 5 zeroes the whitener bar and calls restoreOriginal on the beauty view. The
 * listener keeps only the index and the activity, and every step reads or changes state held by
 * that activity, so the last branch clicked decides what the screen shows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.beauty.BeautyActivity;
import app.utils.ImageTouchListener;
import kotlin.jvm.internal.Intrinsics;

public final class BeautyActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  /**
   * Held as Object and cast to BeautyActivity at each use, so an activity of the wrong type fails
   * with ClassCastException only when clicked, not when the listener is built.
   */
  public final Object activity;
  
  public BeautyActivityClickListener(int index, Object activity)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = index;
    // The nested tests peel off one index at a time, so each branch body sits after the closing
    // brace of its own test, and index 0's code is the last block of the method.
    if (i != 0)
    {
      if (i != 1)
      {
        if (i != 2)
        {
          if (i != 3)
          {
            if (i != 4)
            {
              if (i == 5)
              {
                // Index 5 resets rather than selects: it moves the bar back to 0 and leaves the
                // highlight, the list and the reset button as they were.
                SeekBar whitener = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
                Intrinsics.checkExpressionValueIsNotNull(whitener, "sb_whitener");
                whitener.setProgress(0);
                BeautyActivity.getBeautyView((BeautyActivity)activity).restoreOriginal();
                return;
              }
              // Any index other than 0 to 5 ends here, and throwing null raises a
              // NullPointerException.
              throw null;
            }
            BeautyActivity beautyActivity = (BeautyActivity)activity;
            LinearLayout option = (LinearLayout)beautyActivity.findCachedView(R.id.ll_blemish);
            Intrinsics.checkExpressionValueIsNotNull(option, "ll_blemish");
            BeautyActivity.highlightOptionFor(beautyActivity, option, BeautyActivity.getIvBlemish((BeautyActivity)activity), BeautyActivity.getTvBlemish((BeautyActivity)activity));
            ImageView reset = (ImageView)((BeautyActivity)activity).findCachedView(R.id.iv_reset);
            Intrinsics.checkExpressionValueIsNotNull(reset, "iv_reset");
            // Index 4 is the only branch that shows the reset button; indices 0 to 3 hide it and
            // index 5 leaves it alone.
            reset.setVisibility(0);
            // Removes the touch listener that index 3 installs, so touches on the beauty view stop
            // reaching ImageTouchListener.
            BeautyActivity.getBeautyView((BeautyActivity)activity).setOnTouchListener(null);
            BeautyActivity.getRvBeauty((BeautyActivity)activity).setVisibility(8);
            SeekBar whitener = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
            Intrinsics.checkExpressionValueIsNotNull(whitener, "sb_whitener");
            // The whitener bar is shown only here; the other option branches hide it.
            whitener.setVisibility(0);
            return;
          }
          BeautyActivity beautyActivity = (BeautyActivity)activity;
          LinearLayout option = (LinearLayout)beautyActivity.findCachedView(R.id.ll_zoom);
          Intrinsics.checkExpressionValueIsNotNull(option, "ll_zoom");
          BeautyActivity.highlightOptionFor(beautyActivity, option, BeautyActivity.getIvZoom((BeautyActivity)activity), BeautyActivity.getTvZoom((BeautyActivity)activity));
          // Index 3 alone puts a touch listener on the beauty view, a new ImageTouchListener on
          // every click; all other option branches set it back to null.
          BeautyActivity.getBeautyView((BeautyActivity)activity).setOnTouchListener(new ImageTouchListener(null));
          BeautyActivity.getRvBeauty((BeautyActivity)activity).setVisibility(8);
          SeekBar whitener = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
          Intrinsics.checkExpressionValueIsNotNull(whitener, "sb_whitener");
          whitener.setVisibility(8);
          ImageView reset = (ImageView)((BeautyActivity)activity).findCachedView(R.id.iv_reset);
          Intrinsics.checkExpressionValueIsNotNull(reset, "iv_reset");
          reset.setVisibility(8);
          return;
        }
        BeautyActivity beautyActivity = (BeautyActivity)activity;
        LinearLayout option = (LinearLayout)beautyActivity.findCachedView(R.id.ll_remove);
        Intrinsics.checkExpressionValueIsNotNull(option, "ll_remove");
        BeautyActivity.highlightOptionFor(beautyActivity, option, BeautyActivity.getIvRemove((BeautyActivity)activity), BeautyActivity.getTvRemove((BeautyActivity)activity));
        BeautyActivity.getBeautyView((BeautyActivity)activity).setOnTouchListener(null);
        BeautyActivity.getRvBeauty((BeautyActivity)activity).setVisibility(8);
        SeekBar whitener = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
        Intrinsics.checkExpressionValueIsNotNull(whitener, "sb_whitener");
        whitener.setVisibility(8);
        // Only index 2 clears the drawing on the beauty view, and it does so after hiding the list
        // and the whitener bar.
        BeautyActivity.getBeautyView((BeautyActivity)activity).clearDrawing();
        ImageView reset = (ImageView)((BeautyActivity)activity).findCachedView(R.id.iv_reset);
        Intrinsics.checkExpressionValueIsNotNull(reset, "iv_reset");
        reset.setVisibility(8);
        return;
      }
      BeautyActivity beautyActivity = (BeautyActivity)activity;
      LinearLayout option = (LinearLayout)beautyActivity.findCachedView(R.id.ll_hair_color);
      Intrinsics.checkExpressionValueIsNotNull(option, "ll_hair_color");
      BeautyActivity.highlightOptionFor(beautyActivity, option, BeautyActivity.getIvHairColor((BeautyActivity)activity), BeautyActivity.getTvHairColor((BeautyActivity)activity));
      BeautyActivity.getBeautyView((BeautyActivity)activity).setOnTouchListener(null);
      // Indices 0 and 1 are the only ones that show the option list; indices 2 to 4 hide it.
      BeautyActivity.getRvBeauty((BeautyActivity)activity).setVisibility(0);
      SeekBar seekBar = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
      Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_whitener");
      seekBar.setVisibility(8);
      ImageView reset = (ImageView)((BeautyActivity)activity).findCachedView(R.id.iv_reset);
      Intrinsics.checkExpressionValueIsNotNull(reset, "iv_reset");
      reset.setVisibility(8);
      beautyActivity = (BeautyActivity)activity;
      // Hands setOptionsFor false and the second entry of getOptionResources, while index 0 passes
      // true and the first entry, so the same list is driven with a different pair for each row.
      BeautyActivity.setOptionsFor(beautyActivity, false, BeautyActivity.getOptionResources(beautyActivity)[1]);
      return;
    }
    BeautyActivity beautyActivity = (BeautyActivity)activity;
    LinearLayout option = (LinearLayout)beautyActivity.findCachedView(R.id.ll_foundation);
    Intrinsics.checkExpressionValueIsNotNull(option, "ll_foundation");
    BeautyActivity.highlightOptionFor(beautyActivity, option, BeautyActivity.getIvFoundation((BeautyActivity)activity), BeautyActivity.getTvFoundation((BeautyActivity)activity));
    BeautyActivity.getBeautyView((BeautyActivity)activity).setOnTouchListener(null);
    BeautyActivity.getRvBeauty((BeautyActivity)activity).setVisibility(0);
    SeekBar whitener = (SeekBar)((BeautyActivity)activity).findCachedView(R.id.sb_whitener);
    Intrinsics.checkExpressionValueIsNotNull(whitener, "sb_whitener");
    whitener.setVisibility(8);
    beautyActivity = (BeautyActivity)activity;
    BeautyActivity.setOptionsFor(beautyActivity, true, BeautyActivity.getOptionResources(beautyActivity)[0]);
    ImageView reset = (ImageView)((BeautyActivity)activity).findCachedView(R.id.iv_reset);
    Intrinsics.checkExpressionValueIsNotNull(reset, "iv_reset");
    reset.setVisibility(8);
  }
}
