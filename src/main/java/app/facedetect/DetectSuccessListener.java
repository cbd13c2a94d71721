package app.facedetect;

import android.util.Log;

import app.edit.FaceDetectCallback;

import d.g.b.b.m.e_2;

import i.c.b.g_2;

import java.util.List;

/**
 * Takes the first face in the result list and passes six of its contours to the task's callback.
 * An empty list is treated as no face.
 */
public final class DetectSuccessListener<TResult> implements e_2 {
    @Override
    public void a(Object result) {
        // The result must be a List, or this cast throws.
        List faces = (List) result;
        if (faces.size() > 0) {
            // Only the first face is used; any other faces are ignored.
            d.g.d.j.b.e.a_2 face = (d.g.d.j.b.e.a_2) faces.get(0);
            // The task's callback must be a FaceDetectCallback for this cast.
            FaceDetectCallback callback = (FaceDetectCallback) FaceDetectTask.getCallback(this.task);
            // showLoading followed at once by hideLoading leaves loading hidden.
            callback.presenter.view.showLoading();
            callback.presenter.view.hideLoading();
            // Pass six contours of the first face to the callback, one after another.
            FaceDetectTask.setFace(this.task, face.a(9));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.a(10));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.a(11));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.a(12));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            // The callback receives contours in this call order, so 7 and 8 arrive last.
            FaceDetectTask.setFace(this.task, face.a(7));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
            FaceDetectTask.setFace(this.task, face.a(8));
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onFaceDetected(FaceDetectTask.getFace(this.task));
        } else {
            ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onNoFace();
        }

        // Elapsed milliseconds are nanoseconds / 1,000,000, so 250,000,000 ns logs 250.
        this.ref.a = System.nanoTime();
        Log.e("total time", String.valueOf((this.ref.a - this.startTime) / 1000000L));
    }

    public DetectSuccessListener(FaceDetectTask task, g_2 ref, long startTime) {
        this.task = task;
        this.ref = ref;
        this.startTime = startTime;
    }

    public final FaceDetectTask task;
    public final g_2 ref;
    public final long startTime;
}
