/*
 * Starts Firebase ML Vision face detection on a bitmap and returns at once. Results reach the
 * task's callback through a DetectSuccessListener and a DetectFailureListener attached to the
 * detection Task. The task object also carries a face field that the success listener writes and
 * then reads contour by contour, and a shared FaceModel that receives the detector.
 */
package app.facedetect;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class FaceDetectTask extends AsyncTask<Bitmap, Void, Void> {
    @Override public Void doInBackground(Bitmap... bitmaps) {
        // The start time is taken before the detector is built, so the logged total includes
        // setup, image conversion and detection.
        long startTime= System.nanoTime();
        // Both listeners share this LongRef and startTime, and whichever one runs writes the end time
        // into it.
        Ref.LongRef endTime = new Ref.LongRef();

        // Tracking stays off; faces from 0.2 of the image on.
        FirebaseVisionFaceDetectorOptions detectorOptions = new FirebaseVisionFaceDetectorOptions.Builder()
                .setLandmarkMode(FirebaseVisionFaceDetectorOptions.NO_LANDMARKS)
                .setContourMode(FirebaseVisionFaceDetectorOptions.ALL_CONTOURS)
                .setClassificationMode(FirebaseVisionFaceDetectorOptions.NO_CLASSIFICATIONS)
                .setPerformanceMode(FirebaseVisionFaceDetectorOptions.ACCURATE)
                .setMinFaceSize(0.2F).build();

        // Only bitmaps[0] is used; any further bitmaps are ignored.
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmaps[0]);

        FirebaseVisionFaceDetector detector = FirebaseVision.getInstance().getVisionFaceDetector(
                detectorOptions
        );
        // The model keeps the detector, so that the screen can close it.
        model.detector = detector;

        // Detection runs asynchronously; results arrive through the listeners.
        Task<List<FirebaseVisionFace>> result =
                detector.detectInImage(image);
        // Added without an executor, this listener runs on the main thread, as the failure
        // listener below does through TaskExecutors.MAIN_THREAD, so the view calls in both run on
        // the UI thread.
        result.addOnSuccessListener(new DetectSuccessListener<>(this, endTime, startTime));

        DetectFailureListener failureListener = new DetectFailureListener(this, endTime, startTime);
        result.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);

        // This background step ends before detection finishes, so no result is returned here.
        return null;
    }

    /**
     * These static accessors let the listeners reach the callback and the face field.
     */
    public static final Callback getCallback(FaceDetectTask task) {
        return task.callback;
    }

    public static final void setFace(FaceDetectTask task, FirebaseVisionFaceContour face) {
        task.face = face;
    }

    public static final FirebaseVisionFaceContour getFace(FaceDetectTask task) {
        return task.face;
    }

    public FirebaseVisionFaceContour face;

    public FaceDetectTask(Callback callback, FaceModel model) {
        super();
        this.callback = callback;
        this.model = model;
    }

    // Implemented by FaceDetectCallback, which the listeners deliver results to.
    public interface Callback {
    }

    public final Callback callback;
    public final FaceModel model;
}
