package app.styles.adapter;

import android.view.View;

import com.telrania.lipsy.styles.StylesActivity;

import app.style.editor.StylesActivityColorListener;

public final class ColorClickHandler implements View.OnClickListener {
   public final ColorAdapter adapter;
   public final ColorAdapter.ColorViewHolder holder;

   @Override
   public final void onClick(View view) {
      // A negative position means the holder no longer maps to an item, so the tap is ignored.
      if (holder.getAdapterPosition() >= 0) {
         ColorAdapter.ColorClickListener listener = adapter.listener;
         if (listener != null) {
            int color = adapter.colors[holder.getAdapterPosition()];
            // Assumes the listener is always a StylesActivityColorListener.
            StylesActivityColorListener colorListener = (StylesActivityColorListener)listener;
            // The swatch button and lip item get the new color first, so btnView's handler sees
            // it.
            StylesActivity.access$getBtnColorSelect$p(colorListener.activity).setCardBackgroundColor(b.i.b.a_2.a(colorListener.activity, color));
            StylesActivity.access$getLipItem$p(colorListener.activity).setColor(color);
            // performClick runs btnView's click handler right away, before the dialog is
            // dismissed.
            StylesActivity.access$getBtnView$p(colorListener.activity).performClick();
            StylesActivity.access$getColorDialog$p(colorListener.activity).dismiss();
         }
      }

   }

   public ColorClickHandler(ColorAdapter adapter, ColorAdapter.ColorViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
