/*
 * Passes face-detection outcomes to the presenter's view. Each contour is drawn with showFace, and
 * a missing face hides loading, shows an error and resets the view.
 */
package app.edit;

import app.facedetect.FaceDetectTask;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;

public final class FaceDetectCallback implements FaceDetectTask.Callback {
    public void onFaceDetected(FirebaseVisionFaceContour face) {
            // Null contours are dropped, so the view only receives contours that exist.
            if(face != null) {
                this.presenter.view.showFace(face);
            }
        }

     public void onNoFace() {
            this.presenter.view.hideLoading();
            this.presenter.view.showError("No face detected");
            this.presenter.view.resetView();
        }

    public FaceDetectCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    public final EditPresenter presenter;
}
