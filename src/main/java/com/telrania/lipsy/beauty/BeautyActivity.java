/*
 * Runs the beautify screen for one image whose file path arrives in the launching intent, shows it
 * in a BeautyView, and lets the user pick a tab whose options fill a horizontal list. It
 * implements the presenter's view contract, so BeautyPresenter can show messages, progress and new
 * bitmaps, and can finish with a saved path. The done action captures the view's composed bitmap
 * and runs an ImageSaveTask stored on the presenter. onDestroy cancels that task and the
 * presenter's processing task. Without a path the activity returns RESULT_CANCELED.
 */
package com.telrania.lipsy.beauty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import com.google.android.material.snackbar.Snackbar;

import photo.makeup.app.beauty.BeautyPresenter;
import photo.makeup.app.beauty.OptionListener;
import photo.makeup.app.beauty.SaveCallback;
import photo.makeup.app.beauty.WhitenerSeekBarListener;
import photo.makeup.app.beauty.adapter.BeautyAdapter;

import app.dialog.ProgressDialog;
import app.image.save.ImageSaveTask;
import unnamed.BeautyActivityClickListener;

import java.util.HashMap;

public final class BeautyActivity extends AppCompatActivity implements BeautyPresenter.View {
    /**
     * Two option rows, row 0 for foundation and row 1 for hair color, each with 26 entries: a
     * drawable first, then 25 color resource IDs; setOptions hands a whole row to BeautyAdapter.
     */
    public final int[][] optionResources = {{R.drawable.icon_none, R.color.colorFoundation01, R.color.colorFoundation02,
            R.color.colorFoundation03, R.color.colorFoundation04, R.color.colorFoundation05, R.color.colorFoundation06,
            R.color.colorFoundation07, R.color.colorFoundation08, R.color.colorFoundation09, R.color.colorFoundation010,
            R.color.colorFoundation011, R.color.colorFoundation012, R.color.colorFoundation013, R.color.colorFoundation014,
            R.color.colorFoundation015, R.color.colorFoundation016, R.color.colorFoundation017, R.color.colorFoundation018,
            R.color.colorFoundation019, R.color.colorFoundation020, R.color.colorFoundation021, R.color.colorFoundation022,
            R.color.colorFoundation023, R.color.colorFoundation024, R.color.colorFoundation025},
            {R.drawable.icon_none, R.color.colorHair01, R.color.colorHair02,
                    R.color.colorHair03, R.color.colorHair04, R.color.colorHair05, R.color.colorHair06,
                    R.color.colorHair07, R.color.colorHair08, R.color.colorHair09, R.color.colorHair010,
                    R.color.colorHair011, R.color.colorHair012, R.color.colorHair013, R.color.colorHair014,
                    R.color.colorHair015, R.color.colorHair016, R.color.colorHair017, R.color.colorHair018,
                    R.color.colorHair019, R.color.colorHair020, R.color.colorHair021, R.color.colorHair022,
                    R.color.colorHair023, R.color.colorHair024, R.color.colorHair025}};
    /**
     * Icon and label of each tab; highlightOption takes them in pairs, and the static getters
     * below expose them.
     */
    public ImageView ivFoundation,ivHairColor,ivRemove,ivZoom,ivBlemish;
    public TextView tvFoundation,tvHairColor,tvRemove,tvZoom,tvBlemish;

    /**
     * Resolved once in onCreate; highlightOption tints the selected icon with focusedColor and its
     * label with primaryDarkColor, and returns the previous pair to deFocusedColor.
     */
    public int focusedColor;
    public int primaryDarkColor;
    public int deFocusedColor;

    /**
     * Holds saveTask and processTask, which onDestroy cancels; created only after the views it may
     * update exist.
     */
    public BeautyPresenter beautyPresenter;
    public ProgressDialog progressDialog;
    /**
     * The pair currently highlighted, or null before the first highlightOption call; used to undo
     * the previous highlight.
     */
    public ImageView selectedImage;
    public TextView selectedText;
    public BeautyView beautyView;
    public RecyclerView rvBeauty;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        focusedColor = ContextCompat.getColor(this, R.color.colorFocused);
        primaryDarkColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        deFocusedColor = ContextCompat.getColor(this, R.color.colorDeFocused);
        ivFoundation =  findViewById(R.id.iv_foundation);

        ivHairColor =   findViewById(R.id.iv_hair_color);
        ivRemove =  findViewById(R.id.iv_remove);
        ivZoom =  findViewById(R.id.iv_zoom);
        ivBlemish =  findViewById(R.id.iv_blemish);
        tvFoundation =  findViewById(R.id.tv_foundation);
        tvHairColor =  findViewById(R.id.tv_hair_color);
        tvRemove =  findViewById(R.id.tv_remove);
        tvZoom =  findViewById(R.id.tv_zoom);
        tvBlemish =  findViewById(R.id.tv_blemish);

        ((LinearLayout) findCachedView(R.id.ll_foundation)).setOnClickListener(new BeautyActivityClickListener(0,this));
        ((LinearLayout) findCachedView(R.id.ll_hair_color)).setOnClickListener(new BeautyActivityClickListener(1,this));
        ((LinearLayout) findCachedView(R.id.ll_remove)).setOnClickListener(new BeautyActivityClickListener(2,this));
        ((LinearLayout) findCachedView(R.id.ll_zoom)).setOnClickListener(new BeautyActivityClickListener(3,this));
        ((LinearLayout) findCachedView(R.id.ll_blemish)).setOnClickListener(new BeautyActivityClickListener(4,this));
        ((ImageView) findCachedView(R.id.iv_reset)).setOnClickListener(new BeautyActivityClickListener(5,this));
        // The toolbar must become the action bar first, otherwise getSupportActionBar returns null
        // and the three guarded blocks below do nothing.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar_beauty));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setTitle("Beautify Image");
        }
        beautyView =  findViewById(R.id.beauty_view);
        // The same extra key is written back in finishWithPath, so the caller sends and receives
        // the image path under one name.
        String imagePath = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        if(imagePath != null){
            beautyView.setBitmap(imagePath);
        }else {
            setResult(RESULT_CANCELED);
            // finish() does not leave onCreate, so the rest of setup still runs and rvBeauty and
            // beautyPresenter are set when onDestroy runs.
            finish();
        }
       rvBeauty =  findViewById(R.id.rv_beauty);
        rvBeauty.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The screen opens on the foundation tab, so the list starts with row 0 to match the
        // highlighted icon.
        highlightOption((LinearLayout) findCachedView(R.id.ll_foundation), ivFoundation, tvFoundation);
        setOptions(true,optionResources[0]);

        // Not cancelable, so the user cannot close it while a task runs; showProgress and
        // hideProgress reuse this single instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        beautyPresenter = new BeautyPresenter(this);

        ((SeekBar) findCachedView(R.id.sb_whitener)).setOnSeekBarChangeListener(new WhitenerSeekBarListener(this));

    }

    @Override
    public void onDestroy(){
        // Detaches the adapter, which was built with this activity and an OptionListener, before
        // the activity goes away.
        rvBeauty.setAdapter(null);
        BeautyPresenter presenter = beautyPresenter;
        // cancel(true) lets the running background work be interrupted; the null checks cover the
        // case where no save or processing ever started.
        AsyncTask saveTask = presenter.saveTask;
        if (saveTask != null && !saveTask.isCancelled()) {
            if (presenter.saveTask != null) {
                presenter.saveTask.cancel(true);
            }
        }
        AsyncTask processTask = presenter.processTask;
        if (processTask != null && !processTask.isCancelled()) {
            if (presenter.processTask != null) {
                presenter.processTask.cancel(true);
            }
        }
        // Dismisses any showing dialog before super.onDestroy so it does not stay attached to a
        // window that is being torn down.
        presenter.view.hideProgress();
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Snackbar.make((FrameLayout) findCachedView(R.id.fl_root), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(@NonNull String message) {
        // Dismisses first so the new message takes effect on show; two calls in a row just replace
        // the message.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.message = message;
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showBitmap(@NonNull Bitmap bitmap) {
        beautyView.showBitmap(bitmap);
    }

    @Override
    public void finishWithPath(@NonNull String path) {
        setResult(RESULT_OK, new Intent().putExtra("android.intent.extra.IMAGE_PATH", path));
        finish();
    }

    /**
     * Shrinks the previous pair to 0.8 scale, clears its background and greys it, then styles the
     * new pair and animates it to 0.9 over 250 ms. For example, switching from foundation to hair
     * color leaves ivFoundation at 0.8 in deFocusedColor while ivHairColor grows to 0.9.
     */
    public final void highlightOption(LinearLayout viewGroup, ImageView imageView, TextView tvText) {
        if (selectedImage != null) {
            selectedImage.setBackgroundResource(0);
        }
        if (selectedImage != null) {
            selectedImage.setScaleX(0.8f);
        }
        if (selectedImage != null) {
            selectedImage.setScaleY(0.8f);
        }
        if (selectedText != null) {
            selectedText.setScaleX(0.8f);
        }
        if (selectedText != null) {
            selectedText.setScaleY(0.8f);
        }
        if (selectedImage != null) {
            selectedImage.setColorFilter(deFocusedColor);
        }
        if (selectedText != null) {
            selectedText.setTextColor(deFocusedColor);
        }

        imageView.setBackgroundResource(R.drawable.focused_bg);
        imageView.setColorFilter(focusedColor);
        tvText.setTextColor(primaryDarkColor);
        imageView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
        tvText.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start();
        selectedImage = imageView;
        selectedText = tvText;
    }

    /**
     * Each call builds a new adapter, so switching rows replaces the whole list, for example
     * optionResources[1] for hair colors.
     */
    public final void setOptions(boolean showColorPicker, int[] colors) {
        rvBeauty.setAdapter(new BeautyAdapter(this,colors, showColorPicker,new OptionListener(this)));
    }

    /**
     * Looks ids up lazily: the first call for an id runs findViewById and stores the result, and
     * later calls read the map. A null result is stored, but because a null entry triggers another
     * lookup, a missing id is searched on every call.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static forwarders that give code outside this class the activity's views, option rows and
     * helpers for a given instance.
     */
    public static BeautyView getBeautyView(BeautyActivity activity) { return activity.beautyView; }
    public static RecyclerView getRvBeauty(BeautyActivity activity) { return activity.rvBeauty; }
    public static int[][] getOptionResources(BeautyActivity activity) { return activity.optionResources; }
    public static void setOptionsFor(BeautyActivity activity, boolean showColorPicker, int[] colors) { activity.setOptions(showColorPicker, colors); }
    public static void highlightOptionFor(BeautyActivity activity, LinearLayout layout, ImageView icon, TextView label) { activity.highlightOption(layout, icon, label); }
    public static ImageView getIvFoundation(BeautyActivity activity) { return activity.ivFoundation; }
    public static ImageView getIvHairColor(BeautyActivity activity) { return activity.ivHairColor; }
    public static ImageView getIvRemove(BeautyActivity activity) { return activity.ivRemove; }
    public static ImageView getIvZoom(BeautyActivity activity) { return activity.ivZoom; }
    public static ImageView getIvBlemish(BeautyActivity activity) { return activity.ivBlemish; }
    public static TextView getTvFoundation(BeautyActivity activity) { return activity.tvFoundation; }
    public static TextView getTvHairColor(BeautyActivity activity) { return activity.tvHairColor; }
    public static TextView getTvRemove(BeautyActivity activity) { return activity.tvRemove; }
    public static TextView getTvZoom(BeautyActivity activity) { return activity.tvZoom; }
    public static TextView getTvBlemish(BeautyActivity activity) { return activity.tvBlemish; }

    /**
     * Maps Integer view ids to views; created on the first findCachedView call.
     */
    public HashMap viewCache;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_effects,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z = true;
        // A null item gives a null id and falls through to the superclass, as does any id other
        // than action_done.
        Integer num = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (num != null && num.intValue() == R.id.action_done) {
            BeautyPresenter presenter = beautyPresenter;
            // Captured before the task starts, because it reads the view's drawing cache, which
            // must happen on the UI thread.
            Bitmap finalBitmap = beautyView.getFinalBitmap();
            presenter.view.showProgress("processing");
            // Stored on the presenter so that onDestroy can cancel it if the screen closes
            // mid-save.
            presenter.saveTask = new ImageSaveTask(this, "main", new SaveCallback(presenter));
            AsyncTask saveTask = presenter.saveTask;
            if (saveTask != null) {
                // The task reads its input as a Bitmap array
                saveTask.execute(new Bitmap[]{finalBitmap});
            }
            return z;
        }
        z = super.onOptionsItemSelected(menuItem);
        return z;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button; true marks the event as handled.
        onBackPressed();
        return true;
    }
}
