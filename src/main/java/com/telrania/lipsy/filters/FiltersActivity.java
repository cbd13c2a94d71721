/*
 * Hosts the photo filter editor: it loads the image named by the IMAGE_PATH intent extra, shows it
 * through a GPUImage bound to a GLSurfaceView, and applies an adjustment or effect chosen from the
 * bottom bar. Click and seek listeners built in onCreate call back through the static helpers to
 * read fields, switch the highlighted tab, hide the seek bars, store an effect type and rebuild
 * the filter with setupFilter. Saving starts from the done menu item. It either shows a loaded
 * interstitial ad, whose SaveAdListener takes over, or passes the filtered bitmap straight to
 * ImageSaver. ImageSaver reports back through the ImageSaveView callbacks, and a successful save
 * hands the saved path to ShareActivity and closes this screen.
 */
package com.telrania.lipsy.filters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.adapter.EffectsAdapter;
import app.dialog.ProgressDialog;
import app.filters.ui.CancelOnClickListener;
import app.filters.ui.EffectClickListener;
import app.filters.ui.FilterValueSeekListener;
import app.filters.ui.ImageSaver;
import app.filters.ui.FinishOnClickListener;
import app.filters.ui.MaxSeventySeekListener;
import app.filters.ui.MinFifteenSeekListener;
import app.filters.ui.MinTwentySeekListener;
import app.filters.ui.SaveAdListener;
import app.utils.BitmapLoader;
import app.utils.EffectType;
import app.filters.controller.FilterController;
import app.utils.FilterFactory;

import com.telrania.lipsy.R;
import com.telrania.lipsy.share.ShareActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import kotlin.jvm.internal.Intrinsics;

import unnamed.FiltersClickListener;

/**
 * Filter editing screen that shows an image through GPUImage, lets the user pick adjustments or
 * effects, and saves through ImageSaver. The static helpers expose its fields to listeners,
 * and most of them throw if the field is still null.
 */
public final class FiltersActivity extends AppCompatActivity implements ImageSaver.ImageSaveView{
  /**
   * The filter FilterFactory built for the current effectType in setupFilter. The same instance is
   * set on gpuImage and wrapped by filterWrapper.
   */
  public GPUImageFilter filter;
  /**
   * The scaled bitmap from onCreate. setupFilter puts it back on gpuImage before each new filter
   * is set, and it stays null when the intent carries no image path.
   */
  public Bitmap originalBitmap;
  /**
   * Built around filter by setupFilter, so it stays null until setupFilter first runs. Listeners
   * reach it through getFilterController.
   */
  public FilterController filterWrapper;
  public GPUImage gpuImage;
  public InterstitialAd interstitialAd;
  public ProgressDialog progressDialog;
  public RecyclerView rvEffects;
  public TextView tvBrightness;
  public TextView tvContrast;
  public TextView tvSaturation;
  public TextView tvVignette;
  public TextView tvEffects;
  public ImageView ivBrightness;
  public ImageView ivContrast;
  public ImageView ivSaturation;
  public ImageView ivVignette;
  public ImageView ivEffects;
  /**
   * Created in onCreate with this activity as its ImageSaveView, so its results come back through
   * showError, showMessage, showSavedPath and hideProgress.
   */
  public ImageSaver filtersPresenter;

  /**
   * Colours read once in onCreate and used only by highlightItem: deFocusedColor for the item
   * losing focus, focusedColor for the new icon tint and primaryDarkColor for the new label.
   */
  public int deFocusedColor;
  public int focusedColor;
  public int primaryDarkColor;

  /**
   * The icon and label pair highlightItem last focused. Both are null until the first highlight,
   * which is why each reset there is null-guarded.
   */
  public ImageView selectedIcon;
  public TextView selectedLabel;
  /**
   * Written only by setEffectType and read by setupFilter to pick the filter from FilterFactory.
   */
  public EffectType effectType;
  /**
   * Created lazily by findCachedView and keyed by boxed view id.
   */
  public HashMap viewCache;

  /**
   * Holds 24 effect entries in a fixed order and is handed out as-is by getEffects.
   */
  public final EffectType[] effects = {EffectType.ACV_FUGU, EffectType.ACV_DANHUANG, EffectType.ACV_DANLAN, EffectType.ACV_AIMEI, EffectType.ACV_GAOLENG, EffectType.ACV_HUAIJIU
      , EffectType.ACV_JIAOPIAN, EffectType.ACV_KEAI, EffectType.ACV_LOMO, EffectType.ACV_MORENJIAQIANG, EffectType.ACV_NUANXIN, EffectType.ACV_QINGXIN, EffectType.ACV_RIXI, EffectType.ACV_WENNUAN
  , EffectType.ACV_CURVES01, EffectType.ACV_CURVES02, EffectType.ACV_CURVES03, EffectType.ACV_AQUA, EffectType.ACV_ARROW, EffectType.ACV_BERRY
  , EffectType.ACV_GREEN, EffectType.ACV_MIXED, EffectType.ACV_YELLOW, EffectType.ACV_ZEEBRA};

  /**
   * Wires the whole screen in a fixed order: window flags, layout, colours, view lookups,
   * listeners, the effects list, GPUImage and the image, then the progress dialog, ImageSaver and
   * the interstitial ad.
   */
  @Override
  @SuppressLint("MissingPermission")
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The no-title feature has to be requested before setContentView adds content, or the
    // framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_filters);
    // The colours are resolved before any listener can call highlightItem, because highlightItem
    // reads them.
    focusedColor = ContextCompat.getColor(this,R.color.colorFocused);
    primaryDarkColor = ContextCompat.getColor(this,R.color.colorPrimaryDark);
    deFocusedColor = ContextCompat.getColor(this,R.color.colorDeFocused);
    // Each checkExpressionValueIsNotNull throws IllegalStateException, naming the lookup, if the
    // layout lacks that id.
    View findViewById = findViewById(R.id.iv_brightness);
    Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.iv_brightness)");
    ivBrightness = (ImageView) findViewById;

    View findViewById2 = findViewById(R.id.iv_contrast);
    Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.iv_contrast)");
    ivContrast = (ImageView) findViewById2;

    View findViewById3 = findViewById(R.id.iv_saturation);
    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.iv_saturation)");
    ivSaturation = (ImageView) findViewById3;

    View findViewById4 = findViewById(R.id.iv_vignette);
    Intrinsics.checkExpressionValueIsNotNull(findViewById4, "findViewById(R.id.iv_vignette)");
    ivVignette = (ImageView) findViewById4;

    View findViewById5 = findViewById(R.id.iv_effects);
    Intrinsics.checkExpressionValueIsNotNull(findViewById5, "findViewById(R.id.iv_effects)");
    ivEffects = (ImageView) findViewById5;

    View findViewById6 = findViewById(R.id.tv_brightness);
    Intrinsics.checkExpressionValueIsNotNull(findViewById6, "findViewById(R.id.tv_brightness)");
    tvBrightness = (TextView) findViewById6;

    View findViewById7 = findViewById(R.id.tv_contrast);
    Intrinsics.checkExpressionValueIsNotNull(findViewById7, "findViewById(R.id.tv_contrast)");
    tvContrast = (TextView) findViewById7;

    View findViewById8 = findViewById(R.id.tv_saturation);
    Intrinsics.checkExpressionValueIsNotNull(findViewById8, "findViewById(R.id.tv_saturation)");
    tvSaturation = (TextView) findViewById8;

    View findViewById9 = findViewById(R.id.tv_vignette);
    Intrinsics.checkExpressionValueIsNotNull(findViewById9, "findViewById(R.id.tv_vignette)");
    tvVignette = (TextView) findViewById9;

    View findViewById10 = findViewById(R.id.tv_effects);
    Intrinsics.checkExpressionValueIsNotNull(findViewById10, "findViewById(R.id.tv_effects)");
    tvEffects = (TextView) findViewById10;

    ((LinearLayout) findCachedView(R.id.ll_brightness)).setOnClickListener(new FiltersClickListener(0, this));
    ((LinearLayout) findCachedView(R.id.ll_contrast)).setOnClickListener(new FiltersClickListener(1, this));
    ((LinearLayout) findCachedView(R.id.ll_saturation)).setOnClickListener(new FiltersClickListener(2, this));
    ((LinearLayout) findCachedView(R.id.ll_vignette)).setOnClickListener(new FiltersClickListener(3, this));
    ((LinearLayout) findCachedView(R.id.ll_effects)).setOnClickListener(new FiltersClickListener(4, this));
    ((SeekBar) findCachedView(R.id.sb_brightness)).setOnSeekBarChangeListener(new MinTwentySeekListener(this));
    ((SeekBar) findCachedView(R.id.sb_contrast)).setOnSeekBarChangeListener(new MinFifteenSeekListener(this));
    ((SeekBar) findCachedView(R.id.sb_saturation)).setOnSeekBarChangeListener(new FilterValueSeekListener(this));
    ((SeekBar) findCachedView(R.id.sb_vignette)).setOnSeekBarChangeListener(new MaxSeventySeekListener(this));

    View findViewById11 = findViewById(R.id.rv_effects);
    Intrinsics.checkExpressionValueIsNotNull(findViewById11, "findViewById(R.id.rv_effects)");
    rvEffects = (RecyclerView) findViewById11;
    RecyclerView recyclerView = rvEffects;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
    }
    // Orientation 0 is horizontal and reverseLayout is false, so effect thumbnails scroll left to
    // right.
    recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
    RecyclerView recyclerView2 = rvEffects;
    if (recyclerView2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
    }

    // Each tapped effect is handled by EffectClickListener, which holds this activity.
    recyclerView2.setAdapter(new EffectsAdapter(getLayoutInflater(), new EffectClickListener(this)));

    // The GPUImage renders into the sv_filters surface view. CENTER_INSIDE scales the image to fit
    // the view without cropping.
    gpuImage = new GPUImage(this);
    GPUImage gPUImage = gpuImage;
    if(gPUImage!=null){
      gPUImage.setGLSurfaceView((GLSurfaceView)findCachedView(R.id.sv_filters));
    }
    GPUImage gPUImage2 = gpuImage;
    if(gPUImage2!=null){
      gPUImage2.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }
    // With no path extra, originalBitmap stays null and gpuImage gets no image. A later
    // setupFilter would then throw at its originalBitmap check.
    String string = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
    if(string!=null){
      BitmapLoader bitmapLoader = new BitmapLoader();
      Resources resources = getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      int widthPixels = resources.getDisplayMetrics().widthPixels;
      Resources resources2 = getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources2, "resources");
      int heightPixels = resources2.getDisplayMetrics().heightPixels;
      TypedValue typedValue = new TypedValue();
      int actionBarSize;
      // The action bar height is resolved from the theme in pixels, or taken as 0 when the
      // attribute is missing. For example, a 1080×1920 screen with a 168 px bar asks loadBitmap
      // for at most 1080 by 1920 − 336 = 1584.
      if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        int data = typedValue.data;
        Resources resources3 = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources3, "context.resources");
        actionBarSize = TypedValue.complexToDimensionPixelSize(data, resources3.getDisplayMetrics());
      } else {
        actionBarSize = 0;
      }
      // Screen height minus two action bar heights
      Bitmap bitmap = bitmapLoader.loadBitmap(string, widthPixels, heightPixels - actionBarSize * 2);
      originalBitmap = bitmap;
      GPUImage gPUImage3 = gpuImage;
      if(gPUImage3!=null){
        // The same bounds are recomputed the same way and the path is loaded a second time for the
        // bitmap gpuImage displays.
        BitmapLoader bitmapLoader2 = new BitmapLoader();
        Resources resources4 = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources4, "resources");
        int widthPixels2 = resources4.getDisplayMetrics().widthPixels;
        Resources resources5 = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources5, "resources");
        int heightPixels2 = resources5.getDisplayMetrics().heightPixels;
        TypedValue typedValue2 = new TypedValue();
        int actionBarSize2;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue2, true)) {
          int data = typedValue2.data;
          Resources resources6 = getResources();
          Intrinsics.checkExpressionValueIsNotNull(resources6, "context.resources");
          actionBarSize2 = TypedValue.complexToDimensionPixelSize(data, resources6.getDisplayMetrics());
        } else {
          actionBarSize2 = 0;
        }
        gPUImage3.setImage(bitmapLoader2.loadBitmap(string, widthPixels2, heightPixels2 - actionBarSize2 * 2));
      }
    }
    // A non-cancelable dialog cannot be dismissed by the user. Only showMessage and hideProgress
    // close it.
    progressDialog = new ProgressDialog(this);
    ProgressDialog progressDialog2 = progressDialog;
    if (progressDialog2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
    }
    progressDialog2.setCancelable(false);
    filtersPresenter = new ImageSaver(this);

    // Built on the application context and begins loading right away, so it may be ready by the
    // time done is tapped. SaveAdListener receives its events.
    interstitialAd = new InterstitialAd(getApplicationContext());
    InterstitialAd interstitialAd2 = interstitialAd;
    if (interstitialAd2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
    }
    interstitialAd2.setAdUnitId(getResources().getString(R.string.ad_mob_full));
    InterstitialAd interstitialAd3 = interstitialAd;
    if (interstitialAd3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
    }
    interstitialAd3.loadAd(new AdRequest.Builder().build());
    InterstitialAd interstitialAd4 = interstitialAd;
    if (interstitialAd4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
    }
    interstitialAd4.setAdListener(new SaveAdListener(this));
    ((AppCompatImageView) findCachedView(R.id.iv_back)).setOnClickListener(new FiltersClickListener(5, this));
    ((AppCompatImageView) findCachedView(R.id.iv_next)).setOnClickListener(new FiltersClickListener(6, this));
  }

  /**
   * Returns the view for an id, calling findViewById only on a cache miss. A null lookup result is
   * stored, but get returns null for it again, so it is looked up anew on each call.
   */
  public View findCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Adds the action_effects items, including action_done, which onOptionsItemSelected handles.
    getMenuInflater().inflate(R.menu.action_effects, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * A null item throws. Items other than action_done go to the superclass, and action_done always
   * returns true whichever save path it takes.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean handled = true;
    if (menuItem == null) {
      Intrinsics.checkNotNullParameter(menuItem, "item");
      throw null;
    }else if (menuItem.getItemId() != R.id.action_done) {
      return super.onOptionsItemSelected(menuItem);
    }else {
      InterstitialAd interstitialAd2 = interstitialAd;
      if (interstitialAd2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      }
      // When the interstitial is loaded, the ad is shown and SaveAdListener saves when it closes.
      // The save branch below runs only when no ad is ready.
      if (interstitialAd2.isLoaded()) {
        InterstitialAd interstitialAd3 = interstitialAd;
        if (interstitialAd3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }
        interstitialAd3.show();
      }else{
        // getBitmapWithFilterApplied renders the current filter onto the image into a bitmap,
        // which ImageSaver saves with this activity as the view to report to. Without a GPUImage,
        // only an error snackbar is shown.
        GPUImage gPUImage = gpuImage;
        if (gPUImage != null) {
          ImageSaver filtersPresenter2 = filtersPresenter;
          if (filtersPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFiltersPresenter");
          }
          GPUImage gPUImage2 = gpuImage;
          if (gPUImage2 == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          Bitmap bitmapWithFilterApplied = gPUImage2.getBitmapWithFilterApplied();
          Intrinsics.checkExpressionValueIsNotNull(bitmapWithFilterApplied, "mGPUImage!!.bitmapWithFilterApplied");
          filtersPresenter2.saveImage(bitmapWithFilterApplied, this);
        } else{
          showError("Failed to save image");
        }
      }
      return handled;
    }
  }

  /**
   * Detaches the effects adapter, cancels any pending save and releases the presenter before the
   * superclass teardown, so no save result arrives for a destroyed activity.
   */
  @Override
  public void onDestroy() {
    ImageSaver filtersPresenter2;
    RecyclerView recyclerView = rvEffects;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
    }
    recyclerView.setAdapter(null);
    ImageSaver filtersPresenter3 = filtersPresenter;
    if (filtersPresenter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mFiltersPresenter");
    }
    AsyncTask asyncTask = filtersPresenter3.saveTask;
    // cancel(true) also interrupts the task if it is already running. A task that is already
    // cancelled is skipped.
    if (asyncTask != null && !asyncTask.isCancelled()) {
      ImageSaver filtersPresenter4 = filtersPresenter;
      if (filtersPresenter4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mFiltersPresenter");
      }
      AsyncTask asyncTask2 = filtersPresenter4.saveTask;
      if (asyncTask2 != null) {
        asyncTask2.cancel(true);
      }
    }
    filtersPresenter2 = filtersPresenter;
    if (filtersPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mFiltersPresenter");
    }
    filtersPresenter2.release();
    super.onDestroy();
  }

  /**
   * Sends the toolbar up arrow through the same exit confirmation as the back key.
   */
  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Duration -1 is Snackbar.LENGTH_SHORT, and the bar is anchored to the fl_root layout. A null
   * message throws.
   */
  @Override
  public void showError(String str) {
    if (str != null) {
      Snackbar.make((FrameLayout) findCachedView(R.id.fl_root), str, -1).show();
    } else {
      Intrinsics.checkNotNullParameter(str, "message");
      throw null;
    }
  }

  /**
   * A visible dialog is dismissed before the new message is stored and the dialog is shown again,
   * so repeated calls never stack dialogs. A null message throws.
   */
  @Override
  public void showMessage(String str) {
    if (str != null) {
      ProgressDialog progressDialog2 = progressDialog;
      if (progressDialog2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
      }
      if (progressDialog2.isShowing()) {
        ProgressDialog progressDialog3 = progressDialog;
        if (progressDialog3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
        }
        progressDialog3.dismiss();
      }
      ProgressDialog progressDialog4 = progressDialog;
      if (progressDialog4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
      }
      progressDialog4.message = str;
      ProgressDialog progressDialog5 = progressDialog;
      if (progressDialog5 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
      }
      progressDialog5.show();
    } else {
      Intrinsics.checkNotNullParameter(str, "message");
      throw null;
    }
  }

  /**
   * Passes the saved path under the same extra key this screen reads, then finishes so back from
   * the share screen does not return to the editor. A null path throws.
   */
  @Override
  public void showSavedPath(String imagePath) {
    if (imagePath != null) {
      startActivity(new Intent(this, ShareActivity.class).putExtra("android.intent.extra.IMAGE_PATH", imagePath));
      finish();
      return;
    }
    Intrinsics.checkNotNullParameter(imagePath, "path");
    throw null;
  }

  /**
   * Dismisses the dialog only when it is showing, so calling this with nothing shown does nothing.
   */
  @Override
  public void hideProgress() {
    ProgressDialog progressDialog2 = progressDialog;
    if (progressDialog2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
    }
    if (progressDialog2.isShowing()) {
      ProgressDialog progressDialog3 = progressDialog;
      if (progressDialog3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
      }
      progressDialog3.dismiss();
    }
  }

  /**
   * Asks before leaving because edits are not kept. The dialog is not cancelable, so the user must
   * pick Exit, which runs FinishOnClickListener, or Cancel, which uses the shared
   * CancelOnClickListener instance.
   */
  @Override
  public void onBackPressed() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    alertDialog.setTitle("Are you sure want to exit?");
    alertDialog.setMessage("All of the changes will lost..!");
    alertDialog.setCancelable(false);
    FinishOnClickListener finishOnClickListener = new FinishOnClickListener(this);
    alertDialog.setPositiveButton("Exit", finishOnClickListener);
    CancelOnClickListener cancelOnClickListener = CancelOnClickListener.INSTANCE;
    alertDialog.setNegativeButton("Cancel", cancelOnClickListener);
    AlertDialog create = alertDialog.create();
    create.show();
  }

  /**
   * Moves the focus styling from the previous item to the given icon and label. The old pair loses
   * its background, is tinted deFocusedColor and snaps to 0.8 scale. The new pair gets focused_bg,
   * the focus tints and a 250 ms grow to 0.9. Tapping the selected item again snaps it to 0.8 and
   * animates it back to 0.9.
   */
  public static final void highlightItem(FiltersActivity activity, LinearLayout linearLayout, ImageView icon, TextView textView) {
    ImageView imageView = activity.selectedIcon;
    if (imageView != null) {
      imageView.setBackgroundResource(0);
    }
    ImageView imageView2 = activity.selectedIcon;
    if (imageView2 != null) {
      imageView2.setScaleX(0.8f);
    }
    ImageView imageView3 = activity.selectedIcon;
    if (imageView3 != null) {
      imageView3.setScaleY(0.8f);
    }
    TextView textView2 = activity.selectedLabel;
    if (textView2 != null) {
      textView2.setScaleX(0.8f);
    }
    TextView textView3 = activity.selectedLabel;
    if (textView3 != null) {
      textView3.setScaleY(0.8f);
    }
    ImageView imageView4 = activity.selectedIcon;
    if (imageView4 != null) {
      imageView4.setColorFilter(activity.deFocusedColor);
    }
    TextView textView4 = activity.selectedLabel;
    if (textView4 != null) {
      textView4.setTextColor(activity.deFocusedColor);
    }

    icon.setBackgroundResource(R.drawable.focused_bg);
    icon.setColorFilter(activity.focusedColor);
    textView.setTextColor(activity.primaryDarkColor);
    icon.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
    textView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
    activity.selectedIcon = icon;
    activity.selectedLabel = textView;
  }

  /**
   * Only records the choice. Nothing re-renders until setupFilter runs.
   */
  public static final void setEffectType(FiltersActivity activity, EffectType effectType2) {
    activity.effectType = effectType2;
  }
  public static final void hideSeekBarsStatic(FiltersActivity activity){
    activity.hideSeekBars();
  }

  /**
   * GONE takes all four seek bars and the effects list out of the layout, leaving space for
   * whichever control the caller shows next.
   */
  public final void hideSeekBars(){
    SeekBar seekBar = (SeekBar)findCachedView(R.id.sb_brightness);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_brightness");
    seekBar.setVisibility(View.GONE);

    seekBar = (SeekBar)findCachedView(R.id.sb_contrast);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_contrast");
    seekBar.setVisibility(View.GONE);

    seekBar = (SeekBar)findCachedView(R.id.sb_saturation);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_saturation");
    seekBar.setVisibility(View.GONE);

    seekBar = (SeekBar)findCachedView(R.id.sb_vignette);
    Intrinsics.checkExpressionValueIsNotNull(seekBar, "sb_vignette");
    seekBar.setVisibility(View.GONE);

    RecyclerView recyclerView = rvEffects;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
    }
    recyclerView.setVisibility(View.GONE);
  }
  /**
   * Rebuilds the effect in order: restore originalBitmap on gpuImage, create the filter for
   * effectType, set it, wrap it in a new FilterController and request a render. It throws if
   * gpuImage exists but no bitmap was loaded.
   */
  public static final void setupFilter(FiltersActivity activity){
    GPUImage gPUImage = activity.gpuImage;
    if(gPUImage!=null){
      Bitmap bitmap = activity.originalBitmap;
      if (bitmap == null) {
        Intrinsics.throwUninitializedPropertyAccessException("originalbitmap");
        throw null;
      }
      gPUImage.setImage(bitmap);
    }
    activity.filter = FilterFactory.createFilter(activity, activity.effectType);
    GPUImage gpuImage2 = activity.gpuImage;
    if(gpuImage2!=null){
      gpuImage2.setFilter(activity.filter);
    }
    activity.filterWrapper = new FilterController(activity.filter);
    GPUImage gpuImage = activity.gpuImage;
    if(gpuImage!=null){
      gpuImage.requestRender();
    }
  }
  /**
   * Returns null until setupFilter has run at least once.
   */
  public static final FilterController getFilterController(FiltersActivity activity){
    return activity.filterWrapper;
  }
  /**
   * Throws UninitializedPropertyAccessException if onCreate has not yet created the presenter.
   */
  public static final ImageSaver getPresenter(FiltersActivity activity){
    ImageSaver filtersPresenter = activity.filtersPresenter;
    if(filtersPresenter!=null){
      return filtersPresenter;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mFiltersPresenter");
      throw null;
    }
  }
  /**
   * Returns the field with no check, so a caller may get null.
   */
  public static final GPUImage getGpuImage(FiltersActivity activity){
    return activity.gpuImage;
  }
  /**
   * Like the view getters below, this throws UninitializedPropertyAccessException if the field is
   * still null, which holds until onCreate assigns it.
   */
  public static final InterstitialAd getInterstitialAd(FiltersActivity activity){
    InterstitialAd interstitialAd = activity.interstitialAd;
    if(interstitialAd!=null){
      return interstitialAd;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
      throw null;
    }
  }
  /**
   * Gives listeners the brightness icon, typically to pass to highlightItem. It throws if the icon
   * has not been looked up yet.
   */
  public static final ImageView getIvBrightness(FiltersActivity activity){
    ImageView imageView = activity.ivBrightness;
    if(imageView!=null){
      return imageView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mIvBrightness");
      throw null;
    }
  }
  public static final ImageView getIvContrast(FiltersActivity activity){
    ImageView imageView = activity.ivContrast;
    if(imageView!=null){
      return imageView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mIvContrast");
      throw null;
    }
  }
  public static final ImageView getIvEffects(FiltersActivity activity){
    ImageView imageView = activity.ivEffects;
    if(imageView!=null){
      return imageView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mIvEffects");
      throw null;
    }
  }
  public static final ImageView getIvSaturation(FiltersActivity activity){
    ImageView imageView = activity.ivSaturation;
    if(imageView!=null){
      return imageView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mIvSaturation");
      throw null;
    }
  }
  public static final ImageView getIvVignette(FiltersActivity activity){
    ImageView imageView = activity.ivVignette;
    if(imageView!=null){
      return imageView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mIvVignette");
      throw null;
    }
  }
  /**
   * Gives listeners the effects list so they can show it after hideSeekBars has hidden it.
   */
  public static final RecyclerView getRvEffects(FiltersActivity activity){
    RecyclerView recyclerView = activity.rvEffects;
    if(recyclerView!=null){
      return recyclerView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mRvEffects");
      throw null;
    }
  }
  /**
   * The label getters mirror the icon getters, so a listener can pass a matching icon and label
   * pair to highlightItem.
   */
  public static final TextView getTvBrightness(FiltersActivity activity){
    TextView textView = activity.tvBrightness;
    if(textView!=null){
      return textView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mTvBrightness");
      throw null;
    }
  }
  public static final TextView getTvContrast(FiltersActivity activity){
    TextView textView = activity.tvContrast;
    if(textView!=null){
      return textView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mTvContrast");
      throw null;
    }
  }
  public static final TextView getTvEffects(FiltersActivity activity){
    TextView textView = activity.tvEffects;
    if(textView!=null){
      return textView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mTvEffects");
      throw null;
    }
  }
  public static final TextView getTvSaturation(FiltersActivity activity){
    TextView textView = activity.tvSaturation;
    if(textView!=null){
      return textView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mTvSaturation");
      throw null;
    }
  }
  public static final TextView getTvVignette(FiltersActivity activity){
    TextView textView = activity.tvVignette;
    if(textView!=null){
      return textView;
    }else{
      Intrinsics.throwUninitializedPropertyAccessException("mTvVignette");
      throw null;
    }
  }
  /**
   * Returns the activity's own array, not a copy, so changes made by a caller show up here.
   */
  public static final EffectType[] getEffects(FiltersActivity activity){
    return activity.effects;
  }
}
