/*
 * A screen that puts a background behind the image whose file path arrives in the intent, then
 * sends the combined picture on to StickersActivity. onCreate connects the views, the listener
 * objects from app.backgrounds and the presenter; the listeners get this activity and reach its
 * state through the static accessors at the end. The presenter loads backgrounds and answers
 * through showBackgrounds, showProgress, showError and showSaved. The background panel slides
 * between translationY 0 (open) and slideDistance (hidden), and Done renders flSave into a bitmap
 * for the presenter to save.
 */
package com.telrania.lipsy.backgrounds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.telrania.lipsy.stickers.StickersActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import app.backgrounds.ActivityFinishListener;
import app.backgrounds.AdLoadListener;
import app.backgrounds.BackgroundSelectionListener;
import app.backgrounds.BackgroundsActivityHolder;
import app.backgrounds.BackgroundsPresenter;
import app.backgrounds.CancelDialogListener;
import app.backgrounds.LayoutPreDrawListener;
import app.backgrounds.OpacitySeekListener;
import app.backgrounds.StartInternetCheckListener;
import app.backgrounds.adapter.BackgroundsAdapter;
import app.backgrounds.adapter.SubCategoryAdapter;
import app.parse.model.BackgroundsModel;
import app.parse.request.BackgroundRequest;
import app.dialog.ProgressDialog;
import app.utils.ImageTouchListener;
import app.utils.NetworkUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Screen for placing a background behind the edited image.
 */
public final class BackgroundsActivity extends AppCompatActivity implements BackgroundsPresenter.BackgroundsView {

    /**
     * Created in onCreate; onDestroy cancels its saveTask and request.
     */
    public BackgroundsPresenter backgroundsPresenter;
    /**
     * When it has loaded, Done shows it and does not save directly.
     */
    public InterstitialAd interstitialAd;
    public NetworkUtils networkUtils;             //Wrapper class for network state
    public ProgressDialog progressDialog;                          //Progress Dialog object
    public BackgroundsAdapter bgCategoryAdapter;                   //Adapter for the category list
    public RecyclerView rvBgCategories, rvBgSubCategories;         //List with the above adapters
    public SeekBar sbAlpha;
    /**
     * The container that captureBitmap renders, so whatever is drawn inside it is what gets saved.
     */
    public FrameLayout flSave;
    /**
     * The translationY that hides the panel. It is assigned only through setSlideDistance; while
     * it is still 0, togglePanel moves the panel from 0 to 0 and it never slides.
     */
    public float slideDistance;
    /**
     * Raw map keyed by boxed view ids; findCachedViewById creates it on first use.
     */
    public HashMap viewCache;                                      //Cache of views looked up by id

    /**
     * Master function for handling layout animation of Background Panel.
     */
    public final void togglePanel() {
        float initialPos, finalPos;                     //Initial position in pixels and final position

        initialPos = findCachedViewById(R.id.ll_background).getTranslationY();      //Position of layout needs to be accessed by using translationY

        // The test compares floats exactly, so any nonzero offset, even one in the middle of an
        // animation, counts as hidden and the panel opens. With slideDistance 600, a panel at 0
        // slides to 600, and a panel at 600 or at 300 slides back to 0.
        if (initialPos == 0)                                //If panel is visible, then we need to move it down
            finalPos = slideDistance;
        else                                                //If panel is invisible, then we need to move it up
            finalPos = 0;

        findCachedViewById(R.id.ll_background)
                .animate()                                  //using animate function for animating
                .translationY(finalPos)                     //using translationY for using final position
                .setDuration(250L)                          //setting up the duration time
                .start();                                   //starting animation
    }

    /**
     * Replaces the grid adapter on every load. Each cell gets half the screen width to fit the
     * 2-column grid, e.g. 540 px on a 1080 px screen.
     */
    @Override
    public void showBackgrounds(@NonNull BackgroundsModel bgModel) {

        /** Initializing Sub Category Adapter with the loaded backgrounds **/
        rvBgSubCategories.setAdapter(new SubCategoryAdapter(
                this,
                getLayoutInflater(),
                bgModel,
                getResources().getDisplayMetrics().widthPixels / 2,
                new BackgroundsActivityHolder(this)
                )
        );
    }

    @Override
    public void showProgress(@NonNull String message) {
        // A dialog that is already showing is dismissed and shown again, so the new message is the
        // one on screen.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        progressDialog.message = message;
        progressDialog.show();
    }

    @Override
    public void showError(@NonNull String message) {
        Snackbar.make(findCachedViewById(R.id.fl_root), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSaved(@NonNull String path) {
        // Passes the saved file under the same extra key that onCreate reads, so the next screen
        // opens the combined image. finish takes this screen off the back stack.
        startActivity(
                new Intent(this, StickersActivity.class)
                        .putExtra("android.intent.extra.IMAGE_PATH", path));
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                                          //Hiding title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);                                    //Making the layout fullscreen
        setContentView(R.layout.activity_backgrounds);                                          //Setting XML

        // Every getSupportActionBar call below can return null, so each one is checked on its own.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar_backgrounds));           //Enabling toolbar
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);
        ActionBar homeAb = getSupportActionBar();
        if (homeAb != null)
            homeAb.setDisplayShowHomeEnabled(true);
        ActionBar title = getSupportActionBar();
        if (title != null)
            title.setTitle("Backgrounds");

        networkUtils = new NetworkUtils();                                                         //Initializing NetworkUtils

        /** Registering background's panel animation listener **/
        findCachedViewById(R.id.ll_background).getViewTreeObserver().addOnPreDrawListener(new LayoutPreDrawListener(this));
        /** Registering background's panel open listener **/
        findCachedViewById(R.id.iv_background).setOnClickListener(new StartInternetCheckListener(this));

        /** Initializing BackgroundPresenter **/
        backgroundsPresenter = new BackgroundsPresenter(this);

        /** Initializing category list and its adapter **/
        rvBgCategories = findViewById(R.id.rv_bg_categories);
        rvBgCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The integer division happens first, so the remainder is dropped: 1080 px gives 108 * 2 =
        // 216, and 1085 px also gives 216.
        bgCategoryAdapter =
                new BackgroundsAdapter(
                        this,
                        getResources().getDisplayMetrics().widthPixels / 10 * 2,
                        new BackgroundSelectionListener(this)
                );
        rvBgCategories.setAdapter(bgCategoryAdapter);

        rvBgSubCategories = findViewById(R.id.rv_bg_sub_categories);
        rvBgSubCategories.setLayoutManager(new GridLayoutManager(this, 2));

        progressDialog = new ProgressDialog(this);
        // A user cannot cancel it, so only showProgress and hideProgress ever close it.
        progressDialog.setCancelable(false);

        flSave = findViewById(R.id.fl_save);
        flSave.setBackgroundResource(R.drawable.image_default_bg);

        flSave.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // If there is no path, iv_main keeps its layout default and gets no touch listener.
        String path = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");

        if (path != null) {
            ((ImageView) findCachedViewById(R.id.iv_main)).setImageBitmap(BitmapFactory.decodeFile(path));
            findCachedViewById(R.id.iv_main).setOnTouchListener(new ImageTouchListener(null));
        }

        sbAlpha = findViewById(R.id.sb_alpha);
        sbAlpha.setOnSeekBarChangeListener(new OpacitySeekListener(this));

        interstitialAd = new InterstitialAd(getApplicationContext());

        // The ad unit comes from resources, and the ad starts loading now so it may be ready by
        // the time Done is pressed.
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_mob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdLoadListener(this));

        /** Download data from web only if Internet is available **/
        if (networkUtils.isNetworkAvailable(this))
            backgroundsPresenter.loadBackgrounds(299);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies action_done, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.action_effects, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapters stops the lists from holding them after this screen is gone.
        rvBgCategories.setAdapter(null);                        //Clearing the global reference to Adapter in Category List
        rvBgSubCategories.setAdapter(null);                     //Clearing the global reference to Adapter in Sub Category List

        /** Cancelling running tasks and requests of the presenter **/
        AsyncTask task = backgroundsPresenter.saveTask;
        // cancel(true) also interrupts the save if it is already running.
        if (task != null && !task.isCancelled())
            task.cancel(true);
        BackgroundRequest backgroundRequest = backgroundsPresenter.request;
        if (backgroundRequest != null) {
            backgroundRequest.loader.cancel();
            // Cancels the pending HTTP call for backgrounds, if the request made one.
            Call<BackgroundsModel> call = backgroundRequest.call;
            if (call != null)
                call.cancel();
        }
        // The superclass runs last, after the presenter's work has been stopped.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // When the ad is loaded, this method only shows the ad. Otherwise it captures and saves
        // right away.
        if (item.getItemId() == R.id.action_done) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else
                backgroundsPresenter.saveImage(captureBitmap(), this);
            // Returning true marks the Done item as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow goes through onBackPressed, so it also closes the panel first or
        // asks before leaving.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open panel (translationY 0) is closed first. Otherwise the user must confirm before
        // the screen finishes and the edits are lost.
        if (findCachedViewById(R.id.ll_background).getTranslationY() == 0)
            togglePanel();
        else
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure want to exit?")
                    .setMessage("All of the changes will lost..!")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new ActivityFinishListener(this))
                    .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                    .create()
                    .show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int id) {
        // Views are cached for the life of the activity. A null lookup is stored too, but it reads
        // back as null, so that id is searched again on the next call.
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Function for rendering the selected view as bitmap for saving
     */
    public final Bitmap captureBitmap() {
        Bitmap bitmap;

        // The drawing cache exists only while it is enabled. Bitmap.createBitmap copies it, so the
        // returned bitmap stays valid after the cache is disabled and freed on the next line.
        flSave.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(flSave.getDrawingCache());
        flSave.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * These static helpers let the listener and holder classes in app.backgrounds read and change
     * this activity's members.
     */
    public static final void togglePanel(BackgroundsActivity activity) {
        activity.togglePanel();
    }

    public static final void setSlideDistance(BackgroundsActivity activity, float slideDistance) {
        activity.slideDistance = slideDistance;
    }

    public static final Bitmap getCapturedBitmap(BackgroundsActivity activity) {
        return activity.captureBitmap();
    }

    public static final BackgroundsPresenter getPresenter(BackgroundsActivity activity) {
        return activity.backgroundsPresenter;
    }

    public static final FrameLayout getFlSave(BackgroundsActivity activity) {
        return activity.flSave;
    }

    public static final float getSlideDistance(BackgroundsActivity activity) {
        return activity.slideDistance;
    }

    public static final NetworkUtils getNetworkUtils(BackgroundsActivity activity) {
        return activity.networkUtils;
    }

    public static final BackgroundsAdapter getBgCategoryAdapter(BackgroundsActivity activity) {
        return activity.bgCategoryAdapter;
    }

}
