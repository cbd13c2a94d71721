/*
 * Shows the free-hand crop screen for the image whose path arrives in the intent, and passes the
 * finished crop on to EraseCropActivity. The category buttons and the Done menu item call into
 * ZalvoTorView. The view reports a crop through onCropped, which shows a progress dialog and
 * starts an ImageSaveTask stored on the ZalvoTorController. The progress and saved-path callbacks
 * close the dialog and open the next screen with the saved path. Both leaving by back and leaving
 * by the toolbar arrow go through a confirmation dialog.
 */
package com.telrania.lipsy.zalvotor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.erase.EraseCropActivity;
import com.google.android.material.snackbar.Snackbar;

import app.dialog.ProgressDialog;
import app.zalvotor.ui.BlurSeekListener;
import app.zalvotor.ui.CropSaveCallback;
import app.zalvotor.ui.ZalvoTorController;
import app.image.save.ImageSaveTask;

/**
 * Hosts the free-hand crop screen. ZalvoTorView reports crops and messages here, and
 * ZalvoTorController reports progress and the saved path back through the Host methods.
 */
public final class ZalvoTorActivity extends AppCompatActivity implements ZalvoTorView.CropListener, ZalvoTorController.ZalvoTorView {

    public ZalvoTorView cropView;
    public Toolbar toolbar;
    public ImageView resetIcon, rotateIcon, flipIcon, blurIcon;
    public TextView rotateLabel, resetLabel, flipLabel, blurLabel;
    public SeekBar blurSeekBar;
    public ImageView instructionImage;
    public ProgressDialog progressDialog;
    /**
     * onCropped and onDestroy read this controller's task and view fields directly, so it must
     * exist before either can run; onCreate creates it last.
     */
    public ZalvoTorController cropTaskRunner;

    /**
     * Both colours are resolved once in onCreate and reused by highlightCategory for every
     * repaint.
     */
    public int colorPrimary;
    public int colorPrimaryText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android rejects it once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_crop);

        toolbar = (Toolbar) findViewById(R.id.toolbar_crop);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Crop Image");
        }

        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryText = getResources().getColor(R.color.colorPrimaryText);
        resetIcon = findViewById(R.id.image_reset);
        rotateIcon = findViewById(R.id.image_rotate);
        flipIcon = findViewById(R.id.image_flip);
        blurIcon = findViewById(R.id.image_blur);
        resetLabel = findViewById(R.id.text_reset);
        rotateLabel = findViewById(R.id.text_rotate);
        flipLabel = findViewById(R.id.text_flip);
        blurLabel = findViewById(R.id.text_blur);
        // This needs the four icons and labels already looked up above; with -1 it only paints all
        // of them in the plain text colour.
        highlightCategory(-1);
        instructionImage = findViewById(R.id.image_instruction);
        instructionImage.setOnClickListener(view -> instructionImage.setVisibility(View.GONE));
        cropView = findViewById(R.id.fcv);
        // The listener is set before a bitmap is loaded, so any message from the view already
        // reaches the snackbar.
        cropView.setListener(this);
        // showSavedPath passes its result on under this same extra key; with no path, the view
        // stays empty.
        String imagePath = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        if (imagePath != null) {
            try {
                // decodeFile returns null when the file cannot be decoded, so that case leaves the
                // view empty instead of reaching the catch block.
                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                if (bmp != null) {
                    cropView.setOriginalBitmap(bmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onMessage("Try Again!!!");
                finish();
            }
        }

        blurSeekBar = findViewById(R.id.sb_blur);
        // Both the track and the thumb are tinted with the primary colour using SRC_ATOP.
        blurSeekBar.getProgressDrawable().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        blurSeekBar.getThumb().setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));

        progressDialog = new ProgressDialog(this);
        // Cannot be dismissed by the user while a save is running; only hideProgress or a new
        // showProgress removes it.
        progressDialog.setCancelable(false);
        cropTaskRunner = new ZalvoTorController(this);
    }

    @Override
    public void onDestroy() {
        // A save still running is cancelled with interruption, and the dialog is dismissed, before
        // the activity is torn down.
        ZalvoTorController controller = cropTaskRunner;
        AsyncTask task = controller.task;
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        controller.view.hideProgress();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_effects, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_done:
                // applyCrop either calls onCropped with the masked bitmap or shows a message when
                // no path has been drawn.
                cropView.applyCrop();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // 1 = reset, 2 = rotate, 3 = flip, 4 = blur; any other value only clears the highlight
    public final void highlightCategory(int id) {
        // Every icon and label is first reset to the plain colour, so at most one category ends up
        // highlighted after the switch.
        resetIcon.setColorFilter(colorPrimaryText);
        rotateIcon.setColorFilter(colorPrimaryText);
        flipIcon.setColorFilter(colorPrimaryText);
        blurIcon.setColorFilter(colorPrimaryText);
        resetLabel.setTextColor(colorPrimaryText);
        rotateLabel.setTextColor(colorPrimaryText);
        flipLabel.setTextColor(colorPrimaryText);
        blurLabel.setTextColor(colorPrimaryText);
        switch (id) {
            case 1:
                resetIcon.setColorFilter(colorPrimary);
                resetLabel.setTextColor(colorPrimary);
                break;
            case 2:
                rotateIcon.setColorFilter(colorPrimary);
                rotateLabel.setTextColor(colorPrimary);
                break;
            case 3:
                flipIcon.setColorFilter(colorPrimary);
                flipLabel.setTextColor(colorPrimary);
                break;
            case 4:
                blurIcon.setColorFilter(colorPrimary);
                blurLabel.setTextColor(colorPrimary);
                break;
        }
    }

    public void onCropMainCategoryClick(View view) {
        // The blur bar is hidden on every category click; only the blur branch shows it again.
        blurSeekBar.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.ll_reset:
                highlightCategory(1);
                cropView.reset();
                break;
            case R.id.ll_rotate:
                highlightCategory(2);
                cropView.rotate();
                break;
            case R.id.ll_flip:
                highlightCategory(3);
                cropView.flip();
                break;
            case R.id.ll_blur:
                highlightCategory(4);
                // Blur only works on a drawn path; progress and setBlur both use 40, matching the
                // view's default radius, so the bar and the image start in step.
                if (cropView.hasCrop()) {
                    blurSeekBar.setVisibility(View.VISIBLE);
                    blurSeekBar.setProgress(40);
                    cropView.setBlur(40);
                } else {
                    onMessage("Please Crop the Image...");
                }
                break;
        }
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        ZalvoTorController controller = cropTaskRunner;
        // The dialog is shown before the task starts, and the task is kept on the controller so
        // onDestroy can cancel it.
        controller.view.showProgress("processing...");
        controller.task = new ImageSaveTask(this, "main", new CropSaveCallback(controller));
        AsyncTask task = controller.task;
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }
    }

    @Override
    public void onMessage(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.fl_root), message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // The snackbar's top margin equals the window height minus 2.5 action-bar heights. For
        // example, 1920 px minus 2.5 × 168 = 420 gives 1500 px. If the attribute does not resolve,
        // the height is 0 and the margin is the full window height.
        int windowHeight = getResources().getDisplayMetrics().heightPixels;

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        params.setMargins(0, windowHeight - (int) (actionBarHeight * 2.5), 0, 0);
        sbView.setLayoutParams(params);
        snackbar.show();
    }

    @Override
    public void showProgress(String title) {
        // An open dialog is dismissed first, so a second call replaces the message rather than
        // stacking dialogs.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog.message = title;
        progressDialog.show();
    }

    /**
     * Returns the activity's cropView field as it stands, which is null before onCreate has run.
     */
    public static ZalvoTorView getCropView(ZalvoTorActivity activity) {
        return activity.cropView;
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showSavedPath(String path) {
        Intent intent = new Intent(ZalvoTorActivity.this, EraseCropActivity.class);
        intent.putExtra("android.intent.extra.IMAGE_PATH", path);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Are you sure want to exit?");
        alertBuilder.setMessage("All of the changes will lost!");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Exit", (dialog, which) ->
                finish());
        alertBuilder.setNegativeButton("Cancel", (dialog, which) ->
                dialog.cancel());
        AlertDialog alert = alertBuilder.create();
        alert.show();

    }

}
