/*
 * Drives the styles screen in Robolectric with native graphics on a plain grey photo. Tests pick
 * thumbnails from the style tabs, send touches and dial taps, and answer the erase, paint and
 * beauty screens with one-colour result images. Almost every check draws the save frame, mFlSave,
 * into a bitmap and reads one pixel, so a result is judged by what would be saved rather than by
 * inner state. All helpers share the one activity built in start, and they idle the main looper
 * after each action so posted layout, Picasso and AsyncTask work is done before the next read.
 */
package com.telrania.lipsy.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;
import com.telrania.lipsy.R;
import com.telrania.lipsy.ScreenTestSteps;

import app.style.editor.BitmapEditorView;
import app.styles.picker.CategoriesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylesActivityTest {
    /**
     * GREY is the photo colour; the other three are the centre colours the tests expect from the
     * first and second lips thumbnails and the first eyes thumbnail.
     */
    private static final int GREY = 0xFF808080, LIPS_1 = 0xFFD32F2F, LIPS_2 = 0xFFEC407A, EYES_1 = 0xFF1E88E5;
    /**
     * Rebuilt before each test by start, so no state carries from one test to the next.
     */
    private StylesActivity activity;

    /** Starts the screen as EditActivity's Next does, on a 300x200 grey PNG (shown at 320x213). */
    @Before
    public void start() throws IOException {
        // Registers Picasso's content provider under this app's authority so Picasso can load the
        // thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telrania.lipsy.com.squareup.picasso");
        // Every AsyncTask runs inline when it is executed, so background work is done by the time
        // the next idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 300 by 200 fits the 320 wide frame as 320 by 213 (200 × 320 / 300 = 213.3), which is why
        // the photo centre is read at (160, 106).
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(GREY);
        // setup takes the screen through create, start and resume and makes its window visible, so
        // views have real sizes.
        activity = Robolectric.buildActivity(StylesActivity.class, ScreenTestSteps.imageIntent(StylesActivity.class, image)).setup().get();
        idle();
    }

    @Test
    public void opensOnThePhotoWithEightStyleTabsAndBackCancels() throws InterruptedException {
        // The save frame spans the full width of the default Robolectric screen.
        assertEquals(320, activity.mFlSave.getWidth());
        assertEquals(GREY, photo(160, 106));
        TabLayout tabs = activity.findViewById(R.id.tab_styles);
        String[] titles = {"Hairs", "Lips", "Eyes", "Crowns", "Eye Brows", "Eye Lashes", "Sun Glasses", "Lens"};
        // Each of the eight tabs must carry its title and exactly three thumbnails.
        for (int tab = 0; tab < 8; tab++) {
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            assertEquals(3, page(tab).getAdapter().getItemCount());
        }
        RecyclerView eyes = page(2);
        // A RecyclerView only creates view holders once it is measured and laid out; 300 pixels
        // tall is enough for position 0.
        layOut(eyes, 300);
        ImageView thumbnail = eyes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_face_rv_faces);
        // Picasso loads off the main thread, so this polls for up to 100 × 20 ms = 2 s, idling
        // each time so the delivery to the view can run.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Drawing the view rather than reading its drawable checks what is actually shown at the
        // thumbnail's centre.
        Bitmap shown = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
        thumbnail.draw(new Canvas(shown));
        assertEquals(EYES_1, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // Back leaves without a result: the screen finishes with RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPickReplacesWithinItsTabsLimitAndOtherTabsStickersStay() {
        // The first lips thumbnail puts its sticker over the photo centre and reveals the sticker
        // controls.
        pick(1, 0);
        assertEquals(LIPS_1, photo(160, 106));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_sticker_content).getVisibility());
        // A second lips pick replaces the first instead of stacking, so there is still one
        // sticker.
        pick(1, 1);
        assertEquals(1, activity.mFlStickers.getChildCount());
        assertEquals(LIPS_2, photo(160, 106));
        // Three eyes picks after one lips sticker end with three stickers, so one eyes pick was
        // replaced; index 1 still holds the first eyes sticker and index 0 the lips sticker with
        // LIPS_2.
        pick(2, 0);
        pick(2, 1);
        pick(2, 2);
        assertEquals(3, activity.mFlStickers.getChildCount());
        assertEquals(LIPS_2, sticker(0).getBitmap().getPixel(100, 70));
        assertEquals(EYES_1, sticker(1).getBitmap().getPixel(100, 70));
        // The centre pixel is neither LIPS_2 nor EYES_1, so a sticker from the later eyes picks is
        // drawn on top there.
        assertEquals(0xFF8E24AA, photo(160, 106));
    }

    @Test
    public void aDeletionLeavesNoOtherTabsStickerToEdit() {
        // Hairs then lips; after the delete removes one of them, the erase tap must not open the
        // erase screen for the hairs sticker that is left.
        pick(0, 0);
        pick(1, 0);
        activity.findViewById(R.id.iv_sticker_delete).performClick();
        activity.findViewById(R.id.iv_sticker_erase).performClick();
        idle();
        assertEquals(1, activity.mFlStickers.getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void touchMovesWarpsScalesAndRotatesTheSticker() {
        // Events go straight to the sticker view, so the coordinates are its own; each drag moves
        // the sticker 30 pixels down.
        pick(1, 0);
        BitmapEditorView sticker = sticker(0);
        drag(sticker, 100, 40, 100, 70);
        drag(sticker, 100, 40, 100, 70);
        // After 2 × 30 = 60 pixels the old centre (160, 106) is grey and the sticker shows at
        // (160, 166) and 55 pixels to its left.
        assertEquals(GREY, photo(160, 106));
        assertEquals(LIPS_1, photo(160, 166));
        assertEquals(LIPS_1, photo(105, 166));
        // Two drags that start at x 30, one near the top and one near the bottom of the sticker,
        // each carry a point 50 pixels right; afterwards (105, 166) no longer shows the sticker.
        drag(sticker, 30, 30, 55, 30, 80, 30);
        drag(sticker, 30, 110, 55, 109, 80, 109);
        assertEquals(GREY, photo(105, 166));
        // Finger spacing grows from 20 to 40 pixels, so the scale doubles to 2.
        pinch(sticker);
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        // The second finger moves from beside the first to 20 pixels straight below it, a 90
        // degree turn of the line between them, and the scale is expected to stay at 2.
        sticker.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 90));
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);
    }

    @Test
    public void opacityAndRotationDialsTurnTheSticker() {
        pick(1, 0);
        View alpha = activity.findViewById(R.id.csb_alpha);
        // A tap at the bottom middle of the opacity dial sets the sticker alpha to 128.
        dial(alpha, alpha.getWidth() / 2f, alpha.getHeight());
        assertEquals(128, sticker(0).getBitmapAlpha());
        int c = photo(160, 106);
        // LIPS_1 at alpha 128 over grey 0x80 gives red = (red × 128 + 128 × 127) / 255, within 2
        // for rounding.
        assertEquals((Color.red(LIPS_1) * 128 + 0x80 * 127) / 255f, Color.red(c), 2);
        // A point 55 pixels right of centre has the same colour, so the whole sticker is faded,
        // not only its middle.
        assertEquals(c, photo(215, 106));
        View rotation = activity.findViewById(R.id.csb_rotation);
        // A tap at the right middle of the rotation dial turns the sticker to 90 degrees; the
        // point 55 right of centre, covered before, is grey after the turn.
        dial(rotation, rotation.getWidth(), rotation.getHeight() / 2f);
        assertEquals(90f, sticker(0).getRotation(), 0.01f);
        assertEquals(GREY, photo(215, 106));
    }

    @Test
    public void stickerButtonsEraseAndPaintInOtherScreensFlipAndDelete() throws IOException {
        pick(1, 0);
        // Erase opens EraseCropActivity for request 3 in request mode, with the sticker's own
        // image written to the path extra.
        IntentForResult erase = opens(R.id.iv_sticker_erase, "erase.EraseCropActivity", 3);
        assertTrue(erase.intent.getBooleanExtra("android.intent.extra.REQUEST_MODE", false));
        assertEquals(LIPS_1, sent(erase).getPixel(100, 70));
        // A 120 × 80 blue result replaces the sticker's image in place.
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_OK, result(Color.BLUE, 120));
        assertEquals(Color.BLUE, photo(160, 106));
        // Paint opens StickerPaintActivity for request 2 and is sent the current blue image; (60,
        // 60) lies inside 120 × 80.
        IntentForResult paint = opens(R.id.iv_sticker_paint, "stickers.paint.StickerPaintActivity", 2);
        assertEquals(Color.BLUE, sent(paint).getPixel(60, 60));
        shadowOf(activity).receiveResult(paint.intent, Activity.RESULT_OK, result(Color.GREEN, 120));
        assertEquals(Color.GREEN, photo(160, 106));
        activity.findViewById(R.id.iv_sticker_flip).performClick();
        // Flip animates, so the clock is run 300 ms ahead for the animation to end at rotationY
        // 180.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(180f, sticker(0).getRotationY(), 0.01f);
        // Deleting the only sticker empties the frame, leaves the photo grey and hides the sticker
        // controls.
        activity.findViewById(R.id.iv_sticker_delete).performClick();
        assertEquals(0, activity.mFlStickers.getChildCount());
        assertEquals(GREY, photo(160, 106));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_sticker_content).getVisibility());
    }

    @Test
    public void colourTabPaintsAndErasesOnThePhotoWithTheDialsSizeAndOffset() {
        // Kept because it is the view the stroke helper draws on and the one the final pinch
        // scales.
        ColorView colorView = activity.mColorView;
        // Before ll_eyes opens the colour options, a stroke leaves the photo untouched.
        stroke(20, 100, 120, 100);
        assertEquals(GREY, photo(70, 100));
        activity.findViewById(R.id.ll_eyes).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_color_options).getVisibility());
        assertEquals(View.GONE, activity.mFlStickers.getVisibility());
        activity.findViewById(R.id.cv_select_color).performClick();
        // The colour dialog lists 60 swatches; laying the list out 2000 tall gives position 4 a
        // view holder to tap.
        RecyclerView colors = activity.mDialogColors.findViewById(R.id.rv_colors);
        assertEquals(60, colors.getAdapter().getItemCount());
        layOut(colors, 2000);
        // Tapping a swatch picks it and closes the dialog.
        colors.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cv_rv_colors).performClick();
        assertFalse(activity.mDialogColors.isShowing());
        stroke(20, 100, 120, 100);
        int orange = ContextCompat.getColor(activity, R.color.colorCategory201);
        int c = photo(70, 100);
        // The stroke is expected at alpha 80 over grey: each channel is (colour × 80 + 128 × 175)
        // / 255, with 175 = 255 − 80, within 2.
        assertEquals((Color.red(orange) * 80 + 0x80 * 175) / 255f, Color.red(c), 2);
        assertEquals((Color.green(orange) * 80 + 0x80 * 175) / 255f, Color.green(c), 2);
        assertEquals((Color.blue(orange) * 80 + 0x80 * 175) / 255f, Color.blue(c), 2);
        // Erase mode takes the paint back off along the same line.
        activity.findViewById(R.id.tv_erase).performClick();
        stroke(20, 100, 120, 100);
        assertEquals(GREY, photo(70, 100));
        activity.findViewById(R.id.tv_draw).performClick();
        View size = activity.findViewById(R.id.csb_brush_size);
        // Back in draw mode, the size dial is tapped at its right middle and the offset dial at
        // its bottom middle.
        dial(size, size.getWidth(), size.getHeight() / 2f);
        View offset = activity.findViewById(R.id.csb_offset);
        dial(offset, offset.getWidth() / 2f, offset.getHeight());
        stroke(200, 150, 300, 150);
        // The stroke along y 150 lands 100 pixels higher: the earlier blend at y 50, grey at y 65
        // and grey under the finger.
        assertEquals(c, photo(250, 50));
        assertEquals(GREY, photo(250, 65));
        assertEquals(GREY, photo(250, 150));
        // Spacing 20 to 40 doubles the colour view's scale as well.
        pinch(colorView);
        assertEquals(2f, colorView.getScaleX(), 0.01f);
    }

    @Test
    public void beautyGetsThePhotoWithoutStickersAndItsResultReplacesThePhoto() throws IOException {
        pick(1, 0);
        // Beauty, request 1, is sent the photo without the lips sticker: 320 wide and grey at the
        // centre.
        IntentForResult beauty = opens(R.id.ll_beauty, "beauty.BeautyActivity", 1);
        assertEquals(320, sent(beauty).getWidth());
        assertEquals(GREY, sent(beauty).getPixel(160, 106));
        // A 320 × 213 red result replaces the photo while the sticker stays on top: LIPS_1 at the
        // centre, red elsewhere.
        shadowOf(activity).receiveResult(beauty.intent, Activity.RESULT_OK, result(Color.RED, 320));
        assertEquals(LIPS_1, photo(160, 106));
        assertEquals(Color.RED, photo(10, 10));
    }

    @Test
    public void nextOpensTheCropOnTheStyledPhotoWithoutBorders() {
        pick(1, 0);
        // Next saves the frame, starts the crop screen with a plain start rather than for a
        // result, and finishes with RESULT_OK.
        activity.findViewById(R.id.ll_next).performClick();
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.telrania.lipsy.zalvotor.ZalvoTorActivity", crop.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The saved file is at frame scale; grey at (90, 66) and (10, 10) shows nothing beyond the
        // photo and the sticker itself is saved there.
        Bitmap styled = BitmapFactory.decodeFile(crop.getStringExtra("android.intent.extra.IMAGE_PATH"));
        assertEquals(LIPS_1, styled.getPixel(160, 106));
        assertEquals(GREY, styled.getPixel(90, 66));
        assertEquals(GREY, styled.getPixel(10, 10));
    }

    @Test
    public void aLoadedAdIsShownAndReloadedBeforeTheTabRunsWithoutOneTheTabRunsAtOnce() {
        // With a loaded ad the colour options still end up shown, and the ad is loaded again
        // afterwards.
        activity.findViewById(R.id.ll_eyes).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_color_options).getVisibility());
        assertTrue(activity.mInterstitialAd.isLoaded());
        // A fresh InterstitialAd has not loaded, so the styles tab and Next must take effect at
        // once without one.
        activity.mInterstitialAd = new InterstitialAd(activity);
        activity.findViewById(R.id.ll_styles).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_color_options).getVisibility());
        assertEquals(View.VISIBLE, activity.mFlStickers.getVisibility());
        activity.findViewById(R.id.ll_next).performClick();
        idle();
        assertEquals("com.telrania.lipsy.zalvotor.ZalvoTorActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSaveShowsItsMessageAndStays() throws IOException {
        // A plain file named main in the files directory makes the save fail.
        new File(activity.getFilesDir(), "main").createNewFile();
        activity.findViewById(R.id.ll_next).performClick();
        idle();
        // On failure the screen stays, starts nothing, drops its progress dialog and shows the
        // message in a snackbar.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.mProgressDialog.isShowing());
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("failed to save image", text.getText().toString());
    }

    /** Shows the tab's page and taps its thumbnail. */
    private void pick(int tab, int item) {
        // Goes through page so the tab is selected and its fragment exists before the list is laid
        // out.
        RecyclerView faces = page(tab);
        layOut(faces, 300);
        faces.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.iv_face_rv_faces).performClick();
        idle();
    }

    /** Selects the tab and gives its page's thumbnail list. */
    private RecyclerView page(int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_styles)).getTabAt(tab).select();
        idle();
        // Each page fragment carries its tab in the TAB_POSITION argument, which is how the wanted
        // page is found among all attached fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("android.intent.extra.TAB_POSITION") == tab) {
                return ((CategoriesFragment) fragment).mRvFaces;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** Clicks the button and checks that it opened the screen for the request code. */
    private IntentForResult opens(int button, String screen, int requestCode) {
        activity.findViewById(button).performClick();
        idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Only the class name is compared, built as the app package plus the given screen.
        assertEquals("com.telrania.lipsy." + screen, started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private static Bitmap sent(IntentForResult started) {
        return BitmapFactory.decodeFile(started.intent.getStringExtra("android.intent.extra.IMAGE_PATH"));
    }

    private BitmapEditorView sticker(int index) {
        return (BitmapEditorView) activity.mFlStickers.getChildAt(index);
    }

    /** A result screen's image: a square of the colour, its path in the result intent. */
    private Intent result(int color, int size) throws IOException {
        // The image is size wide and two thirds of that tall: 120 gives 120 × 80, 320 gives 320 ×
        // 213.
        Bitmap image = Bitmap.createBitmap(size, size * 2 / 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        // Every call writes the same cache file, so a later result overwrites an earlier one.
        File file = new File(activity.getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("android.intent.extra.IMAGE_PATH", file.getPath());
    }

    /** One finger down at the first point, through the others, and up. */
    private static void drag(View view, float... xy) {
        // All events share one time stamp; xy holds x, y pairs and needs at least one, the first
        // pair for down and the last for up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private void stroke(float x0, float y0, float x1, float y1) {
        drag(activity.mColorView, x0, y0, x1, y1);
    }

    private static void dial(View dial, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single down is all the dial gets; no move or up follows.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Two fingers down at (100,70) and (120,70), the second then moved to (140,70). */
    private static void pinch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 70, 0));
        // Pointer index 1 is packed into the action so the view sees the second finger go down.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 70));
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 140, 70));
    }

    /** First finger at (100,70), the second at (x,y). */
    private static MotionEvent fingers(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // ids[0] keeps the default id 0, so the two pointers are 0 and 1.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
        first.x = 100;
        first.y = 70;
        second.x = x;
        second.y = y;
        // Two pointers, no meta or button state, precision 1, and zero for device, edge flags,
        // source and flags.
        return MotionEvent.obtain(t, t, action, 2, ids, new MotionEvent.PointerCoords[]{first, second}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void layOut(View view, int height) {
        // Exactly 320 wide, like the photo frame, and the given height.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
    }

    /** A pixel of the photo area as it is saved: the photo, its paint and the stickers. */
    private int photo(int x, int y) {
        // Idles first so pending layout and redraws are done before the frame is drawn.
        idle();
        Bitmap shot = Bitmap.createBitmap(activity.mFlSave.getWidth(), activity.mFlSave.getHeight(), Bitmap.Config.ARGB_8888);
        activity.mFlSave.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static void idle() {
        // Runs everything posted to the main looper that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
