/*
 * Drives BackgroundsActivity against the stub server: a composite PNG is opened as
 * StickersActivity would, then the tests click categories and pictures, toggle the sliding panel,
 * move the opacity bar, save, go back and go offline, reading results from the screen's captured
 * composite. AsyncTasks run inline and settle advances the looper's clock so slides finish. The
 * panel is open at translationY 0 and closed at slideDistance.
 */
package com.telrania.lipsy.backgrounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRunListener.idleUntil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.adapter.SubCategoryAdapter;

import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;
import com.telrania.lipsy.stickers.StickersActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundsActivityTest {
    private static final int RED = 0xFFFF0000;
    /**
     * Expected wherever the photo is clear and no background has been chosen yet.
     */
    private static final int DEFAULT_BG = 0xFFEEEEEE;
    private ActivityController<BackgroundsActivity> controller;
    private BackgroundsActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the screen as StickersActivity does, on a 60x40 composite: left half red, right half clear. */
    private void open() throws IOException {
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Only columns 0 to 29 are painted; the rest keep createBitmap's transparent pixels, so x
        // 10 hits the red half and x 50 the clear half.
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 40; y++) {
                image.setPixel(x, y, RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "composite.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller = Robolectric.buildActivity(BackgroundsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BackgroundsActivity.class).putExtra("android.intent.extra.IMAGE_PATH", file.getPath())).setup();
        activity = controller.get();
        settle();
    }

    @Test
    public void opensOnTheCompositeAndListsTheFirstCategory() throws Exception {
        open();
        assertEquals("Backgrounds", activity.getSupportActionBar().getTitle());
        assertEquals(RED, photo(10, 20));
        assertEquals(DEFAULT_BG, photo(50, 20));
        assertEquals(DEFAULT_BG, activity.captureBitmap().getPixel(2, 2));
        assertEquals(0f, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
        awaitPictures("bg_animal_brown.png");
        // Checked after the pictures arrived: the dialog carried this load's text and was closed
        // when it finished.
        assertEquals("loading backgrounds...", activity.progressDialog.message);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(3, activity.rvBgSubCategories.getAdapter().getItemCount());
    }

    @Test
    public void backgroundButtonTogglesThePanelAndReloadsTheFirstCategory() throws Exception {
        open();
        awaitPictures("bg_animal_brown.png");
        category(2);
        awaitPictures("bg_beach_sand.png");
        // With the panel open, the button slides it closed and reloads the first category, even
        // though category 2 was the last chosen.
        activity.findViewById(R.id.iv_background).performClick();
        settle();
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
        assertTrue(activity.slideDistance > 0);
        awaitPictures("bg_animal_brown.png");
        // Position 1 is the first real category; position 0 of the category list is none.
        assertEquals(1, activity.bgCategoryAdapter.selectedPosition);
        activity.findViewById(R.id.iv_background).performClick();
        settle();
        assertEquals(0f, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
    }

    @Test
    public void categoriesLoadTheirPicturesAndNoneMakesTheBackgroundWhite() throws Exception {
        open();
        awaitPictures("bg_animal_brown.png");
        category(3);
        awaitPictures("bg_bike_red.png");
        assertEquals(3, activity.bgCategoryAdapter.selectedPosition);
        // Choosing none needs only a settle: the clear half turns white, the red half is untouched
        // and the panel closes.
        category(0);
        settle();
        assertEquals(0, activity.bgCategoryAdapter.selectedPosition);
        assertEquals(Color.WHITE, photo(50, 20));
        assertEquals(RED, photo(10, 20));
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
    }

    @Test
    public void pictureGoesBehindThePhotoAndOpacityShowsItThrough() throws Exception {
        open();
        awaitPictures("bg_animal_brown.png");
        // The expected colour is read from the stub file the server sends.
        int brown = BitmapFactory.decodeFile("stubs/server-data/files/img/bg_animal_brown.png").getPixel(0, 0);
        activity.rvBgSubCategories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picture arrives asynchronously, so the wait is on the clear half showing it.
        idleUntil(() -> photo(50, 20) == brown);
        settle();
        assertEquals(brown, photo(50, 20));
        assertEquals(RED, photo(10, 20));
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);

        activity.sbAlpha.setProgress(0);
        // At opacity 0 the red half shows the picture, so the bar sets the photo's alpha.
        assertEquals(brown, photo(10, 20));
        activity.sbAlpha.setProgress(128);
        int half = photo(10, 20);
        // Progress 128 blends red at 128/255 over the picture: a picture red of 150 gives (255 *
        // 128 + 150 * 127) / 255 = 202.7; green keeps only the picture's 127/255 share since pure
        // red has none, and the tolerance of 2 absorbs rounding.
        assertEquals((0xFF * 128 + Color.red(brown) * 127) / 255f, Color.red(half), 2);
        assertEquals(Color.green(brown) * 127 / 255f, Color.green(half), 2);
    }

    @Test
    public void doneSavesTheCompositeAndReturnsToStickers() throws Exception {
        open();
        category(0);
        settle();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The saved composite's path comes in the same extra that opened this screen.
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("android.intent.extra.IMAGE_PATH"));
        ImageView photo = activity.findViewById(R.id.iv_main);
        assertEquals(activity.flSave.getWidth(), saved.getWidth());
        assertEquals(RED, saved.getPixel(photo.getLeft() + 10, photo.getTop() + 20));
        assertEquals(Color.WHITE, saved.getPixel(photo.getLeft() + 50, photo.getTop() + 20));
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeavingAndLeavingDropsTheLoad() throws Exception {
        open();
        awaitPictures("bg_animal_brown.png");
        // The first back only closes the open panel; the second brings up the exit dialog.
        activity.onBackPressed();
        settle();
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
        activity.onBackPressed();
        ScreenTestSteps.cancelThenExit(activity, activity::onSupportNavigateUp);
        // A category load starts on the finishing screen, which is destroyed before it can finish.
        category(2);
        controller.pause().stop().destroy();
        // The wait ends on an adapter or after one real second; still no adapter means the
        // destroyed screen dropped the result.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> activity.rvBgSubCategories.getAdapter() != null || System.currentTimeMillis() > end);
        assertNull(activity.rvBgSubCategories.getAdapter());
    }

    @Test
    public void offlineThePanelStaysHiddenAndAsksForInternet() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        // The panel starts closed, and the button then shows a snackbar instead of opening it,
        // with no request made and no progress shown.
        assertTrue(activity.slideDistance > 0);
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
        activity.findViewById(R.id.iv_background).performClick();
        settle();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please enable internet", text.getText().toString());
        assertNull(activity.backgroundsPresenter.request);
        assertNull(activity.rvBgSubCategories.getAdapter());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(activity.slideDistance, activity.findViewById(R.id.ll_background).getTranslationY(), 0f);
        controller.pause().stop().destroy();
    }

    private void category(int position) {
        activity.rvBgCategories.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until the picture grid shows the category whose first picture is given. */
    private void awaitPictures(String first) throws InterruptedException {
        // Matches on the first picture's path, since the grid may still hold the previous category
        // while a new load is under way.
        idleUntil(() -> activity.rvBgSubCategories.getAdapter() != null && first.equals(
                ((SubCategoryAdapter) activity.rvBgSubCategories.getAdapter()).bgModel.images.get(0).path));
        settle();
        // Checked again after settling, so a load finishing during the settle cannot have swapped
        // the category.
        assertEquals(first, ((SubCategoryAdapter) activity.rvBgSubCategories.getAdapter()).bgModel.images.get(0).path);
    }

    /** A pixel of the composite at the photo's own coordinates. */
    private int photo(int x, int y) {
        ImageView photo = activity.findViewById(R.id.iv_main);
        // Offsets by iv_main's left and top so that x and y count from the photo's corner.
        return activity.captureBitmap().getPixel(photo.getLeft() + x, photo.getTop() + y);
    }

    private static void settle() {
        // Runs posted work and timed steps due within 300 ms of the main looper's clock, with no
        // real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
