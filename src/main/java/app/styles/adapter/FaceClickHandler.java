/*
 * Click handler for one face image: it reads the holder's current position at tap time and sends
 * the matching resource id from the adapter's faces array, with the adapter's faceType, to the
 * adapter's listener.
 */
package app.styles.adapter;

import android.view.View;

public final class FaceClickHandler implements View.OnClickListener {
   public final FaceAdapter adapter;
   public final FaceAdapter.FaceViewHolder holder;

   @Override
   public final void onClick(View view) {
      if (holder.getAdapterPosition() >= 0) {
         FaceAdapter.FaceClickListener listener = adapter.listener;
         int face = adapter.faces[holder.getAdapterPosition()];
         int type = adapter.faceType;
         listener.onFaceClick(face, type);
      }

   }

   public FaceClickHandler(FaceAdapter adapter, FaceAdapter.FaceViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
