// Stand-in for Firebase ML Kit Vision (firebase-ml-vision), which is not served here: the face
// detector's options. Only the contour mode changes what the stand-in detector reports.
package com.google.firebase.ml.vision.face;

public final class FirebaseVisionFaceDetectorOptions {
    public static final int NO_LANDMARKS = 1;
    public static final int NO_CLASSIFICATIONS = 1;
    public static final int ALL_CONTOURS = 2;
    public static final int ACCURATE = 2;

    final int contourMode;

    private FirebaseVisionFaceDetectorOptions(int contourMode) {
        this.contourMode = contourMode;
    }

    public static final class Builder {
        private int contourMode = 1;

        /**
         * Landmark, classification and performance mode and minimum face size are accepted and
         * dropped, while the SDK keeps them and its detector uses them.
         */
        public Builder setLandmarkMode(int landmarkMode) {
            return this;
        }

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            return this;
        }

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(contourMode);
        }
    }
}
