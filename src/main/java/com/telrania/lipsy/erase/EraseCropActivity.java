/*
 * Loads the image named by the IMAGE_PATH extra into a BeautyView and sets the brush through
 * setUpBrush. On Done, it hands the view's final bitmap to ImageSaveTask, whose onSaved callback
 * routes the saved path. setUpBrush and isRequestMode are the two points a subclass overrides to
 * change the brush and where the path goes.
 */
package com.telrania.lipsy.erase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.beauty.BeautyView;
import com.telrania.lipsy.stickers.StickersActivity;

import app.dialog.ProgressDialog;
import app.image.save.ImageSaveTask;

/**
 * Erases the image where the finger goes, leaving it transparent there. Done saves it as a PNG.
 * With REQUEST_MODE the saved path goes back to the caller; without it (after the free-hand crop)
 * the stickers screen opens on it, because that is where the crop flow goes on.
 */
public class EraseCropActivity extends AppCompatActivity implements ImageSaveTask.ZalvoTorSaveListener {

    public BeautyView drawView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_crop);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_erase));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawView = findViewById(R.id.draw_view);
        drawView.setBitmap(getIntent().getStringExtra("android.intent.extra.IMAGE_PATH"));
        setUpBrush();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until onSaved dismisses it.
        progressDialog.setCancelable(false);
    }

    /**
     * BeautyView's eraser clears only its own tint. Drawn opaque, with the image laid over it in
     * SRC_OUT, the eraser stroke cuts the image out instead.
     */
    public void setUpBrush() {
        getSupportActionBar().setTitle("Erase");
        drawView.enableErasing();
        drawView.eraserPaint.setXfermode(null);
        drawView.eraserPaint.setColor(Color.BLACK);
        // SRC_OUT keeps the image only where the destination is transparent, so under an opaque
        // black stroke the image's alpha becomes 0.
        drawView.bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    public boolean isRequestMode() {
        // False when the extra is missing.
        return getIntent().getBooleanExtra("android.intent.extra.REQUEST_MODE", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_effects, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        // The bitmap is taken here on the main thread; only the save runs in the task.
        Bitmap bitmap = drawView.getFinalBitmap();
        progressDialog.message = "processing...";
        progressDialog.show();
        new ImageSaveTask(this, "main", this).execute(bitmap);
        return true;
    }

    /** A failed save (null) only hides the progress and leaves the screen as it is. */
    @Override
    public void onSaved(String path) {
        progressDialog.dismiss();
        if (path == null) {
            return;
        }
        if (isRequestMode()) {
            // The path goes back under the same extra key that brought the image in.
            setResult(RESULT_OK, new Intent().putExtra("android.intent.extra.IMAGE_PATH", path));
        } else {
            startActivity(new Intent(this, StickersActivity.class).putExtra("android.intent.extra.IMAGE_PATH", path));
        }
        // Both routes finish, so back does not return to this screen.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back; with no result set, a caller in request mode gets RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
