/*
 * Binds an int array of colour resources to square swatch cards in a RecyclerView and forwards
 * taps to a ColorClickListener. onCreateViewHolder inflates and sizes a cell; onBindViewHolder
 * colours the card for its position and attaches a ColorClickHandler, which reads this adapter's
 * colors and listener at tap time. The item count is the array length, so an empty array shows no
 * swatches.
 */
package app.styles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

/**
 * One swatch per colors entry; each entry goes through ContextCompat.getColor with the context
 * before it becomes a card color.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
   /**
    * May be null; ColorClickHandler checks it before calling.
    */
   public final ColorAdapter.ColorClickListener listener;
   public final LayoutInflater inflater;
   public final Context context;
   public final int[] colors;

   public ColorAdapter( Context context,  LayoutInflater layoutInflater,  int[] arrColors,  ColorAdapter.ColorClickListener listener) {
      this.context = context;
      inflater = layoutInflater;
      colors = arrColors;
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
      // The cast holds because onCreateViewHolder only returns ColorViewHolder; a new click
      // handler is set on every bind, replacing the one from the holder's previous position.
      ColorAdapter.ColorViewHolder colorHolder = (ColorAdapter.ColorViewHolder)holder;
      (colorHolder.getCard()).setCardBackgroundColor(ContextCompat.getColor(context, colors[position]));
      (colorHolder.getCard()).setOnClickListener(new ColorClickHandler(this, colorHolder));
   }

   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.item_color_categories, parent, false);
      return new ColorAdapter.ColorViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return colors.length;
   }

   public final class ColorViewHolder extends RecyclerView.ViewHolder {
      public final CardView card;
      public final LinearLayout container;

      public final CardView getCard() {
         return card;
      }

      public ColorViewHolder( View itemView) {
         super(itemView);
         View child = itemView.findViewById(R.id.cv_rv_colors);
         card = (CardView)child;
         child = itemView.findViewById(R.id.ll_rv_colors);
         container = (LinearLayout)child;
         // Each color cell is a quarter of the screen width, square
         int width = context.getResources().getDisplayMetrics().widthPixels / 4;
         // On a 1080-pixel-wide screen both sides are 270 pixels; integer division drops any
         // remainder, so 1082 also gives 270.
         int height = context.getResources().getDisplayMetrics().widthPixels / 4;
         // The size is set on the inner LinearLayout, not on itemView or the card.
         container.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
      }
   }

   /** Gets the colour resource of the tapped swatch. */
   public interface ColorClickListener {
      void onColorClick(int colorRes);
   }
}
