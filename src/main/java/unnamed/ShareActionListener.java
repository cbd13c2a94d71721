/*
 * Handles taps on the share screen's buttons by running one of five actions, chosen by the integer
 * code fixed at construction, against a ShareActivity target. Codes 0 and 1 call the activity's
 * shareToFacebook and triggerInstagramShare. Code 2 sends the saved image through a share chooser.
 * Code 3 opens a developer page in the store app, and code 4 shows a "saved" message. Codes 0, 1
 * and 3 first ask the activity's network utility whether a network is available, and show a shared
 * "please enable internet" message if not.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telrania.lipsy.R;
import com.telrania.lipsy.share.ShareActivity;

import java.io.File;

public final class ShareActionListener implements View.OnClickListener {
  /**
   * Codes 0 through 4 each select one branch of onClick, tested in that order.
   */
  public final int action;

  /**
   * Stored as Object, but every branch casts it to ShareActivity, so passing any other type fails
   * with ClassCastException when the button is clicked.
   */
  public final Object target;

  public ShareActionListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Shown by the branches for codes 0, 1 and 3 whenever the network check fails.
    String noInternetMessage = "please enable internet";
    if (action != 0) {
      if (action != 1) {
        if (action != 2) {
          if (action != 3) {
            if (action == 4) {
              ShareActivity.showMessageFor((ShareActivity) this.target, "Image Saved to Gallery");
              return;
            }
            throw null;
          } else if (ShareActivity.getNetworkUtils((ShareActivity) this.target)
              .isNetworkAvailable((ShareActivity) this.target)) {
            try {
              Intent intent = new Intent("android.intent.action.VIEW");
              intent.setData(
                  Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
              // Restricting the intent to the store app's package makes resolveActivity return
              // null when that app is missing, and the click then ends without any message.
              intent.setPackage("com.android.vending");
              Activity activity = (ShareActivity) this.target;
              if (intent.resolveActivity(activity.getPackageManager()) != null) {
                ((ShareActivity) this.target).startActivity(intent);
                return;
              }
              return;
            } catch (ActivityNotFoundException unused) {
              // The catch covers ActivityNotFoundException thrown by startActivity and reports it
              // as a message instead of crashing.
              ShareActivity shareActivity = (ShareActivity) this.target;
              StringBuilder sb = new StringBuilder();
              sb.append("Unable to find play store app");
              sb.append("");
              ShareActivity.showMessageFor(shareActivity, sb.toString());
              return;
            }
          } else {
            ShareActivity shareActivity2 = (ShareActivity) this.target;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(noInternetMessage);
            sb2.append("");
            ShareActivity.showMessageFor(shareActivity2, sb2.toString());
            return;
          }
        } else if (ShareActivity.getImagePath((ShareActivity) this.target) != null) {
          // Code 2 needs no network check because it shares a local image, and it runs only when
          // the activity holds an image path.
          Intent intent2 = new Intent("android.intent.action.SEND");
          intent2.setType("image/png");
          StringBuilder sb3 = new StringBuilder();
          sb3.append("Made with Android App - ");
          sb3.append(((ShareActivity) this.target).getResources().getString(R.string.app_name));
          sb3.append(" ... ");
          intent2.putExtra("android.intent.extra.SUBJECT", sb3.toString());
          // The stream URI depends on the API level. From 29 up, the stored path is parsed as a
          // URI unchanged. From 24 to 28, the file goes through FileProvider. Below 24, a raw
          // file: URI is built.
          if (Build.VERSION.SDK_INT >= 29) {
            if (ShareActivity.getImagePath((ShareActivity) this.target) != null) {
              try {
                ShareActivity shareActivity3 = (ShareActivity) this.target;
                intent2.putExtra("android.intent.extra.STREAM",
                    Uri.parse(ShareActivity.getImagePath(shareActivity3)));
                ((ShareActivity) this.target)
                    .startActivity(Intent.createChooser(intent2, "Share image by..."));
                return;
              } catch (Exception e2) {
                e2.printStackTrace();
                return;
              }
            } else {
              return;
            }
          } else if (Build.VERSION.SDK_INT >= 24) {
            try {
              ShareActivity shareActivity4 = (ShareActivity) this.target;
              StringBuilder sb5 = new StringBuilder();
              sb5.append(((ShareActivity) this.target).getPackageName());
              sb5.append(".provider");
              // The authority is the package name plus ".provider", for example "com.x" becomes
              // "com.x.provider", and it must match the authority of a FileProvider declared by
              // the app.
              String authority = sb5.toString();
              ShareActivity shareActivity5 = (ShareActivity) this.target;
              String imagePath = ShareActivity.getImagePath(shareActivity5);
              // getUriForFile throws IllegalArgumentException when the file lies outside the
              // provider's configured paths, and that exception lands in the catch below.
              Uri uri = FileProvider.getUriForFile(shareActivity4, authority, new File(imagePath));
              intent2.putExtra("android.intent.extra.STREAM", uri);
              ((ShareActivity) this.target)
                  .startActivity(Intent.createChooser(intent2, "Share image by..."));
              return;
            } catch (Exception e3) {
              e3.printStackTrace();
              // Duration 0 is Toast.LENGTH_SHORT. This fallback is the only branch in the image
              // path that tells the user that sharing failed.
              Toast toast = Toast.makeText((ShareActivity) this.target, "Unable to Share!", 0);
              toast.show();
              return;
            }
          } else {
            try {
              ShareActivity shareActivity6 = (ShareActivity) this.target;
              StringBuilder sb7 = new StringBuilder();
              sb7.append("file:");
              String imagePath2 = ShareActivity.getImagePath(shareActivity6);
              // Appending a File appends its path, so "/sdcard/a.png" becomes
              // "file:/sdcard/a.png".
              sb7.append(new File(imagePath2));
              Uri fileUri = Uri.parse(sb7.toString());
              intent2.putExtra("android.intent.extra.STREAM", fileUri);
              ((ShareActivity) this.target)
                  .startActivity(Intent.createChooser(intent2, "Share image by..."));
              return;
            } catch (Exception e4) {
              e4.printStackTrace();
              return;
            }
          }
        } else {
          return;
        }
      } else if (ShareActivity.getNetworkUtils((ShareActivity) this.target)
          .isNetworkAvailable((ShareActivity) this.target)) {
        // Any network failure inside the Instagram share itself is left to the activity method.
        ShareActivity.triggerInstagramShare((ShareActivity) this.target);
      } else {
        ShareActivity shareActivity7 = (ShareActivity) this.target;
        StringBuilder sb8 = new StringBuilder();
        sb8.append(noInternetMessage);
        sb8.append("");
        ShareActivity.showMessageFor(shareActivity7, sb8.toString());
      }
    } else if (ShareActivity.getNetworkUtils((ShareActivity) this.target)
        .isNetworkAvailable((ShareActivity) this.target)) {
      ShareActivity.shareToFacebook((ShareActivity) this.target);
    } else {
      ShareActivity shareActivity8 = (ShareActivity) this.target;
      StringBuilder sb9 = new StringBuilder();
      sb9.append(noInternetMessage);
      sb9.append("");
      ShareActivity.showMessageFor(shareActivity8, sb9.toString());
    }
  }
}
