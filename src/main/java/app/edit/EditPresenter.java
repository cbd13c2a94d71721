/*
 * Presenter for the edit screen that starts face detection and image saving as AsyncTasks and
 * reports progress through EditView. Detection results come back through a FaceDetectCallback and
 * save results through a SaveCallback, and both of them drive this presenter's view.
 */
package app.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.facedetect.FaceDetectTask;
import app.facedetect.FaceModel;
import app.image.save.ImageSaveTask;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;

public final class EditPresenter {
    public final EditView view;
    /**
     * Each saveImage call replaces this with a new task, so only the latest save task is kept.
     */
    public ImageSaveTask saveTask;
    /** Holds the face detector until the screen releases it. */
    public final FaceModel model = new FaceModel();

    public final void detectFaces(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap");
        } else {
            this.view.showStatus("detecting face...");

            try {
                // Every task gets the same FaceModel, so each run stores its detector there and
                // overwrites the one from the run before.
                FaceDetectTask task = new FaceDetectTask(new FaceDetectCallback(this), model);
                Bitmap[] bitmaps = new Bitmap[]{bitmap};
                task.execute(bitmaps);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }

        }
    }

    public final void saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap");
        } else if (context == null) {
            throw new IllegalArgumentException("context");
        } else {
            this.view.showStatus("processing..");
            ImageSaveTask.ZalvoTorSaveListener listener = new SaveCallback(this);
            this.saveTask = new ImageSaveTask(context, "main", listener);
            AsyncTask task = this.saveTask;
            if (task != null) {
                Bitmap[] bitmaps = new Bitmap[]{bitmap};
                task.execute(bitmaps);
            }
        }
    }

    /**
     * The view must be non-null, because both callbacks reach it through this presenter.
     */
    public EditPresenter(EditView view) {
        if (view == null) {
            throw new IllegalArgumentException("view");
        } else {
             this.view = view;
        }
    }

    public interface EditView {

        public void showFace(FirebaseVisionFaceContour face);

        public void showLoading();

        public void hideLoading();

        public void showError(  String error);

        public void showSaved(  String path);

        public void showStatus( String status);

        public void resetView();
    }
}
