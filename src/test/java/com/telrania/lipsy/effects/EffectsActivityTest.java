/*
 * Robolectric tests cover the effects screen. A blue 40x30 PNG is written to the cache and opened
 * by path, then tests switch between the effects list and three frame categories. They pick and
 * delete frames, adjust overlay opacity and save through the done action. Frame thumbnails and
 * images arrive through Picasso, so checks on them poll the looper with waitFor while the clock
 * advances. AsyncTasks run inline except in the destroy test, which queues them to show that a
 * pending save is cancelled and delivers nothing.
 */
package com.telrania.lipsy.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;
import com.telrania.lipsy.share.ShareActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsActivityTest {
    /**
     * Expected colour at (5,5) of the first border frame; PINK is the same for the first bokeh
     * frame.
     */
    private static final int GOLD = 0xFFD4AF37;
    private static final int PINK = 0xFFFF96C8;
    private ActivityController<EffectsActivity> controller;
    private EffectsActivity activity;
    private Bitmap photo;

    @Before
    public void openWithAPhoto() throws Exception {
        // Every AsyncTask body runs at once on the test thread unless a test swaps in its own
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers Picasso's content provider under the app-prefixed authority before the screen
        // is built and asks Picasso for images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo goes through a real PNG file, so the screen decodes it from the path in its
        // intent.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectsActivity.class)
                .putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
        controller = Robolectric.buildActivity(EffectsActivity.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void opensWithThePhotoInThePreviewAndTheEffectsTabSelected() throws Exception {
        // The filtered preview keeps the photo's 4:3 shape: width x 3 equals height x 4, as 40x30
        // gives 120 = 120, and the centre stays blue.
        Bitmap shown = activity.mGpuImage.getBitmapWithFilterApplied();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
        // The main image view shows the very bitmap the screen holds, and the save frame is set to
        // that bitmap's width.
        assertSame(activity.mBitmap, ((BitmapDrawable) image(R.id.image_main_bitmap).getDrawable()).getBitmap());
        assertEquals(activity.mBitmap.getWidth(), activity.findViewById(R.id.fl_save).getLayoutParams().width);
        assertEquals("Effects", ((Toolbar) activity.findViewById(R.id.toolbar_effects)).getTitle());
        assertEquals(activity.mColorPrimaryDark, text(R.id.text_effects));
        assertEquals(activity.mColorDeFocused, text(R.id.text_border));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_effects).getVisibility());
    }

    @Test
    public void effectsTabListsTheCurvesAndATapAppliesOne() throws Exception {
        // Visiting a frame tab and coming back checks that the effects tab restores its list and
        // scroll view.
        click(R.id.ll_border);
        click(R.id.ll_effects);
        RecyclerView list = activity.findViewById(R.id.rv_effects);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_effects).getVisibility());
        assertEquals(24, list.getAdapter().getItemCount());
        // lay gives the list a size so view holders exist. Position 2 installs a tone curve whose
        // curve at index 3 has its second point at 153/255, and the image behind the filter stays
        // the screen's bitmap.
        lay(list).findViewHolderForAdapterPosition(2).itemView.performClick();
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) activity.mGpuImage.filter;
        assertEquals(153 / 255f, curve.curves.get(3)[1].y, 1e-5f);
        assertSame(activity.mBitmap, activity.mGpuImage.image);
    }

    @Test
    public void eachFrameTabLoadsItsFramesWhenTheAdCloses() throws Exception {
        int[] tabs = {R.id.ll_border, R.id.ll_bokeh, R.id.ll_space};
        int[] texts = {R.id.text_border, R.id.text_bokeh, R.id.text_space};
        // Expected (5,5) colours of each category's first frame, in tab order.
        int[] firstFrames = {GOLD, PINK, 0xFF14145A};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Each frame tab opens the frames panel once loading ends, leaving its progress dialog
            // dismissed and the effects list hidden.
            RecyclerView frames = openFrames();
            assertEquals("loading frames...", ((TextView) activity.mProgressDialog.findViewById(R.id.text_message)).getText().toString());
            assertFalse(activity.mProgressDialog.isShowing());
            assertEquals(activity.mColorPrimaryDark, text(texts[i]));
            assertEquals(View.GONE, activity.findViewById(R.id.rv_effects).getVisibility());
            assertEquals(2, frames.getAdapter().getItemCount());
            ImageView thumbnail = (ImageView) lay(frames).findViewHolderForAdapterPosition(0).itemView;
            // Picasso delivers thumbnails later, so the loop polls until a bitmap drawable is set.
            waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
            assertEquals(firstFrames[i], ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
            // Hiding the panel before the next tab makes every pass start with it gone, so
            // openFrames really waits for the new category.
            click(R.id.image_hide);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
        }
    }

    @Test
    public void aPickedBorderBecomesTheFrameAndDeleteRemovesIt() throws Exception {
        click(R.id.ll_border);
        // A border is applied as the background of the border view, after which the panel closes
        // and the blend button stays hidden.
        pickFirstFrame();
        waitFor(() -> image(R.id.image_border_bitmap).getBackground() != null);
        assertEquals(GOLD, ((BitmapDrawable) image(R.id.image_border_bitmap).getBackground()).getBitmap().getPixel(5, 5));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_blend).getVisibility());
        click(R.id.ll_border);
        openFrames();
        // Delete in a reopened panel clears the border background and closes the panel again.
        click(R.id.image_delete);
        assertNull(image(R.id.image_border_bitmap).getBackground());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
    }

    @Test
    public void aPickedOverlayShowsWithAnOpacityBarAndDeleteRemovesIt() throws Exception {
        click(R.id.ll_bokeh);
        pickFirstFrame();
        // Bokeh frames are set as the overlay image's drawable instead, visible over the photo.
        ImageView overlay = image(R.id.image_bokeh_bitmap);
        waitFor(() -> overlay.getDrawable() != null);
        assertEquals(PINK, ((BitmapDrawable) overlay.getDrawable()).getBitmap().getPixel(5, 5));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The blend button gives way to the opacity bar; progress 40 sets overlay alpha 0.4, and
        // the back arrow swaps them back.
        click(R.id.image_blend);
        assertEquals(View.GONE, activity.findViewById(R.id.image_blend).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_alpha).getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_alpha)).setProgress(40);
        assertEquals(0.4f, overlay.getAlpha(), 1e-5f);
        click(R.id.image_sb_back);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_alpha).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_blend).getVisibility());
        click(R.id.ll_bokeh);
        openFrames();
        // Deleting the overlay leaves a bitmap drawable with no bitmap, not a missing drawable.
        click(R.id.image_delete);
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
    }

    @Test
    public void doneBakesTheEffectThenSavesTheImageAndOpensShare() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        // Row 1 of the external images table is backed by an in-memory stream. The save is
        // expected to write there, and reading the same URI returns those bytes.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(row, stored);
        shadowOf(resolver).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(stored.toByteArray()));
        Bitmap baked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        baked.eraseColor(Color.GREEN);
        // Putting a green bitmap into GPUImage makes the baked result recognisable.
        activity.mGpuImage.setImage(baked);
        // The first done bakes the filtered image into the screen's bitmap and main view and hides
        // the effect lists, without starting anything.
        done();
        assertSame(baked, activity.mBitmap);
        assertSame(baked, ((BitmapDrawable) image(R.id.image_main_bitmap).getDrawable()).getBitmap());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_effects).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_effects).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second done saves and starts share with the saved image's URI. The saved bitmap is
        // as wide as the save frame and green at its centre, and the screen finishes.
        done();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeStream(resolver.openInputStream(Uri.parse(share.getStringExtra("android.intent.extra.IMAGE_PATH"))));
        assertEquals(activity.findViewById(R.id.fl_save).getWidth(), saved.getWidth());
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertFalse(activity.mProgressDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        // Back raises the exit confirmation; its title is checked on the dialog that
        // cancelThenExit returns.
        activity.onBackPressed();
        AlertDialog dialog = ScreenTestSteps.cancelThenExit(activity, activity::onSupportNavigateUp);
        assertEquals("Are you sure want to exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void offlineAFrameTabSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a frame tab only shows a snackbar and never opens the loading
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.ll_space);
        assertEquals("No Internet Connection", snackbarText());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCategoryThatFailsToLoadShowsItsMessageAndClosesTheProgress() throws Exception {
        // Loads category 1234 through the presenter directly. The dialog shows at once, and the
        // failed load dismisses it, shows the server error and keeps the panel hidden.
        EffectsActivity.getEffectsPresenter(activity).loadCategory(1234);
        assertTrue(activity.mProgressDialog.isShowing());
        waitFor(() -> !activity.mProgressDialog.isShowing());
        assertEquals("Server error", snackbarText());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
    }

    @Test
    public void destroyDuringASaveCancelsItAndReleasesTheScreen() throws Exception {
        List<Runnable> pending = new ArrayList<>();
        // From here tasks are only queued. The first done bakes, and the second starts the save,
        // which is still pending at destroy.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        done();
        done();
        AsyncTask<?, ?, ?> save = activity.mEffectsPresenter.saveTask;
        assertTrue(activity.mProgressDialog.isShowing());
        // Destroy must cancel the save, dismiss the dialog and detach the frames adapter.
        controller.pause().stop().destroy();
        assertTrue(save.isCancelled());
        assertFalse(activity.mProgressDialog.isShowing());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_borders)).getAdapter());
        // Running the queued body afterwards must not open share.
        pending.get(0).run();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private RecyclerView openFrames() throws Exception {
        // The frames panel becomes visible only once the category has loaded, so this polls for
        // it.
        waitFor(() -> activity.findViewById(R.id.fl_borders).getVisibility() == View.VISIBLE);
        return activity.findViewById(R.id.rv_borders);
    }

    private void pickFirstFrame() throws Exception {
        lay(openFrames()).findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private RecyclerView lay(RecyclerView list) {
        // A list that was never laid out creates no view holders; measuring and laying it out at
        // 1000x400 makes findViewHolderForAdapterPosition return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        return list;
    }

    /**
     * Triggers the toolbar's done menu item and drains the looper so baking or saving settles.
     */
    private void done() {
        ((Toolbar) activity.findViewById(R.id.toolbar_effects)).getMenu().performIdentifierAction(R.id.action_done, 0);
        idle();
    }

    private String snackbarText() {
        idle();
        // Idles first so a posted snackbar is attached before its text is read.
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private ImageView image(int id) {
        return activity.findViewById(id);
    }

    private int text(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs the main looper until done holds, or 5 s pass; the clock moves on, so that Picasso's
     * batched deliveries (200 ms) go out.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of at most 250 rounds sleeps 20 ms of real time for Picasso's worker threads and
        // runs 50 ms of looper time, so up to 12.5 s of scheduled work can run. The loop returns
        // without failing if done never holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
