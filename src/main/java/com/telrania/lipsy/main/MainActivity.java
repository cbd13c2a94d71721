/*
 * Builds a full-screen home screen with a grid of more apps, two half-width-tall containers and
 * four image buttons, then asks MainPresenter to load more-apps, exit-apps and ad data in the
 * background. onCreate must run first, because it creates exitDialog, networkUtils, mainPresenter
 * and rvMoreApps, and onBackPressed and onDestroy use them without null checks. Loaded data
 * arrives through showMoreApps, showExitApps and showAds. The exit list is only stored until the
 * back button is pressed, and showAds starts refreshRunnable on a Handler. The public static
 * accessors let other objects that hold only a MainActivity reference read and change its fields
 * and call its helpers.
 */
package com.telrania.lipsy.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrania.lipsy.R;
import com.telrania.lipsy.preview.PreviewActivity;
import com.google.android.material.snackbar.Snackbar;

import app.more.ui.MoreAppsAdapter;
import app.ads.load.AdLoader;
import app.ads.load.MoreAppsLoader;
import app.main.ui.AdRotationTask;
import app.main.ui.MainPresenter;
import app.main.ui.PreviewAdListener;
import app.main.ui.PrimaryPackageCallback;
import app.main.ui.SecondaryPackageCallback;
import app.ads.model.AdAppsModel;
import app.ads.model.MoreAppsModel;
import app.utils.NetworkUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

import retrofit2.Call;

import unnamed.MainActivityClickListener;
import unnamed.MainDialogClickListener;

/**
 * Main screen. It receives the more-apps lists and ad data through the MainView callbacks, and it
 * owns the exit dialog and the interstitial.
 */
public final class MainActivity 
    extends AppCompatActivity implements MainPresenter.MainView {
   /**
    * This exact instance is posted in showAds and removed in onDestroy, and removeCallbacks
    * matches by identity, so it must stay a single final object.
    */
   public final AdRotationTask refreshRunnable = new AdRotationTask(this);
   public Dialog exitDialog;
   public int pendingCount;
   public InterstitialAd interstitialAd;
   public NetworkUtils networkUtils;
   public MainPresenter mainPresenter;
   public Handler handler;
   public AdAppsModel adAppsModel;
   public int lastPosition;
   public RecyclerView rvMoreApps;
   public RecyclerView rvExit;
   public MoreAppsModel moreAppsModel;
   /**
    * Maps an Integer view id to the View found for it, and is created lazily by
    * _$_findCachedViewById.
    */
   public HashMap _$_findViewCache;
   /**
    * Sent unchanged as the SELECTED_MODE extra by startPreview, and setSelectedMode can change it
    * before that.
    */
   public int selectedMode = 3;



   /**
    * These static get and set pairs touch the fields directly and add no checks of their own.
    */
   public static final int getPendingCount(MainActivity activity) {
      return activity.pendingCount;
   }

   public static final void setPendingCount(MainActivity activity, int count) {
      activity.pendingCount = count;
   }

   public final void openPlayStore(String packageName) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         StringBuilder url = new StringBuilder();
         url.append("https://play.google.com/store/apps/details?id=");
         url.append(packageName);
         intent.setData(Uri.parse(url.toString()));
         // Pinning the intent to the Play Store package means there is no browser fallback. If
         // that app is missing, startActivity throws ActivityNotFoundException, and the user sees
         // a snackbar instead.
         intent.setPackage("com.android.vending");
         this.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         this.showSnackbar("Unable to find play store app");
      }

   }

   @Override
   public void showExitApps(MoreAppsModel model) {
      // Only stored here. onBackPressed reads it, and while it is null, back leaves the screen
      // directly.
      this.moreAppsModel = model;
   }

   @Override
   public void showAds(AdAppsModel model) {
      this.adAppsModel = model;
      // A no-argument Handler binds to the calling thread's Looper, so this callback has to arrive
      // on a thread that has one, such as the main thread.
      this.handler = new Handler();
      Handler refreshHandler = this.handler;
      if(refreshHandler != null) {
         // A delay of 0 runs the rotation as soon as the looper reaches the message.
         refreshHandler.postDelayed(this.refreshRunnable, 0L);
      }

   }

   public static final AdAppsModel getAdAppsModel(MainActivity activity) {
      return activity.adAppsModel;
   }

   public static final void setSelectedMode(MainActivity activity, int mode) {
      activity.selectedMode = mode;
   }

   @Override
   public void onBackPressed() {
      // The exit dialog with more apps is only shown when online and the apps are loaded
      if(this.networkUtils.isConnected(this) && this.moreAppsModel != null) {
         // The content view, listeners and adapter are rebuilt on every back press, so each time
         // the dialog shows the current moreAppsModel.
         this.exitDialog.setContentView(R.layout.dialog_exit);
         // Since it cannot be cancelled, only the exit and cancel text views' listeners can close
         // the dialog.
         this.exitDialog.setCancelable(false);
         this.rvExit = (RecyclerView)this.exitDialog.findViewById(R.id.rvExit);
         RecyclerView exitList = this.rvExit;
         if(exitList != null) {
            exitList.setLayoutManager(new GridLayoutManager(this, 3));
         }

         ((TextView)this.exitDialog.findViewById(R.id.tv_exit)).setOnClickListener(new MainDialogClickListener(0, this));
         ((TextView)this.exitDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new MainDialogClickListener(1, this));
         exitList = this.rvExit;
         if(exitList != null) {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            MoreAppsModel model = this.moreAppsModel;
            PrimaryPackageCallback callback = new PrimaryPackageCallback(this);
            // The exit grid gets a PrimaryPackageCallback, while the main grid in showMoreApps
            // gets a SecondaryPackageCallback.
            exitList.setAdapter(new MoreAppsAdapter(this, layoutInflater, model, R.layout.item_rv_more_apps_preview, false, callback));
         }

         this.exitDialog.show();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The no-title feature must be requested before setContentView, or the
      // framework throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // Hides the status bar for this window.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_main);
      String appId = this.getResources().getString(R.string.admob_app_id);
      // The app id comes from resources and is passed to MobileAds before any ad is requested
      // below.
      MobileAds.initialize(this, appId);
      ((NestedScrollView)this.findViewById(R.id.nsv_root)).fullScroll(View.FOCUS_UP);
      this.mainPresenter = new MainPresenter(this);
      this.networkUtils = new NetworkUtils();
      View moreAppsView = this.findViewById(R.id.rv_more_apps);
      this.rvMoreApps = (RecyclerView)moreAppsView;
      // With nested scrolling off, the grid scrolls together with the enclosing NestedScrollView
      // instead of on its own.
      this.rvMoreApps.setNestedScrollingEnabled(false);
      this.rvMoreApps.setLayoutManager(new GridLayoutManager(this, 4));
      Resources resources = this.getResources();
      // Half the screen width in pixels, so a 1080 px wide display gives 540 px tall containers.
      int containerHeight = resources.getDisplayMetrics().widthPixels / 2;
      // This one params object is shared by both containers.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);
      View container = this._$_findCachedViewById(R.id.ll_container_first);
      container.setLayoutParams(params);
      container = this._$_findCachedViewById(R.id.ll_container_second);
      container.setLayoutParams(params);
      View button = this._$_findCachedViewById(R.id.iv_start);
      // The four buttons share one listener class and are told apart by the index 0 to 3.
      button.setOnClickListener(new MainActivityClickListener(0, this));
      button = this._$_findCachedViewById(R.id.iv_effects);
      button.setOnClickListener(new MainActivityClickListener(1, this));
      button = this._$_findCachedViewById(R.id.iv_edit);
      button.setOnClickListener(new MainActivityClickListener(2, this));
      button = this._$_findCachedViewById(R.id.iv_ad);
      button.setOnClickListener(new MainActivityClickListener(3, this));
      // Created once here and reused on every back press.
      this.exitDialog = new Dialog(this);
      // These loads run in the background. Their results come back through the MainView
      // callbacks, and onDestroy cancels them.
      this.mainPresenter.loadMoreApps();
      this.mainPresenter.loadExitApps();
      this.mainPresenter.loadAds();
      if(!this.networkUtils.isConnected(this)) {
         this.showSnackbar("please enable internet for more cool apps");
      }

      // On API 19 and lower no interstitial is created, so interstitialAd and getInterstitialAd
      // stay null there.
      if(Build.VERSION.SDK_INT > 19) {
         Context applicationContext = this.getApplicationContext();
         this.interstitialAd = new InterstitialAd(applicationContext);
         this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.ad_mob_full));
         AdRequest adRequest = new AdRequest.Builder().build();
         this.interstitialAd.loadAd(adRequest);
         this.interstitialAd.setAdListener(new PreviewAdListener(this));
      }
   }

   @Override
   public void onDestroy() {
      // Detaching the adapter releases its reference to this activity and its inflater.
      this.rvMoreApps.setAdapter(null);
      MainPresenter presenter = this.mainPresenter;
      // Each loader field is checked for null before cancelling, since the presenter may not have
      // set it.
      MoreAppsLoader loader = presenter.moreAppsLoader;
      if(loader != null) {
         loader.cancel();
      }

      loader = presenter.exitAppsLoader;
      if(loader != null) {
         loader.cancel();
      }

      AdLoader adLoader = presenter.adLoader;
      if(adLoader != null) {
         // AdLoader holds both an inner loader and a Retrofit call, and both are cancelled.
         adLoader.loader.cancel();
         Call<AdAppsModel> call = adLoader.call;
         if(call != null) {
            call.cancel();
         }
      }

      Handler refreshHandler = this.handler;
      if(refreshHandler != null) {
         // Removes any pending or rescheduled run of refreshRunnable, so it cannot touch the
         // activity after destruction.
         refreshHandler.removeCallbacks(this.refreshRunnable);
      }

      RecyclerView exitList = this.rvExit;
      if(exitList != null) {
         // rvExit only exists once the exit dialog has been shown, which is why it is
         // null-checked.
         exitList.setAdapter(null);
      }

      super.onDestroy();
   }

   @Override
   public void showMoreApps(MoreAppsModel model) {
      // The first entry of items is removed before the adapter is built, so it never appears in
      // this grid.
      model.items.remove(0);
      RecyclerView moreAppsList = this.rvMoreApps;
      LayoutInflater layoutInflater = this.getLayoutInflater();
      SecondaryPackageCallback callback = new SecondaryPackageCallback(this);
      moreAppsList.setAdapter(new MoreAppsAdapter(this, layoutInflater, model, R.layout.item_rv_more_apps_preview, false, callback));
   }

   // Looks up a view by id once and caches it
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      // A null result counts as not cached, so an id with no matching view is looked up again on
      // each call.
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Static wrappers that forward to the instance methods of the same name.
    */
   public static final void openPlayStore(MainActivity activity, String packageName) {
      activity.openPlayStore(packageName);
   }

   public static final void showSnackbar(MainActivity activity, String message) {
      activity.showSnackbar(message);
   }

   public static final Dialog getExitDialog(MainActivity activity) {
      return activity.exitDialog;
   }

   public static final void setLastPosition(MainActivity activity, int position) {
      activity.lastPosition = position;
   }

   public static final Handler getHandler(MainActivity activity) {
      return activity.handler;
   }

   public static final InterstitialAd getInterstitialAd(MainActivity activity) {
      return activity.interstitialAd;
   }

   public static final NetworkUtils getNetworkUtils(MainActivity activity) {
      return activity.networkUtils;
   }

   public static final int getLastPosition(MainActivity activity) {
      return activity.lastPosition;
   }

   public static final void openPreview(MainActivity activity) {
      activity.startPreview();
   }

   public final void showSnackbar(String message) {
      // The snackbar is anchored to the root NestedScrollView, found through the view cache.
      Snackbar.make(this._$_findCachedViewById(R.id.nsv_root), message, Snackbar.LENGTH_LONG).show();
   }

   public final void startPreview() {
      this.startActivity(new Intent(this, PreviewActivity.class).putExtra("android.intent.extra.SELECTED_MODE", this.selectedMode));
   }

}
