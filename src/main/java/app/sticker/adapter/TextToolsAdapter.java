package app.sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import app.sticker.presenter.StickerMenuListener2;
import d.h.a.E;

//adapter for text tool options
public class TextToolsAdapter extends RecyclerView.a_2 {
  /**
   * Because a() returns icons.length, this array sets both how many tools are listed and their
   * order.
   */
  public final int[] icons;

  public OnTextToolSelectListener listener;
  public LayoutInflater inflater;


  class TextToolHolder extends RecyclerView.x {
    public final ImageView image;

    public TextToolHolder(View itemView)
    {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.image_rv_text);

    }
  }

  @Override
  public void b(RecyclerView.x holder, int position) {
    TextToolHolder holder1=(TextToolHolder)holder;
    E.a().a(this.icons[position]).a(holder1.image, null);
    holder1.image.setOnClickListener( view ->{

      // The listener must be a StickerMenuListener2, or the cast throws. A null listener throws
      // NullPointerException on click.
      if (holder1.c() >= 0) {
        ((StickerMenuListener2)(this.listener)).onMenuItemSelected(holder1.c());
      }

    });
  }


  @Override
  public RecyclerView.x b(ViewGroup parent, int viewType) {
    return new TextToolHolder( this.inflater.inflate(R.layout.item_rv_text,parent,false));
  }

  @Override
  public int a() {
    return icons.length;
  }


  public TextToolsAdapter( LayoutInflater inflater, OnTextToolSelectListener listener) {

    // There are nine tools. Adding or reordering an entry changes which index a click passes to
    // onMenuItemSelected.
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

  public interface OnTextToolSelectListener {
  }
}
