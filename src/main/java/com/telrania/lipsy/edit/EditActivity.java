package com.telrania.lipsy.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.dialog.ProgressDialog;
import app.edit.AdLoadListener;
import app.edit.CancelClickListener;
import app.edit.EditPresenter;
import app.edit.FinishClickListener;
import app.edit.SeekBarListener;
import app.utils.BitmapLoader;
import unnamed.EditActivityClickListener;

import com.telrania.lipsy.R;
import com.telrania.lipsy.detector.view.GraphicOverlayView;
import com.telrania.lipsy.styles.StylesActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * <h>EditActivity</h>
 *
 * <p>This Activity is used to show edit options.</p>
 */
public final class EditActivity extends AppCompatActivity implements EditPresenter.EditView {

    /**
     * <p>This field is used to store content height.</p>
     */
    public int contentHeight;

    /**
     * <p>This field is used to store the loaded bitmap.</p>
     */
    public Bitmap bitmap;

    /**
     * <p>This field is used to store lips level.</p>
     */
    public int lipsLevel = 10;

    /**
     * <p>This field is used to store eyes level.</p>
     */
    public int eyesLevel = 10;

    /**
     * <p>This field is used to get view color to change view color.</p>
     */
    public int colorFocused;

    /**
     * <p>This field is used to get view color to change view color.</p>
     */
    public int colorPrimaryDark;

    /**
     * <p>This field is used to get view color to change view color.</p>
     */
    public int colorDeFocused;

    /**
     * <p>This field is used to store graphic view.</p>
     */
    public GraphicOverlayView graphicOverlayView;

    /**
     * <p>This field is used to store edit presenter object.</p>
     */
    public EditPresenter presenter;

    /**
     * <p>This field is used to store progress dialog instance.</p>
     */
    public ProgressDialog progressDialog;

    /**
     * <p>This field is used to store interstitial ad instance.</p>
     */
    public InterstitialAd interstitialAd;

    /**
     * <p>This field is used to store screen width.</p>
     */
    public int screenWidth;

    /**
     * <p>This field is used to get lips image view instance.</p>
     */
    public ImageView ivLips;

    /**
     * <p>This field is used to get eyes image view instance.</p>
     */
    public ImageView ivEyes;

    /**
     * <p>This field is used to get next image view instance.</p>
     */
    public ImageView ivNext;

    /**
     * <p>This field is used to get lips text view instance.</p>
     */
    public TextView tvLips;

    /**
     * <p>This field is used to get eyes text view instance.</p>
     */
    public TextView tvEyes;

    /**
     * <p>This field is used to get next text view instance.</p>
     */
    public TextView tvNext;

    /**
     * <p>This field is used to get lips linear layout instance.</p>
     */
    public LinearLayout llLips;

    /**
     * <p>This field is used to get eyes linear layout instance.</p>
     */
    public LinearLayout llEyes;

    /**
     * <p>This field is used to get next linear layout instance.</p>
     */
    public LinearLayout llNext;
    /**
     * <p>This field is used to store selected image view.</p>
     */
    public ImageView selectedIcon;

    /**
     * <p>This field is used to store selected text view.</p>
     */
    public TextView selectedLabel;

    /** This field is used to handle view caches. */
    public HashMap viewCache;

    /**
     * <p>Captures the current content of the graphic overlay view as a bitmap.</p>
     */
    public static final Bitmap captureOverlay(EditActivity activity) {
        // Turning the cache off frees the cached bitmap, so its pixels are copied into a new
        // bitmap first and the copy stays valid after the next line.
        activity.graphicOverlayView.setDrawingCacheEnabled(true);
        Bitmap overlayBitmap = Bitmap.createBitmap(activity.graphicOverlayView.getDrawingCache());
        activity.graphicOverlayView.setDrawingCacheEnabled(false);
        return overlayBitmap;
    }

    public static final void setEyesLevel(EditActivity activity, int level) {
        activity.eyesLevel = level;
    }

    public static final void selectTab(EditActivity activity, LinearLayout tabLayout, ImageView tabIcon, TextView tabLabel) {
        activity.highlightTab(tabLayout, tabIcon, tabLabel);
    }

    public static final EditPresenter getPresenter(EditActivity activity) {
        return activity.presenter;
    }

    public static final void setLipsLevel(EditActivity activity, int level) {
        activity.lipsLevel = level;
    }

    public static final int getEyesLevel(EditActivity activity) {
        return activity.eyesLevel;
    }

    public static final GraphicOverlayView getOverlay(EditActivity activity) {
        return activity.graphicOverlayView;
    }

    public static final InterstitialAd getInterstitialAd(EditActivity activity) {
        return activity.interstitialAd;
    }

    public static final ImageView getIvEyes(EditActivity activity) {
        return activity.ivEyes;
    }

    public static final ImageView getIvLips(EditActivity activity) {
        return activity.ivLips;
    }

    public static final ImageView getIvNext(EditActivity activity) {
        return activity.ivNext;
    }

    public static final int getLipsLevel(EditActivity activity) {
        return activity.lipsLevel;
    }

    public static final LinearLayout getLlEyes(EditActivity activity) {
        return activity.llEyes;
    }

    public static final LinearLayout getLlLips(EditActivity activity) {
        return activity.llLips;
    }

    public static final LinearLayout getLlNext(EditActivity activity) {
        return activity.llNext;
    }

    public static final TextView getTvEyes(EditActivity activity) {
        return activity.tvEyes;
    }

    public static final TextView getTvLips(EditActivity activity) {
        return activity.tvLips;
    }

    public static final TextView getTvNext(EditActivity activity) {
        return activity.tvNext;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, or the framework throws.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit);

        colorFocused = ContextCompat.getColor(this, R.color.colorFocused);
        colorPrimaryDark = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        colorDeFocused = ContextCompat.getColor(this, R.color.colorDeFocused);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Subtract the theme's action bar height, if it defines one.
        TypedValue typedValue = new TypedValue();
        int actionBarHeight;
        // If the theme has no actionBarSize, nothing is subtracted. For example, a 56dp action bar
        // at density 3.0 is 168px, so a 1920px screen gives contentHeight 1752. The bar height is
        // subtracted even though this window hides its title.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    typedValue.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        contentHeight = screenHeight - actionBarHeight;

        llLips = findViewById(R.id.ll_lips);
        llEyes = findViewById(R.id.ll_eyes);
        llNext = findViewById(R.id.ll_next);
        ivLips = findViewById(R.id.iv_lips);
        ivEyes = findViewById(R.id.iv_eyes);
        ivNext = findViewById(R.id.iv_next);
        tvLips = findViewById(R.id.tv_lips);
        tvEyes = findViewById(R.id.tv_eyes);
        tvNext = findViewById(R.id.tv_next);

        // The Lips and Eyes tabs switch the warped region and its level; the Next tab shows the
        // interstitial if one is loaded, then saves the current overlay snapshot.
        llLips.setOnClickListener(new EditActivityClickListener(0, this));

        llEyes.setOnClickListener(new EditActivityClickListener(1, this));

        llNext.setOnClickListener(new EditActivityClickListener(2, this));

        // The Lips tab starts selected. No tab is selected before this call, so it only applies
        // the focused style.
        highlightTab(llLips, ivLips, tvLips);

        // The presenter must exist before detectFace below and before the Next tab can be clicked.
        presenter = new EditPresenter(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        graphicOverlayView = findViewById(R.id.graphic_view);

        final String path = getIntent()
                .getStringExtra("android.intent.extra.IMAGE_PATH");

        if (path != null) {
            try {
                // The image is loaded against the screen width and content height. Any failure
                // while loading or detecting shows an error and closes the screen.
                bitmap = new BitmapLoader().loadBitmap(path, screenWidth, contentHeight);
                graphicOverlayView.setBitmap(bitmap);
                presenter.detectFaces(bitmap);
            } catch (Exception e) {
                showError("Something went wrong");
                finish();
            }
        } else {
            // A missing path shows an error but leaves the screen open with an empty overlay.
            showError("error...");
        }

        SeekBar warpSeekBar = (SeekBar) findCachedView(R.id.sb_warp);
        warpSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // The interstitial is requested as soon as the screen is created. Its listener is set
        // after loadAd is called.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdLoadListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showError(@NotNull final String message) {
        // The snackbar is anchored to the cached root view.
        Snackbar.make((FrameLayout) findCachedView(R.id.cl_root), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showFace(@NotNull final FirebaseVisionFaceContour firebaseVisionFaceContour) {
        graphicOverlayView.drawContour(firebaseVisionFaceContour);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLoading() {
        // The result is marked OK and the overlay is cleared.
        setResult(Activity.RESULT_OK);
        graphicOverlayView.reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetView() {
        // The result is marked canceled and the screen is closed.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSaved(@NotNull final String path) {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, StylesActivity.class)
                .putExtra("android.intent.extra.IMAGE_PATH", path), 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showStatus(@NotNull final String message) {
        // An open dialog is dismissed first, so the new message is shown by a fresh show call.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.message = message;
        progressDialog.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure want to exit?")
                .setMessage("All of the changes will lost..!")
                .setCancelable(false)
                .setPositiveButton("Exit", new FinishClickListener(this))
                .setNegativeButton("Cancel", CancelClickListener.INSTANCE);
        builder.create().show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            @Nullable final Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the styles screen returns OK, this screen closes too. Any other result keeps it
        // open for further editing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // A pending task is cancelled, with interruption allowed, before the model is released.
        // The task field is null when no task was started.
        AsyncTask task = presenter.saveTask;
        if (task != null && !task.isCancelled()) {
            if (presenter.saveTask != null) {
                presenter.saveTask.cancel(true);
            }
        }
        presenter.model.release();
        super.onDestroy();
    }

    /**
     * <p>This method is used to add selected tab to bottom navigation.</p>
     *
     * @param tabLayout a {@link LinearLayout} object as view
     * @param tabIcon   a {@link ImageView} object as view
     * @param tabLabel  a {@link TextView} object as view
     */
    public final void highlightTab(
            @NotNull final LinearLayout tabLayout,
            @NotNull final ImageView tabIcon,
            @NotNull final TextView tabLabel
    ) {
        // The previously selected tab, if any, is returned to the resting style: no background,
        // 0.8 scale and the defocused color. On the first call nothing is selected yet.
        if (selectedIcon != null) {
            selectedIcon.setBackgroundResource(0);
        }
        if (selectedIcon != null) {
            selectedIcon.setScaleX(0.8f);
        }
        if (selectedIcon != null) {
            selectedIcon.setScaleY(0.8f);
        }
        if (selectedLabel != null) {
            selectedLabel.setScaleX(0.8f);
        }
        if (selectedLabel != null) {
            selectedLabel.setScaleY(0.8f);
        }
        if (selectedIcon != null) {
            selectedIcon.setColorFilter(colorDeFocused);
        }
        if (selectedLabel != null) {
            selectedLabel.setTextColor(colorDeFocused);
        }
        // The new tab gets the focused style and animates to 0.9 scale over 250ms. Reselecting the
        // same tab first drops it to 0.8, so the animation replays.
        tabIcon.setBackgroundResource(R.drawable.focused_bg);
        tabIcon.setColorFilter(colorFocused);
        tabLabel.setTextColor(colorPrimaryDark);
        tabIcon.animate()
                .scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
        tabLabel.animate()
                .scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
        // These references decide which views are reset on the next selection.
        selectedIcon = tabIcon;
        selectedLabel = tabLabel;
    }

    /**
     * <h>findCachedView</h>
     *
     * <p>This method is used to
     * get a view from the cache, looking it up and caching it on first use.
     * @param id the view id.
     * @return a {@link View} object.
     */
    public View findCachedView(final int id) {
        // The map is created on first use. Ids are stored as boxed Integer keys.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        // A missing view is stored as null. Because get also returns null for it, the lookup runs
        // again on every call for that id.
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
