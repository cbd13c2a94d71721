package app.facedetect;

import android.util.Log;

import app.edit.FaceDetectCallback;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Ref;

/**
 * Logs the elapsed time and reports no face, so the view resets the same way as for an empty
 * result.
 */
public final class DetectFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
        Log.e("failed", "failed");
        // Uses the same millisecond timing as the success path.
        this.ref.element = System.nanoTime();
        Log.e("total time", String.valueOf((this.ref.element - this.startTime) / 1000000L));
        ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onNoFace();
    }

    public DetectFailureListener(FaceDetectTask task, Ref.LongRef ref, long startTime) {
        this.task = task;
        this.ref = ref;
        this.startTime = startTime;
    }

    public final FaceDetectTask task;
    public final Ref.LongRef ref;
    public final long startTime;
}
