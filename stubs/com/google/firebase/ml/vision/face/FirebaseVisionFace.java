// Stand-in for Firebase ML Kit Vision (firebase-ml-vision), which is not served here: a detected
// face and its contours.
package com.google.firebase.ml.vision.face;

import android.util.SparseArray;

public final class FirebaseVisionFace {
    private final SparseArray<FirebaseVisionFaceContour> contours;

    FirebaseVisionFace(SparseArray<FirebaseVisionFaceContour> contours) {
        this.contours = contours;
    }

    public FirebaseVisionFaceContour getContour(int contourType) {
        return contours.get(contourType);
    }
}
