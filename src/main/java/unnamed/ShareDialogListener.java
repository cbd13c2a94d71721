/*
 * Handles the two buttons of the activity's rating dialog. Code 0 opens a send intent for emailing
 * suggestions, and code 1 opens the app's own store listing through openPlayStoreFor with its
 * package name. Both branches first mark the rating as shown on the activity, then dismiss the
 * dialog if one exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telrania.lipsy.R;
import com.telrania.lipsy.share.ShareActivity;

public final class ShareDialogListener implements View.OnClickListener {
  public final int action;

  public final Object target;

  public ShareDialogListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    if (action != 0) {
      if (action == 1) {
        // The rating is marked as shown before anything is launched, so the mark is recorded even
        // if the launch that follows fails.
        ShareActivity.markRatingShown((ShareActivity) this.target);
        ShareActivity shareActivity = (ShareActivity) this.target;
        String packageName = shareActivity.getPackageName();
        ShareActivity.openPlayStoreFor(shareActivity, packageName);
        Dialog dialog = ShareActivity.getRatingDialog((ShareActivity) this.target);
        // getRatingDialog can return null, so the dismiss is guarded.
        if (dialog != null) {
          dialog.dismiss();
        }
      } else {
        throw null;
      }
    } else {
      ShareActivity.markRatingShown((ShareActivity) this.target);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      // EXTRA_EMAIL expects a String array of recipients rather than a single string.
      intent.putExtra("android.intent.extra.EMAIL", new String[] {"feedback@apps.example"});
      StringBuilder sb = new StringBuilder();
      sb.append(((ShareActivity) this.target).getResources().getString(R.string.app_name));
      sb.append(" ");
      sb.append("Suggestions");
      intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
      ((ShareActivity) this.target).startActivity(intent);
      Dialog dialog2 = ShareActivity.getRatingDialog((ShareActivity) this.target);
      if (dialog2 != null) {
        dialog2.dismiss();
      }
    }
  }
}
