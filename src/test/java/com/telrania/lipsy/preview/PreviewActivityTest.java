/*
 * Drives the preview screen that each main-screen mode button leads to. open launches
 * MainActivity, clicks a mode button and builds PreviewActivity from the intent that click
 * started. The tests check three paths: the native ad slot and its release on destroy; the camera,
 * from the permission request through a FileProvider output URI to the Edit screen; and the
 * gallery, through the image picker to the editor for each mode. Picked files that are GIFs or
 * can't be decoded produce a snackbar instead of a new screen, and a cancelled result from Edit
 * produces the face-detection message.
 */
package com.telrania.lipsy.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telrania.lipsy.R;
import com.telrania.lipsy.edit.EditActivity;
import com.telrania.lipsy.effects.EffectsActivity;
import com.telrania.lipsy.filters.FiltersActivity;
import com.telrania.lipsy.main.MainActivity;
import com.telrania.lipsy.main.MainActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Preview as MainActivity's mode button opens it (the interstitial shown and closed first). */
    private ActivityController<PreviewActivity> open(int button) {
        MainActivity main = MainActivityTest.launch(app).get();
        main.findViewById(button).performClick();
        // The preview is built from the intent the main screen actually started, so it carries
        // whatever mode extra the button set.
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static String snackbar(Activity activity) {
        // The snackbar is posted, so the looper is drained before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Writes an 8x8 blank bitmap as PNG under any name. anim.gif therefore holds valid image data,
     * and its refusal comes from it being a GIF, not from its bytes.
     */
    private static void png(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The native ad in its slot, the camera row hidden at SDK 29+; destroy frees the ad. */
    @Test
    public void theScreenShowsTheAdAndReleasesIt() {
        ActivityController<PreviewActivity> controller = open(R.id.iv_start);
        PreviewActivity activity = controller.get();
        LinearLayout slot = activity.findViewById(R.id.ll_native_ad);
        assertEquals("Ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_camera).getVisibility());
        boolean[] destroyed = {false};
        // An ad is swapped in whose destroy records the call, so the test can see that destroying
        // the screen reaches nativeAdBinder.nativeAd.
        activity.nativeAdBinder.nativeAd = new UnifiedNativeAd("Ad", "Open") {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
    }

    /** The camera permission is asked for, then the photo written through the FileProvider goes to Edit. */
    @Test
    public void theCameraPhotoGoesOn() throws Exception {
        // FileProvider keeps the roots of the first app it served (an earlier test's folders)
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection is needed to clear the map and make
        // FileProvider build its paths again for this test's app.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        PreviewActivity activity = open(R.id.iv_start).get();
        activity.findViewById(R.id.fab_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The permission request uses code 2 and asks for the camera alone.
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);

        // An activity that answers ACTION_IMAGE_CAPTURE is registered, and the permission granted,
        // before the grant result is delivered.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 in the results array is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(2, asked.requestedPermissions, new int[] {0});
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture is started for result with code 1 and an EXTRA_OUTPUT URI under the app's
        // provider authority.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telrania.lipsy.provider", output.getAuthority());
        // A JPEG is written through the provider URI as a camera app would do. The bytes land in
        // the file behind it, which the Edit intent later names by path.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data, so the screen has to use the file it chose for the output.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), edit.intent.getComponent().getClassName());
        File photo = new File(edit.intent.getStringExtra("android.intent.extra.IMAGE_PATH"));
        // The photo sits directly in the app's external Pictures folder and is not empty.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        assertTrue(photo.length() > 0);
    }

    /** The picker lists the pictures folder; the pick goes to each mode's editor; GIFs and
     * undecodable files are refused; Edit's cancel means no face was found. */
    @Test
    public void theGalleryPickGoesToEachModesEditor() throws Exception {
        // Three files go into the public Pictures folder: a valid PNG, a valid PNG named .gif, and
        // text named .jpg.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        png(new File(pictures, "face.png"));
        png(new File(pictures, "anim.gif"));
        Files.write(new File(pictures, "broken.jpg").toPath(), "not an image".getBytes());
        // Read permission is granted so the picker can list the folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Object[][] modes = {{R.id.iv_start, EditActivity.class}, {R.id.iv_effects, EffectsActivity.class},
            {R.id.iv_edit, FiltersActivity.class}};
        for (Object[] mode : modes) {
            PreviewActivity activity = open((Integer) mode[0]).get();
            // In each mode the two refused files are tried first and face.png last, so the only
            // editor started is for the good pick.
            for (String name : new String[] {"anim.gif", "broken.jpg", "face.png"}) {
                activity.findViewById(R.id.fab_gallery).performClick();
                ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
                // The picker is started for result with request code 553.
                assertEquals(553, pick.requestCode);
                Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
                // The picker's root content view is a ListView; the item whose text contains the
                // file name is clicked.
                ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
                shadowOf(list).clickFirstItemContainingText(name);
                assertTrue(picker.isFinishing());
                // The picker's own result code and intent are handed to Preview unchanged.
                shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                if (!name.equals("face.png")) {
                    assertEquals("Unsupported image", snackbar(activity));
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) mode[1]).getName(), next.getComponent().getClassName());
            assertEquals(new File(pictures, "face.png").getPath(), next.getStringExtra("android.intent.extra.IMAGE_PATH"));
            // Only Edit keeps Preview open after starting. The effects and filters modes finish it
            // at once.
            assertEquals(mode[1] != EditActivity.class, activity.isFinishing());
            if (mode[1] == EditActivity.class) {
                // Edit was started for result. A cancelled result shows the no-face message and
                // keeps Preview open, while RESULT_OK finishes it.
                shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                assertEquals("Failed to detect face, Please select other image", snackbar(activity));
                assertFalse(activity.isFinishing());
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
                assertTrue(activity.isFinishing());
            }
        }
    }
}
