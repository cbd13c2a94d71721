/*
 * Handles a failed face-detection task on the main thread by logging the elapsed time and
 * reporting the failure to the task's callback as no face found.
 */
package app.facedetect;

import android.util.Log;

import app.edit.FaceDetectCallback;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Ref;

public final class DetectFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        Log.e("failed", "failed");
        // Writes into the LongRef shared with the success listener; elapsed milliseconds are
        // nanoseconds divided by 1,000,000.
        this.endTime.element = System.nanoTime();
        Log.e("total time", String.valueOf((this.endTime.element - this.startTime) / 1000000L));
        ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onNoFace();
    }

    public DetectFailureListener(FaceDetectTask task, Ref.LongRef endTime, long startTime) {
        this.task = task;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public final FaceDetectTask task;
    public final Ref.LongRef endTime;
    public final long startTime;
}
