/*
 * compress runs on a background thread into a fresh file under getFilesDir. onPostExecute then
 * forwards the resulting path, unchanged, to the listener.
 */
package app.image.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a PNG (alpha kept) into the app-private folder named by folder, and reports
 * the file's absolute path, or null when it could not be written, to its listener on the main
 * thread. A cancelled task reports nothing.
 */
public final class ImageSaveTask extends AsyncTask<Bitmap, Void, String> {
    private final File directory;
    private final ZalvoTorSaveListener listener;

    public ImageSaveTask(Context context, String folder, ZalvoTorSaveListener listener) {
        // The folder path is fixed at construction, but the folder is created only when the task
        // runs.
        this.directory = new File(context.getFilesDir(), folder);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        // The result of mkdirs is ignored. If the folder is still missing, createTempFile throws
        // IOException and the task reports null.
        directory.mkdirs();
        try {
            // createTempFile puts a generated number between the prefix and the suffix and creates
            // only a file that did not already exist, so repeated saves do not overwrite one
            // another.
            File file = File.createTempFile("image", ".png", directory);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A false from compress also maps to null, so the listener sees one failure value
                // for both I/O errors and encoding errors.
                return bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        listener.onSaved(path);
    }

    /** Gets the saved file's absolute path, or null when the save failed. */
    public interface ZalvoTorSaveListener {
        void onSaved(String path);
    }
}
