/*
 * Starts an image save and routes its outcome back to one SaveCallback: each method shows
 * progress, then runs an ImageSaveTask on the bitmap whose listener hides progress and reports a
 * path or an error.
 */
package app.style.editor;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.save.ImageSaveTask;

public final class ImageSaver {
   public final SaveCallback callback;
   public ImageSaveTask saveTask;

   public ImageSaver( ImageSaver.SaveCallback view) {
      this.callback = view;
   }

   public final void processAndSave( Bitmap bitmap,  Context context) {
      callback.showProgress("processing..");
      // Passing this as both saver and owner sends progress, errors and the saved path to this one
      // callback; saveTask is replaced on every call.
      saveTask = new ImageSaveTask(context, "main", new PngSaveListener(this, this));
      saveTask.execute(new Bitmap[]{bitmap});
   }

   public final void processAndSaveAlt( Bitmap bitmap,  Context context) {
      callback.showProgress("processing..");
      // Only the listener differs from processAndSave: success arrives at onSavedWebp.
      saveTask = new ImageSaveTask(context, "main", new WebpSaveListener(this, this));
      saveTask.execute(new Bitmap[]{bitmap});
   }

   public interface SaveCallback {
      void showProgress( String message);

      void hideProgress();

      void onSavedPng( String path);

      void onSavedWebp( String path);

      void onSavedJpeg( String path);

      void onSavedBmp( String path);

      void showError( String message);
   }
}
