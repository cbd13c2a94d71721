/*
 * Click handler for one colour swatch: it looks up the holder's current position when tapped and
 * passes that entry of the adapter's colors array to the adapter's listener.
 */
package app.styles.adapter;

import android.view.View;

public final class ColorClickHandler implements View.OnClickListener {
   public final ColorAdapter adapter;
   public final ColorAdapter.ColorViewHolder holder;

   @Override
   public final void onClick(View view) {
      // getAdapterPosition is negative (NO_POSITION) once the holder is no longer bound to an
      // item, so such taps are ignored.
      if (holder.getAdapterPosition() >= 0) {
         ColorAdapter.ColorClickListener listener = adapter.listener;
         if (listener != null) {
            int color = adapter.colors[holder.getAdapterPosition()];
            listener.onColorClick(color);
         }
      }

   }

   public ColorClickHandler(ColorAdapter adapter, ColorAdapter.ColorViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
