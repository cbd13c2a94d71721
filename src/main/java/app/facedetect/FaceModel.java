/*
 * Another component assigns the detector, and release closes it, logging rather than throwing if
 * closing fails.
 */
package app.facedetect;

import android.util.Log;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;

import java.io.IOException;

/**
 * Holds the face detector that a FaceDetectTask opened, until the screen releases it.
 */
public final class FaceModel {
    /**
     * Volatile, so a detector assigned on one thread is visible to release on another.
     */
    public volatile FirebaseVisionFaceDetector detector;

    public void release() {
        try {
            if (detector != null) {
                detector.close();
            }
        } catch (IOException e) {
            Log.e("FaceModel", "detector not closed", e);
        }
    }
}
