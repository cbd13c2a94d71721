/*
 * Robolectric tests for the share screen, each starting a fresh ShareActivity on a small PNG and
 * driving it through clicks while reading back the intents it starts and the text it shows. The
 * @Before step writes the image and records its content URI, which start() passes in the launch
 * intent. handledBy() registers fake installed apps so intents aimed at a package can resolve.
 * click() and start() both drain the main looper afterwards, so posted work has run before any
 * assertion. The offline test swaps the application's Retrofit instance and must put it back in
 * finally, because later tests share that static.
 */
package com.telrania.lipsy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRunListener.idleUntil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.MyApplication;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The Robolectric application context; package-manager and connectivity shadows are taken from
     * it, so the state set on them reaches the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String imagePath;

    /** The saved image as GallerySaveTask hands it on at SDK 29+: a content URI string. */
    @Before
    public void saveImage() throws Exception {
        // Registers Picasso's provider under the app's authority, so Picasso is initialised before
        // the activity loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        // The file name matches the last path segment of imagePath below; an 8x8 bitmap is enough
        // for a readable PNG.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "saved.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = "content://com.telrania.lipsy.provider/files/saved.png";
    }

    /** An app of that package that takes the intent. */
    private void handledBy(String packageName, Intent intent) {
        // The ResolveInfo and the PackageInfo share one ApplicationInfo, so a package lookup and
        // an intent lookup describe the same app.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        handler.activityInfo.applicationInfo.packageName = packageName;
        // Resolution matches this exact intent (action, data, type, package), so the test's intent
        // must equal the one the activity builds.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, handler);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = handler.activityInfo.applicationInfo;
        // Installing the package as well lets checks that ask whether the package exists succeed,
        // not only intent resolution.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ActivityController<ShareActivity> start() {
        // setup() runs create, start, resume and visible in order, with the image path as the only
        // extra.
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("android.intent.extra.IMAGE_PATH", imagePath)).setup();
        // Drains work the activity posted while starting, so views and dialogs are in place when
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void click(ShareActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets snackbars and posted starts appear before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String snackbar(ShareActivity activity) {
        // Reads the text view inside Material's snackbar layout; it throws if no snackbar has been
        // shown.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void theGridShowsTheServersAppsAndOpensTheirStorePages() throws Exception {
        ShareActivity activity = start().get();
        RecyclerView grid = activity.findViewById(R.id.rv_more_apps);
        // The adapter is set only once the app list arrives from the server, so this waits on that
        // fetch rather than the looper alone.
        idleUntil(() -> grid.getAdapter() != null);
        // Measure and layout create the RecyclerView's children; without them getChildAt(1)
        // returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // stubs/server-data/files/apps/1456.json
        assertEquals(5, grid.getAdapter().getItemCount());
        // Index 1 is the second card, expected to carry the name "Green Maps".
        View second = grid.getChildAt(1);
        assertEquals("Green Maps", ((TextView) second.findViewById(R.id.tv_app_name)).getText().toString());
        second.performClick();
        // Clicking a card is expected to open its store page in the store app, checked by the data
        // string and the package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.green", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // the native ad slot holds the stand-in's ad; the share rows of API < 29 are hidden
        LinearLayout adSlot = activity.findViewById(R.id.ll_native_ad_share);
        assertEquals("Ad", ((TextView) adSlot.findViewById(R.id.ad_headline)).getText().toString());
        // The no-internet text stays hidden while the network is up.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_internet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_facebook).getVisibility());
        // the developer's store page, when the store app is there to open it
        Intent developer = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")).setPackage("com.android.vending");
        // Without this registered handler the store intent would not resolve, and the activity
        // would start nothing.
        handledBy("com.android.vending", developer);
        click(activity, R.id.ll_more);
        // Only the URI is compared, since the activity builds its own intent for the developer
        // page.
        assertEquals(developer.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theRatingDialogShowsUntilEitherAnswer() {
        ShareActivity activity = start().get();
        // The rating dialog shows on the first start of the screen.
        assertTrue(activity.ratingDialog.isShowing());
        activity.ratingDialog.findViewById(R.id.tv_rating).performClick();
        assertFalse(activity.ratingDialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.telrania.lipsy",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // A second start in the same test shows no dialog, because the answer is kept in the
        // activity's preferences.
        assertNull(start().get().ratingDialog);

        // Clearing the activity's private preferences restores first-run state, so the next start
        // shows the dialog again.
        activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
        activity = start().get();
        // The suggestions answer sends mail instead of opening the store page, and it also counts
        // as an answer.
        activity.ratingDialog.findViewById(R.id.tv_suggestions).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@apps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(activity.ratingDialog.isShowing());
        // After either answer a later start has a null dialog, not merely a hidden one.
        assertNull(start().get().ratingDialog);
    }

    @Test
    public void shareSendsAChooserWithTheImageAndGalleryShowsItsMessage() {
        ShareActivity activity = start().get();
        click(activity, R.id.ll_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; the inner intent carries the
        // type and the stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse(imagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        click(activity, R.id.ll_gallery);
        // The gallery row shows only a message here, since the image passed in is already saved.
        assertEquals("Image Saved to Gallery", snackbar(activity));
    }

    /** The rows are hidden at SDK 35; their listeners still run the shares. */
    @Test
    public void facebookAndInstagramSendTheImageToTheirApps() {
        ShareActivity activity = start().get();
        // With no Instagram handler registered yet, the click reports that the app is missing
        // instead of starting anything.
        click(activity, R.id.ll_instagram);
        assertEquals("Instagram app not available", snackbar(activity));
        // The two handlers differ in MIME type, image/jpeg against image/png, and each must equal
        // the intent the activity builds for that app.
        handledBy("com.facebook.katana", new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage("com.facebook.katana"));
        handledBy("com.instagram.android", new Intent(Intent.ACTION_SEND).setType("image/png").setPackage("com.instagram.android"));
        // The same click-then-check runs for both rows; the ternary picks the package expected for
        // each.
        for (int row : new int[] {R.id.ll_facebook, R.id.ll_instagram}) {
            click(activity, row);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(row == R.id.ll_facebook ? "com.facebook.katana" : "com.instagram.android", sent.getPackage());
            assertEquals(Uri.parse(imagePath), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void backAsksToConfirmAndExitLeaves() {
        ActivityController<ShareActivity> controller = start();
        ShareActivity activity = controller.get();
        // Dismissing the rating dialog first lets the back press reach the activity's own
        // handling.
        activity.ratingDialog.dismiss();
        activity.onBackPressed();
        ScreenTestSteps.cancelThenExit(activity, activity::onBackPressed);
        // Destroying the activity is expected to detach the grid's adapter, which the final
        // assertion checks.
        controller.destroy();
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_more_apps)).getAdapter());
    }

    /** Offline: the list's fetch fails, the no-internet text shows instead of the ad, and the
     * share rows ask for internet. */
    @Test
    public void withNoNetworkTheGridStaysEmptyAndTheNoInternetTextShows() throws Exception {
        // A null active network makes the device look offline to the activity's connectivity
        // checks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AtomicBoolean failed = new AtomicBoolean();
        // The callback executor posts onto the main looper, so Retrofit's failure callback runs
        // only when the looper is idled.
        MyApplication.setRetrofit(new Retrofit.Builder().baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    // The flag is set before the exception leaves the interceptor, so the wait
                    // below can end before the failure callback is posted.
                    failed.set(true);
                    throw new UnknownHostException("no network");
                }).build()).build());
        try {
            ShareActivity activity = start().get();
            // Waits for the request to reach the interceptor, on the HTTP client's own thread.
            idleUntil(failed::get);
            // Gives the background thread time to post the failure to the main looper; the idle
            // below then runs it.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((RecyclerView) activity.findViewById(R.id.rv_more_apps)).getAdapter());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_internet).getVisibility());
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_native_ad_share)).getChildCount());
            click(activity, R.id.ll_more);
            assertEquals("please enable internet", snackbar(activity));
        } finally {
            // Resetting to null in finally keeps the failing client out of every test that runs
            // after this one.
            MyApplication.setRetrofit(null);
        }
    }
}
