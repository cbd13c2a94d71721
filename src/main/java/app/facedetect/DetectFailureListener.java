package app.facedetect;

import android.util.Log;

import app.edit.FaceDetectCallback;

import d.g.b.b.m.d_2;

import i.c.b.g_2;

/**
 * Logs the elapsed time and reports no face, so the view resets the same way as for an empty
 * result.
 */
public final class DetectFailureListener implements d_2 {
    @Override
    public final void a(Exception it) {
        Log.e("failed", "failed");
        // Uses the same millisecond timing as the success path.
        this.ref.a = System.nanoTime();
        Log.e("total time", String.valueOf((this.ref.a - this.startTime) / 1000000L));
        ((FaceDetectCallback) FaceDetectTask.getCallback(this.task)).onNoFace();
    }

    public DetectFailureListener(FaceDetectTask task, g_2 ref, long startTime) {
        this.task = task;
        this.ref = ref;
        this.startTime = startTime;
    }

    public final FaceDetectTask task;
    public final g_2 ref;
    public final long startTime;
}
