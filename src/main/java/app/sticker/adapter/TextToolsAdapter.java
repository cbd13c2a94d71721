/*
 * Lists nine text-tool icons in a fixed order and reports a tapped row's adapter position to
 * OnTextToolSelectListener. The position is the only thing passed, so receivers must map it to the
 * same order as the icons array: 0 add, 1 bold, 2 italic, 3 underline, 4 font, 5 colour, 6 size, 7
 * shadow, 8 opacity. Reordering the array changes what each number means to the listener.
 */
package app.sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import com.squareup.picasso.Picasso;

//adapter for text tool options
public class TextToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Because getItemCount() returns icons.length, this array sets both how many tools are listed and their
   * order.
   */
  public final int[] icons;

  /**
   * Called on every click with no null check.
   */
  public OnTextToolSelectListener listener;
  public LayoutInflater inflater;


  class TextToolHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public TextToolHolder(View itemView)
    {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.image_rv_text);

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TextToolHolder holder1=(TextToolHolder)holder;
    // Picasso loads the drawable resource id directly, so no network URL is involved.
    Picasso.get().load(this.icons[position]).into(holder1.image, null);
    // Installed anew on each bind and reads the position at click time, which stays correct after
    // rows are recycled.
    holder1.image.setOnClickListener( view ->{

      // A null listener throws NullPointerException on click.
      if (holder1.getAdapterPosition() >= 0) {
        this.listener.onMenuItemSelected(holder1.getAdapterPosition());
      }

    });
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TextToolHolder( this.inflater.inflate(R.layout.item_rv_text,parent,false));
  }

  @Override
  public int getItemCount() {
    return icons.length;
  }


  public TextToolsAdapter( LayoutInflater inflater, OnTextToolSelectListener listener) {

    this.icons = new int[]{
        R.drawable.icon_text_add,
        R.drawable.icon_text_bold,
        R.drawable.icon_text_italic,
        R.drawable.icon_text_underline,
        R.drawable.icon_text_font ,
        R.drawable.icon_text_color,
        R.drawable.icon_text_size,
        R.drawable.icon_text_shadow,
        R.drawable.icon_text_opacity

    };
    this.inflater=inflater;

    this.listener = listener;
  }

  /**
   * Implemented by the screen that applies the text tools.
   */
  public interface OnTextToolSelectListener {
    /**
     * action is the tapped row index, 0 to 8, matching the icons array order.
     */
    void onMenuItemSelected(int action);
  }
}
