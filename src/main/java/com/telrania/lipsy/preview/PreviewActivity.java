package com.telrania.lipsy.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import b.b.a.m;
import b.y.O;

import com.telrania.lipsy.R;
import com.telrania.lipsy.edit.EditActivity;
import com.telrania.lipsy.effects.EffectsActivity;
import com.telrania.lipsy.filters.FiltersActivity;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import d.d.a.b.k_2;
import d.d.a.b.n;
import d.d.a.b.w;
import d.d.a.e.c_2;
import app.lipsy.core.ViewIds;
import app.ads.nativead.NativeAdBinder;
import app.lipsy.core.callbacks.PreviewAdListener;
import d.g.b.b.a.b.j_2;
import d.g.b.b.e.e.b_2;
import app.pkginfo.ac;

import i.c.b.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.PreviewActivityClickListener;

public final class PreviewActivity extends m {
   public String imagePath;
   public NativeAdBinder nativeAd;
   public HashMap viewCache;

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      boolean isSuccess = false;
      // Request 553 is the image picker; -1 is RESULT_OK. Camera (1) and edit (4) results are
      // handled further down.
      if (resultCode == -1 && requestCode == 553) {
         isSuccess = true;
      } else {
         isSuccess = false;
      }

      if (isSuccess && data != null) {
         try {
            List images = data != null ? data.getParcelableArrayListExtra("selectedImages") : null;
            // With no selected image, image stays null and the catch below shows the snackbar.
            c_2 image = images != null && !images.isEmpty() ? (c_2)images.get(0) : null;
            Intrinsics.a(image, "image");
            String extension = image.c;
            Intrinsics.a((Object)extension, "image.path");
            // Only the last three characters are checked, so "a.jpeg" yields "peg". A path shorter
            // than three characters throws here and ends in the catch.
            int startIndex = extension.length() - 3;

            extension = extension.substring(startIndex);
            Intrinsics.a((Object)extension, "(this as java.lang.String).substring(startIndex)");
            if (b_2.a(extension, "gif", true) ^ true) {
               BitmapFactory.Options options = new BitmapFactory.Options();
               // Without a decodable image, outWidth and outHeight stay at or below 0, so this
               // rejects unreadable files as well as the three-character check.
               BitmapFactory.decodeFile(image.c, options);
               if (options.outWidth > 0 && options.outHeight > 0) {
                  isSuccess = true;
               } else {
                  isSuccess = false;
               }
            } else {
               isSuccess = false;
            }

            if (isSuccess) {
               extension = image.c;
               Intrinsics.a((Object)extension, "image.path");
               openNextScreen(extension);
            } else {
               this.showSnackbar("Unsupported image");
            }
         } catch (Exception e) {
            this.showSnackbar("Unsupported image");
         }
      }

      // imagePath was set by createImageFile before the camera launched, and the camera wrote into
      // that file through the FileProvider URI.
      if (requestCode == 1 && resultCode == -1) {
         if (this.imagePath != null) {
            String path = this.imagePath;
            if (path == null) {
               Intrinsics.a();
               throw null;
            }

            this.openNextScreen(path);
         } else {
            this.showSnackbar("Unsupported image");
         }
      }

      // Request 4 comes from EditActivity. OK closes this screen as well; a cancel means no face
      // was found there.
      if (requestCode == 4) {
         if (resultCode == -1) {
            this.finish();
         } else if (resultCode == 0) {
            this.showSnackbar("Failed to detect face, Please select other image");
         }
      }

   }

   @Override
   public void onDestroy() {
      // The ad is destroyed before super.onDestroy so it does not outlive the activity.
      NativeAdBinder binder = this.nativeAd;
      if (binder != null) {
         j_2 ad = binder.nativeAd;
         if (ad != null) {
            ac adImpl = (ac)ad;

            try {
               // keeps the checked catch below valid
               if (false) {
                  throw (RemoteException)null;
               }
               adImpl.a.destroy();
            } catch (RemoteException e) {
               b_2.b("", e);
            }
         }
      }

      super.onDestroy();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (permissions == null) {
         Intrinsics.a("permissions");
         throw null;
      } else if (grantResults == null) {
         Intrinsics.a("grantResults");
         throw null;
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // Code 2 asks for the camera and code 3 for the gallery. grantResults is empty when the
         // request was interrupted, and 0 means granted. A denial does nothing.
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

   public final void openImagePicker() {
      k_2.a_2 config = new k_2.a_2(this);
      config.a.a(true);
      config.a.b(false);
      config.a.k = R.style.AppTheme;
      config.a.a(1);
      Activity activity = config.b;
      n pickerConfig = config.a;

      O.c = pickerConfig.q;
      // GALLERY_ONLY and ALL return modes are rejected unless i is 1, as the message says they
      // need single mode.
      if (pickerConfig.i != 1) {
         w returnMode = pickerConfig.b;
         if (returnMode == w.GALLERY_ONLY || returnMode == w.ALL) {
            throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
         }
      }

      Intent intent = new Intent(activity, ImagePickerActivity.class);
      intent.putExtra(n.class.getSimpleName(), pickerConfig);
      // The result returns to onActivityResult with code 553.
      activity.startActivityForResult(intent, 553);
   }

   public final void requestAppPermissions(String[] mRequestedPermissions, int mRequestCode) {
      b.i.a.b_2.a(this, mRequestedPermissions, mRequestCode);
   }

   /**
    * Returns false on the first permission not granted (non-zero); an empty array gives true.
    */
   public final boolean hasPermissions(String[] permissions) {
      String[] names = permissions;
      int count = permissions.length;

      int index;
      for(index = 0; index < count; ++index) {
         String permission = names[index];
         if (b.i.b.a_2.a(this, permission) != 0) {
            return false;
         }
      }

      return true;
   }

   public final void showSnackbar(String message) {
      Snackbar.a((FrameLayout)this.getCachedView(ViewIds.cl_root), message, -1).g();
   }

   /**
    * The cache map is created on first use. A null lookup is stored but still triggers
    * findViewById again on the next call.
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

   public static final void access$launchCamera(PreviewActivity activity) {
      activity.launchCamera();
   }

   public static final void access$showSnackbar(PreviewActivity activity, String message) {
      activity.showSnackbar(message);
   }

   public static final void access$requestAppPermissions(PreviewActivity activity, String[] mRequestedPermissions, int mRequestCode) {
      activity.requestAppPermissions(mRequestedPermissions, mRequestCode);
   }

   public static final boolean access$hasPermissions(PreviewActivity activity, String[] permissions) {
      return activity.hasPermissions(permissions);
   }

   public static final void access$openImagePicker(PreviewActivity activity) {
      activity.openImagePicker();
   }

   public final void openNextScreen(String imagePath) {
      // Mode 1, also the default when the extra is absent, keeps this activity for the result of
      // request 4. Mode 2 goes to effects, any other value to filters, and this screen then
      // finishes.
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
      // The no-title feature must be requested before setContentView; flag 1024 makes the window
      // fullscreen.
      this.requestWindowFeature(1);
      this.getWindow().setFlags(1024, 1024);
      this.setContentView(R.layout.activity_preview);
      ((FloatingActionButton)this.getCachedView(ViewIds.fab_camera)).setOnClickListener(new PreviewActivityClickListener(0, this));
      ((FloatingActionButton)this.getCachedView(ViewIds.fab_gallery)).setOnClickListener(new PreviewActivityClickListener(1, this));
      LinearLayout layout = (LinearLayout)this.getCachedView(ViewIds.ll_native_ad);
      Intrinsics.a(layout, "ll_native_ad");
      String adUnitId = this.getResources().getString(R.string.ad_mob_first_native);
      Intrinsics.a((Object)adUnitId, "resources.getString(R.string.ad_mob_first_native)");
      PreviewAdListener adListener = new PreviewAdListener(this);
      this.nativeAd = new NativeAdBinder(this, layout, adUnitId, adListener);
      // The camera row is gone (8) on SDK 29 and later and visible (0) below.
      if (Build.VERSION.SDK_INT >= 29) {
         layout = (LinearLayout)this.getCachedView(ViewIds.ll_camera);
         Intrinsics.a(layout, "ll_camera");
         layout.setVisibility(8);
      } else {
         layout = (LinearLayout)this.getCachedView(ViewIds.ll_camera);
         Intrinsics.a(layout, "ll_camera");
         layout.setVisibility(0);
      }

   }

   /**
    * The name is "IMG_" plus a yyyyMMdd_HHmmss stamp and "_". createTempFile adds a unique part
    * and ".jpg", in the app's own Pictures directory.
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
      Intrinsics.a(image, "image");
      // Stored for the request-1 branch of onActivityResult.
      this.imagePath = image.getAbsolutePath();
      return image;
   }

   public final void launchCamera() {
      Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // When no app can take pictures, nothing happens and no message is shown.
      if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
         File photoFile = null;

         try {
            photoFile = this.createImageFile();
         } catch (IOException e) {
            this.showSnackbar("Failed to launch camera");
         }

         if (photoFile != null) {
            // The authority must match this app's declared FileProvider. "output" tells the camera
            // where to write the full image.
            takePictureIntent.putExtra("output", FileProvider.a(this, this.getPackageName() + ".provider", photoFile));
            this.startActivityForResult(takePictureIntent, 1);
         }
      }

   }
}
