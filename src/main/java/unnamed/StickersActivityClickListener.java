/*
 * Closes one text-editing panel and brings back the text list. Index 0 hides the size layout,
 * index 1 the shadow layout and index 2 the opacity layout, and each then shows the text recycler.
 * Other indices throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.telrania.lipsy.stickers.StickersActivity;

public final class StickersActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  public final Object activity;
  
  public StickersActivityClickListener(int index, Object activity)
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
          throw null;
        }
        StickersActivity.getOpacityLayout((StickersActivity)activity).setVisibility(8);
        StickersActivity.getTextRecycler((StickersActivity)activity).setVisibility(0);
        return;
      }
      StickersActivity.getShadowLayout((StickersActivity)activity).setVisibility(8);
      StickersActivity.getTextRecycler((StickersActivity)activity).setVisibility(0);
      return;
    }
    StickersActivity.getSizeLayout((StickersActivity)activity).setVisibility(8);
    // Only the panel matching the index is hidden; the other two keep their visibility.
    StickersActivity.getTextRecycler((StickersActivity)activity).setVisibility(0);
  }
}
