/*
 * Robolectric tests for the sticker editor, started on a 160x100 grey photo as the erase-and-crop
 * screen would start it, with real native graphics so pixels and drawings can be compared. start()
 * waits until both sticker lists have loaded, then every helper acts and calls idle(), which moves
 * the main looper clock 300 ms so delayed animations and batched image deliveries finish. The
 * helpers build multi-pointer touches, tap views, click text tools, wait for snackbars and press
 * dialog buttons. Tests share the activity and controller fields that start() sets, and each one
 * reads the screen's state through its getters and views.
 */
package com.telrania.lipsy.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ServerRunListener.idleUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.R;
import com.telrania.lipsy.TextSticker.StickerView;
import com.telrania.lipsy.backgrounds.BackgroundsActivity;
import com.telrania.lipsy.erase.EraseCropActivity;
import com.telrania.lipsy.share.ShareActivity;
import com.telrania.lipsy.stickers.paint.StickerPaintActivity;

import app.sticker.view.TextSticker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Native graphics mode makes Bitmap, Canvas and getPixel draw real pixels; the colour checks and
 * the snapshot comparisons depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersActivityTest {
    /**
     * The extra key used to pass image paths in and out of the editor and the screens it opens.
     */
    static final String IMAGE_PATH = "android.intent.extra.IMAGE_PATH";
    /**
     * Opaque mid grey, used as the photo's fill so a composite pixel can be told apart from
     * sticker colours.
     */
    static final int GREY = 0xFF808080;
    /**
     * Set anew before each test; backAsksBeforeLeaving uses it to destroy the activity.
     */
    ActivityController<StickersActivity> controller;
    StickersActivity activity;

    /**
     * Writes a w by h PNG of one colour into the cache directory and returns the file, replacing
     * any earlier file of that name.
     */
    static File png(String name, int w, int h, int colour) throws IOException {
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the screen as EraseCropActivity does, on a 160x100 grey PNG. */
    @Before
    public void start() throws Exception {
        // Initialises Picasso under the app's authority before the activity asks it for sticker
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        // AsyncTasks then run inline on the calling thread, so their results exist as soon as
        // execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickersActivity.class)
                .putExtra(IMAGE_PATH, png("photo.png", 160, 100, GREY).getPath());
        // setup() runs the full start-up, which begins loading both sticker lists.
        controller = Robolectric.buildActivity(StickersActivity.class, intent).setup();
        activity = controller.get();
        // Both models arrive asynchronously, so the looper alone cannot tell when they are ready.
        idleUntil(() -> activity.getStickersModel() != null && activity.getSubStickersModel() != null);
        idle();
    }

    static void idle() {
        // 300 ms covers both the 250 ms snackbar slide-out and the 200 ms image batch noted below,
        // so one idle runs either to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    RecyclerView recycler(int id) {
        return activity.findViewById(id);
    }

    /** Waits for the sheet's grid to get a new list of stickers. */
    RecyclerView.Adapter<?> awaitGrid(RecyclerView.Adapter<?> old) throws InterruptedException {
        // Compares by identity: the sheet gets a new adapter for each list, so a changed reference
        // means the new list is in place.
        idleUntil(() -> recycler(R.id.rv_sticker_sub_categories).getAdapter() != old);
        idle();
        return recycler(R.id.rv_sticker_sub_categories).getAdapter();
    }

    /**
     * 0 means the sheet is fully open; a positive offset means it has slid down out of view.
     */
    float sheetY() {
        return activity.findViewById(R.id.ll_sticker).getTranslationY();
    }

    /**
     * A 48x48 bitmap of one colour; the activity is expected to select the sticker it adds, which
     * is what this returns.
     */
    ImageView addSticker(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        activity.addStickerView(bitmap);
        idle();
        return activity.getSelectedSticker();
    }

    static int colourOf(ImageView sticker) {
        // (24, 24) is the middle of a 48x48 sticker bitmap.
        return ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(24, 24);
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** A touch with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // Values come in x, y pairs, so an odd trailing value is dropped; pointer ids equal their
        // indices.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with precision 1 and every state and flag
        // 0.
        return MotionEvent.obtain(t, t, action, n, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static void tap(View view, float x, float y) {
        // A down and an up at one point, with no move between, make a single tap.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** Clicks text tool n in the text tool bar. */
    void tool(int n) {
        RecyclerView tools = recycler(R.id.rv_text);
        // Scrolls first, because a view holder exists only for a position that has been laid out.
        tools.scrollToPosition(n);
        idle();
        tools.findViewHolderForAdapterPosition(n).itemView.performClick();
        idle();
    }

    String message() {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null while no snackbar is on screen, so the wait below can poll before one
        // appears.
        return text == null ? null : text.getText().toString();
    }

    /** A snackbar already showing slides out first (250 ms by the app's clock); then the new one is added. */
    void assertMessage(String expected) throws InterruptedException {
        // Each miss idles the looper once more, so a snackbar queued behind an older one still
        // gets time to appear.
        idleUntil(() -> {
            if (expected.equals(message())) {
                return true;
            }
            idle();
            return false;
        });
        assertEquals(expected, message());
    }

    /**
     * The newest dialog any code showed, cast to the appcompat type the app's dialogs use.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static Bitmap snapshot(View view) {
        // The bitmap has the view's current size, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensOnThePhotoWithTheCategoriesLoaded() {
        FrameLayout save = activity.findViewById(R.id.fl_save);
        // The 160x100 photo is expected to be laid out at twice its size, 320x200.
        assertEquals(320, save.getWidth());
        assertEquals(200, save.getHeight());
        // (100, 100) lies outside a 160x100 bitmap, so this also shows the background holds a
        // scaled copy of the photo.
        assertEquals(GREY, ((BitmapDrawable) save.getBackground()).getBitmap().getPixel(100, 100));
        // Two sticker categories and one sub-list come from the test server.
        assertEquals(2, activity.getStickersModel().items.size());
        assertEquals(1, activity.getSubStickersModel().items.size());
        View sheet = activity.findViewById(R.id.ll_sticker);
        // At start the sheet sits at least its own height down, so none of it is visible.
        assertTrue(sheet.getTranslationY() >= sheet.getHeight());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_sticker_action).getVisibility());
    }

    @Test
    public void stickersSheetListsCategoriesAndAddsThePickedStickerAfterTheAd() throws Exception {
        click(R.id.ll_stickers);
        // Passing null waits for the first adapter the grid ever gets.
        RecyclerView.Adapter<?> grid = awaitGrid(null);
        assertEquals(0f, sheetY(), 0f);
        assertEquals(2, recycler(R.id.rv_sticker_categories).getAdapter().getItemCount());
        assertEquals(2, grid.getItemCount());
        // The sheet's back arrow closes it, shown by a positive offset.
        click(R.id.iv_sticker_back);
        assertTrue(sheetY() > 0f);
        click(R.id.ll_stickers);
        grid = awaitGrid(grid);
        assertEquals(0f, sheetY(), 0f);
        // Index 1 is the second category, which is expected to hold a single sticker.
        recycler(R.id.rv_sticker_categories).getChildAt(1).performClick();
        grid = awaitGrid(grid);
        assertEquals(1, grid.getItemCount());
        recycler(R.id.rv_sticker_sub_categories).getChildAt(0).findViewById(R.id.iv_rv_sticker_sub_categories).performClick();
        // Picasso holds its target weakly: a collection before the download must not lose the sticker.
        System.gc();
        FrameLayout stickers = activity.findViewById(R.id.fl_stickers);
        // Picasso hands a finished download to a waiting target in a batch 200 ms later by the app's clock.
        idleUntil(() -> { idle(); return stickers.getChildCount() == 1; });
        ImageView sticker = (ImageView) stickers.getChildAt(0);
        assertEquals(sticker, activity.getSelectedSticker());
        // The expected colour is the pixel at the centre of the downloaded sticker.
        assertEquals(0xFFFFC800, colourOf(sticker));
        assertEquals(View.VISIBLE, visibility(R.id.cl_sticker_action));
        // Picking a sticker closes the sheet as well as adding it.
        assertTrue(sheetY() > 0f);
    }

    @Test
    public void overlaysSheetOpensWithoutAnAdAndBackClosesIt() throws Exception {
        // Planting an ad object checks that opening overlays does not show it.
        activity.setInterstitialAd(new InterstitialAd(activity));
        click(R.id.ll_overlays);
        RecyclerView.Adapter<?> grid = awaitGrid(null);
        assertEquals(0f, sheetY(), 0f);
        assertEquals(1, recycler(R.id.rv_sticker_categories).getAdapter().getItemCount());
        assertEquals(2, grid.getItemCount());
        activity.onBackPressed();
        idle();
        assertTrue(sheetY() > 0f);
        // Back only closes the sheet: no leave-confirmation dialog appears while it is open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void backgroundTabSavesTheCompositeAndOpensBackgrounds() {
        addSticker(Color.RED);
        click(R.id.ll_backgrounds);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundsActivity.class.getName(), next.getComponent().getClassName());
        // The composite is saved to a file and its path passed on; the source screen finishes.
        Bitmap composite = BitmapFactory.decodeFile(next.getStringExtra(IMAGE_PATH));
        assertEquals(GREY, composite.getPixel(20, 20));
        // (160, 100) is the centre of the 320x200 composite, where the added red sticker is
        // expected; (20, 20) still shows the photo.
        assertEquals(Color.RED, composite.getPixel(160, 100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCompositeSaveKeepsTheScreenWithTheTextEditable() throws Exception {
        // A plain file named main in the files directory is expected to make the composite save
        // fail.
        new File(activity.getFilesDir(), "main").createNewFile();
        click(R.id.ll_text);
        tool(0);
        StickerView stickerView = activity.findViewById(R.id.sv_main);
        TextSticker text = (TextSticker) stickerView.getCurrentSticker();
        click(R.id.ll_backgrounds);
        assertMessage("failed to process image");
        assertFalse(activity.isFinishing());
        // A tap at (5, 5), away from the text, clears the selection.
        tap(stickerView, 5, 5);
        assertNull(stickerView.getCurrentSticker());
        float[] c = text.getCorners();
        // Indices 0,1 and 6,7 are opposite corners, so their midpoint is the sticker's centre;
        // tapping it selects the text again after the failure.
        tap(stickerView, (c[0] + c[6]) / 2, (c[1] + c[7]) / 2);
        assertEquals(text, stickerView.getCurrentSticker());
    }

    @Test
    public void saveWithoutStoragePermissionAsksThenSavesTheCompositionForShare() throws IOException {
        click(R.id.ll_save);
        // The first attempt only asks for storage permission and saves nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);
        // The row the test expects the image insert to return; registering a stream on it captures
        // the bytes written there.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(row, stored);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Delivering the grant under request code 1 resumes the save that the click started.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen receives the MediaStore row URI, not a file path.
        assertEquals(row.toString(), next.getStringExtra(IMAGE_PATH));
        Bitmap saved = BitmapFactory.decodeStream(new ByteArrayInputStream(stored.toByteArray()));
        // The saved image keeps the 320-pixel width of the on-screen composite.
        assertEquals(320, saved.getWidth());
        assertEquals(GREY, saved.getPixel(20, 20));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textToolsChangeTheTextSticker() throws Exception {
        click(R.id.ll_text);
        assertEquals(View.VISIBLE, visibility(R.id.rv_text));
        // Nine text tools, at positions 0 to 8, are driven one by one below.
        assertEquals(9, recycler(R.id.rv_text).getAdapter().getItemCount());
        tool(1);
        // A style tool used before any text exists shows this message; the trailing space is part
        // of the expected text.
        assertMessage("please add text ");
        tool(0);
        StickerView stickerView = activity.findViewById(R.id.sv_main);
        TextSticker text = (TextSticker) stickerView.getCurrentSticker();
        // Tool 0 adds a text sticker with this default text and selects it.
        assertEquals("Hello, world!", text.getText());
        assertMessage("Double tap text to edit text");
        TextPaint paint = text.getTextPaint();
        tool(1);
        tool(2);
        tool(3);
        assertTrue(paint.isFakeBoldText());
        // Tools 1 to 3 set bold, a -0.25 skew and underline on the sticker's own paint, which is
        // read here after the changes.
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        assertTrue(paint.isUnderlineText());
        tool(4);
        // Picks the second font in the list dialog.
        dialog().getListView().performItemClick(null, 1, 1);
        assertNotNull(paint.getTypeface());
        tool(5);
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the colour dialog without a change gives white.
        assertEquals(Color.WHITE, paint.getColor());
        tool(6);
        // The size tool hides the tool bar while its panel is open.
        assertEquals(View.GONE, visibility(R.id.rv_text));
        ((SeekBar) activity.findViewById(R.id.sb_size)).setProgress(50);
        // Progress 50 is expected to give a 150 text size.
        assertEquals(150f, paint.getTextSize(), 0f);
        click(R.id.button_size_ok);
        assertEquals(View.GONE, visibility(R.id.ll_size));
        tool(7);
        ((SeekBar) activity.findViewById(R.id.sb_shadow)).setProgress(80);
        assertEquals(10f, paint.getShadowLayerRadius(), 0f);
        click(R.id.button_shadow_ok);
        tool(8);
        ((SeekBar) activity.findViewById(R.id.sb_opacity)).setProgress(120);
        // The opacity bar maps progress onto alpha: 120 gives 100, and 306 is expected to reach
        // full alpha 255.
        assertEquals(100, paint.getAlpha());
        ((SeekBar) activity.findViewById(R.id.sb_opacity)).setProgress(306);
        assertEquals(255, paint.getAlpha());
        click(R.id.button_opacity_ok);
        assertEquals(View.GONE, visibility(R.id.ll_opacity));
        // Confirming the opacity panel hides it and brings the tool bar back.
        assertEquals(View.VISIBLE, visibility(R.id.rv_text));
    }

    @Test
    public void textStickerHandlesAndDoubleTapEditIt() {
        click(R.id.ll_text);
        tool(0);
        StickerView stickerView = activity.findViewById(R.id.sv_main);
        TextSticker text = (TextSticker) stickerView.getCurrentSticker();
        float[] c = text.getCorners();
        // Two taps on the centre of a selected text sticker open its edit dialog.
        tap(stickerView, (c[0] + c[6]) / 2, (c[1] + c[7]) / 2);
        tap(stickerView, (c[0] + c[6]) / 2, (c[1] + c[7]) / 2);
        idle();
        ((EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Hi");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hi", text.getText());
        c = text.getCorners();
        float width = c[2] - c[0];
        // Corner 6,7 is the resize handle; dragging it out by half the diagonal doubles its
        // distance from the centre, so the width is expected to double.
        stickerView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c[6], c[7]));
        stickerView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c[6] + (c[6] - c[0]) / 2, c[7] + (c[7] - c[1]) / 2));
        stickerView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, c[6] + (c[6] - c[0]) / 2, c[7] + (c[7] - c[1]) / 2));
        c = text.getCorners();
        assertEquals(2 * width, c[2] - c[0], 1f);
        Bitmap before = snapshot(stickerView);
        // The first tap on corner 0,1 changes the drawing and a second tap restores it, so that
        // handle toggles a state.
        tap(stickerView, c[0], c[1]);
        assertFalse(before.sameAs(snapshot(stickerView)));
        tap(stickerView, c[0], c[1]);
        assertTrue(before.sameAs(snapshot(stickerView)));
        // The handle at corner 4,5 also changes the drawing.
        tap(stickerView, c[4], c[5]);
        assertFalse(before.sameAs(snapshot(stickerView)));
        // The handle at corner 2,3 removes the sticker, leaving nothing selected.
        tap(stickerView, c[2], c[3]);
        assertNull(stickerView.getCurrentSticker());
    }

    @Test
    public void deleteRemovesTheSelectedStickerAndSelectsTheOneBelow() {
        ImageView red = addSticker(Color.RED);
        addSticker(Color.BLUE);
        // Deleting the top sticker selects the one beneath it and keeps the action bar open.
        click(R.id.iv_sticker_delete);
        FrameLayout stickers = activity.findViewById(R.id.fl_stickers);
        assertEquals(1, stickers.getChildCount());
        assertEquals(red, activity.getSelectedSticker());
        assertEquals(View.VISIBLE, visibility(R.id.cl_sticker_action));
        // The erase icon is back at scale 1 after the selection changes.
        assertEquals(1f, activity.findViewById(R.id.iv_sticker_erase).getScaleX(), 0f);
        click(R.id.iv_sticker_delete);
        assertEquals(0, stickers.getChildCount());
        // With no stickers left, the selection, the action bar and the opacity bar all go away.
        assertNull(activity.getSelectedSticker());
        assertEquals(View.GONE, visibility(R.id.cl_sticker_action));
        assertEquals(View.GONE, visibility(R.id.sb_alpha));
    }

    @Test
    public void flipMirrorsTheSelectedStickerAndBack() {
        ImageView sticker = addSticker(Color.RED);
        click(R.id.iv_sticker_flip);
        // Flip turns the sticker 180 degrees about its Y axis, and a second flip turns it back to
        // 0.
        assertEquals(180f, sticker.getRotationY(), 0f);
        click(R.id.iv_sticker_flip);
        assertEquals(0f, sticker.getRotationY(), 0f);
    }

    @Test
    public void paintAndEraseEditTheStickerAndTheirResultReplacesIt() throws IOException {
        ImageView sticker = addSticker(Color.RED);
        click(R.id.iv_sticker_paint);
        ShadowActivity.IntentForResult paint = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerPaintActivity.class.getName(), paint.intent.getComponent().getClassName());
        // Paint and erase use request codes 1 and 2, which route their results to the matching
        // handler.
        assertEquals(1, paint.requestCode);
        assertEquals(Color.RED, BitmapFactory.decodeFile(paint.intent.getStringExtra(IMAGE_PATH)).getPixel(24, 24));
        shadowOf(activity).receiveResult(paint.intent, Activity.RESULT_OK,
                new Intent().putExtra(IMAGE_PATH, png("painted.png", 48, 48, Color.BLUE).getPath()));
        assertEquals(Color.BLUE, colourOf(sticker));
        click(R.id.iv_sticker_erase);
        ShadowActivity.IntentForResult erase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraseCropActivity.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals(2, erase.requestCode);
        assertTrue(erase.intent.getBooleanExtra("android.intent.extra.REQUEST_MODE", false));
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(erase.intent.getStringExtra(IMAGE_PATH)).getPixel(24, 24));
        // A cancelled result with no data leaves the sticker's bitmap unchanged.
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Color.BLUE, colourOf(sticker));
        // An OK result replaces the selected sticker's bitmap with the image at the returned path.
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_OK,
                new Intent().putExtra(IMAGE_PATH, png("erased.png", 48, 48, Color.GREEN).getPath()));
        assertEquals(Color.GREEN, colourOf(sticker));
    }

    @Test
    public void touchSelectsMovesAndScalesAStickerAndOpacityFollowsTheSelection() {
        ImageView red = addSticker(Color.RED);
        ImageView blue = addSticker(Color.BLUE);
        SeekBar alpha = activity.findViewById(R.id.sb_alpha);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        // The opacity bar acts on the selected sticker, which is blue, the last one added.
        alpha.setProgress(100);
        assertEquals(100, blue.getImageAlpha());
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 24, 24));
        assertEquals(red, activity.getSelectedSticker());
        // Selecting red moves the bar to red's own alpha, 255, untouched so far.
        assertEquals(255, alpha.getProgress());
        assertNull(blue.getBackground());
        // A drag from (24, 24) to (54, 44) moves the sticker by 30 across and 20 down.
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 54, 44));
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 54, 44));
        assertEquals(30f, red.getTranslationX(), 0.01f);
        assertEquals(20f, red.getTranslationY(), 0.01f);
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 24));
        // Pointer index 1 goes down at x 30, 10 pixels from the first pointer at x 20.
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 24, 30, 24));
        red.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 24, 40, 24));
        // Moving the second pointer to x 40 makes the gap 20, twice the first 10, so the scale is
        // 2.
        assertEquals(2f, red.getScaleX(), 0.01f);
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = dialog();
        // The confirm text is compared exactly, with its wording as the app shows it.
        assertEquals("All of the changes will lost..!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Only the positive button finishes the screen; the negative one just closes the dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Destroying the finished activity ends its life cycle within the test.
        controller.destroy();
    }
}
