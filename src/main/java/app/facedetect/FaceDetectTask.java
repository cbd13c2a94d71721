package app.facedetect;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import d.g.b.b.m.C;
import d.g.b.b.m.h_2;
import d.g.b.b.m.j_2;

import i.c.b.g_2;

/**
 * doInBackground always returns null; the detection result reaches the callback later through the
 * success and failure listeners.
 */
public final class FaceDetectTask extends AsyncTask<Bitmap, Void, Void> {
    @Override public Void doInBackground(Bitmap... bitmaps) {
        long startTime= System.nanoTime();
        // Both listeners share this g_2 and startTime, and whichever one runs writes the end time
        // into it.
        g_2 endTime = new g_2();

        d.g.d.j.b.e.d_2 realTimeOpts = new d.g.d.j.b.e.d_2(1, 2, 1, 2, false, 0.2F, null);

        d.g.d.j.b.d.a_2 image = new d.g.d.j.b.d.a_2(bitmaps[0]);

        d.g.d.j.b.e.c_2 detector = d.g.d.j.b.a_2.a().a(
                realTimeOpts
        );

        // Detection runs asynchronously; results arrive through the listeners.
        h_2 result =
                detector.a(image);
        result.a(new DetectSuccessListener<>(this, endTime, startTime));

        DetectFailureListener failureListener = new DetectFailureListener(this, endTime, startTime);
        ((C) result).a(j_2.a, failureListener);

        return null;
    }

    /**
     * Static accessors let the listeners read the callback and read or write the current face.
     */
    public static final Callback getCallback(FaceDetectTask task) {
        return task.callback;
    }

    public static final void setFace(FaceDetectTask task, d.g.d.j.b.e.b_2 face) {
        task.face = face;
    }

    public static final d.g.d.j.b.e.b_2 getFace(FaceDetectTask task) {
        return task.face;
    }

    /**
     * Holds the contour most recently passed to the callback; each setFace call overwrites it.
     */
    public d.g.d.j.b.e.b_2 face;

    public FaceDetectTask(Callback callback) {
        super();
        this.callback = callback;
    }

    // Implemented by FaceDetectCallback, which the listeners deliver results to.
    public interface Callback {
    }

    public final Callback callback;
}
