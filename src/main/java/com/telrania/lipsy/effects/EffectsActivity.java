/*
 * Lets the user edit one image, loaded from the path in the starting intent. The image can take
 * curve filters rendered on a GLSurfaceView through GPUImage. Frames can also be laid over it as a
 * border background or as a bokeh layer. The result is saved, then the share screen opens.
 * onCreate wires everything, and EffectsPresenter calls back through the EffectsView methods to
 * show progress, borders, messages and the share screen. The Done action works in two steps: first
 * it fixes the filtered image into mBitmap and hides the tools, then it captures the fl_save
 * layout and hands it to a save task. Static helpers that take the activity as an argument let
 * other classes read and change its state, such as mCurrentOption and mBitmap.
 */
package com.telrania.lipsy.effects;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.telrania.lipsy.share.ShareActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import app.data.model.BordersModel;
import app.data.repository.BordersRepository;
import app.dialog.ProgressDialog;
import app.effects.AlphaChangeListener;
import app.effects.BorderClickListener;
import app.effects.EffectClickListener;
import app.effects.EffectsPresenter;
import app.effects.ImageSaveCallback;
import app.effects.InterstitialListener;
import app.edit.CancelClickListener;
import app.filters.ui.FinishOnClickListener;
import app.effects.adapter.BordersAdapter;
import app.effects.adapter.EffectsAdapter;
import app.image.save.GallerySaveTask;
import app.utils.BitmapLoader;
import app.utils.EffectType;
import app.utils.ImageTouchListener;
import app.utils.NetworkUtils;
import listeners.EffectsClickListener;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The presenter gets this activity as its EffectsView, so the presenter's progress, border,
 * message and share requests arrive through the overridden methods below.
 */
public final class EffectsActivity extends AppCompatActivity implements EffectsPresenter.EffectsView {
    public TextView mTextBorder;
    public TextView mTextBokeh;
    public TextView mTextSpace;
    /**
     * Text colour of the selected tab label in selectTab. The icon colour uses mColorFocused
     * instead.
     */
    public int mColorPrimaryDark;
    /**
     * Bottom tab layout last enlarged by setSelectedLayout. It is null until the first call, so
     * the shrink step is skipped then.
     */
    public LinearLayout mSelectedLayout;
    /**
     * Assigned in onCreate only after selectTab(-1) has run. Every reader here throws if onCreate
     * has not assigned it.
     */
    public EffectsPresenter mEffectsPresenter;
    public RecyclerView mRvBorders;
    public RecyclerView mRvEffects;
    /**
     * Working image shown in image_main_bitmap. When Done is pressed with the effects list
     * visible, it is replaced by the GPU-filtered copy.
     */
    public Bitmap mBitmap;
    public ImageView mImageBlend;
    /**
     * Built in onCreate with a null argument. Other code reaches it only through
     * getMultiTouchListener.
     */
    public ImageTouchListener mMultiTouchListener;
    /**
     * Stays null when the intent has no image path. Each use here checks for null first instead of
     * throwing.
     */
    public GPUImage mGpuImage;
    public GLSurfaceView mSvEffects;
    public InterstitialAd mInterstitialAd;
    public NetworkUtils mNetworkUtils;
    /**
     * Raw map from an Integer view id to its View. It is created on first use by
     * findViewCachedById.
     */
    public HashMap mFindViewCache;
    public int mColorFocused;
    public int mColorDeFocused;
    /**
     * One dialog reused for all progress messages. onCreate makes it non-cancelable, so only
     * hideProgress or showProgress dismisses it.
     */
    public ProgressDialog mProgressDialog;
    public ImageView mImageEffects;
    public ImageView mImageBorder;
    public ImageView mImageBokeh;
    public ImageView mImageSpace;
    public TextView mTextEffects;
    // 1: a picked frame is applied as border, otherwise as bokeh overlay
    public int mCurrentOption = 1;
    /**
     * The fixed set of curve filters. Listener and adapter classes outside this class read it
     * through getEffectTypes.
     */
    public final EffectType[] mEffectTypes = {EffectType.ACV_FUGU, EffectType.ACV_DANHUANG, EffectType.ACV_DANLAN, EffectType.ACV_AIMEI, EffectType.ACV_GAOLENG, EffectType.ACV_HUAIJIU, EffectType.ACV_JIAOPIAN, EffectType.ACV_KEAI, EffectType.ACV_LOMO, EffectType.ACV_MORENJIAQIANG, EffectType.ACV_NUANXIN, EffectType.ACV_QINGXIN, EffectType.ACV_RIXI, EffectType.ACV_WENNUAN, EffectType.ACV_CURVES01, EffectType.ACV_CURVES02, EffectType.ACV_CURVES03, EffectType.ACV_AQUA, EffectType.ACV_ARROW, EffectType.ACV_BERRY, EffectType.ACV_GREEN, EffectType.ACV_MIXED, EffectType.ACV_YELLOW, EffectType.ACV_ZEEBRA};

    /**
     * Fills the border grid from the presenter's model. The adapter gets a BorderClickListener
     * bound to this activity, so a tapped frame comes back to the activity.
     */
    @Override
    public void showBorders(BordersModel bordersModel) {
        Intrinsics.checkParameterIsNotNull(bordersModel, "bordersModel");
        // Throws an uninitialised-property exception if onCreate has not yet looked up rv_borders.
        // The same check pattern guards every lateinit-style field below.
        RecyclerView recyclerView = this.mRvBorders;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvBorders");
            throw null;
        }
        // Each call builds a new adapter from the model. It then makes the fl_borders picker
        // visible.
        recyclerView.setAdapter(new BordersAdapter(this, bordersModel, new BorderClickListener(this)));
        FrameLayout frameLayout = (FrameLayout) findViewCachedById(R.id.fl_borders);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_borders");
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a short snackbar (duration -1 is LENGTH_SHORT) anchored under fl_root. Its layout is
     * replaced so that it sits near the bottom instead of at its default place.
     */
    @Override
    public void showMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Snackbar snackbar = Snackbar.make(findViewById(R.id.fl_root), message, -1);
        Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(findViewBy\u2026e, Snackbar.LENGTH_SHORT)");
        View snackbarView = snackbar.getView();
        Intrinsics.checkExpressionValueIsNotNull(snackbarView, "snackBar.view");
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. Only the top margin is set
        // below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        TypedValue typedValue = new TypedValue();
        int actionBarHeight;
        // If the theme has no actionBarSize attribute, the bar height counts as 0. The top margin
        // is then the whole screen height.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int data = typedValue.data;
            Resources contextResources = getResources();
            Intrinsics.checkExpressionValueIsNotNull(contextResources, "context.resources");
            actionBarHeight = TypedValue.complexToDimensionPixelSize(data, contextResources.getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        double actionBarHeightValue = actionBarHeight;
        // place the snackbar above the bottom tool bar
        layoutParams.setMargins(0, screenHeight - (int) (actionBarHeightValue * 2.5), 0, 0);
        snackbarView.setLayoutParams(layoutParams);
        snackbar.show();
    }

    /**
     * Passes the saved file path on under the same extra key that onCreate reads. The call to
     * finish() removes this screen, so Back from the share screen does not return to editing.
     */
    @Override
    public void openShareScreen(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("android.intent.extra.IMAGE_PATH", path);
        startActivity(intent);
        finish();
    }

    /**
     * Back never leaves directly. It shows a non-cancelable dialog whose Exit button goes to a
     * FinishOnClickListener holding this activity, and whose Cancel button goes to the shared
     * CancelClickListener instance. Toolbar up navigation is routed here too.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure want to exit?");
        builder.setMessage("All of the changes will lost..!");
        builder.setCancelable(false);
        FinishOnClickListener exitClickListener = new FinishOnClickListener(this);
        builder.setPositiveButton("Exit", exitClickListener);
        CancelClickListener cancelClickListener = CancelClickListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelClickListener);
        builder.create().show();
    }

    /**
     * Setup runs in a required order. The window features and layout come first, then the colours
     * used by selectTab, the toolbar and the image, and then the view fields. selectTab needs the
     * tab views to be assigned, the presenter and listeners come next, and the interstitial ad and
     * initial tab come last.
     */
    @Override
    @SuppressLint({"MissingPermission"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title and full screen. Window features must be
        // requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effects);
        this.mColorFocused = ContextCompat.getColor(this, R.color.colorFocused);
        this.mColorPrimaryDark = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        this.mColorDeFocused = ContextCompat.getColor(this, R.color.colorDeFocused);
        // The toolbar is found through the id cache, and the three action-bar settings below are
        // applied only if a support action bar exists.
        setSupportActionBar((Toolbar) findViewCachedById(R.id.toolbar_effects));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle((CharSequence) "Effects");
        }
        View surfaceView = findViewById(R.id.sv_effects);
        Intrinsics.checkExpressionValueIsNotNull(surfaceView, "findViewById(R.id.sv_effects)");
        this.mSvEffects = (GLSurfaceView) surfaceView;
        // If the intent lacks the path, the whole image block is skipped. In that case mBitmap and
        // mGpuImage stay null and fl_save keeps its layout size.
        String stringExtra = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        if (stringExtra != null) {
            Resources resources = getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            BitmapLoader bitmapLoader = new BitmapLoader();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            TypedValue typedValue = new TypedValue();
            int actionBarHeight;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                int data = typedValue.data;
                Resources contextResources = getResources();
                Intrinsics.checkExpressionValueIsNotNull(contextResources, "context.resources");
                actionBarHeight = TypedValue.complexToDimensionPixelSize(data, contextResources.getDisplayMetrics());
            } else {
                actionBarHeight = 0;
            }
            // The height bound leaves room for two action bars. Example: a 1080 × 1920 screen with
            // a 168 px bar passes 1080 and 1920 − 336 = 1584.
            Bitmap bitmap = bitmapLoader.loadBitmap(stringExtra, screenWidth, screenHeight - (actionBarHeight * 2));
            // fl_save takes exactly the bitmap's size and is centered. The saved
            // drawing cache therefore has the bitmap's dimensions, and the overlays stack on the
            // same area.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            FrameLayout frameLayout = (FrameLayout) findViewCachedById(R.id.fl_save);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_save");
            frameLayout.setLayoutParams(layoutParams);
            this.mBitmap = bitmap;
            ((ImageView) findViewCachedById(R.id.image_main_bitmap)).setImageBitmap(this.mBitmap);
            // The GPUImage draws into sv_effects with CENTER_INSIDE scaling, starting from
            // mBitmap. Filters chosen later through getGpuImage render on that surface.
            this.mGpuImage = new GPUImage(this);
            GPUImage gpuImage = this.mGpuImage;
            if (gpuImage != null) {
                GLSurfaceView glSurfaceView = this.mSvEffects;
                if (glSurfaceView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSvEffects");
                    throw null;
                }
                gpuImage.setGLSurfaceView(glSurfaceView);
            }
            GPUImage scaledGpuImage = this.mGpuImage;
            if (scaledGpuImage != null) {
                scaledGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            }
            GPUImage imageGpuImage = this.mGpuImage;
            if (imageGpuImage != null) {
                imageGpuImage.setImage(this.mBitmap);
            }
        }
        // The helper is only stored here and is handed out through getNetworkUtils.
        this.mNetworkUtils = new NetworkUtils();
        this.mProgressDialog = new ProgressDialog(this);
        Dialog progressDialog = this.mProgressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            throw null;
        }
        progressDialog.setCancelable(false);
        View imageEffects = findViewById(R.id.image_effects);
        Intrinsics.checkExpressionValueIsNotNull(imageEffects, "findViewById(R.id.image_effects)");
        this.mImageEffects = (ImageView) imageEffects;
        View imageBorder = findViewById(R.id.image_border);
        Intrinsics.checkExpressionValueIsNotNull(imageBorder, "findViewById(R.id.image_border)");
        this.mImageBorder = (ImageView) imageBorder;
        View imageBokeh = findViewById(R.id.image_bokeh);
        Intrinsics.checkExpressionValueIsNotNull(imageBokeh, "findViewById(R.id.image_bokeh)");
        this.mImageBokeh = (ImageView) imageBokeh;
        View imageSpace = findViewById(R.id.image_space);
        Intrinsics.checkExpressionValueIsNotNull(imageSpace, "findViewById(R.id.image_space)");
        this.mImageSpace = (ImageView) imageSpace;
        View textEffects = findViewById(R.id.text_effects);
        Intrinsics.checkExpressionValueIsNotNull(textEffects, "findViewById(R.id.text_effects)");
        this.mTextEffects = (TextView) textEffects;
        View textBorder = findViewById(R.id.text_border);
        Intrinsics.checkExpressionValueIsNotNull(textBorder, "findViewById(R.id.text_border)");
        this.mTextBorder = (TextView) textBorder;
        View textBokeh = findViewById(R.id.text_bokeh);
        Intrinsics.checkExpressionValueIsNotNull(textBokeh, "findViewById(R.id.text_bokeh)");
        this.mTextBokeh = (TextView) textBokeh;
        View textSpace = findViewById(R.id.text_space);
        Intrinsics.checkExpressionValueIsNotNull(textSpace, "findViewById(R.id.text_space)");
        this.mTextSpace = (TextView) textSpace;
        // -1 matches no tab, so this call only resets all four tabs to the unfocused look before
        // the real selection at the end of onCreate.
        selectTab(-1);
        this.mEffectsPresenter = new EffectsPresenter(this);
        // One listener class serves all these controls, and they are told apart only by the
        // integer passed with the activity. Codes 1 to 4 go to the four bottom tab layouts, 5 and
        // 6 to the hide and delete images, 7 to the blend image and 0 to the seek bar's back
        // image.
        findViewCachedById(R.id.ll_effects).setOnClickListener(new EffectsClickListener(1, this));
        findViewCachedById(R.id.ll_border).setOnClickListener(new EffectsClickListener(2, this));
        findViewCachedById(R.id.ll_bokeh).setOnClickListener(new EffectsClickListener(3, this));
        findViewCachedById(R.id.ll_space).setOnClickListener(new EffectsClickListener(4, this));
        findViewCachedById(R.id.image_hide).setOnClickListener(new EffectsClickListener(5, this));
        findViewCachedById(R.id.image_delete).setOnClickListener(new EffectsClickListener(6, this));
        View rvBorders = findViewById(R.id.rv_borders);
        Intrinsics.checkExpressionValueIsNotNull(rvBorders, "findViewById(R.id.rv_borders)");
        this.mRvBorders = (RecyclerView) rvBorders;
        RecyclerView bordersRecyclerView = this.mRvBorders;
        if (bordersRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvBorders");
            throw null;
        }
        // Border thumbnails are laid out in a grid of three columns.
        bordersRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        View rvEffects = findViewById(R.id.rv_effects);
        Intrinsics.checkExpressionValueIsNotNull(rvEffects, "findViewById(R.id.rv_effects)");
        this.mRvEffects = (RecyclerView) rvEffects;
        RecyclerView effectsRecyclerView = this.mRvEffects;
        if (effectsRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
            throw null;
        }
        // Orientation 0 is HORIZONTAL and is not reversed, so the filter previews scroll sideways
        // in one row.
        effectsRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        RecyclerView effectsAdapterView = this.mRvEffects;
        if (effectsAdapterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
            throw null;
        }
        // Filter taps go to an EffectClickListener bound to this activity. It can read the filter
        // list through getEffectTypes and the GPU image through getGpuImage.
        effectsAdapterView.setAdapter(new EffectsAdapter(getLayoutInflater(), new EffectClickListener(this)));
        View imageBlend = findViewById(R.id.image_blend);
        Intrinsics.checkExpressionValueIsNotNull(imageBlend, "findViewById(R.id.image_blend)");
        this.mImageBlend = (ImageView) imageBlend;
        ImageView blendImageView = this.mImageBlend;
        if (blendImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageBlend");
            throw null;
        }
        blendImageView.setOnClickListener(new EffectsClickListener(7, this));
        SeekBar seekBar = (SeekBar) findViewCachedById(R.id.sb_alpha);
        Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_alpha");
        // Tints the alpha seek bar's thumb with the focused colour. SRC_ATOP keeps the thumb's
        // shape and replaces only its colour.
        seekBar.getThumb().setColorFilter(this.mColorFocused, PorterDuff.Mode.SRC_ATOP);
        // Alpha changes are handled by AlphaChangeListener, which holds this activity.
        seekBar.setOnSeekBarChangeListener(new AlphaChangeListener(this));
        findViewCachedById(R.id.image_sb_back).setOnClickListener(new EffectsClickListener(0, this));
        this.mMultiTouchListener = new ImageTouchListener(null);
        // The interstitial uses the application context and the unit id from the ad_mob_full
        // string. It starts loading at once so that it can be ready later, and
        // InterstitialListener is attached after the load request is made.
        this.mInterstitialAd = new InterstitialAd(getApplicationContext());
        InterstitialAd interstitialAd = this.mInterstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        InterstitialAd loadingAd = this.mInterstitialAd;
        if (loadingAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        loadingAd.loadAd(adRequest);
        InterstitialAd listenedAd = this.mInterstitialAd;
        if (listenedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        listenedAd.setAdListener(new InterstitialListener(this));
        // Starts with the effects tab enlarged and highlighted. This matches the effects list
        // being the active tool when the screen opens.
        LinearLayout linearLayout = (LinearLayout) findViewCachedById(R.id.ll_effects);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_effects");
        setSelectedLayout(linearLayout);
        selectTab(1);
    }

    /**
     * Tears down work that could outlive the activity. It detaches the border adapter, cancels a
     * save task that is still running (allowing interruption), dismisses the progress dialog and
     * stops the repository's loader and its pending border request, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        RecyclerView recyclerView = this.mRvBorders;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvBorders");
            throw null;
        }
        recyclerView.setAdapter(null);
        EffectsPresenter effectsPresenter = this.mEffectsPresenter;
        if (effectsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEffectsPresenter");
            throw null;
        }
        AsyncTask saveTask = effectsPresenter.saveTask;
        // The presenter's task is cancelled only if it exists and has not already been cancelled.
        if (saveTask != null && !saveTask.isCancelled()) {
            AsyncTask runningTask = effectsPresenter.saveTask;
            if (runningTask != null) {
                runningTask.cancel(true);
            }
        }
        // Goes through the presenter's view, which is this activity, so the progress dialog is
        // dismissed before the window goes away.
        effectsPresenter.view.hideProgress();
        BordersRepository bordersRepository = effectsPresenter.bordersRepository;
        // The repository may be null if borders were never requested. Its call can be null even
        // when the repository exists, so both are checked.
        if (bordersRepository != null) {
            bordersRepository.loader.cancel();
            Call<BordersModel> call = bordersRepository.call;
            if (call != null) {
                call.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Only the Done item is handled here, and every other item falls through to the superclass.
     * Done has two stages, chosen by whether the effects list is still visible.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bitmap bitmap = null;
        Intrinsics.checkParameterIsNotNull(item, "item");
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId != R.id.action_done) {
            handled = super.onOptionsItemSelected(item);
        } else {
            RecyclerView recyclerView = this.mRvEffects;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
                throw null;
            }
            // First stage: the filter now on the GL surface is rendered into a new bitmap, which
            // replaces mBitmap and the displayed image. The tools are then hidden, so the next
            // Done takes the save branch.
            if (recyclerView.getVisibility() == View.VISIBLE) {
                GPUImage gpuImage = this.mGpuImage;
                this.mBitmap = gpuImage != null ? gpuImage.getBitmapWithFilterApplied() : bitmap;
                ((ImageView) findViewCachedById(R.id.image_main_bitmap)).setImageBitmap(this.mBitmap);
                hideEditingTools();
            } else {
                // Second stage: the drawing cache of fl_save holds the main image with its border
                // and bokeh overlays stacked at the bitmap's size. The cache is enabled only
                // around this capture.
                FrameLayout frameLayout = (FrameLayout) findViewCachedById(R.id.fl_save);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_save");
                frameLayout.setDrawingCacheEnabled(true);
                EffectsPresenter effectsPresenter = this.mEffectsPresenter;
                if (effectsPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEffectsPresenter");
                    throw null;
                }
                FrameLayout cachedLayout = (FrameLayout) findViewCachedById(R.id.fl_save);
                Intrinsics.checkExpressionValueIsNotNull(cachedLayout, "fl_save");
                Bitmap createBitmap = Bitmap.createBitmap(cachedLayout.getDrawingCache());
                Intrinsics.checkExpressionValueIsNotNull(createBitmap, "Bitmap.createBitmap(fl_save.drawingCache)");
                // The progress dialog is shown before the task starts. The task's result goes to
                // an ImageSaveCallback that holds the presenter, and the presenter keeps the task
                // so that onDestroy can cancel it.
                effectsPresenter.view.showProgress("saving image...");
                effectsPresenter.saveTask = new GallerySaveTask(this, new ImageSaveCallback(effectsPresenter));
                AsyncTask saveTask = effectsPresenter.saveTask;
                if (saveTask != null) {
                    saveTask.execute(new Bitmap[]{createBitmap});
                }
                FrameLayout savedLayout = (FrameLayout) findViewCachedById(R.id.fl_save);
                Intrinsics.checkExpressionValueIsNotNull(savedLayout, "fl_save");
                savedLayout.setDrawingCacheEnabled(false);
            }
        }
        return handled;
    }

    /**
     * An open dialog is dismissed first. The new message is then set on the dialog's message field
     * before show() is called, so each call starts with its own text.
     */
    @Override
    public void showProgress(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Dialog progressDialog = this.mProgressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            throw null;
        }
        if (progressDialog.isShowing()) {
            Dialog shownDialog = this.mProgressDialog;
            if (shownDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                throw null;
            }
            shownDialog.dismiss();
        }
        ProgressDialog messageDialog = this.mProgressDialog;
        if (messageDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            throw null;
        }
        messageDialog.message = message;
        messageDialog.show();
    }

    /**
     * Static pass-throughs give code that holds only an activity reference access to its state and
     * UI steps. This one forwards a tab number to selectTab, where values other than 1 to 4 only
     * reset the tabs.
     */
    public static final void setTabHighlight(EffectsActivity activity, int tab) {
        activity.selectTab(tab);
    }

    /**
     * Forwards a picked frame to setFrameBitmap. Whether it becomes a border or a bokeh layer then
     * depends on mCurrentOption.
     */
    public static final void accessSetFrameBitmap(EffectsActivity activity, Bitmap bitmap) {
        activity.setFrameBitmap(bitmap);
    }

    /**
     * Forwards to setSelectedLayout, which shrinks the previously selected tab layout and enlarges
     * the given one.
     */
    public static final void animateSelection(EffectsActivity activity, LinearLayout layout) {
        activity.setSelectedLayout(layout);
    }

    /**
     * Returns the same array each time, not a copy, so a caller that writes into it changes the
     * filter list for the whole activity.
     */
    public static final EffectType[] getEffectTypes(EffectsActivity activity) {
        return activity.mEffectTypes;
    }

    /**
     * May return null, either before onCreate has loaded an image or when the intent carried no
     * path.
     */
    public static final Bitmap getMainBitmap(EffectsActivity activity) {
        return activity.mBitmap;
    }

    /**
     * Writes the mode that setFrameBitmap reads. Value 1 means border, and any other value means
     * bokeh.
     */
    public static final void setSelectedTab(EffectsActivity activity, int option) {
        activity.mCurrentOption = option;
    }

    /**
     * Unlike getMainBitmap and getGpuImage, this and the getters below throw if onCreate has not
     * yet assigned the field.
     */
    public static final EffectsPresenter getEffectsPresenter(EffectsActivity activity) {
        EffectsPresenter effectsPresenter = activity.mEffectsPresenter;
        if (effectsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEffectsPresenter");
            throw null;
        }
        return effectsPresenter;
    }

    /**
     * Returns null when no image path was given, so callers must check before applying filters.
     */
    public static final GPUImage getGpuImage(EffectsActivity activity) {
        return activity.mGpuImage;
    }

    public static final ImageView getImageBlend(EffectsActivity activity) {
        ImageView imageView = activity.mImageBlend;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageBlend");
            throw null;
        }
        return imageView;
    }

    public static final InterstitialAd getInterstitialAd(EffectsActivity activity) {
        InterstitialAd interstitialAd = activity.mInterstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        return interstitialAd;
    }

    public static final ImageTouchListener getMultiTouchListener(EffectsActivity activity) {
        ImageTouchListener touchListener = activity.mMultiTouchListener;
        if (touchListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMultiTouchListener");
            throw null;
        }
        return touchListener;
    }

    public static final NetworkUtils getNetworkUtils(EffectsActivity activity) {
        NetworkUtils networkUtils = activity.mNetworkUtils;
        if (networkUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNetworkUtils");
            throw null;
        }
        return networkUtils;
    }

    public static final RecyclerView getRvEffects(EffectsActivity activity) {
        RecyclerView recyclerView = activity.mRvEffects;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
            throw null;
        }
        return recyclerView;
    }

    public static final GLSurfaceView getSvEffects(EffectsActivity activity) {
        GLSurfaceView glSurfaceView = activity.mSvEffects;
        if (glSurfaceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSvEffects");
            throw null;
        }
        return glSurfaceView;
    }

    /**
     * Reads back the mode last stored by setSelectedTab, which is 1 by default.
     */
    public static final int getSelectedTab(EffectsActivity activity) {
        return activity.mCurrentOption;
    }

    /**
     * Forwards to hideEditingTools. Once the effects list is hidden, the next Done saves instead
     * of applying the filter.
     */
    public static final void hideEffectViews(EffectsActivity activity) {
        activity.hideEditingTools();
    }

    /**
     * Does nothing when the dialog is not showing, so onDestroy can call it whether or not a save
     * was in progress.
     */
    @Override
    public void hideProgress() {
        Dialog progressDialog = this.mProgressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            throw null;
        }
        if (progressDialog.isShowing()) {
            Dialog shownDialog = this.mProgressDialog;
            if (shownDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                throw null;
            }
            shownDialog.dismiss();
        }
    }

    /**
     * The previously selected layout shrinks to 0.8 over 100 ms and the new one grows to 1.0 over
     * 250 ms, and then it becomes the new selection. The null checks on the animator chain stop
     * nothing here: they only guard the chained calls.
     */
    public final void setSelectedLayout(LinearLayout linearLayout) {
        LinearLayout previousLayout = this.mSelectedLayout;
        if (previousLayout != null) {
            ViewPropertyAnimator animate = previousLayout.animate();
            if (animate != null) {
                ViewPropertyAnimator scaleX = animate.scaleX(0.8f);
                if (scaleX != null) {
                    ViewPropertyAnimator scaleY = scaleX.scaleY(0.8f);
                    if (scaleY != null) {
                        ViewPropertyAnimator duration = scaleY.setDuration(100L);
                        if (duration != null) {
                            duration.start();
                        }
                    }
                }
            }
        }
        linearLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).start();
        this.mSelectedLayout = linearLayout;
    }

    /**
     * The picker is closed first. mCurrentOption 1 sets the bitmap as the border
     * background. Any other value shows it as the bokeh layer and shows the blend control.
     */
    public final void setFrameBitmap(Bitmap bitmap) {
        // The border picker is closed first, in either mode, before the frame is placed.
        FrameLayout frameLayout = (FrameLayout) findViewCachedById(R.id.fl_borders);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_borders");
        frameLayout.setVisibility(View.GONE);
        if (this.mCurrentOption == 1) {
            ImageView borderImage = (ImageView) findViewCachedById(R.id.image_border_bitmap);
            Intrinsics.checkExpressionValueIsNotNull(borderImage, "image_border_bitmap");
            // As a background, the frame is drawn behind whatever image_border_bitmap itself
            // shows.
            borderImage.setBackground(new BitmapDrawable(getResources(), bitmap));
        } else {
            ((ImageView) findViewCachedById(R.id.image_bokeh_bitmap)).setImageBitmap(bitmap);
            ImageView bokehImage = (ImageView) findViewCachedById(R.id.image_bokeh_bitmap);
            Intrinsics.checkExpressionValueIsNotNull(bokehImage, "image_bokeh_bitmap");
            bokehImage.setVisibility(View.VISIBLE);
            ImageView blendImage = this.mImageBlend;
            if (blendImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageBlend");
                throw null;
            }
            blendImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up each id with findViewById once and serves later calls from the map. A null result
     * is stored too, but get then returns null again, so a missing view is looked up again on
     * every call.
     */
    public View findViewCachedById(int id) {
        if (this.mFindViewCache == null) {
            this.mFindViewCache = new HashMap();
        }
        View view = (View) this.mFindViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.mFindViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Resets all bottom tabs to the unfocused look, then highlights the given one (1..4)
    public final void selectTab(int tab) {
        ImageView imageEffects = this.mImageEffects;
        if (imageEffects == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageEffects");
            throw null;
        }
        // Every icon is first reset: its background is removed, it is scaled to 0.8 and tinted
        // with the unfocused colour, and its label is turned unfocused too. Only then is the
        // chosen tab styled, so exactly one tab looks selected after a call with 1 to 4.
        imageEffects.setBackgroundResource(0);
        imageEffects.setScaleX(0.8f);
        imageEffects.setScaleY(0.8f);
        imageEffects.setScaleX(0.8f);
        imageEffects.setScaleY(0.8f);
        imageEffects.setColorFilter(this.mColorDeFocused);
        TextView textEffects = this.mTextEffects;
        if (textEffects == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextEffects");
            throw null;
        }
        textEffects.setTextColor(this.mColorDeFocused);
        ImageView imageBorder = this.mImageBorder;
        if (imageBorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageBorder");
            throw null;
        }
        imageBorder.setBackgroundResource(0);
        imageBorder.setScaleX(0.8f);
        imageBorder.setScaleY(0.8f);
        imageBorder.setScaleX(0.8f);
        imageBorder.setScaleY(0.8f);
        imageBorder.setColorFilter(this.mColorDeFocused);
        TextView textBorder = this.mTextBorder;
        if (textBorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextBorder");
            throw null;
        }
        textBorder.setTextColor(this.mColorDeFocused);
        ImageView imageBokeh = this.mImageBokeh;
        if (imageBokeh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageBokeh");
            throw null;
        }
        imageBokeh.setBackgroundResource(0);
        imageBokeh.setScaleX(0.8f);
        imageBokeh.setScaleY(0.8f);
        imageBokeh.setScaleX(0.8f);
        imageBokeh.setScaleY(0.8f);
        imageBokeh.setColorFilter(this.mColorDeFocused);
        TextView textBokeh = this.mTextBokeh;
        if (textBokeh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextBokeh");
            throw null;
        }
        textBokeh.setTextColor(this.mColorDeFocused);
        ImageView imageSpace = this.mImageSpace;
        if (imageSpace == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageSpace");
            throw null;
        }
        imageSpace.setBackgroundResource(0);
        imageSpace.setScaleX(0.8f);
        imageSpace.setScaleY(0.8f);
        imageSpace.setScaleX(0.8f);
        imageSpace.setScaleY(0.8f);
        imageSpace.setColorFilter(this.mColorDeFocused);
        TextView textSpace = this.mTextSpace;
        if (textSpace == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextSpace");
            throw null;
        }
        textSpace.setTextColor(this.mColorDeFocused);
        TextView selectedText;
        // The chosen tab's icon gets the focused_bg background and focused tint, its label turns
        // primary dark, and the icon grows to 0.9 over 250 ms.
        if (tab == 1) {
            imageEffects.setBackgroundResource(R.drawable.focused_bg);
            imageEffects.setColorFilter(this.mColorFocused);
            textEffects.setTextColor(this.mColorPrimaryDark);
            imageEffects.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250L).start();
            selectedText = textEffects;
        } else if (tab == 2) {
            imageBorder.setBackgroundResource(R.drawable.focused_bg);
            imageBorder.setColorFilter(this.mColorFocused);
            textBorder.setTextColor(this.mColorPrimaryDark);
            imageBorder.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250L).start();
            selectedText = textBorder;
        } else if (tab == 3) {
            imageBokeh.setBackgroundResource(R.drawable.focused_bg);
            imageBokeh.setColorFilter(this.mColorFocused);
            textBokeh.setTextColor(this.mColorPrimaryDark);
            imageBokeh.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250L).start();
            selectedText = textBokeh;
        } else if (tab == 4) {
            imageSpace.setBackgroundResource(R.drawable.focused_bg);
            imageSpace.setColorFilter(this.mColorFocused);
            textSpace.setTextColor(this.mColorPrimaryDark);
            imageSpace.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250L).start();
            selectedText = textSpace;
        } else {
            // Any other value, such as -1 from onCreate, leaves all tabs reset and skips the label
            // animation.
            return;
        }
        // The selected label gets the same 0.9 grow animation as its icon.
        selectedText.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250L).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action_effects menu holds the Done item that onOptionsItemSelected looks for.
        getMenuInflater().inflate(R.menu.action_effects, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toolbar up navigation leads to the same exit confirmation as the Back key. Returning true
     * marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Hides the filter list, border picker, alpha controls, blend image and GL surface. With the
     * surface gone, image_main_bitmap shows the image fixed by the first Done. The hidden filter
     * list is also what sends the next Done to the save branch.
     */
    public final void hideEditingTools() {
        RecyclerView recyclerView = this.mRvEffects;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) findViewCachedById(R.id.fl_borders);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_borders");
        frameLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) findViewCachedById(R.id.ll_alpha);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_alpha");
        linearLayout.setVisibility(View.GONE);
        ImageView imageView = this.mImageBlend;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageBlend");
            throw null;
        }
        imageView.setVisibility(View.GONE);
        GLSurfaceView glSurfaceView = this.mSvEffects;
        if (glSurfaceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSvEffects");
            throw null;
        }
        glSurfaceView.setVisibility(View.GONE);
    }
}
