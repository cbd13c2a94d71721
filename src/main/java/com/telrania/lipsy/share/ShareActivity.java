/*
 * Shows the share screen for an image whose file path arrives in the launching intent. Taps on the
 * facebook, instagram, share, more and gallery rows go to listener objects that receive this
 * activity and a code from 0 to 4. onCreate wires the views, may show a rating dialog gated by a
 * private preference, asks SharePresenter to load the more-apps list and binds a native ad when
 * online; the ShareView callback onMoreAppsLoaded then fills the four-column grid. Public static
 * methods that take the activity forward to its fields and instance methods, so outside objects
 * holding only the activity can reach them. onDestroy releases the dialog, adapter, ad and loader,
 * and expects onCreate to have set the list and presenter.
 */
package com.telrania.lipsy.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.lipsy.R;
import app.more.ui.MoreAppsAdapter;
import app.ads.nativead.NativeAdBinder;
import app.ads.load.MoreAppsLoader;
import app.ads.model.MoreAppsModel;
import unnamed.ShareActionListener;
import unnamed.ShareDialogListener;
import com.telrania.lipsy.presenter.AdReadyListener;
import app.backgrounds.CancelDialogListener;
import app.filters.ui.FinishOnClickListener;
import com.telrania.lipsy.presenter.MoreAppsClickListener;
import com.telrania.lipsy.presenter.SharePresenter;
import app.utils.NetworkUtils;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Share activity - for sharing the images to Instagram, Facebook, etc
 */
public final class ShareActivity extends AppCompatActivity implements SharePresenter.ShareView {

    /**
     * Read from the intent's IMAGE_PATH extra and null when that extra is absent; shareToFacebook
     * falls back to a snackbar on null, while the other share paths pass it straight to File,
     * Uri.parse or decodeFile.
     */
    public String imagePath;
    /**
     * Created only while the stored "count" is 0, so it stays null on later visits; onDestroy and
     * getRatingDialog both tolerate that null.
     */
    public Dialog ratingDialog;
    public RecyclerView mRvMoreApps;
    public SharePresenter mSharePresenter;
    /**
     * Stays null when the device was offline in onCreate, because the binder is built only on the
     * connected path.
     */
    public NativeAdBinder nativeAdLoader;
    public NetworkUtils mNetworkUtils;
    public SharedPreferences preferences;
    /**
     * Raw map from a boxed view id to the view found for it, created on first use by
     * findCachedView.
     */
    public HashMap viewCache;

    /**
     * Back asks for confirmation instead of leaving directly; because the dialog is not cancelable
     * it closes only through its two buttons, and the exit button's listener receives this
     * activity.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("Are you sure want to exit?")
                .setMessage("All of the changes will lost..!")
                .setCancelable(false)
                .setPositiveButton("Exit", new FinishOnClickListener(this))
                .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since the platform rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        ImageView ivMore = findViewById(R.id.iv_more);
        ivMore.startAnimation(shake);

        // check the rating for the first time
        preferences = getPreferences(Context.MODE_PRIVATE);
        // The rating dialog shows only while "count" is 0. markRatingShown stores 1, so it never
        // shows again. getPreferences is scoped to this activity, so other screens have their own
        // "count".
        if (preferences != null && preferences.getInt("count", 0) == 0) {
            ratingDialog = new Dialog(this);
            if (ratingDialog != null) {
                ratingDialog.setContentView(R.layout.dialog_rating);
            }
            if (ratingDialog != null) {
                ratingDialog.setCancelable(false);
            }
            if (ratingDialog != null) {
                ratingDialog.show();
            }
            if (ratingDialog != null) {
                // The two text views get listeners with codes 0 and 1 plus this activity; a view
                // missing from the dialog layout is skipped instead of failing.
                TextView tvSuggestion = ratingDialog.findViewById(R.id.tv_suggestions);
                if (tvSuggestion != null) {
                    tvSuggestion.setOnClickListener(new ShareDialogListener(0, this));
                }
            }
            if (ratingDialog != null) {
                TextView tvRating = ratingDialog.findViewById(R.id.tv_rating);
                if (tvRating != null) {
                    tvRating.setOnClickListener(new ShareDialogListener(1, this));
                }
            }


        }

        ((LinearLayout) findCachedView(R.id.ll_facebook)).
                setOnClickListener(new ShareActionListener(0, this));
        ((LinearLayout) findCachedView(R.id.ll_instagram)).
                setOnClickListener(new ShareActionListener(1, this));
        ((LinearLayout) findCachedView(R.id.ll_share)).
                setOnClickListener(new ShareActionListener(2, this));
        ((LinearLayout) findCachedView(R.id.ll_more)).
                setOnClickListener(new ShareActionListener(3, this));
        // load more apps
        View view = findViewById(R.id.rv_more_apps);
        // The four rows above share one listener class told apart by codes 0 to 3 and are found
        // through the view cache, so the visibility changes below reuse the same view objects.
        // This check throws if the grid id is missing from the layout.
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.rv_more_apps)");
        this.mRvMoreApps = (RecyclerView) view;
        RecyclerView recyclerView = this.mRvMoreApps;
        if (recyclerView != null) {
            // Four columns per row, so ten apps lay out as rows of 4, 4 and 2.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // The presenter gets this activity as its ShareView; onMoreAppsLoaded fills the grid
            // stored in mRvMoreApps, which is already set at this point.
            this.mSharePresenter = new SharePresenter(this);
            SharePresenter sharePresenter = this.mSharePresenter;
            if (sharePresenter != null) {
                sharePresenter.loadMoreApps();
                this.mNetworkUtils = new NetworkUtils();
                NetworkUtils networkUtils = this.mNetworkUtils;
                if (networkUtils != null) {
                    // Connectivity is checked once, at creation: online builds the native ad
                    // binder on the ad container with the ad unit string from resources, offline
                    // shows the no-internet text and builds no binder.
                    if (networkUtils.isConnected(this)) {
                        LinearLayout llNativeAd = (LinearLayout) findCachedView(R.id.ll_native_ad_share);
                        Intrinsics.checkExpressionValueIsNotNull(llNativeAd, "ll_native_ad_share");
                        String string = getResources().getString(R.string.ad_mob_share_native);
                        Intrinsics.
                                checkExpressionValueIsNotNull(string, "resources.getString(R.string.ad_mob_share_native)");
                        AdReadyListener adListener = new AdReadyListener();
                        this.nativeAdLoader = new NativeAdBinder(this,
                                llNativeAd,
                                string,
                                adListener);
                    } else {
                        TextView tvNoInternet = (TextView) findCachedView(R.id.tv_no_internet);
                        Intrinsics.checkExpressionValueIsNotNull(tvNoInternet, "tv_no_internet");
                        tvNoInternet.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The field was assigned just above, so this throw is not expected; the
                    // intrinsic itself throws, so the following throw null never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkUtils");
                    throw null;
                }
                ((LinearLayout) findViewById(R.id.ll_gallery)).
                        setOnClickListener(new ShareActionListener(4, this));
                // On API 29 and above the Facebook and Instagram rows are hidden; below it both
                // are set visible explicitly, so their default visibility in the layout does not
                // matter.
                if (Build.VERSION.SDK_INT >= 29) {
                    LinearLayout llFacebook = (LinearLayout) findCachedView(R.id.ll_facebook);
                    Intrinsics.checkExpressionValueIsNotNull(llFacebook, "ll_facebook");
                    llFacebook.setVisibility(View.GONE);
                    LinearLayout llInstagram = (LinearLayout) findCachedView(R.id.ll_instagram);
                    Intrinsics.checkExpressionValueIsNotNull(llInstagram, "ll_instagram");
                    llInstagram.setVisibility(View.GONE);
                } else {
                    LinearLayout llInstagram = (LinearLayout) findCachedView(R.id.ll_instagram);
                    Intrinsics.checkExpressionValueIsNotNull(llInstagram, "ll_instagram");
                    llInstagram.setVisibility(View.VISIBLE);
                    LinearLayout llFacebook = (LinearLayout) findCachedView(R.id.ll_facebook);
                    Intrinsics.checkExpressionValueIsNotNull(llFacebook, "ll_facebook");
                    llFacebook.setVisibility(View.VISIBLE);
                }
                // Normal exit; the code after this block runs only when a field read above is
                // null, and each such path throws.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSharePresenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRvMoreApps");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rating dialog cannot be cancelled, so it is closed here with its window.
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
        // Each release step is null-guarded except the list and presenter: if onCreate never set
        // them, the intrinsic throws after super.onDestroy has already run.
        RecyclerView recyclerView = this.mRvMoreApps;
        if (recyclerView != null) {
            // Detaching the adapter drops the item views before the ad and more-apps resources are
            // released.
            recyclerView.setAdapter(null);
            NativeAdBinder nativeAdLoader = this.nativeAdLoader;
            // nativeAdLoader is null when the screen started offline, so the ad is destroyed only
            // when both the binder and its nativeAd exist.
            if (nativeAdLoader != null && nativeAdLoader.nativeAd != null) {
                nativeAdLoader.nativeAd.destroy();
            }
            SharePresenter sharePresenter = this.mSharePresenter;
            if (sharePresenter != null) {
                // The more-apps loader is released only if the presenter created one. A null loader
                // is skipped without error.
                MoreAppsLoader moreAppsLoader = sharePresenter.moreAppsLoader;
                if (moreAppsLoader != null) {
                    moreAppsLoader.cancel();
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSharePresenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRvMoreApps");
        throw null;
    }

    // remember that the rating dialog was handled
    public static final void markRatingShown(ShareActivity activity) {
        // A null preferences object makes the editor null and the method does nothing. apply
        // updates the in-memory preferences at once and writes to disk in the background without
        // reporting failure.
        SharedPreferences preferences = activity.preferences;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putInt("count", 1);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Static forwarder to openPlayStore for code that holds only the activity.
     */
    public static final void openPlayStoreFor(ShareActivity activity, String packageName) {
        activity.openPlayStore(packageName);
    }

    // open the facebook share options
    public static final void shareToFacebook(ShareActivity activity) {
        // The scan walks the installed applications and stops at the first case-sensitive exact
        // package-name match that is also enabled; a disabled or absent app leaves installed false
        // and ends in a snackbar, as does a null imagePath.
        boolean installed = false;
        PackageManager manager = activity.getPackageManager();
        Iterator<ApplicationInfo> iterator = manager.getInstalledApplications(0).iterator();

        while (iterator.hasNext()) {
            ApplicationInfo applicationInfo = iterator.next();
            if (StringsKt.equals(applicationInfo.packageName,
                    "com.facebook.katana",
                    false) && applicationInfo.enabled) {
                installed = true;
                break;
            }
        }

        if (installed && activity.imagePath != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // URI form depends on API level: 29 and above parse the path string directly, 24
                // to 28 ask the FileProvider whose authority is the package name plus ".provider"
                // (package a.b gives a.b.provider), and older versions use a file URI.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.imagePath));
                        intent.setPackage("com.facebook.katana");
                        // resolveActivity checks that the Facebook app can take this send intent
                        // before anything happens; when it can, the photo is first posted through
                        // the SDK and then the send intent is started, so both run on one tap.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.shareWithFacebookSdk();
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "Facebook app not available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".provider",
                                new File(activity.imagePath));
                    } else {
                        uri = Uri.fromFile(new File(activity.imagePath));
                    }

                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setPackage("com.facebook.katana");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.shareWithFacebookSdk();
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Facebook app not available", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (ActivityNotFoundException e) {
                // On API 29 and above the inner catch already takes every exception, so this toast
                // can only come from the older branch.
                Toast.makeText(activity, "Facebook app not available", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showSnackbar("Facebook app not available");
        }
    }

    public final void shareToInstagram() {
        // Presence is tested with getPackageInfo, which throws NameNotFoundException when the
        // package is missing; any other exception is logged and also leaves isInstalled false,
        // ending in the not-available snackbar.
        boolean isInstalled = false;
        try {
            PackageManager packageManager = getPackageManager();
            packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isInstalled) {
            try {
                // Unlike the Facebook path, nothing is resolved first and the SDK is not used; the
                // intent declares image/png and goes straight to startActivity.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/png");
                // On API 29 and above, any failure to start the share shows a snackbar. Below 29,
                // only ActivityNotFoundException does.
                if (Build.VERSION.SDK_INT >= 29) {
                    try {
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse(this.imagePath));
                        intent.setPackage("com.instagram.android");
                        this.startActivity(intent);
                    } catch (Exception e) {
                        this.showSnackbar("Unable to share!");
                    }
                } else {
                    Uri uri;
                    // Same provider authority rule as in shareToFacebook, so the manifest provider
                    // must be registered under the package name plus ".provider".
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(this,
                                this.getPackageName() + ".provider",
                                new File(this.imagePath));
                    } else {
                        uri = Uri.fromFile(new File(this.imagePath));
                    }

                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setPackage("com.instagram.android");
                    this.startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                this.showSnackbar("Unable to share!");
            } catch (Exception e) {
                // Other failures below API 29, for example getUriForFile throwing
                // IllegalArgumentException for a file outside the provider's configured paths, are
                // printed to the log with no message shown.
                e.printStackTrace();
            }
        } else {
            this.showSnackbar("Instagram app not available");
        }
    }

    /**
     * Decodes the whole file at imagePath into one bitmap (decodeFile returns null when it cannot
     * decode), wraps it as a captioned photo, then copies that photo through readFrom into a fresh
     * builder for the content. ShareApi is given a null callback, so success or failure is not
     * reported back here.
     */
    public final void shareWithFacebookSdk() {
        // created bitmap from file
        SharePhoto photo = (new SharePhoto.Builder())
                .setBitmap(BitmapFactory.decodeFile(imagePath))
                .setCaption("Give me my code or I will ... you know, do that thing you don't like!")
                .build();
        // create photo content
        SharePhotoContent content = (new SharePhotoContent.Builder())
                .addPhoto((new SharePhoto.Builder()).readFrom(photo).build()).build();
        // post the content to Facebook using Facebook SDK
        new ShareApi(content).share(null);
    }

    @Override
    public void onMoreAppsLoaded(MoreAppsModel moreAppsModel) {
        // A null model is rejected by the Kotlin parameter check before the grid is touched; a
        // grid that was never stored also throws, so results must arrive after onCreate sets
        // mRvMoreApps.
        if (moreAppsModel == null) {
            Intrinsics.checkNotNullParameter(moreAppsModel, "moreAppsModel");
            throw null;
        }

        RecyclerView recyclerView = this.mRvMoreApps;
        if (recyclerView != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
            // item click listener
            MoreAppsClickListener moreAppsClickListener = new MoreAppsClickListener(this);
            // Each call replaces the adapter outright, so a second result discards the first list
            // instead of merging with it.
            recyclerView.setAdapter(new MoreAppsAdapter(this,
                    layoutInflater,
                    moreAppsModel,
                    R.layout.item_rv_more_apps_preview,
                    false,
                    moreAppsClickListener));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRvMoreApps");
        throw null;
    }

    /**
     * Static forwarder to showSnackbar for code that holds only the activity.
     */
    public static final void showMessageFor(ShareActivity activity, String message) {
        activity.showSnackbar(message);
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate assigns
     * mNetworkUtils; onCreate sets it on both the online and offline paths.
     */
    public static final NetworkUtils getNetworkUtils(ShareActivity activity) {
        NetworkUtils networkUtils = activity.mNetworkUtils;
        if (networkUtils != null) {
            return networkUtils;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mNetworkUtils");
        throw null;
    }

    public static final String getImagePath(ShareActivity activity) {
            return activity.imagePath;
    }

    /**
     * May return null: the dialog exists only when the rating count was still 0 at creation.
     */
    public static final Dialog getRatingDialog(ShareActivity activity) {
            return activity.ratingDialog;
    }

    public static final void triggerInstagramShare(ShareActivity activity) {
          activity.shareToInstagram();

    }

    /**
     * Anchors to the view with id ll_root; Snackbar.make searches upward from it for a parent to
     * attach to, so that view must be in this activity's layout.
     */
    public final void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.ll_root), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Ids are boxed to Integer keys. A lookup that finds nothing stores null, and since a null
     * entry reads like a miss, an absent id is searched again on every call; a found view, such as
     * ll_facebook on its first call, is returned from the map on every later call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    /**
     * The package name becomes the id query parameter of the store details address, and setPackage
     * limits the intent to the store app; without it startActivity throws
     * ActivityNotFoundException and a snackbar explains. Other exceptions are not caught here.
     */
    public final void openPlayStore(String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showSnackbar("Unable to find play store app");
        }

    }

}
