/*
 * Bundles the beauty screen's View callbacks with its two AsyncTask slots; WhitenerSeekBarListener
 * reads and replaces processTask here, and result handlers such as SaveCallback report back
 * through view.
 */
package photo.makeup.app.beauty;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Holds the beauty screen's view and its two background tasks, the save and the whitener's
 * processing, so the screen can cancel them when it goes away.
 */
public final class BeautyPresenter {
    public final View view;
    public AsyncTask saveTask;
    public AsyncTask processTask;

    public BeautyPresenter(View view) {
        this.view = view;
    }

    public interface View {
        void showMessage(String message);

        void showProgress(String message);

        void hideProgress();

        void showBitmap(Bitmap bitmap);

        void finishWithPath(String path);
    }
}
