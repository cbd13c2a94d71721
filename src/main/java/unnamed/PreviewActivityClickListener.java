/*
 * Handles the preview screen's camera (index 0) and image picker (index 1) buttons. Each acts only
 * when its permission is held and otherwise requests it, with request code 2 for the camera and 3
 * for storage. Other indices throw a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.telrania.lipsy.preview.PreviewActivity;

public final class PreviewActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  public final Object activity;
  
  public PreviewActivityClickListener(int index, Object activity)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = index;
    if (i != 0)
    {
      if (i == 1)
      {
        if (PreviewActivity.callHasPermissions((PreviewActivity)activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }))
        {
          PreviewActivity.callOpenImagePicker((PreviewActivity)activity);
          return;
        }
        // Without read access, the picker is not opened on this click; only the permission request
        // is made.
        PreviewActivity.callRequestAppPermissions((PreviewActivity)activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 3);
        return;
      }
      throw null;
    }
    if (PreviewActivity.callHasPermissions((PreviewActivity)activity, new String[] { "android.permission.CAMERA" })) {
      try
      {
        PreviewActivity.callLaunchCamera((PreviewActivity)activity);
        return;
      }
      catch (Exception e)
      {
        // Any exception from the camera launch ends the activity, after the trace is printed and a
        // snackbar is shown.
        e.printStackTrace();
        PreviewActivity.callShowSnackbar((PreviewActivity)activity, "Try Again");
        ((PreviewActivity)activity).finish();
        return;
      }
    }
    PreviewActivity.callRequestAppPermissions((PreviewActivity)activity, new String[] { "android.permission.CAMERA" }, 2);
  }
}
