// Stand-in for Firebase ML Kit Vision (firebase-ml-vision), which is not served here: a point in
// image pixels.
package com.google.firebase.ml.vision.common;

public final class FirebaseVisionPoint {
    private final Float x;
    private final Float y;

    public FirebaseVisionPoint(Float x, Float y) {
        this.x = x;
        this.y = y;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
