// Stand-in for Firebase ML Kit Vision (firebase-ml-vision), which is not served here: one contour
// of a face, its type and its points.
package com.google.firebase.ml.vision.face;

import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

import java.util.List;

public final class FirebaseVisionFaceContour {
    public static final int LEFT_EYE = 7;
    public static final int RIGHT_EYE = 8;
    public static final int UPPER_LIP_TOP = 9;
    public static final int UPPER_LIP_BOTTOM = 10;
    public static final int LOWER_LIP_TOP = 11;
    public static final int LOWER_LIP_BOTTOM = 12;

    private final int type;
    private final List<FirebaseVisionPoint> points;

    FirebaseVisionFaceContour(int type, List<FirebaseVisionPoint> points) {
        this.type = type;
        this.points = points;
    }

    public int getFaceContourType() {
        return type;
    }

    public List<FirebaseVisionPoint> getPoints() {
        return points;
    }
}
