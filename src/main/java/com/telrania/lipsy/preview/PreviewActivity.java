/*
 * Lets the user pick an image from a gallery picker or take one with the camera, checks it, and
 * hands its path to an edit, effects or filters screen chosen by the launching intent's mode
 * extra. onCreate wires the two buttons, binds a native ad into a layout and shows the camera row
 * only below API 29. Picker (553), camera (1) and edit (4) results all come back through
 * onActivityResult, and granted permission requests 2 and 3 resume launchCamera or
 * openImagePicker. The camera path needs createImageFile to store imagePath before the capture
 * starts, so the result handler can read it back.
 */
package com.telrania.lipsy.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telrania.lipsy.R;
import com.telrania.lipsy.edit.EditActivity;
import com.telrania.lipsy.effects.EffectsActivity;
import com.telrania.lipsy.filters.FiltersActivity;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.helper.LocaleManager;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.snackbar.Snackbar;

import app.ads.nativead.NativeAdBinder;
import com.telrania.lipsy.presenter.AdReadyListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.PreviewActivityClickListener;

public final class PreviewActivity extends AppCompatActivity {
   /**
    * Absolute path of the temp file the camera writes to; set by createImageFile, read when
    * request 1 returns, and null until a capture has been prepared.
    */
   public String imagePath;
   /**
    * Kept so onDestroy can destroy the ad this binder loaded.
    */
   public NativeAdBinder nativeAdBinder;
   /**
    * Created on first use by getCachedView; maps a view id to the view found for it.
    */
   public HashMap viewCache;

   /**
    * Runs three separate checks in turn, each keyed on the request code, so for any one result at
    * most one branch does work.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      boolean isSuccess = false;
      // Request 553 is the image picker. Camera (1) and edit (4) results are
      // handled further down.
      if (resultCode == RESULT_OK && requestCode == 553) {
         isSuccess = true;
      } else {
         isSuccess = false;
      }

      if (isSuccess && data != null) {
         try {
            // Only the first selected image is used; a missing or empty list leaves image null,
            // the next check then throws, and the catch shows "Unsupported image".
            List images = data != null ? data.getParcelableArrayListExtra("selectedImages") : null;
            Image image = images != null && !images.isEmpty() ? (Image)images.get(0) : null;
            Intrinsics.checkExpressionValueIsNotNull(image, "image");
            String extension = image.getPath();
            Intrinsics.checkExpressionValueIsNotNull(extension, "image.path");
            // Takes the last three characters as the extension, e.g. "/a/b/pic.gif" has length 12,
            // so startIndex is 9 and the result is "gif"; a path shorter than three characters
            // makes substring throw, which the catch handles.
            int startIndex = extension.length() - 3;

            extension = extension.substring(startIndex);
            Intrinsics.checkExpressionValueIsNotNull(extension, "(this as java.lang.String).substring(startIndex)");
            // The "^ true" negates the match, so only non-GIF paths go on to be decoded.
            if (StringsKt.equals(extension, "gif", true) ^ true) {
               // With default options the file is decoded and outWidth/outHeight are filled in; a
               // file that cannot be decoded leaves them non-positive, which marks it unsupported.
               BitmapFactory.Options options = new BitmapFactory.Options();
               BitmapFactory.decodeFile(image.getPath(), options);
               if (options.outWidth > 0 && options.outHeight > 0) {
                  isSuccess = true;
               } else {
                  isSuccess = false;
               }
            } else {
               isSuccess = false;
            }

            if (isSuccess) {
               extension = image.getPath();
               Intrinsics.checkExpressionValueIsNotNull(extension, "image.path");
               openNextScreen(extension);
            } else {
               this.showSnackbar("Unsupported image");
            }
         } catch (Exception e) {
            this.showSnackbar("Unsupported image");
         }
      }

      // The captured file is not decoded or checked here; success only needs imagePath to have
      // been set by createImageFile before the camera started.
      if (requestCode == 1 && resultCode == RESULT_OK) {
         if (this.imagePath != null) {
            String path = this.imagePath;
            if (path == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            this.openNextScreen(path);
         } else {
            this.showSnackbar("Unsupported image");
         }
      }

      // OK from the edit screen means the work is done, so this screen closes too; a cancel shows
      // the face-detection message, and any other result code does nothing.
      if (requestCode == 4) {
         if (resultCode == RESULT_OK) {
            this.finish();
         } else if (resultCode == RESULT_CANCELED) {
            this.showSnackbar("Failed to detect face, Please select other image");
         }
      }

   }

   /**
    * Releases the ad held by the binder before the activity is torn down; a RemoteException is
    * only logged, so teardown still reaches super.onDestroy.
    */
   @Override
   public void onDestroy() {
      NativeAdBinder binder = this.nativeAdBinder;
      if (binder != null) {
         UnifiedNativeAd ad = binder.nativeAd;
         if (ad != null) {
            try {
               // keeps the checked catch below valid
               if (false) {
                  throw (RemoteException)null;
               }
               ad.destroy();
            } catch (RemoteException e) {
               Log.e("", "", e);
            }
         }
      }

      super.onDestroy();
   }

   /**
    * Null arrays throw at once. Request 2 resumes the camera and request 3 the picker, but only
    * when the first result is granted (0); a denial or an empty result does nothing.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (permissions == null) {
         Intrinsics.checkNotNullParameter(permissions, "permissions");
         throw null;
      } else if (grantResults == null) {
         Intrinsics.checkNotNullParameter(grantResults, "grantResults");
         throw null;
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         if (requestCode != 2) {
            if (requestCode == 3 && !(grantResults.length == 0) && grantResults[0] == 0) {
               openImagePicker();
               return;
            }
         } else if (!(grantResults.length == 0) && grantResults[0] == 0) {
            launchCamera();
            return;
         }
      }
   }

   /**
    * Sets folder mode, no camera tile and mode 1, then starts ImagePickerActivity for result 553
    * from the picker's activity, which is this one.
    */
   public final void openImagePicker() {
      ImagePicker.ImagePickerWithActivity picker = new ImagePicker.ImagePickerWithActivity(this);
      picker.config.setFolderMode(true);
      picker.config.setShowCamera(false);
      picker.config.setTheme(R.style.AppTheme);
      picker.config.setMode(1);
      Activity activity = picker.activity;
      ImagePickerConfig pickerConfig = picker.config;

      // The picker's configured language is applied before it opens.
      LocaleManager.setLanguage(pickerConfig.getLanguage());
      // GALLERY_ONLY and ALL return modes are rejected outside mode 1, as the message says they
      // need single mode.
      if (pickerConfig.getMode() != 1) {
         ReturnMode returnMode = pickerConfig.getReturnMode();
         if (returnMode == ReturnMode.GALLERY_ONLY || returnMode == ReturnMode.ALL) {
            throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
         }
      }

      Intent intent = new Intent(activity, ImagePickerActivity.class);
      // The whole config travels in the intent under its simple class name as the key.
      intent.putExtra(ImagePickerConfig.class.getSimpleName(), pickerConfig);
      activity.startActivityForResult(intent, 553);
   }

   public final void requestAppPermissions(String[] mRequestedPermissions, int mRequestCode) {
      ActivityCompat.requestPermissions(this, mRequestedPermissions, mRequestCode);
   }

   /**
    * Returns false at the first permission not granted (not 0) and true only when all are granted;
    * an empty array gives true.
    */
   public final boolean hasPermissions(String[] permissions) {
      String[] names = permissions;
      int count = permissions.length;

      int index;
      for(index = 0; index < count; ++index) {
         String permission = names[index];
         if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            return false;
         }
      }

      return true;
   }

   /**
    * The snackbar is anchored on the root view, looked up through the view cache.
    */
   public final void showSnackbar(String message) {
      Snackbar.make(this.getCachedView(R.id.cl_root), message, Snackbar.LENGTH_SHORT).show();
   }

   /**
    * Looks a view up once and reuses it; a null result is stored but read back as a miss, so a
    * missing id is looked up again on every call.
    */
   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         this.viewCache.put(id, found);
         view = found;
      }

      return view;
   }

   /**
    * These static methods only forward to the instance methods of the given activity.
    */
   public static final void callLaunchCamera(PreviewActivity activity) {
      activity.launchCamera();
   }

   public static final void callShowSnackbar(PreviewActivity activity, String message) {
      activity.showSnackbar(message);
   }

   public static final void callRequestAppPermissions(PreviewActivity activity, String[] mRequestedPermissions, int mRequestCode) {
      activity.requestAppPermissions(mRequestedPermissions, mRequestCode);
   }

   public static final boolean callHasPermissions(PreviewActivity activity, String[] permissions) {
      return activity.hasPermissions(permissions);
   }

   public static final void callOpenImagePicker(PreviewActivity activity) {
      activity.openImagePicker();
   }

   /**
    * A missing mode extra counts as 1. Mode 1 opens EditActivity for result 4 and keeps this
    * screen open so a failure can show a message; mode 2 opens effects, any other value opens
    * filters, and in both of those cases this screen finishes.
    */
   public final void openNextScreen(String imagePath) {
      if (this.getIntent().getIntExtra("android.intent.extra.SELECTED_MODE", 1) == 1) {
         this.startActivityForResult((new Intent(this, EditActivity.class)).putExtra("android.intent.extra.IMAGE_PATH", imagePath), 4);
      } else {
         Intent intent = this.getIntent();
         Class target;
         if (intent.getIntExtra("android.intent.extra.SELECTED_MODE", 1) == 2) {
            target = EffectsActivity.class;
         } else {
            target = FiltersActivity.class;
         }

         this.startActivity((new Intent(this, target)).putExtra("android.intent.extra.IMAGE_PATH", imagePath));
         this.finish();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The no-title feature must be requested before setContentView; the window is then made
      // fullscreen.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_preview);
      // Each button gets its own listener, built with index 0 or 1 and this activity.
      this.getCachedView(R.id.fab_camera).setOnClickListener(new PreviewActivityClickListener(0, this));
      this.getCachedView(R.id.fab_gallery).setOnClickListener(new PreviewActivityClickListener(1, this));
      LinearLayout layout = (LinearLayout)this.getCachedView(R.id.ll_native_ad);
      Intrinsics.checkExpressionValueIsNotNull(layout, "ll_native_ad");
      String adUnitId = this.getResources().getString(R.string.ad_mob_first_native);
      Intrinsics.checkExpressionValueIsNotNull(adUnitId, "resources.getString(R.string.ad_mob_first_native)");
      AdReadyListener adListener = new AdReadyListener();
      // The binder takes the ad container, the ad unit id from resources and a ready listener; it
      // is kept in a field so onDestroy can release its ad.
      this.nativeAdBinder = new NativeAdBinder(this, layout, adUnitId, adListener);
      // On API 29 and up the camera row is set GONE (8); below that it is set VISIBLE (0).
      if (Build.VERSION.SDK_INT >= 29) {
         layout = (LinearLayout)this.getCachedView(R.id.ll_camera);
         Intrinsics.checkExpressionValueIsNotNull(layout, "ll_camera");
         layout.setVisibility(8);
      } else {
         layout = (LinearLayout)this.getCachedView(R.id.ll_camera);
         Intrinsics.checkExpressionValueIsNotNull(layout, "ll_camera");
         layout.setVisibility(0);
      }

   }

   /**
    * The name prefix is "IMG_" plus a yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds a
    * unique part and ".jpg". If getExternalFilesDir returns null, createTempFile uses the default
    * temp directory. The file's path is also stored in imagePath.
    */
   public final File createImageFile() throws IOException {
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
      String timeStamp = format.format(new Date());
      StringBuilder builder = new StringBuilder();
      builder.append("IMG_");
      builder.append(timeStamp);
      builder.append('_');
      String imageFileName = builder.toString();
      File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      File image = File.createTempFile(imageFileName, ".jpg", storageDir);
      Intrinsics.checkExpressionValueIsNotNull(image, "image");
      this.imagePath = image.getAbsolutePath();
      return image;
   }

   /**
    * Does nothing unless some activity handles the capture intent. If the file cannot be created,
    * a snackbar is shown and the camera is not started. A started capture returns with request
    * code 1.
    */
   public final void launchCamera() {
      Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
         File photoFile = null;

         try {
            photoFile = this.createImageFile();
         } catch (IOException e) {
            this.showSnackbar("Failed to launch camera");
         }

         if (photoFile != null) {
            // The authority must match this app's FileProvider. EXTRA_OUTPUT tells the camera
            // where to write the full image.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, this.getPackageName() + ".provider", photoFile));
            this.startActivityForResult(takePictureIntent, 1);
         }
      }

   }
}
