// Stand-in for Firebase ML Kit Vision's face detector (firebase-ml-vision), a model that is not
// served here. It runs no model: it reports one face whose eye and lip contours are plain ellipse
// arcs at fixed fractions of the image's width and height, so that they lie inside the image it
// was given. A test may set findNone to make it report no face. The task fails for an image
// without a bitmap and after close().
package com.google.firebase.ml.vision.face;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionPoint;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseVisionFaceDetector implements Closeable {
    /** Set by tests only: the detector then finds no face in any image. */
    public static volatile boolean findNone;

    // Contour type, then centre x, centre y, radius x (fractions of the width, resp. height),
    // radius y, first and last angle in degrees (y grows downwards) and the number of points.
    private static final float[][] CONTOURS = {
            {FirebaseVisionFaceContour.LEFT_EYE, 0.62f, 0.42f, 0.06f, 0.025f, 0, 337.5f, 16},
            {FirebaseVisionFaceContour.RIGHT_EYE, 0.38f, 0.42f, 0.06f, 0.025f, 0, 337.5f, 16},
            {FirebaseVisionFaceContour.UPPER_LIP_TOP, 0.5f, 0.68f, 0.12f, 0.04f, 180, 360, 11},
            {FirebaseVisionFaceContour.UPPER_LIP_BOTTOM, 0.5f, 0.68f, 0.1f, 0.008f, 180, 360, 9},
            {FirebaseVisionFaceContour.LOWER_LIP_TOP, 0.5f, 0.68f, 0.1f, 0.008f, 0, 180, 9},
            {FirebaseVisionFaceContour.LOWER_LIP_BOTTOM, 0.5f, 0.68f, 0.12f, 0.045f, 0, 180, 9},
    };

    private final FirebaseVisionFaceDetectorOptions options;
    private boolean closed;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        if (closed || bitmap == null) {
            return Tasks.forException(new IllegalStateException(closed ? "detector closed" : "no image"));
        }
        if (findNone) {
            return Tasks.forResult(Collections.emptyList());
        }
        SparseArray<FirebaseVisionFaceContour> contours = new SparseArray<>();
        for (float[] c : CONTOURS) {
            List<FirebaseVisionPoint> points = new ArrayList<>();
            for (int i = 0; options.contourMode == FirebaseVisionFaceDetectorOptions.ALL_CONTOURS && i < c[7]; i++) {
                double angle = Math.toRadians(c[5] + (c[6] - c[5]) * i / (c[7] - 1));
                points.add(new FirebaseVisionPoint(
                        bitmap.getWidth() * (c[1] + c[3] * (float) Math.cos(angle)),
                        bitmap.getHeight() * (c[2] + c[4] * (float) Math.sin(angle))));
            }
            contours.put((int) c[0], new FirebaseVisionFaceContour((int) c[0], points));
        }
        // The task is already complete when returned, while the SDK's task completes later, once
        // the model has run off the calling thread.
        return Tasks.forResult(Collections.singletonList(new FirebaseVisionFace(contours)));
    }

    @Override
    public void close() throws IOException {
        // Only marks the detector closed, so later calls fail; no model is released.
        closed = true;
    }
}
