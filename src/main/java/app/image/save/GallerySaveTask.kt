/*
 * Saves an edited bitmap to shared storage off the main thread and reports the result through
 * SaveCallback. doInBackground picks a path by SDK level: the older path chains addWatermark,
 * saveBitmap and addToGallery, and the newer one compresses in memory and hands the bytes to
 * saveToMediaStore. onPostExecute then normalises the result before the callback. Only the first
 * bitmap passed to execute is used; if it is null, the !! throws and the outer catch returns
 * "null".
 */
package app.image.save

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import com.telrania.lipsy.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.sql.Timestamp
import java.util.Date
import java.util.UUID

/**
 * The callback may be null; the task then still saves but reports to no one.
 */
class GallerySaveTask(context: Context, callback: SaveCallback?) :
    AsyncTask<Bitmap?, Void?, String>() {
    /**
     * If this context has been collected, the !! in the file-path helpers throws, and
     * doInBackground's outer catch turns that into "null".
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
    val callback: SaveCallback?
    @SuppressLint("StaticFieldLeak")
    val context: Context

    /**
     * Below Q the image is watermarked and written as a file, and its path is returned. On Q and
     * later it goes through MediaStore without a watermark, and its content Uri is returned.
     * Failures come back as the string "null", or as null when the MediaStore write throws
     * IOException.
     */
    override fun doInBackground(vararg params: Bitmap?): String? {
        try {
            // A task cancelled before it starts work returns here; AsyncTask then calls
            // onCancelled instead of onPostExecute, so the callback is never told.
            if (isCancelled()) return null
            // RELATIVE_PATH exists only from Q. Older versions write straight into the public
            // Pictures directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Watermarks first, then writes. saveBitmap's own failures return "null" directly
                // rather than through the outer catch.
                return saveBitmap(addWatermark(params[0]!!))
            } else {
                // Gives "Pictures" plus the separator and the app name, a folder inside the shared
                // Pictures collection.
                val relativeLocation =
                    Environment.DIRECTORY_PICTURES + File.separator + context.resources.getString(R.string.app_name)
                // A random UUID name keeps separate saves from colliding.
                val fileName: String = UUID.randomUUID().toString() + ".png"
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation)

                val bitmap: Bitmap = params[0]!!

                // The whole PNG is encoded into memory before saveToMediaStore inserts any row.
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val byteArray = stream.toByteArray()

                // Only IOException is caught here and gives null; any other exception from the
                // write falls to the outer catch and gives "null".
                return try {
                    val uri = saveToMediaStore(contentValues, byteArray)
                    uri.toString()
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception. "null" is the failure value that onPostExecute checks
        // for.
        return "null"
    }

    override fun onPostExecute(result: String?) {
        try {
            // A failed save ("null" or null) reaches the callback as null.
            super.onPostExecute(result)
            callback?.onImageSaved(if (result == "null") null else result)
        } catch (e: Exception) {
            // If the callback throws, a toast is shown and the host Activity is finished. When
            // context is not an Activity, the cast fails and a second toast is shown.
            Toast.makeText(context, "Something went wrong try again", Toast.LENGTH_SHORT).show()
            try {
                (context as Activity).finish()
            } catch (e: Exception) {
                Toast.makeText(context, "Something went wrong try again", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Copies source onto a new bitmap of the same size and config. The watermark goes in the
     * bottom-right corner, scaled to one third of the source width with its aspect ratio kept.
     */
    fun addWatermark(source: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val bitmap =
            Bitmap.createBitmap(source.width, source.height, source.config!!)
        val bitmapSticker = BitmapFactory.decodeResource(contextRef.get()!!.getResources(), R.drawable.image_water_mark)

        // Example: a 300x100 watermark gives a ratio of 3. On a 900-wide source it becomes
        // 300x100.
        val ratio = (1.0f * bitmapSticker.width) / bitmapSticker.height

        // The width is a third of the source, using integer division: a 1000-wide source with
        // ratio 3 gives 333 by 111. Passing false as the filter skips bilinear filtering.
        val newBitmapSticker = Bitmap.createScaledBitmap(
            bitmapSticker,
            source.width / 3,
            ((source.width / 3) / ratio).toInt(),
            false
        )
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(source, 0f, 0f, null)
        // Left and top place the scaled mark flush with the right and bottom edges of the copy.
        canvas.drawBitmap(
            /* bitmap = */ newBitmapSticker,
            /* left = */ (source.width - newBitmapSticker.width).toFloat(),
            /* top = */ (source.height - newBitmapSticker.height).toFloat(),
            /* paint = */ paint
        )
        return bitmap
    }

    /**
     * Inserts a row, writes the bytes and returns the row's Uri. On IOException the row is
     * deleted, so no empty entry remains, and the exception is rethrown.
     */
    fun saveToMediaStore(contentValues: ContentValues, byteArray: ByteArray): Uri {
        val resolver: ContentResolver = context.contentResolver
        // insert may return null. That case reaches the elvis throw below inside the try, so the
        // catch has nothing to delete.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        try {
            uri?.let {
                val stream = resolver.openOutputStream(uri)
                // A null stream counts as a failure, so the inserted row still gets deleted.
                stream?.use { it.write(byteArray) } ?: throw IOException("Failed to get output stream.")
                // let is inline, so this return exits saveToMediaStore itself; the elvis after the
                // block runs only for a null uri.
                return uri
            }
                ?: throw IOException("Failed to create new MediaStore record.")
        } catch (e: IOException) {
            uri?.let { orphanUri ->
                resolver.delete(orphanUri, null, null)
            }
            // Rethrown so that doInBackground's inner catch returns null.
            throw e
        }
    }

    /**
     * Add to system gallery
     *
     * @param path path of image
     */
    fun addToGallery(path: String?) {
        val values = ContentValues()
        // DATE_TAKEN is in milliseconds since the epoch, the unit that column uses.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // Registers the already written file by its path through the DATA column, so the gallery
        // can list it.
        values.put(MediaStore.MediaColumns.DATA, path)
        contextRef.get()!!.applicationContext.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
    }

    /**
     * Save Bitmap to a file
     *
     * @param bitmap Image Bitmap
     * @return file path
     */
    fun saveBitmap(bitmap: Bitmap): String {
        var fileName: String
        // The public Pictures folder plus the app name, the same place the newer branch targets
        // through RELATIVE_PATH.
        val directory: File = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            contextRef!!.get()!!.getResources().getString(R.string.app_name)
        )
        if (!directory.exists()) {
            // mkdir creates only the last folder. If its parent is missing, this fails and "null"
            // is returned.
            if (!directory.mkdir())
                return "null"
        }
        // The name is the current time in Timestamp's text form, so it contains spaces and colons
        // and is unique only to the millisecond.
        val path = directory.absolutePath + File.separator + Timestamp(Date().time).toString()
        fileName = "$path.png"
        val imageFile: File = File(fileName)
        try {
            val fOut: OutputStream
            // createNewFile returns false when the name is taken, as with two saves in the same
            // millisecond. In that case nothing is overwritten and "null" is returned.
            if (imageFile.createNewFile()) {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                fOut = FileOutputStream(imageFile)
                // use closes the stream whether or not write throws.
                fOut.use { it.write(baos.toByteArray()) }
                fileName = imageFile.absolutePath
                // Runs only after the write has succeeded, so the gallery row points at a complete
                // file.
                addToGallery(fileName)
                return imageFile.absolutePath
            }
            fileName = "null"
        } catch (e: IOException) {
            e.printStackTrace()
            fileName = "null"
        }
        return fileName
    }

    /**
     * Called on the main thread from onPostExecute; a cancelled task never calls it.
     */
    interface SaveCallback {
        /**
         * Got image path
         *
         * @param path path of image, or null when the save failed
         */
        fun onImageSaved(path: String?)
    }

    /**
     * context is held strongly. Only addWatermark, saveBitmap and addToGallery read through
     * contextRef.
     */
    init {
        this.context = context
        this.callback = callback

    }
}
