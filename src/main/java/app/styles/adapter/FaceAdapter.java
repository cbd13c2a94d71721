/*
 * Shows one face image per resource id in the row of StyleData's face table chosen by faceType,
 * and reports taps to a FaceClickListener with the tapped id and the type. Each FaceViewHolder
 * computes the pixel size of its image and writes it into the adapter's shared itemWidth and
 * itemHeight, which onBindViewHolder then passes to Picasso's resize; the 100-pixel defaults set
 * in the constructor hold only until the first holder is created.
 */
package app.styles.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.style.editor.StyleData;

public final class FaceAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final LayoutInflater inflater;
   public final int faceType;
   public final FaceAdapter.FaceClickListener listener;
   public int itemWidth;
   public int itemHeight;
   public int[] faces;

   public FaceAdapter( Context context,  LayoutInflater layoutInflater, int faceType, FaceAdapter.FaceClickListener listener) {
      this.context = context;
      inflater = layoutInflater;
      this.faceType = faceType;
      this.listener = listener;
      itemWidth = 100;
      itemHeight = 100;
      // faceType is used as a row index into the face table, so it must be within its bounds; the
      // row is read here at construction.
      faces = StyleData.INSTANCE.getFaceResources()[faceType];
   }

   @Override
   public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
      FaceAdapter.FaceViewHolder faceHolder = (FaceAdapter.FaceViewHolder)holder;
      // Picasso loads the resource id, scales it to the current shared size and sets it into the
      // holder's image.
      RequestCreator faceRequest = Picasso.get().load(faces[position]);
      faceRequest.resize(itemWidth, itemHeight);
      faceRequest.into(faceHolder.getImage(), null);
      faceHolder.getImage().setOnClickListener(new FaceClickHandler(this, faceHolder));
   }

   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.item_rv_faces, parent, false);
      return new FaceAdapter.FaceViewHolder(view);
   }

   @Override
   public int getItemCount() {
      Log.e("Entering", "Adapter");
      return faces.length;
   }

   public final class FaceViewHolder extends RecyclerView.ViewHolder {
      public final ImageView image;

      public final ImageView getImage() {
         return image;
      }

      public FaceViewHolder( View itemView) {
         super(itemView);
         View child = itemView.findViewById(R.id.iv_face_rv_faces);
         image = (ImageView)child;
         // Item size: 150dp minus the action bar height
         Resources resources = context.getResources();
         int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, resources.getDisplayMetrics());
         TypedValue tv = new TypedValue();
         int actionBarHeight;
         // When the theme defines no actionBarSize, nothing is subtracted.
         if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
         } else {
            actionBarHeight = 0;
         }
         // For example, 150dp at density 2 is 300 pixels; with a 112-pixel action bar the square
         // side is 188.
         itemWidth = size - actionBarHeight;
         itemHeight = itemWidth;
         if (faceType == 0) {
            // The net effect is width = height squared over 412, truncated, and height = width
            // plus 35: a 300-pixel side gives 218 wide and 253 high.
            float ratio = 412.0F / itemHeight;
            itemWidth = (int)(itemHeight / ratio);
            itemHeight = itemWidth + 35;
         }

         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
         params.gravity = Gravity.CENTER;
         image.setLayoutParams(params);
      }
   }

   public interface FaceClickListener {
      void onFaceClick(int face, int type);
   }
}
