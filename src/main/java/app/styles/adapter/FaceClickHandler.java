package app.styles.adapter;

import android.view.View;

import app.styles.picker.CategoriesFragment;
import app.styles.picker.CategoryItemHandler;

public final class FaceClickHandler implements View.OnClickListener {
   public final FaceAdapter adapter;
   public final FaceAdapter.FaceViewHolder holder;

   @Override
   public final void onClick(View view) {
      // A negative position means the holder no longer maps to an item, so the tap is ignored.
      if (holder.getAdapterPosition() >= 0) {
         FaceAdapter.FaceClickListener listener = adapter.listener;
         int face = adapter.faces[holder.getAdapterPosition()];
         int type = adapter.faceType;
         // The listener must be a non-null CategoryItemHandler.
         CategoryItemHandler itemHandler = (CategoryItemHandler)listener;
         // Forwards only when fragment.i() is non-null and a position listener is set, passing the
         // face entry and faceType.
         if (itemHandler.fragment.i() != null) {
            CategoriesFragment.OnPositionChangedListener positionListener = CategoriesFragment.access$getListener$p(itemHandler.fragment);
            if (positionListener != null) {
               positionListener.onPositionChanged(face, type);
            }
         }
      }

   }

   public FaceClickHandler(FaceAdapter adapter, FaceAdapter.FaceViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
