/*
 * Handles a successful face-detection result. It takes the first detected face and passes its lip
 * and eye contours one at a time to the task's FaceDetectCallback, routing each one through the
 * task's face field. An empty result is reported as no face, and in both cases the end time is
 * recorded and the elapsed milliseconds logged.
 */
package app.facedetect;

import android.util.Log;

import app.edit.FaceDetectCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;

import kotlin.jvm.internal.Ref;

import java.util.List;

public final class DetectSuccessListener<TResult> implements OnSuccessListener<TResult> {
    @Override
    public void onSuccess(TResult result) {
        // The result is cast to a raw List, so this listener only suits a task whose result is a
        // list of FirebaseVisionFace; if several faces are found, only index 0 is used.
        List faces = (List) result;
        if (faces.size() > 0) {
            FirebaseVisionFace face = (FirebaseVisionFace) faces.get(0);
            // The callback must be a FaceDetectCallback, or this cast throws; its presenter gives
            // access to the view.
            FaceDetectCallback callback = (FaceDetectCallback) FaceDetectTask.getCallback(this.task);
            callback.presenter.view.showLoading();
            callback.presenter.view.hideLoading();
            // Pass six contours of the first face to the callback, one after another.
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.UPPER_LIP_TOP));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.UPPER_LIP_BOTTOM));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.LOWER_LIP_TOP));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.LOWER_LIP_BOTTOM));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            // The callback receives contours in this call order, so the eye contours arrive last.
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.LEFT_EYE));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            // Each setFace overwrites the previous contour, so after this block the task's face
            // field keeps the RIGHT_EYE contour.
            FaceDetectTask.setFace(this.task, face.getContour(FirebaseVisionFaceContour.RIGHT_EYE));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
        } else {
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onNoFace();
        }

        // For example, a difference of 1,200,000,000 ns logs 1200; the log is written at error
        // level.
        this.endTime.element = System.nanoTime();
        Log.e("total time", String.valueOf((this.endTime.element - this.startTime) / 1000000L));
    }

    public DetectSuccessListener(FaceDetectTask task, Ref.LongRef endTime, long startTime) {
        this.task = task;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public final FaceDetectTask task;
    public final Ref.LongRef endTime;
    public final long startTime;
}
