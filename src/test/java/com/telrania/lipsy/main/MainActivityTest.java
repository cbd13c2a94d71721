/*
 * Starts the main screen as the launcher would and checks what it shows once its app lists have
 * arrived. loaded launches the screen and then waits through idleUntil until the more-apps grid
 * has an adapter and both list models are set. storePage, snackbar and label read back the store
 * intent's package id, the snackbar text and a grid cell's app name. The tests cover the grid, the
 * rotating banner, the three mode buttons, the exit dialog online and offline, and release on
 * destroy. launch is public and static and is also used by the preview tests.
 */
package com.telrania.lipsy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRunListener.idleUntil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.R;
import com.telrania.lipsy.preview.PreviewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher entry of the manifest, started as the home screen starts it. */
    public static ActivityController<MainActivity> launch(Application app) {
        // Picasso's provider is registered under the authority built from the app package before
        // the screen loads any image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        // The launch intent is resolved from the manifest, so the assertion checks that
        // MainActivity is the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    private MainActivity loaded() throws Exception {
        MainActivity activity = launch(app).get();
        // The grid adapter and the two models are filled asynchronously; the wait ends only when
        // all three are set.
        idleUntil(() -> activity.rvMoreApps.getAdapter() != null && activity.moreAppsModel != null
                && activity.adAppsModel != null);
        return activity;
    }

    private static String storePage(MainActivity activity) {
        // get takes the intent off the queue, so the next check starts with an empty queue.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        // Strips the store-page prefix, leaving the bare package id that the tests compare.
        return store.getDataString().replace("https://play.google.com/store/apps/details?id=", "");
    }

    private static String snackbar(MainActivity activity) {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static String label(RecyclerView grid, int position) {
        // measure(0, 0) is UNSPECIFIED in both directions. The 480x800 layout after it creates the
        // child views that getChildAt reads.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_app_name)).getText().toString();
    }

    /** The home screen, the more-apps grid (1456, less its first app) and the exit list (1457). */
    @Test
    public void theHomeScreenShowsTheServersApps() throws Exception {
        MainActivity activity = loaded();
        // Both containers get a height of half the display width.
        int half = app.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, activity.findViewById(R.id.ll_container_first).getLayoutParams().height);
        assertEquals(half, activity.findViewById(R.id.ll_container_second).getLayoutParams().height);
        RecyclerView grid = activity.rvMoreApps;
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Green Maps", label(grid, 0));
        // Clicking a grid cell goes straight to the store, with no dialog in between.
        grid.getChildAt(3).performClick();
        assertEquals("com.example.violet", storePage(activity));
        assertEquals(3, activity.moreAppsModel.items.size());
    }

    /** The banner shows each promoted app (1458) for 3 s, in turn; a tap opens its store page. */
    @Test
    public void theBannerRotatesAndOpensTheAppShown() throws Exception {
        MainActivity activity = loaded();
        TextView name = activity.findViewById(R.id.tv_ad);
        ImageView icon = activity.findViewById(R.id.iv_ad);
        // The banner icon loads asynchronously, so the test waits for a drawable before the first
        // check.
        idleUntil(() -> icon.getDrawable() != null);
        assertTrue(icon.getDrawable() != null);
        // Expected order of the banner: after the third app it wraps back to the first.
        String[][] shown = {{"Red Notes", "red"}, {"Green Maps", "green"}, {"Blue Weather", "blue"}, {"Red Notes", "red"}};
        for (String[] app : shown) {
            assertEquals(app[0], name.getText().toString());
            icon.performClick();
            assertEquals("com.example." + app[1], storePage(activity));
            // Moving the clock on 3 s advances the banner to the next app.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    /** Each mode button shows the interstitial; its close opens Preview with the mode. */
    @Test
    public void eachModeButtonOpensPreviewAfterTheAd() {
        MainActivity activity = launch(app).get();
        int[][] modes = {{R.id.iv_start, 1}, {R.id.iv_effects, 2}, {R.id.iv_edit, 3}};
        for (int[] mode : modes) {
            // The ad must be loaded again before each button. Each click starts Preview with mode
            // 1, 2 or 3 in SELECTED_MODE, and the following null check shows that exactly one
            // screen was started per click.
            assertTrue(activity.interstitialAd.isLoaded());
            activity.findViewById(mode[0]).performClick();
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(mode[1], preview.getIntExtra("android.intent.extra.SELECTED_MODE", 0));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /** Back online shows the exit dialog with its apps; Cancel stays, Exit leaves. */
    @Test
    public void backShowsTheExitDialog() throws Exception {
        MainActivity activity = loaded();
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        // The exit list holds three apps, with Blue Weather first, and its cells open store pages
        // like the grid.
        assertEquals(3, activity.rvExit.getAdapter().getItemCount());
        assertEquals("Blue Weather", label(activity.rvExit, 0));
        activity.rvExit.getChildAt(0).performClick();
        assertEquals("com.example.blue", storePage(activity));
        // Cancel closes the dialog but keeps the screen; a second Back reopens it, and Exit
        // finishes.
        activity.exitDialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tv_exit).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** Offline: a message on start, the banner tap asks for internet, and Back leaves at once. */
    @Test
    public void offlineBackLeavesWithoutTheDialog() throws Exception {
        // Null network info makes the device look offline to the screen from launch on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launch(app).get();
        assertEquals("please enable internet for more cool apps", snackbar(activity));
        // The models are still set while offline, and the clock is moved on 5 s before the banner
        // is tapped.
        idleUntil(() -> activity.moreAppsModel != null && activity.adAppsModel != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.findViewById(R.id.iv_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet connection", snackbar(activity));
        activity.onBackPressed();
        // Offline, Back finishes at once and no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    /** Destroy drops the lists and stops the banner. */
    @Test
    public void destroyReleasesTheListsAndTheBanner() throws Exception {
        ActivityController<MainActivity> controller = launch(app);
        MainActivity activity = controller.get();
        idleUntil(() -> activity.rvMoreApps.getAdapter() != null && activity.moreAppsModel != null
                && activity.adAppsModel != null);
        activity.onBackPressed();
        // Opening the exit dialog first fills rvExit, so destroy has a filled list to release as
        // well as the grid.
        activity.exitDialog.dismiss();
        controller.pause().stop().destroy();
        assertNull(activity.rvMoreApps.getAdapter());
        assertNull(activity.rvExit.getAdapter());
        TextView name = activity.findViewById(R.id.tv_ad);
        // The clock runs on 9 s after destroy, and the banner label then reads the first app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Red Notes", name.getText().toString());
    }
}
